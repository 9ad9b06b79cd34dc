/*
 * Binds the view_permission_help layout: a RelativeLayout root with an ImageViewExt icon and three
 * TextViewExt step texts. Its resource ids carry a view_permission_help_ prefix that the field
 * names drop. So ivIcon here is looked up under a different id than the ivIcon in
 * HideAppsItemBinding. bind checks the four children in declaration order and only then builds the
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

public final class ViewPermissionHelpBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageViewExt ivIcon;

  @NonNull
  public final TextViewExt tvStep1;

  /**
   * Bound from view_permission_help_tvStep1_ext; the _ext suffix of the id becomes Ext in the
   * field name.
   */
  @NonNull
  public final TextViewExt tvStep1Ext;

  @NonNull
  public final TextViewExt tvStep2;

  private ViewPermissionHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageViewExt ivIcon, @NonNull TextViewExt tvStep1,
      @NonNull TextViewExt tvStep1Ext, @NonNull TextViewExt tvStep2) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvStep1 = tvStep1;
    this.tvStep1Ext = tvStep1Ext;
    this.tvStep2 = tvStep2;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPermissionHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The root gets no parent-derived layout params and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPermissionHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_permission_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPermissionHelpBinding bind(@NonNull View rootView) {
    // Look up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The prefixed id is what gets searched, and it is also what appears in the error message
      // when this child is absent.
      id = R.id.view_permission_help_ivIcon;
      ImageViewExt ivIcon = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.view_permission_help_tvStep1;
      TextViewExt tvStep1 = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.view_permission_help_tvStep1_ext;
      TextViewExt tvStep1Ext = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Ext == null) {
        break missingId;
      }

      id = R.id.view_permission_help_tvStep2;
      TextViewExt tvStep2 = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      // The root cast to RelativeLayout comes last, so a wrong root type surfaces as
      // ClassCastException only after all four children were found.
      return new ViewPermissionHelpBinding((RelativeLayout) rootView, ivIcon, tvStep1, tvStep1Ext,
          tvStep2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
