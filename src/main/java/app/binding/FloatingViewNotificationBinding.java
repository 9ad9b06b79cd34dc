/*
 * Inflates or wraps the floating_view_notification layout, whose root is a LinearLayout, and
 * exposes its notification item container, image and two text views. bind checks the four IDs in
 * order and throws on the first one missing; otherwise it builds the holder, which callers use
 * through the public fields and getRoot.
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

public final class FloatingViewNotificationBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from floating_view_notification_item; findChildViewById searches below the root, so this
   * is a nested LinearLayout distinct from rootView.
   */
  @NonNull
  public final LinearLayout notificationItem;

  @NonNull
  public final ImageViewExt image;

  @NonNull
  public final TextViewExt message;

  @NonNull
  public final TextViewExt title;

  private FloatingViewNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationItem, @NonNull ImageViewExt image,
      @NonNull TextViewExt message, @NonNull TextViewExt title) {
    this.rootView = rootView;
    this.notificationItem = notificationItem;
    this.image = image;
    this.message = message;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingViewNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingViewNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.floating_view_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingViewNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // id tracks the lookup in progress so that, on the first null, the throw below reports that
    // ID; for example, a layout lacking both iv and tvMsg fails naming iv.
    missingId: {
      id = R.id.floating_view_notification_item;
      LinearLayout notificationItem = ViewBindings.findChildViewById(rootView, id);
      if (notificationItem == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageViewExt image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextViewExt message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewExt title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new FloatingViewNotificationBinding((LinearLayout) rootView, notificationItem, image,
          message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
