/*
 * Grid layout manager that catches IndexOutOfBoundsException from the base child layout pass and
 * logs it, so the pass ends early instead of throwing out of RecyclerView's layout.
 */
package com.ralrefen.openlauncher.util;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.Logger;

/**
 * GridLayoutManager that survives an adapter changed without notification while a layout runs.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger.error("WrapContentGridLayoutManager", e);
        }
    }
}
