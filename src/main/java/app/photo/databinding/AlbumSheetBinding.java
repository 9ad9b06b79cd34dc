/*
 * Holds direct references to the views of album_sheet, so callers reach them as fields instead of
 * looking them up by id. inflate is the only way to build one. It inflates the layout without a
 * parent, so the caller must attach getRoot() itself. Every view is resolved once in the
 * constructor.
 */
package app.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.launcher.launcher2022.R;

import databinding.Views;

/**
 * Views of album_sheet.
 */
public final class AlbumSheetBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView titleText;
    public final TabLayout tabLayout;
    public final TextView exportButton;
    public final TextView closeButton;
    public final TextView headerText;
    public final RecyclerView photoList;
    public final RecyclerView albumList;
    public final RecyclerView albumPhotoList;

    private AlbumSheetBinding(View root) {
        // The root of album_sheet must be a ConstraintLayout; any other root type makes this cast
        // throw ClassCastException.
        rootView = (ConstraintLayout) root;
        // Every id is resolved only once here, so changes to the layout must keep these ids and
        // view types for the fields to bind.
        titleText = Views.require(root, R.id.titleText);
        tabLayout = Views.require(root, R.id.tabLayout);
        exportButton = Views.require(root, R.id.exportButton);
        closeButton = Views.require(root, R.id.closeButton);
        headerText = Views.require(root, R.id.headerText);
        photoList = Views.require(root, R.id.photoList);
        albumList = Views.require(root, R.id.albumList);
        albumPhotoList = Views.require(root, R.id.albumPhotoList);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AlbumSheetBinding inflate(LayoutInflater inflater) {
        // Because the parent is null and attachToRoot is false, the root's layout_* attributes
        // from the XML are not applied until the caller adds it to a container.
        return new AlbumSheetBinding(inflater.inflate(R.layout.album_sheet, null, false));
    }
}
