/*
 * Gives each header row of a SectionAdapter the full grid width and adds a top gap before every
 * header except the first. Span sizes and gaps both come from the attached RecyclerView's adapter
 * view types, so they reflect the data only after onAttachedToWindow.
 */
package com.lorlarix.appcon.photo.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid for a SectionAdapter: headers fill the row and get headerSpacing above them; children take
 * the span the SpanSizeLookup gives for their view type.
 */
public class StickyHeaderGridLayoutManager extends GridLayoutManager {

    public interface SpanSizeLookup {
        int getSpanSize(int position, int layoutType);
    }

    private RecyclerView recyclerView;
    private SpanSizeLookup lookup;
    private int headerSpacing;

    private final RecyclerView.ItemDecoration spacing = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Position 0 gets no gap, and a view with no adapter position (-1) is skipped.
            if (position > 0 && typeAt(position) == SectionAdapter.TYPE_HEADER) outRect.top = headerSpacing;
        }
    };

    public StickyHeaderGridLayoutManager(int spanCount) {
        super(null, spanCount);
        // Installs the view-type lookup once. setSpanSizeLookup below only swaps the inner
        // callback, which then decides the headers' spans too.
        super.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = typeAt(position);
                if (lookup != null) return lookup.getSpanSize(position, type);
                return type == SectionAdapter.TYPE_HEADER ? getSpanCount() : 1;
            }
        });
    }

    private int typeAt(int position) {
        RecyclerView.Adapter adapter = recyclerView == null ? null : recyclerView.getAdapter();
        // Before attaching, or for an out-of-range position, this reports a child type, which
        // gives span 1.
        return adapter == null || position >= adapter.getItemCount() ? 1 : adapter.getItemViewType(position);
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        this.lookup = lookup;
    }

    public void setHeaderSpacing(int spacing) {
        headerSpacing = spacing;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        // Removed first so a repeated attach does not stack a second gap decoration.
        view.removeItemDecoration(spacing);
        view.addItemDecoration(spacing);
    }
}
