/*
 * Linear layout manager with the same two constructors as LinearLayoutManager. Its child layout
 * pass catches IndexOutOfBoundsException from the base class, logs it and returns normally.
 */
package com.ralrefen.openlauncher.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.Logger;

/**
 * LinearLayoutManager that survives an adapter changed without notification while a layout runs
 * (the inconsistency RecyclerView reports as IndexOutOfBoundsException).
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger.error("WrapContentLinearLayoutManager", e);
        }
    }
}
