/*
 * Binds the two-child activity_settings_app_default_item_choose layout. inflate builds the root
 * and attaches it only when asked, then bind looks up the image view iv and the text view tv and
 * throws with the resource name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class SettingsAppDefaultItemChooseBinding {
  private final RelativeLayout rootView;

  public final ImageViewExt iv;

  public final TextViewExt tv;

  private SettingsAppDefaultItemChooseBinding(RelativeLayout rootView,
      ImageViewExt iv, TextViewExt tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.tv = tv;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SettingsAppDefaultItemChooseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the new root itself, which bind needs; the parent only
    // supplies layout parameters unless attachToParent adds it.
    View root = inflater.inflate(R.layout.activity_settings_app_default_item_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsAppDefaultItemChooseBinding bind(View rootView) {
    // A missing view breaks out of the block; its id is reported below.
    int id;
    // If iv is missing, the message names iv and tv is never searched. If only tv is missing, iv's
    // lookup succeeded and the message names tv.
    missingId: {
      id = R.id.iv;
      ImageViewExt iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextViewExt tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new SettingsAppDefaultItemChooseBinding((RelativeLayout) rootView, iv, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
