/*
 * Binds the three views of detail_sheet: a new-album button, a close button and an album list.
 * They are resolved once when inflate builds the binding. The layout is inflated without a parent,
 * so the caller must attach getRoot() to a container.
 */
package app.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.launcher.launcher2022.R;

import databinding.Views;

/**
 * Views of detail_sheet.
 */
public final class DetailSheetBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView newAlbumButton;
    public final TextView closeButton;
    public final RecyclerView albumList;

    private DetailSheetBinding(View root) {
        // The root must be a ConstraintLayout, which is the type getRoot returns.
        rootView = (ConstraintLayout) root;
        newAlbumButton = Views.require(root, R.id.newAlbumButton);
        closeButton = Views.require(root, R.id.closeButton);
        albumList = Views.require(root, R.id.albumList);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DetailSheetBinding inflate(LayoutInflater inflater) {
        // The constructor is private, so every instance comes from a fresh inflation through this
        // factory.
        return new DetailSheetBinding(inflater.inflate(R.layout.detail_sheet, null, false));
    }
}
