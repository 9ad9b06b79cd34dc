/*
 * Turns pinch gestures on a ZoomingRecyclerView grid into column changes whose item movement
 * follows the fingers. Scale factors go to a ScaleController; its first change while no zoom state
 * is held picks zoom in or out, which steps the span count kept in MediaUtils.defaultRetries and
 * refreshes the adapter. The resulting layout pass calls the animate methods, which only record
 * old and new bounds; later changes move items between them by the current scale, and an
 * AnimatorSet finishes the move when the gesture ends.
 */
package app.photo.sheet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlarix.appcon.photo.view.ZoomingRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.gallery.MediaUtils;
import app.scale.ScaleController;
import app.scale.ScaleEffect;

public class ZoomItemAnimator extends RecyclerView.ItemAnimator implements ScaleGestureDetector.OnScaleGestureListener {
    private boolean isScaling;


    private GridLayoutManager layoutManager;

    /**
     * ItemChangeInfo records from the latest layout pass, kept until the gesture ends or a new one
     * begins.
     */
    private ArrayList animationInfos = new ArrayList();

    private ZoomingRecyclerView recyclerView;
    private ScaleEffect zoomState;


    private AnimatorSet zoomAnimatorSet;

    /**
     * The layout manager must be a GridLayoutManager or the cast fails; this object becomes both
     * the view's scale listener and its item animator.
     */
    public void setRecyclerView(ZoomingRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        this.recyclerView.setOnScaleGestureListener(this);
        this.recyclerView.setItemAnimator(this);
    }

    private ScaleController scaleHelper = new ScaleController(new ScaleController.Listener() {
        @Override
        public void onChanged(ScaleEffect zoomState) {
            // The parameter shadows the field. Without a zoom state the change starts a span step;
            // once one is set, changes only reposition recorded items.
            if (ZoomItemAnimator.this.zoomState != null) {
                updateAllItems();
            } else {
                onZoomEvent(zoomState);
            }
        }
    });

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        onScaleFactor(detector.getScaleFactor());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Holders left from an earlier pass are reported finished so the RecyclerView stops
        // treating them as animating, and the controller restarts cleanly before the first factor.
        for (Object info : animationInfos) {
            dispatchAnimationFinished(((ItemChangeInfo) info).getHolder());
        }
        animationInfos.clear();
        scaleHelper.reset();
        onScaleFactor(detector.getScaleFactor());
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        isScaling = false;

