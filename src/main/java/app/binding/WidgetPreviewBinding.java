/*
 * Binds fragment_widget_preview, a RelativeLayout root with a preview image and a text label.
 * inflate builds the tree detached, adds it to parent only when asked and passes it to bind. bind
 * finds ivPreview, then tvLabel, and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class WidgetPreviewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageViewExt ivPreview;
    @NonNull
    public final TextViewExt tvLabel;

    private WidgetPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageViewExt ivPreview,
            @NonNull TextViewExt tvLabel) {
        this.rootView = rootView;
        this.ivPreview = ivPreview;
        this.tvLabel = tvLabel;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView does, so bind always gets the layout root. parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_widget_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetPreviewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // If both children are absent, the message names ivPreview, since it is looked up first.
        missingId: {
            id = R.id.ivPreview;
            ImageViewExt ivPreview = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextViewExt tvLabel = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            return new WidgetPreviewBinding((RelativeLayout) rootView, ivPreview, tvLabel);
        }
        // id holds the id of whichever lookup failed, and getResourceName turns it into its
        // package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
