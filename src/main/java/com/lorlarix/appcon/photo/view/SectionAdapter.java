/*
 * Flattens groups into one adapter list in which each group takes one header position plus one
 * position per child. getGroupIndex and getChildIndex turn a flat position back into a group and a
 * child by walking the groups in order. View type, creation and binding all go through them, so
 * each lookup costs a pass over the preceding groups.
 */
package com.lorlarix.appcon.photo.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over groups: each group is a header row followed by its children.
 * Headers have view type TYPE_HEADER, children the type getChildViewType gives (1 by default).
 */
public abstract class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 0;

    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        public GroupViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        public ChildViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract int getGroupCount();

    public abstract int getChildCount(int group);

    public abstract GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GroupViewHolder holder, int group);

    public abstract void onBindChildViewHolder(ChildViewHolder holder, int group, int child);

    /**
     * Overrides must not return TYPE_HEADER (0); otherwise onCreateViewHolder would build a group
     * holder for that child, and the cast in onBindViewHolder would not hold.
     */
    public int getChildViewType(int group, int child) {
        return 1;
    }

    // The group holding the adapter position.
    public int getGroupIndex(int position) {
        // With child counts 2 and 3 the group sizes are 3 and 4. Position 4 skips group 0 (4 is at
        // least 3, leaving 1) and lands in group 1. A position past the end gives -1.
        for (int g = 0; g < getGroupCount(); g++) {
            int size = 1 + getChildCount(g);
            if (position < size) return g;
            position -= size;
        }
        return -1;
    }

    // The child index inside group of the adapter position; -1 for the header.
    public int getChildIndex(int group, int position) {
        for (int g = 0; g < group; g++) {
            position -= 1 + getChildCount(g);
        }
        // Same trace for group 1 and position 4: 4 - 3 = 1, and removing the header leaves child
        // 0. Position 3 gives -1, the header.
        return position - 1;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < getGroupCount(); g++) count += 1 + getChildCount(g);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int group = getGroupIndex(position);
        int child = getChildIndex(group, position);
        return child < 0 ? TYPE_HEADER : getChildViewType(group, child);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? onCreateGroupViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int group = getGroupIndex(position);
        int child = getChildIndex(group, position);
        if (child < 0) onBindGroupViewHolder((GroupViewHolder) holder, group);
        else onBindChildViewHolder((ChildViewHolder) holder, group, child);
    }
}
