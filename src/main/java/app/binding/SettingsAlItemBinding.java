/*
 * Gives typed access to the views of the activity_settings_al_item layout. The tree is built only
 * by the inflate overload that takes a parent, or passed straight to bind. bind looks up each
 * required child in turn and throws on the first one missing.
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

public final class SettingsAlItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageViewExt ivEdit;

  @NonNull
  public final ImageViewExt ivIcon;

  @NonNull
  public final ImageViewExt ivMove;

  /**
   * Typed as a plain View, so any view type with this ID is accepted.
   */
  @NonNull
  public final View line0;

  @NonNull
  public final TextViewExt tvName;

  private SettingsAlItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageViewExt ivEdit,
      @NonNull ImageViewExt ivIcon, @NonNull ImageViewExt ivMove, @NonNull View line0,
      @NonNull TextViewExt tvName) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.ivIcon = ivIcon;
    this.ivMove = ivMove;
    this.line0 = line0;
    this.tvName = tvName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; the root is added to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_settings_al_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAlItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view.
    missingId: {
      id = R.id.ivEdit;
      ImageViewExt ivEdit = ViewBindings.findChildViewById(rootView, R.id.ivEdit);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageViewExt ivIcon = ViewBindings.findChildViewById(rootView, R.id.ivIcon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivMove;
      ImageViewExt ivMove = ViewBindings.findChildViewById(rootView, R.id.ivMove);
      if (ivMove == null) {
        break missingId;
      }

      id = R.id.line0;
      View line0 = ViewBindings.findChildViewById(rootView, R.id.line0);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextViewExt tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all lookups, so a missing child is
      // reported before a wrong root type.
      return new SettingsAlItemBinding((RelativeLayout) rootView, ivEdit, ivIcon, ivMove, line0,
          tvName);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
