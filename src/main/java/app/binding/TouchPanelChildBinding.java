/*
 * Gathers the icon and title views of touch_panel_child into final fields on a LinearLayout root.
 * Either inflate overload ends in bind, which looks up ivIcon and then tvTitle. If one is missing,
 * bind throws a NullPointerException naming the first id it cannot find. The root is cast only
 * once both are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class TouchPanelChildBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewExt icon;

  @NonNull
  public final TextViewExt title;

  private TouchPanelChildBinding(@NonNull LinearLayout rootView, @NonNull ImageViewExt icon,
      @NonNull TextViewExt title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchPanelChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchPanelChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; when attachToParent is true, addView is called on it, so
    // it must be non-null.
    View root = inflater.inflate(R.layout.touch_panel_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchPanelChildBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // tvTitle is an id that other bindings look up too; each search runs only under the rootView
      // given to bind, so the same id in other layouts does not interfere.
      id = R.id.ivIcon;
      ImageViewExt icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewExt title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TouchPanelChildBinding((LinearLayout) rootView, icon, title);
    }
    // If tvTitle is missing but ivIcon is found, id holds R.id.tvTitle here and the message ends
    // in :id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
