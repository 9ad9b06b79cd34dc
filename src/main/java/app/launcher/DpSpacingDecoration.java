/*
 * Adds vertical gaps around list rows, converting dp to pixels on each call, with 6dp above the
 * first row, a large 68dp below the last row and 3dp on each side of every other row.
 */
package app.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import util.DimensionUtils;

public class DpSpacingDecoration extends RecyclerView.ItemDecoration {

    private Context context;

    public DpSpacingDecoration(Context context) {
        this.context = context;
    }


    @Override
    public void getItemOffsets(@androidx.annotation.NonNull Rect outRect, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {

        // Two neighbouring middle rows get 3dp bottom plus 3dp top, a 6dp gap that matches the
        // first row's top margin.
        int position = parent.getChildAdapterPosition(view);
        // The first row is tested before the last, so a one-item list gets 6dp above and only 3dp
        // below, never the 68dp end margin.
        if (position == 0) {
            outRect.top = DimensionUtils.dpToPx(context, 6);
            outRect.bottom = DimensionUtils.dpToPx(context, 3);


        } else if (position == parent.getAdapter().getItemCount() - 1) {
            outRect.top = DimensionUtils.dpToPx(context, 3);
            outRect.bottom = DimensionUtils.dpToPx(context, 68);
        } else {
            outRect.top = DimensionUtils.dpToPx(context, 3);
            outRect.bottom = DimensionUtils.dpToPx(context, 3);
        }


    }

}