        // A copy is handed over because the list is cleared next, and zoomState is cleared only
        // after the call since the animation reads its scale for the duration.
        playZoomAnimations(new ArrayList(animationInfos));
        zoomState = null;
        animationInfos.clear();
        scaleHelper.reset();
    }


    @Override
    public boolean isRunning() {
        // True from a span step until the gesture ends, and while the settle animation runs.
        return isScaling || (zoomAnimatorSet != null && zoomAnimatorSet.isRunning());
    }

    /**
     * Nothing is queued: every animate method returns false, and movement is driven by the gesture
     * and playZoomAnimations.
     */
    @Override
    public void runPendingAnimations() {

    }


    @Override
    public boolean animateAppearance(RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ItemAnimator.ItemHolderInfo preInfo, @NonNull RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        // A missing pre-layout record falls back to the post-layout one, so an appearing item just
        // sits at its final bounds during interpolation.
        ItemChangeInfo info = new ItemChangeInfo.Builder().setHolder(viewHolder).setPreLayoutBounds(preInfo != null ? preInfo : postInfo).setPostLayoutBounds(postInfo).setType(ItemChangeInfo.AnimationType.APPEARANCE).build();
        animationInfos.add(info);

        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, @NonNull RecyclerView.ItemAnimator.ItemHolderInfo preInfo, @NonNull RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        ItemChangeInfo info = new ItemChangeInfo.Builder().setHolder(newHolder).setPreLayoutBounds(preInfo).setPostLayoutBounds(postInfo).setType(ItemChangeInfo.AnimationType.CHANGE).build();
        animationInfos.add(info);
        return false;
    }

    @Override
    public boolean animateDisappearance(RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postLayoutBounds) {
        ItemChangeInfo info = new ItemChangeInfo.Builder().setHolder(viewHolder).setPreLayoutBounds(preInfo).setPostLayoutBounds(postLayoutBounds != null ? postLayoutBounds : preInfo).setType(ItemChangeInfo.AnimationType.DISAPPEARANCE).build();
        animationInfos.add(info);
        return false;
    }

    @Override
    public boolean animatePersistence(RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postLayoutBounds) {
        ItemChangeInfo info = new ItemChangeInfo.Builder().setHolder(viewHolder).setPreLayoutBounds(preInfo).setPostLayoutBounds(postLayoutBounds).setType(ItemChangeInfo.AnimationType.PERSISTENCE).build();
        animationInfos.add(info);
        return false;
    }


    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        return true;
    }

    @Override
    public void endAnimations() {

    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {

    }

    private void zoomOut() {
        // Zooming out steps the column count from 7 to 5, 5 to 3 and 3 to 1; 1 and any other value
        // stay unchanged.
        if (MediaUtils.defaultRetries == 3) {
            MediaUtils.defaultRetries = 1;
        } else if (MediaUtils.defaultRetries == 5) {
            MediaUtils.defaultRetries = 3;
        } else if (MediaUtils.defaultRetries == 7) {
            MediaUtils.defaultRetries = 5;
        }

        // Any count of at least 1 is applied even when unchanged, so at 1 column the adapter is
        // still refreshed; only a value below 1 resets the controller instead.
        if (MediaUtils.defaultRetries >= 1) {
            layoutManager.setSpanCount(MediaUtils.defaultRetries);
            refreshAdapter();
            isScaling = true;
        } else {
            scaleHelper.reset();
        }
    }

    private void zoomIn() {
        // Zooming in steps 1 to 3, 3 to 5 and 5 to 7; at 7 the count stays and the adapter is
        // still refreshed.
        if (MediaUtils.defaultRetries == 1) {
            MediaUtils.defaultRetries = 3;
        } else if (MediaUtils.defaultRetries == 3) {
            MediaUtils.defaultRetries = 5;
        } else if (MediaUtils.defaultRetries == 5) {
            MediaUtils.defaultRetries = 7;
        }

        layoutManager.setSpanCount(MediaUtils.defaultRetries);
        refreshAdapter();
        isScaling = true;
    }

    private void refreshAdapter() {
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void onScaleFactor(float scaleFactor) {
        scaleHelper.apply(scaleFactor);
    }


    private void onZoomEvent(ScaleEffect zoomState) {
        this.zoomState = zoomState;
        // Type 0 zooms in and type 1 zooms out; any other type only stores the state.
        switch (zoomState.getType()) {
            case 0:
                zoomIn();
                break;

            case 1:
                zoomOut();
                break;
        }
    }

    private void interpolateItem(ItemChangeInfo info) {
        View item = info.getHolder().itemView;
        // Each edge moves from its pre-layout value toward its post-layout value by the scale: top
        // 100 to 300 at scale 0.25 gives 100 + 50 = 150.
        int top = info.getPreLayoutBounds().top + (int) (zoomState.getScale() * (info.getPostLayoutBounds().top - info.getPreLayoutBounds().top));
        int left = info.getPreLayoutBounds().left + (int) (zoomState.getScale() * (info.getPostLayoutBounds().left - info.getPreLayoutBounds().left));
        int bottom = info.getPreLayoutBounds().bottom + (int) (zoomState.getScale() * (info.getPostLayoutBounds().bottom - info.getPreLayoutBounds().bottom));
        int right = info.getPreLayoutBounds().right + (int) (zoomState.getScale() * (info.getPostLayoutBounds().right - info.getPreLayoutBounds().right));
        item.setTop(top);
        item.setLeft(left);
        item.setBottom(bottom);
        item.setRight(right);
    }

    private void updateAllItems() {
        for (Object itemHolder : animationInfos) {
            interpolateItem((ItemChangeInfo) itemHolder);
        }
    }

    private void playZoomAnimations(ArrayList changeInfos) {
        // With no zoom step in this gesture nothing moved, so every holder is finished at once.
        if (zoomState == null) {
            for (Object info : changeInfos) {
                dispatchAnimationFinished(((ItemChangeInfo) info).getHolder());
            }
            return;
        }
        zoomAnimatorSet = new AnimatorSet();
        // A higher scale leaves less to animate: scale 0.4 gives (1 - 0.4) * 500 = 300 ms, and
        // scale 1 gives 0.
        long duration = (long) ((1 - zoomState.getScale()) * 500);
        zoomAnimatorSet.setDuration(duration);
        zoomAnimatorSet.setInterpolator(new DecelerateInterpolator());
        zoomAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isScaling = false;
                zoomAnimatorSet = null;
            }
        });
        List<Animator> allAnimators = new ArrayList<>();

        for (Object info : changeInfos) {
            createBoundsAnimator((ItemChangeInfo) info, allAnimators);
        }
        zoomAnimatorSet.playTogether(allAnimators);
        zoomAnimatorSet.start();
    }

    private void createBoundsAnimator(ItemChangeInfo info, List allAnimators) {
        // Only end values are given, so each ObjectAnimator starts from the view's current,
        // interpolated bounds read through its getters.
        PropertyValuesHolder pvhTop = PropertyValuesHolder.ofInt("top", info.getPostLayoutBounds().top);
        PropertyValuesHolder pvhLeft = PropertyValuesHolder.ofInt("left", info.getPostLayoutBounds().left);
        PropertyValuesHolder pvhBottom = PropertyValuesHolder.ofInt("bottom", info.getPostLayoutBounds().bottom);
        PropertyValuesHolder pvhRight = PropertyValuesHolder.ofInt("right", info.getPostLayoutBounds().right);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(info.getHolder().itemView, pvhTop, pvhLeft, pvhBottom, pvhRight);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dispatchAnimationFinished(info.getHolder());

            }
        });
        allAnimators.add(animator);
    }
}
