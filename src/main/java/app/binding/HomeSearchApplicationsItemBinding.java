/*
 * Holds typed references to the three named child views of the home_search_applications_item
 * layout. A binding comes either from inflating that layout or from wrapping a root that is
 * already inflated. Both inflate overloads end in bind, which looks up the children by id in a
 * fixed order and throws on the first id it cannot find, so a binding object exists only when
 * every field is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.widget.AppItemViewTiny;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class HomeSearchApplicationsItemBinding {
  private final RelativeLayout rootView;

  public final AppItemViewTiny appItemViewTiny;

  public final RelativeLayout rlIcon;

  public final TextViewExt tvLabel;

  private HomeSearchApplicationsItemBinding(RelativeLayout rootView,
      AppItemViewTiny appItemViewTiny, RelativeLayout rlIcon,
      TextViewExt tvLabel) {
    this.rootView = rootView;
    this.appItemViewTiny = appItemViewTiny;
    this.rlIcon = rlIcon;
    this.tvLabel = tvLabel;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout parameters from a
   * container.
   */
  public static HomeSearchApplicationsItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeSearchApplicationsItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root rather than the parent,
    // and bind receives that root; attaching happens by hand below. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.home_search_applications_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeSearchApplicationsItemBinding bind(View rootView) {
    // A missing view breaks out of the block; its id is reported below.
    int id;
    missingId: {
      id = R.id.appItemViewTiny;
      AppItemViewTiny appItemViewTiny = ViewBindings.findChildViewById(rootView, id);
      if (appItemViewTiny == null) {
        break missingId;
      }

      id = R.id.rlIcon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextViewExt tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The layout's root must be a RelativeLayout,
      // or this cast throws ClassCastException.
      return new HomeSearchApplicationsItemBinding((RelativeLayout) rootView, appItemViewTiny,
          rlIcon, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
