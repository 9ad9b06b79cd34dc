/*
 * Binds the full-screen media viewer layout detail_image. Top-level views are looked up from the
 * root. The top bar, the action bar and the player controls each get a nested holder that searches
 * only its own subtree. Because of this, ids that appear in more than one bar, such as playButton
 * and muteButton in ActionBar and PlayerControls, resolve to the copy inside that bar. Every
 * lookup goes through Views.require, so a missing view throws at inflate time rather than later.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.launcher.launcher2022.R;
import com.lorlarix.appcon.photo.view.DragLayout;

/**
 * Views of detail_image.
 */
public final class DetailImageBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final View backdrop;
    /**
     * Typed as DragLayout; the unchecked generic cast in Views.require becomes a real cast here,
     * so any other view class under this id throws ClassCastException.
     */
    public final DragLayout dragLayout;
    public final ViewPager viewPager;
    public final LinearLayout bottomBar;
    public final RecyclerView thumbnails;
    public final TopBar topBar;
    /**
     * Built from the actionBar subtree, so its playButton and muteButton are not the ones in
     * playerControls.
     */
    public final ActionBar actionBar;
    public final PlayerControls playerControls;

    public static final class TopBar {
        private final FrameLayout rootView;
        public final View scrim;
        public final TextView backButton;
        public final ImageView moreButton;

        TopBar(View root) {
            rootView = (FrameLayout) root;
            scrim = Views.require(root, R.id.scrim);
            backButton = Views.require(root, R.id.backButton);
            moreButton = Views.require(root, R.id.moreButton);
        }

        public FrameLayout getRoot() {
            return rootView;
        }
    }

    public static final class ActionBar {
        private final FrameLayout rootView;
        public final View barBackground;
        public final ImageView shareButton;
        public final ImageView favoriteButton;
        public final ImageView infoButton;
        public final ImageView playButton;
        public final ImageView muteButton;
        public final ImageView deleteButton;

        ActionBar(View root) {
            rootView = (FrameLayout) root;
            // Same pattern as TopBar: each id is searched only below the actionBar view passed in.
            barBackground = Views.require(root, R.id.barBackground);
            shareButton = Views.require(root, R.id.shareButton);
            favoriteButton = Views.require(root, R.id.favoriteButton);
            infoButton = Views.require(root, R.id.infoButton);
            playButton = Views.require(root, R.id.playButton);
            muteButton = Views.require(root, R.id.muteButton);
            deleteButton = Views.require(root, R.id.deleteButton);
        }

        public FrameLayout getRoot() {
            return rootView;
        }
    }

    // The controls of the trash viewer.
    public static final class PlayerControls {
        private final LinearLayout rootView;
        public final TextView trashButton;
        public final ImageView playButton;
        public final ImageView muteButton;
        public final TextView hiddenButton;
        public final TextView permanentDeleteButton;

        PlayerControls(View root) {
            rootView = (LinearLayout) root;
            // trashButton is a TextView here, so the matching view inside playerControls must be a
            // TextView or the assignment throws ClassCastException.
            trashButton = Views.require(root, R.id.trashButton);
            playButton = Views.require(root, R.id.playButton);
            muteButton = Views.require(root, R.id.muteButton);
            hiddenButton = Views.require(root, R.id.hiddenButton);
            permanentDeleteButton = Views.require(root, R.id.permanentDeleteButton);
        }

        public LinearLayout getRoot() {
            return rootView;
        }
    }

    private DetailImageBinding(View root) {
        rootView = (FrameLayout) root;
        backdrop = Views.require(root, R.id.backdrop);
        dragLayout = Views.require(root, R.id.dragLayout);
        viewPager = Views.require(root, R.id.viewPager);
        bottomBar = Views.require(root, R.id.bottomBar);
        thumbnails = Views.require(root, R.id.thumbnails);
        // Each nested holder receives the required container view, and its own lookups then run
        // from that container downward.
        topBar = new TopBar(Views.require(root, R.id.topBar));
        actionBar = new ActionBar(Views.require(root, R.id.actionBar));
        playerControls = new PlayerControls(Views.require(root, R.id.playerControls));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DetailImageBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent; the caller must attach the returned root.
        return new DetailImageBinding(inflater.inflate(R.layout.detail_image, null, false));
    }
}
