/*
 * Binds the view_app_library_item_search layout: a LinearLayout root with an icon, a plain View
 * called line0, a RelativeLayout rlApp and two text labels, tvHeader and tvLabel. inflate builds
 * the tree detached, adds the root to the parent only on request, then calls bind. bind resolves
 * all five ids in declaration order and either returns a binding holding them or throws
 * NullPointerException with the resource name of the first missing id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class AppLibrarySearchItemBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageViewExt ivIcon;
    /**
     * Held as a plain View, so bind does no cast for it and accepts any view type under id line0.
     */
    @NonNull
    public final View line0;
    @NonNull
    public final RelativeLayout rlApp;
    @NonNull
    public final TextViewExt tvHeader;
    @NonNull
    public final TextViewExt tvLabel;

    private AppLibrarySearchItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageViewExt ivIcon, @NonNull View line0, @NonNull RelativeLayout rlApp,
            @NonNull TextViewExt tvHeader, @NonNull TextViewExt tvLabel) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.line0 = line0;
        this.rlApp = rlApp;
        this.tvHeader = tvHeader;
        this.tvLabel = tvLabel;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppLibrarySearchItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflate is detached and any attach is a separate addView. A null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.view_app_library_item_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppLibrarySearchItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // The lookup order is ivIcon, line0, rlApp, tvHeader, tvLabel, so a layout missing both
        // rlApp and tvLabel reports rlApp.
        missingId: {
            id = R.id.ivIcon;
            ImageViewExt ivIcon = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.line0;
            // Unlike the other lookups, this one has no cast, so this step can fail only when the
            // id is absent.
            View line0 = ViewBindings.findChildViewById(rootView, id);
            if (line0 == null) {
                break missingId;
            }

            id = R.id.rlApp;
            RelativeLayout rlApp = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlApp == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            TextViewExt tvHeader = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextViewExt tvLabel = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            return new AppLibrarySearchItemBinding((LinearLayout) rootView, ivIcon, line0, rlApp,
                    tvHeader, tvLabel);
        }
        // id still holds the value set just before the failed lookup, and that value names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
