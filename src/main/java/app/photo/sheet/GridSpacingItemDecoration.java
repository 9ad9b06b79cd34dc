/*
 * Adds a large leading inset before the first item and a trailing inset after the last item of a
 * RecyclerView, leaving all other items without offsets. Which side receives each inset follows
 * orientation (0 is horizontal) and reverseLayout.
 */
package app.photo.sheet;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.MediaUtils;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    boolean reverseLayout;


    /**
     * Each inset is half the screen width minus 10, fixed when the decoration is built; a screen
     * 1080 wide gives 530.
     */
    int startSpacing = MediaUtils.getScreenWidth() / 2 - 10;
    int endSpacing = MediaUtils.getScreenWidth() / 2 - 10;

    int orientation = 0;



    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        int itemCount = layoutManager.getItemCount();

        // A view without an adapter position, or an empty adapter, gets no inset.
        if (position == RecyclerView.NO_POSITION || itemCount == 0) {
            return;
        }
        // Only the first and last positions pass; with a single item, position 0 takes the
        // first-item branch, so only the leading inset is applied.
        if (position <= 0 || position >= itemCount - 1) {


            if (orientation == 0) {
                if (position == 0) { // First Item
                    if (!reverseLayout) {
                        outRect.left = endSpacing;
                    } else {
                        outRect.right = endSpacing;
                    }
                } else if (position == itemCount - 1) { // Last Item
                    if (!reverseLayout) {
                        outRect.right = startSpacing;
                    } else {
                        outRect.left = startSpacing;
                    }
                }
            } else { // VERTICAL
                if (position == 0) { // First Item
                    if (!reverseLayout) {
                        outRect.top = endSpacing;
                    } else {
                        outRect.bottom = endSpacing;
                    }
                } else if (position == itemCount - 1) { // Last Item
                    if (!reverseLayout) {
                        outRect.bottom = startSpacing;
                    } else {
                        outRect.top = startSpacing;
                    }
                }
            }

        }
    }
}
