/*
 * Binds one wallpaper category item, a LinearLayout root with an icon and a name. inflate creates
 * it unattached, optionally adds it to the parent, and calls bind. bind requires ivIcon and then
 * tvName and throws naming whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class WallpaperCategoryItemBinding {
    private final LinearLayout rootView;
    public final ImageViewExt icon;
    public final TextViewExt name;

    private WallpaperCategoryItemBinding(LinearLayout linearLayout, ImageViewExt imageViewExt, TextViewExt textViewExt) {
        rootView = linearLayout;
        icon = imageViewExt;
        name = textViewExt;
    }

    public static WallpaperCategoryItemBinding bind(View view) {
        // If both children are absent the message names ivIcon, since tvName is never looked up.
        int i = R.id.ivIcon;
        ImageViewExt imageViewExt = (ImageViewExt) ViewBindings.findChildViewById(view, R.id.ivIcon);
        if (imageViewExt != null) {
            i = R.id.tvName;
            TextViewExt textViewExt = (TextViewExt) ViewBindings.findChildViewById(view, R.id.tvName);
            if (textViewExt != null) {
                return new WallpaperCategoryItemBinding((LinearLayout) view, imageViewExt, textViewExt);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * This is the only inflate overload; a true flag requires a non-null parent for addView.
     */
    public static WallpaperCategoryItemBinding inflate(LayoutInflater layoutInflater,
                                                       ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_settings_wallpaper_category_item,
                viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the LinearLayout that bind received and cast.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
