/*
 * Binds wallpaper_activity_item, a RelativeLayout root containing one ImageViewExt,
 * ivWallpaperNew. inflate builds the tree detached, attaches it on request and calls bind. bind
 * finds that one child or throws a NullPointerException naming its id.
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
import com.launcher.launcher2022.R;

public final class WallpaperItemBinding2 {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageViewExt ivWallpaperNew;

    private WallpaperItemBinding2(@NonNull RelativeLayout rootView,
            @NonNull ImageViewExt ivWallpaperNew) {
        this.rootView = rootView;
        this.ivWallpaperNew = ivWallpaperNew;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WallpaperItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept separate from inflation, so bind gets the layout root, not the parent.
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.wallpaper_activity_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WallpaperItemBinding2 bind(@NonNull View rootView) {
        // The required child is looked up; if missing, it is reported by name.
        int id;
        missingId: {
            id = R.id.ivWallpaperNew;
            // Searches the root's descendants only. A view with this id but of another class
            // throws ClassCastException.
            ImageViewExt ivWallpaperNew = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
            if (ivWallpaperNew == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new WallpaperItemBinding2((RelativeLayout) rootView, ivWallpaperNew);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
