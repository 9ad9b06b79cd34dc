/*
 * Binds the activity_theme_detail_item layout, whose only named child is a RoundedImageView from
 * the makeramen library. inflate builds the root, attaches it to parent only when asked, and
 * passes it to bind, which returns a binding or throws if ivPreview is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.launcher.launcher2022.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ThemeDetailItemBinding {
  private final RelativeLayout rootView;

  public final RoundedImageView ivPreview;

  private ThemeDetailItemBinding(RelativeLayout rootView,
      RoundedImageView ivPreview) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ThemeDetailItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the item root, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_theme_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThemeDetailItemBinding bind(View rootView) {
    // A missing view breaks out of the block; its id is reported below.
    int id;
    // With one lookup, the only id the message below can name is ivPreview.
    missingId: {
      id = R.id.ivPreview;
      RoundedImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ThemeDetailItemBinding((RelativeLayout) rootView, ivPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
