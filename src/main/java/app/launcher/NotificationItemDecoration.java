/*
 * Adds vertical spacing around each notification row of a RecyclerView. The row at adapter
 * position 0 stays flush.
 */
package app.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import util.DimensionUtils;

/**
 * Top and bottom margins for the rows of the notification list; the header row 0 keeps none.
 */
public class NotificationItemDecoration extends RecyclerView.ItemDecoration {
    private final int top;
    private final int bottom;

    public NotificationItemDecoration(int topPx, int bottomPx) {
        this.top = topPx;
        this.bottom = bottomPx;
    }

    /**
     * The default spacing is 4 dp above and 4 dp below each row, converted to pixels for this
     * context's density.
     */
    public NotificationItemDecoration(Context context) {
        this(DimensionUtils.dpToPx(context, 4), DimensionUtils.dpToPx(context, 4));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Position 0 gets all-zero offsets. A view being removed reports NO_POSITION (-1), so it
        // still gets the normal margins. For the other rows only top and bottom are set, and left
        // and right keep the values passed in.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.top = top;
        outRect.bottom = bottom;
    }
}
