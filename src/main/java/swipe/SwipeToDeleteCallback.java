/*
 * Sets ItemTouchHelper to accept left swipes only, with dragging off. While a row slides, it
 * paints the strip the row has left, so a colour shows behind it. What a swipe removes is left to
 * subclasses.
 */
package swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe a row to the left to delete it; the uncovered area is drawn red. Subclasses handle
 * onSwiped.
 */
public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
    private final Paint paint = new Paint();

    public SwipeToDeleteCallback(Context context) {
        // 0 drag directions means rows cannot be moved; only LEFT counts as a swipe.
        super(0, ItemTouchHelper.LEFT);
        paint.setColor(Color.parseColor("#F84244"));
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        View item = viewHolder.itemView;
        if (dX < 0) {
            // dX is negative while the row slides left, so the strip runs from the right edge back
            // |dX| pixels: a row ending at x 1000 moved by -300 gets a strip from 700 to 1000.
            c.drawRect(item.getRight() + dX, item.getTop(), item.getRight(), item.getBottom(), paint);
        }
        // The super call still moves the row by dX, so the row covers everything but the strip.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
