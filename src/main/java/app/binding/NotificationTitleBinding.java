/*
 * Binds the notification_title layout to a delete icon and a title text. Unlike the other bindings
 * here, its root is kept as a plain View, so bind accepts any root type and places no cast on it.
 * Only inflate with an explicit parent argument exists.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class NotificationTitleBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageViewExt ivDelete;

  @NonNull
  public final TextViewExt tvTitle;

  private NotificationTitleBinding(@NonNull View rootView, @NonNull ImageViewExt ivDelete,
      @NonNull TextViewExt tvTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root itself rather
    // than the parent. That root is what bind searches and stores.
    View root = inflater.inflate(R.layout.notification_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationTitleBinding bind(@NonNull View rootView) {
    // Look up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivDelete;
      ImageViewExt ivDelete = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewExt tvTitle = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NotificationTitleBinding(rootView, ivDelete, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. It
    // throws Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
