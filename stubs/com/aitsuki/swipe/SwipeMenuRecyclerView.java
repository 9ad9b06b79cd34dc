// Stand-in for aitsuki SwipeMenuRecyclerView: not served on Maven Central; the app's rows have no swipe menus, so it is a plain RecyclerView.
package com.aitsuki.swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
