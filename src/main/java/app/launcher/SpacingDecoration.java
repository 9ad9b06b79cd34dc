/*
 * Gives every list item the same spacing in pixels on all four sides, so with spacing 8 two
 * neighbouring items sit 16 pixels apart and edge items sit 8 pixels from the edge.
 */
package app.launcher;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingDecoration(int space) {
        this.spacing = space;
    }


    @Override
    public void getItemOffsets(@androidx.annotation.NonNull Rect outRect, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // set replaces whatever the super call wrote into outRect.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
