/*
 * Binds one more-apps list row: a rounded image, an arrow, a divider line and a label inside a
 * RelativeLayout root. inflate passes the new row to bind. bind finds iv, ivArrow, line0 and tv in
 * that order and throws with the name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewMoreAppsItemBinding {
    private final RelativeLayout rootView;
    public final RoundedImageView image;
    public final ImageViewExt arrow;
    /**
     * Held as a plain View, so any widget with id line0 satisfies bind.
     */
    public final View divider;
    /**
     * Same object as rootView: bind passes the cast root twice, so container and getRoot return
     * one view.
     */
    public final RelativeLayout container;
    public final TextViewExt label;

    private ViewMoreAppsItemBinding(RelativeLayout relativeLayout, RoundedImageView roundedImageView,
                                    ImageViewExt imageViewExt, View view,
                                    RelativeLayout relativeLayout2, TextViewExt textViewExt) {
        rootView = relativeLayout;
        image = roundedImageView;
        arrow = imageViewExt;
        divider = view;
        container = relativeLayout2;
        label = textViewExt;
    }

    public static ViewMoreAppsItemBinding bind(View view) {
        int i = R.id.iv;
        RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.iv);
        if (roundedImageView != null) {
            i = R.id.ivArrow;
            ImageViewExt imageViewExt = (ImageViewExt) ViewBindings.findChildViewById(view, R.id.ivArrow);
            if (imageViewExt != null) {
                i = R.id.line0;
                View lineView = ViewBindings.findChildViewById(view, R.id.line0);
                if (lineView != null) {
                    // The cast happens before tv is looked up, so a root that is not a
                    // RelativeLayout throws ClassCastException even when tv is missing.
                    RelativeLayout relativeLayout = (RelativeLayout) view;
                    i = R.id.tv;
                    TextViewExt textViewExt = (TextViewExt) ViewBindings.findChildViewById(view, R.id.tv);
                    if (textViewExt != null) {
                        return new ViewMoreAppsItemBinding(relativeLayout, roundedImageView, imageViewExt,
                                lineView, relativeLayout, textViewExt);
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ViewMoreAppsItemBinding inflate(LayoutInflater layoutInflater) {
        // Parentless shortcut; the root's layout attributes are not applied against any container.
        return inflate(layoutInflater, null, false);
    }

    /**
     * With the flag true the parent must be non-null; the view is still inflated unattached, so
     * bind receives the row and not the parent.
     */
    public static ViewMoreAppsItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                                  boolean z) {
        View inflate = layoutInflater.inflate(R.layout.view_more_apps_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
