package app.photo.sheet;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one item's animation change: its holder, the bounds before and after layout, and the kind
 * of change.
 */
public class ItemChangeInfo {

    private RecyclerView.f0_2 holder;
    private AnimationType type;
    private Rect preLayoutBounds;
    private Rect postLayoutBounds;

    public enum AnimationType {
        DISAPPEARANCE, APPEARANCE, PERSISTENCE, CHANGE
    }

    public ItemChangeInfo(RecyclerView.f0_2 holder, Rect preLayoutBounds,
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

    public RecyclerView.f0_2 getHolder() {
        return holder;
    }

    /**
     * build() may be called with any setter skipped. Fields that were never set stay null.
     */
    public static class Builder {
        private RecyclerView.f0_2 holder;
        private AnimationType type;
        private Rect preLayoutBounds;
        private Rect postLayoutBounds;

        public ItemChangeInfo build() {
            return new ItemChangeInfo(holder, preLayoutBounds, postLayoutBounds, type);
        }

        /**
         * Null bounds become an empty Rect, not null. The fields are copied into a new Rect, so
         * later changes to bounds are not seen.
         */
        public Builder setPreLayoutBounds(RecyclerView.n_2.c_2 bounds) {
            if (bounds == null){
                preLayoutBounds = new Rect();
            } else {
                // a, b, c and d are passed in Rect's left, top, right, bottom order.
                preLayoutBounds = new Rect(bounds.a, bounds.b, bounds.c, bounds.d);
            }
            return this;
        }

        public Builder setPostLayoutBounds(RecyclerView.n_2.c_2 bounds) {
            if (bounds == null){
                postLayoutBounds = new Rect();
            } else {
                postLayoutBounds = new Rect(bounds.a, bounds.b, bounds.c, bounds.d);
            }
            return this;
        }

        public Builder setType(AnimationType type) {
            this.type = type;
            return this;
        }

        public Builder setHolder(RecyclerView.f0_2 holder) {
            this.holder = holder;
            return this;
        }
    }
}
