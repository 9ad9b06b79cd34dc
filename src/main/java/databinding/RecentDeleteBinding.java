/*
 * Binds the recent_delete layout: a horizontal drag container, back and select buttons, an
 * empty-state text and the list. The bottom bar is wrapped in a nested holder with its restore,
 * count and delete controls. Its lookups are scoped to the bar, so those ids are resolved only
 * inside it. Missing views throw through Views.require while the binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.launcher.launcher2022.R;
import com.lorlarix.appcon.photo.view.DragHorizontalLayout;

/**
 * Views of recent_delete.
 */
public final class RecentDeleteBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final DragHorizontalLayout dragLayout;
    public final TextView backButton;
    public final TextView selectButton;
    public final TextView emptyView;
    public final RecyclerView recyclerView;
    /**
     * Constructed after the top-level lookups, from the required bottomBar container.
     */
    public final BottomBar bottomBar;

    public static final class BottomBar {
        private final LinearLayout rootView;
        public final TextView restoreButton;
        public final TextView countText;
        public final TextView deleteButton;

        BottomBar(View root) {
            // The bottomBar view must be a LinearLayout or this cast throws.
            rootView = (LinearLayout) root;
            restoreButton = Views.require(root, R.id.restoreButton);
            countText = Views.require(root, R.id.countText);
            deleteButton = Views.require(root, R.id.deleteButton);
        }

        public LinearLayout getRoot() {
            return rootView;
        }
    }

    private RecentDeleteBinding(View root) {
        // Throws ClassCastException unless the recent_delete root is a FrameLayout.
        rootView = (FrameLayout) root;
        dragLayout = Views.require(root, R.id.dragLayout);
        backButton = Views.require(root, R.id.backButton);
        selectButton = Views.require(root, R.id.selectButton);
        emptyView = Views.require(root, R.id.emptyView);
        recyclerView = Views.require(root, R.id.recyclerView);
        bottomBar = new BottomBar(Views.require(root, R.id.bottomBar));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static RecentDeleteBinding inflate(LayoutInflater inflater) {
        // Detached inflation; the caller adds getRoot() to its view hierarchy.
        return new RecentDeleteBinding(inflater.inflate(R.layout.recent_delete, null, false));
    }
}
