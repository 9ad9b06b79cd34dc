package com.lorlarix.appcon.photo.view;

/**
 * A SectionAdapter whose groups are lists of media items.
 */
public abstract class GroupedRecyclerAdapter extends SectionAdapter {
}
