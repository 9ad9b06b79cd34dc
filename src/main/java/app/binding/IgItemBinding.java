/*
 * Binds the two children of the view_ig_item layout, a rounded image and a text view, to fields
 * for direct use. The one-argument inflate passes a null parent and no attachment. The
 * three-argument form inflates, optionally adds the root to the parent, then delegates to bind,
 * which checks both ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class IgItemBinding {
  private final RelativeLayout rootView;

  public final RoundedImageView image;

  public final RelativeLayout container;

  public final TextViewExt text;

  private IgItemBinding(RelativeLayout rootView, RoundedImageView image,
      RelativeLayout container, TextViewExt text) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.text = text;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent from which to generate layout parameters for the
   * root, and nothing is attached.
   */
  public static IgItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IgItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ig_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IgItemBinding bind(View rootView) {
    // Looks up every child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // container is the root itself, cast, so it needs no id check; a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv;
      TextViewExt text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new IgItemBinding((RelativeLayout) rootView, image, container, text);
    }
    // If iv is found but tv is not, id equals R.id.tv at this point and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
