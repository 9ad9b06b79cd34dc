/*
 * Gives every item of a RecyclerView 4 dp of space on its left and right. Adjacent items end up 8
 * dp apart and the two edge items sit 4 dp in.
 */
package app.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import util.DimensionUtils;

/**
 * 4 dp on each side of every item of a row list.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(Context context) {
        space = DimensionUtils.dpToPx(context, 4);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Top and bottom are left as passed in, so only the horizontal spacing applies.
        outRect.left = space;
        outRect.right = space;
    }
}
