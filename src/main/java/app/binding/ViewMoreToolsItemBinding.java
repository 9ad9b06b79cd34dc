/*
 * Binds one more-tools list row: a rounded image, an arrow, a divider, and a text block holding a
 * title and a description. bind looks up iv, ivArrow, line0, llText, tv and tvDes in turn, casts
 * the root to RelativeLayout, and throws naming the first id it cannot find. Both inflate
 * overloads create the row and then call bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewMoreToolsItemBinding {
    private final RelativeLayout rootView;
    public final RoundedImageView image;
    public final ImageViewExt arrow;
    public final View divider;
    public final LinearLayout textLayout;
    /**
     * Refers to the same RelativeLayout as rootView.
     */
    public final RelativeLayout container;
    /**
     * title comes from tv and description from tvDes.
     */
    public final TextViewExt title;
    public final TextViewExt description;

    private ViewMoreToolsItemBinding(RelativeLayout relativeLayout, RoundedImageView roundedImageView, ImageViewExt imageViewExt, View view, LinearLayout linearLayout, RelativeLayout relativeLayout2, TextViewExt textViewExt, TextViewExt textViewExt2) {
        rootView = relativeLayout;
        image = roundedImageView;
        arrow = imageViewExt;
        divider = view;
        textLayout = linearLayout;
        container = relativeLayout2;
        title = textViewExt;
        description = textViewExt2;
    }

    /**
     * If iv, ivArrow and line0 exist but llText does not, the chain stops there and the message
     * names llText; tv and tvDes are never queried.
     */
    public static ViewMoreToolsItemBinding bind(View view) {
        int i = R.id.iv;
        RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.iv);
        if (roundedImageView != null) {
            i = R.id.ivArrow;
            ImageViewExt imageViewExt = (ImageViewExt) ViewBindings.findChildViewById(view, R.id.ivArrow);
            if (imageViewExt != null) {
                i = R.id.line0;
                View lineView = ViewBindings.findChildViewById(view, R.id.line0);
                if (lineView != null) {
                    i = R.id.llText;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llText);
                    if (linearLayout != null) {
                        // The cast sits between the llText and tv lookups, so a wrong root type
                        // surfaces as ClassCastException before tv is checked.
                        RelativeLayout relativeLayout = (RelativeLayout) view;
                        i = R.id.tv;
                        TextViewExt textViewExt = (TextViewExt) ViewBindings.findChildViewById(view, R.id.tv);
                        if (textViewExt != null) {
                            i = R.id.tvDes;
                            TextViewExt textViewExt2 = (TextViewExt) ViewBindings.findChildViewById(view, R.id.tvDes);
                            if (textViewExt2 != null) {
                                // relativeLayout fills both the root and the container parameters.
                                return new ViewMoreToolsItemBinding(relativeLayout, roundedImageView, imageViewExt, lineView, linearLayout, relativeLayout, textViewExt, textViewExt2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ViewMoreToolsItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating unattached keeps the row as the value returned by inflate; attaching, when
     * requested, happens separately through addView on a parent that must be non-null.
     */
    public static ViewMoreToolsItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.view_more_tools_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
