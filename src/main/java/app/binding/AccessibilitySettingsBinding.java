/*
 * Wraps the accessibility settings screen layout and exposes its root and two child views as final
 * fields. Callers get an instance from inflate, which inflates the layout and passes the result to
 * bind, or they call bind directly on a tree that is already inflated. bind checks each required
 * child and builds the object only when both are found.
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

public final class AccessibilitySettingsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewExt ivBack;

  @NonNull
  public final TextViewExt tvTitle;

  private AccessibilitySettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageViewExt ivBack,
      @NonNull TextViewExt tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessibilitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessibilitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, so the parent only supplies layout parameters and
    // attaching is done by hand below. When attachToParent is true the parent must not be null, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_accessibility_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessibilitySettingsBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be reported by name.
    int id;
    // A missing view breaks out of this block with id still holding that view's id. For example,
    // if ivBack is found but tvTitle is not, the message ends with tvTitle's full resource name in
    // package:id/tvTitle form.
    missingId: {
      id = R.id.ivBack;
      ImageViewExt ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewExt tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after both lookups have succeeded.
      return new AccessibilitySettingsBinding((LinearLayout) rootView, ivBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
