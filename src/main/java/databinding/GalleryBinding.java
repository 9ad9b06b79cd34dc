/*
 * Binds the views of the gallery layout: the zooming photo grid, the three RecyclerViews for day,
 * month and year, the BlurView and the header with its select button, menu button and tabs. All of
 * them are direct required lookups from the FrameLayout root, so a missing id or a view of another
 * class fails while the binding is built.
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

import com.google.android.material.tabs.TabLayout;
import com.launcher.launcher2022.R;
import com.lorlarix.appcon.photo.view.ZoomingRecyclerView;
import com.renviren.BlurView;

/**
 * Views of gallery.
 */
public final class GalleryBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * A ZoomingRecyclerView, which must be the exact class or a subclass of it in the layout.
     */
    public final ZoomingRecyclerView photoRecycler;
    public final RecyclerView dateRecycler;
    public final RecyclerView monthRecycler;
    public final RecyclerView yearRecycler;
    public final BlurView blurView;
    public final LinearLayout headerBar;
    public final TextView selectButton;
    public final ImageView menuButton;
    public final TabLayout tabLayout;

    private GalleryBinding(View root) {
        // Throws ClassCastException unless the gallery root is a FrameLayout.
        rootView = (FrameLayout) root;
        photoRecycler = Views.require(root, R.id.photoRecycler);
        dateRecycler = Views.require(root, R.id.dateRecycler);
        monthRecycler = Views.require(root, R.id.monthRecycler);
        yearRecycler = Views.require(root, R.id.yearRecycler);
        blurView = Views.require(root, R.id.blurView);
        headerBar = Views.require(root, R.id.headerBar);
        selectButton = Views.require(root, R.id.selectButton);
        menuButton = Views.require(root, R.id.menuButton);
        tabLayout = Views.require(root, R.id.tabLayout);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static GalleryBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the caller attaches getRoot() to its container.
        return new GalleryBinding(inflater.inflate(R.layout.gallery, null, false));
    }
}
