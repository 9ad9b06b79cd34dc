/*
 * Binds the views of the activity_photos layout to typed fields. inflate builds the view tree, and
 * the private constructor looks up each required child. The selection bar gets its own nested
 * holder whose lookups stay inside the bar's subtree. A missing id makes Views.require throw a
 * NullPointerException that names the resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.launcher.launcher2022.R;

/**
 * Views of activity_photos.
 */
public final class ActivityPhotosBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout topBanner;
    public final BottomNavigationView bottomNav;
    /**
     * Holds the bar's own children; its lookups start from the selectionBar view, not from the
     * activity root.
     */
    public final SelectionBar selectionBar;

    /**
     * The bar shown instead of the bottom navigation while photos are selected.
     */
    public static final class SelectionBar {
        private final LinearLayout rootView;
        public final ImageView shareButton;
        public final TextView selectionCount;
        public final ImageView trashButton;
        public final ImageView menuButton;

        SelectionBar(View root) {
            // Throws ClassCastException if the selectionBar view in the layout is not a
            // LinearLayout.
            rootView = (LinearLayout) root;
            shareButton = Views.require(root, R.id.shareButton);
            selectionCount = Views.require(root, R.id.selectionCount);
            trashButton = Views.require(root, R.id.trashButton);
            menuButton = Views.require(root, R.id.menuButton);
        }

        public LinearLayout getRoot() {
            return rootView;
        }
    }

    private ActivityPhotosBinding(View root) {
        // The layout's root must be a FrameLayout, or this cast throws.
        rootView = (FrameLayout) root;
        topBanner = Views.require(root, R.id.topBanner);
        bottomNav = Views.require(root, R.id.bottomNav);
        selectionBar = new SelectionBar(Views.require(root, R.id.selectionBar));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityPhotosBinding inflate(LayoutInflater inflater) {
        // The view is inflated with no parent and without attaching, so the caller must add
        // getRoot() to a container itself.
        return new ActivityPhotosBinding(inflater.inflate(R.layout.activity_photos, null, false));
    }
}
