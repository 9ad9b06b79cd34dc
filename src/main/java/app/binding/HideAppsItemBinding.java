/*
 * Wraps one activity_settings_hide_apps_item row: a RelativeLayout root holding an ImageViewExt
 * icon and a TextViewExt label. Only the three-argument inflate is offered, so callers must state
 * a parent, possibly null, and whether to attach. bind then locates both children and builds the
 * instance.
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

public final class HideAppsItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageViewExt ivIcon;

  @NonNull
  public final TextViewExt tvLabel;

  private HideAppsItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageViewExt ivIcon,
      @NonNull TextViewExt tvLabel) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvLabel = tvLabel;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HideAppsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings_hide_apps_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HideAppsItemBinding bind(@NonNull View rootView) {
    // Look up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivIcon;
      // The cast throws ClassCastException if the view under this id is not an ImageViewExt. A
      // null result passes the cast unchecked and leads to the break below.
      ImageViewExt ivIcon = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextViewExt tvLabel = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout. Otherwise this cast throws, and it does so only
      // after both children have been found.
      return new HideAppsItemBinding((RelativeLayout) rootView, ivIcon, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
