/*
 * Holds one RecyclerView item change for an animation: the view holder, the kind of animation, and
 * the item's bounds before and after layout. Builder collects these in any order, and build passes
 * them to the constructor. Bounds set from an ItemHolderInfo are copied into new Rect objects, so
 * later changes to that info do not reach the stored bounds. A null info gives an empty Rect with
 * all edges at zero.
 */
package app.photo.sheet;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

public class ItemChangeInfo {

    private RecyclerView.ViewHolder holder;
    private AnimationType type;
    private Rect preLayoutBounds;
    private Rect postLayoutBounds;

    /**
     * The four cases an item animator distinguishes: an item leaving, an item entering, an item
     * kept in place or moved, and an item whose content changed.
     */
    public enum AnimationType {
        DISAPPEARANCE, APPEARANCE, PERSISTENCE, CHANGE
    }

    public ItemChangeInfo(RecyclerView.ViewHolder holder, Rect preLayoutBounds,
                          Rect postLayoutBounds, AnimationType type) {
        this.holder = holder;
        this.preLayoutBounds = preLayoutBounds;
        this.postLayoutBounds = postLayoutBounds;
        this.type = type;
    }

    public Rect getPostLayoutBounds() {
        return postLayoutBounds;
    }

    public Rect getPreLayoutBounds() {
        return preLayoutBounds;
    }

    public RecyclerView.ViewHolder getHolder() {
        return holder;
    }

    public static class Builder {
        private RecyclerView.ViewHolder holder;
        private AnimationType type;
        private Rect preLayoutBounds;
        private Rect postLayoutBounds;

        /**
         * Any field never set on the builder is null in the result; this includes bounds whose
         * setter was never called.
         */
        public ItemChangeInfo build() {
            return new ItemChangeInfo(holder, preLayoutBounds, postLayoutBounds, type);
        }

        /**
         * Copies left, top, right and bottom into a fresh Rect, so the info object is not kept.
         */
        public Builder setPreLayoutBounds(RecyclerView.ItemAnimator.ItemHolderInfo bounds) {
            if (bounds == null){
                preLayoutBounds = new Rect();
            } else {
                preLayoutBounds = new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom);
            }
            return this;
        }

        public Builder setPostLayoutBounds(RecyclerView.ItemAnimator.ItemHolderInfo bounds) {
            if (bounds == null){
                postLayoutBounds = new Rect();
            } else {
                postLayoutBounds = new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom);
            }
            return this;
        }

        public Builder setType(AnimationType type) {
            this.type = type;
            return this;
        }

        public Builder setHolder(RecyclerView.ViewHolder holder) {
            this.holder = holder;
            return this;
        }
    }
}
