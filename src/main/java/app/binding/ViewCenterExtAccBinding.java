/*
 * Binds the view_center_ext_acc layout, a LinearLayout root with two children of plain View type,
 * left and right. inflate creates the root and attaches it only on request, then hands it to bind,
 * which returns a binding only if both ids are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.launcher.launcher2022.R;

public final class ViewCenterExtAccBinding {
  private final LinearLayout rootView;

  public final View left;

  public final View right;

  private ViewCenterExtAccBinding(LinearLayout rootView, View left,
      View right) {
    this.rootView = rootView;
    this.left = left;
    this.right = right;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so no attachment and no parent layout parameters.
   */
  public static ViewCenterExtAccBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewCenterExtAccBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The fully qualified R here is the same class as the imported R, so this names the same
    // layout resource the short form would.
    View root = inflater.inflate(com.launcher.launcher2022.R.layout.view_center_ext_acc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewCenterExtAccBinding bind(View rootView) {
    // A missing view breaks out of the block; its id is reported below.
    int id;
    // left is searched first; if it is missing, right is never looked up and the message names
    // left.
    missingId: {
      id = R.id.left;
      View left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      View right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewCenterExtAccBinding((LinearLayout) rootView, left, right);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
