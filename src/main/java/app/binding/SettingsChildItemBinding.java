/*
 * Binds the three views of the activity_settings_al_child_item layout, whose root is a
 * RelativeLayout, into final typed fields. inflate creates the layout and hands its root to bind.
 * bind finds each child by ID in order, and throws a NullPointerException naming the first one
 * that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class SettingsChildItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageViewExt deleteIcon;

  @NonNull
  public final ImageViewExt icon;

  @NonNull
  public final TextViewExt labelText;

  private SettingsChildItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageViewExt deleteIcon, @NonNull ImageViewExt icon,
      @NonNull TextViewExt labelText) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.icon = icon;
    this.labelText = labelText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent without attaching, so layout params apply and the returned view is the
   * new root; a true attachToParent then requires a non-null parent.
   */
  @NonNull
  public static SettingsChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings_al_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the ID currently being looked up, so a break from the labeled block leads to
   * an exception naming that view. The root is cast to RelativeLayout only after the three lookups
   * succeed.
   */
  @NonNull
  public static SettingsChildItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivDelete;
      ImageViewExt deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageViewExt icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextViewExt labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new SettingsChildItemBinding((RelativeLayout) rootView, deleteIcon, icon, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
