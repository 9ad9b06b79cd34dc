/*
 * Wraps the single-view activity_start_wallpaper_item layout, whose root is the RoundedImageView
 * itself. No child lookup is done, so no missing-id error can arise. bind only rejects a null root
 * and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.launcher.launcher2022.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class StartWallpaperItemBinding {
  @NonNull
  private final RoundedImageView rootView;

  /**
   * This is the same object as rootView, because bind passes the one view for both.
   */
  @NonNull
  public final RoundedImageView image;

  private StartWallpaperItemBinding(@NonNull RoundedImageView rootView,
      @NonNull RoundedImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @NonNull
  public RoundedImageView getRoot() {
    return rootView;
  }

  /**
   * No one-argument overload exists, so callers always pass parent and attachToParent; parent must
   * be non-null when attaching.
   */
  @NonNull
  public static StartWallpaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_start_wallpaper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartWallpaperItemBinding bind(@NonNull View rootView) {
    // With no lookups to fail, a null rootView would pass the cast and the constructor unnoticed;
    // this check stops it first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root is the image itself.
    RoundedImageView image = (RoundedImageView) rootView;

    return new StartWallpaperItemBinding(image, image);
  }
}
