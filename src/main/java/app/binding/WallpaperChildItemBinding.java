/*
 * Binds one wallpaper list item: a CardView root holding a preview image, a LinearLayout named
 * llTime, and date and time labels. Its only inflate overload takes a parent and an attach flag
 * and hands the root to bind. bind resolves the four children by ID and throws with the name of
 * the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class WallpaperChildItemBinding {
    /**
     * The CardView passed to bind; a root of another class fails the cast at construction, after
     * the four lookups.
     */
    private final CardView rootView;

    @NonNull
    public final ImageViewExt ivPreview;

    @NonNull
    public final LinearLayout llTime;

    @NonNull
    public final TextViewExt tvDate;

    @NonNull
    public final TextViewExt tvTime;

    private WallpaperChildItemBinding(@NonNull CardView rootView, @NonNull ImageViewExt ivPreview,
            @NonNull LinearLayout llTime, @NonNull TextViewExt tvDate, @NonNull TextViewExt tvTime) {
        this.rootView = rootView;
        this.ivPreview = ivPreview;
        this.llTime = llTime;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
    }

    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * There is no parent-less overload, so callers pass parent explicitly. With attachToParent
     * false and a parent given, the root gets that parent's layout params but stays detached,
     * leaving the container to add it.
     */
    @NonNull
    public static WallpaperChildItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource is activity_settings_wallpaper_child_item, not a name matching this
        // class, so searching by class name will not find the layout.
        View root = inflater.inflate(R.layout.activity_settings_wallpaper_child_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WallpaperChildItemBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out of the block to report its ID.
        int id;
        missingId: {
            id = R.id.ivPreview;
            ImageViewExt ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.llTime;
            LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
            if (llTime == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextViewExt tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextViewExt tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            return new WallpaperChildItemBinding((CardView) rootView, ivPreview, llTime, tvDate,
                    tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
