/*
 * Binds the view_ccext layout: a RelativeLayout root with an image view, ivMove, and two plain
 * Views, line0 and line1. inflate creates the root with the inflater never attaching it,
 * optionally adds it to parent, and calls bind, which checks the three ids in turn and throws on
 * the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.launcher.launcher2022.R;

public final class ViewCcextBinding {
  private final RelativeLayout rootView;

  public final ImageViewExt ivMove;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  public final View line0;

  public final View line1;

  private ViewCcextBinding(RelativeLayout rootView, ImageViewExt ivMove,
      View line0, View line1) {
    this.rootView = rootView;
    this.ivMove = ivMove;
    this.line0 = line0;
    this.line1 = line1;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false; attachToParent is false, so the null parent never reaches
   * addView.
   */
  public static ViewCcextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewCcextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ccext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewCcextBinding bind(View rootView) {
    // A missing view breaks out of the block; its id is reported below.
    int id;
    // Order is ivMove, line0, then line1; if line0 is missing, ivMove was found and the message
    // names line0.
    missingId: {
      id = R.id.ivMove;
      ImageViewExt ivMove = ViewBindings.findChildViewById(rootView, id);
      if (ivMove == null) {
        break missingId;
      }

      id = R.id.line0;
      View line0 = ViewBindings.findChildViewById(rootView, id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root must be a RelativeLayout for the cast.
      return new ViewCcextBinding((RelativeLayout) rootView, ivMove, line0, line1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
