/*
 * Binds the touch_choose_app_item layout: an icon, a label and a plain View line0 under a
 * RelativeLayout root. The only inflate takes a parent and an attach flag and passes the inflated
 * root to bind. bind resolves the three children in order and either returns the binding or
 * throws, naming the first missing id.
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

public final class TouchChooseAppItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageViewExt ivIcon;

  /**
   * line0 is typed as a plain View, so a view of any type with that id satisfies the lookup, and
   * only View methods are available through this field.
   */
  @NonNull
  public final View line0;

  @NonNull
  public final TextViewExt tvLabel;

  private TouchChooseAppItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageViewExt ivIcon,
      @NonNull View line0, @NonNull TextViewExt tvLabel) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.line0 = line0;
    this.tvLabel = tvLabel;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchChooseAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; addView below attaches the row when asked
    // and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.touch_choose_app_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchChooseAppItemBinding bind(@NonNull View rootView) {
    // id tracks the last lookup so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageViewExt ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line0;
      View line0 = ViewBindings.findChildViewById(rootView, id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextViewExt tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; otherwise it throws
      // ClassCastException.
      return new TouchChooseAppItemBinding((RelativeLayout) rootView, ivIcon, line0, tvLabel);
    }
    // The failing id is resolved to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
