/*
 * Gives typed access to the single required image view of the wallpaper_category_child_item
 * layout, whose root must be a ConstraintLayout. It can be built only through the inflate overload
 * that takes a parent, or from an existing tree through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.launcher.launcher2022.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class WallpaperCategoryChildItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivPreview;

  private WallpaperCategoryChildItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivPreview) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperCategoryChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the root is added to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.wallpaper_category_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperCategoryChildItemBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, id still holds ivPreview's ID for the error message.
    missingId: {
      id = R.id.ivPreview;
      RoundedImageView ivPreview = ViewBindings.findChildViewById(rootView, R.id.ivPreview);
      if (ivPreview == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing ivPreview is reported before
      // a wrong root type.
      return new WallpaperCategoryChildItemBinding((ConstraintLayout) rootView, ivPreview);
    }
    // Resolves the missing ID to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
