/*
 * Binds the close and cancel buttons and the album list of photo_sheet. They are looked up once
 * from a freshly inflated root that has no parent, so the caller must attach it.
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
 * Views of photo_sheet.
 */
public final class PhotoSheetBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView closeButton;
    public final TextView cancelButton;
    public final RecyclerView albumList;

    private PhotoSheetBinding(View root) {
        // The cast requires the layout's root to be a ConstraintLayout.
        rootView = (ConstraintLayout) root;
        closeButton = Views.require(root, R.id.closeButton);
        cancelButton = Views.require(root, R.id.cancelButton);
        albumList = Views.require(root, R.id.albumList);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PhotoSheetBinding inflate(LayoutInflater inflater) {
        // Each call inflates a new view tree, so two bindings never share views.
        return new PhotoSheetBinding(inflater.inflate(R.layout.photo_sheet, null, false));
    }
}
