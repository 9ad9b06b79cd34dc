/*
 * Binds a layout whose root is itself its only view, an ImageViewExt. bind makes no child lookups,
 * so the root and imageView fields both point at the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.ImageViewExt;
import com.launcher.launcher2022.R;

public final class ViewHomeRotationBinding {
  @NonNull
  private final ImageViewExt rootView;

  @NonNull
  public final ImageViewExt imageView;

  private ViewHomeRotationBinding(@NonNull ImageViewExt rootView,
      @NonNull ImageViewExt imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @NonNull
  public ImageViewExt getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeRotationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeRotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_rotation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeRotationBinding bind(@NonNull View rootView) {
    // This explicit check throws a NullPointerException with the message rootView when bind is
    // called with null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not an ImageViewExt. The same object is
    // then passed as both constructor arguments.
    ImageViewExt imageView = (ImageViewExt) rootView;

    return new ViewHomeRotationBinding((ImageViewExt) rootView, imageView);
  }
}
