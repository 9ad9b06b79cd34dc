/*
 * Binds one row of the hide-app selection list and exposes its check mark, icon and label. inflate
 * creates the row unattached, adds it to the parent only when asked, then passes it to bind. bind
 * finds ivCheck, ivIcon and tvLabel in that order and throws naming the first missing id.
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

public final class HideAppSelectItemBinding {
    private final RelativeLayout rootView;
    /**
     * Holds the view found under ivCheck; icon holds ivIcon.
     */
    public final ImageViewExt check;
    public final ImageViewExt icon;
    public final TextViewExt label;

    private HideAppSelectItemBinding(RelativeLayout relativeLayout, ImageViewExt imageViewExt,
                                     ImageViewExt imageViewExt2, TextViewExt textViewExt) {
        rootView = relativeLayout;
        check = imageViewExt;
        icon = imageViewExt2;
        label = textViewExt;
    }

    /**
     * The view must be the row's RelativeLayout root: a missing child throws NullPointerException,
     * and a wrong root type throws ClassCastException.
     */
    public static HideAppSelectItemBinding bind(View view) {
        int i = R.id.ivCheck;
        ImageViewExt imageViewExt = (ImageViewExt) ViewBindings.findChildViewById(view, R.id.ivCheck);
        if (imageViewExt != null) {
            i = R.id.ivIcon;
            ImageViewExt imageViewExt2 = (ImageViewExt) ViewBindings.findChildViewById(view, R.id.ivIcon);
            if (imageViewExt2 != null) {
                i = R.id.tvLabel;
                TextViewExt textViewExt = (TextViewExt) ViewBindings.findChildViewById(view, R.id.tvLabel);
                if (textViewExt != null) {
                    return new HideAppSelectItemBinding((RelativeLayout) view, imageViewExt, imageViewExt2,
                            textViewExt);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * This is the only overload, so callers always supply a parent, which may be null only when
     * the flag is false.
     */
    public static HideAppSelectItemBinding inflate(LayoutInflater layoutInflater,
                                                   ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_settings_hide_app_select_item,
                viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
