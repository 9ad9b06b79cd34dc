/*
 * Binds the activity_theme_gift layout, whose LinearLayout root holds two CardViews, two
 * LinearLayouts, a RelativeLayout, an image view and a text view. Both inflate overloads create
 * the root without the inflater attaching it and pass it to bind. bind resolves the seven children
 * in declaration order and, on the first missing one, throws with that id's resource name, so
 * every field of a returned binding is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class ThemeGiftBinding {
  /**
   * Typed LinearLayout, unlike the RelativeLayout roots of most bindings here, because bind casts
   * the root to LinearLayout.
   */
  private final LinearLayout rootView;

  public final CardView cvMoreApps;

  public final CardView cvMoreTools;

  public final ImageViewExt ivBack;

  public final LinearLayout llMoreAppsItem;

  public final LinearLayout llMoreToolsItem;

  public final RelativeLayout rlActionbar;

  public final TextViewExt tvTitle;

  private ThemeGiftBinding(LinearLayout rootView, CardView cvMoreApps,
      CardView cvMoreTools, ImageViewExt ivBack,
      LinearLayout llMoreAppsItem, LinearLayout llMoreToolsItem,
      RelativeLayout rlActionbar, TextViewExt tvTitle) {
    this.rootView = rootView;
    this.cvMoreApps = cvMoreApps;
    this.cvMoreTools = cvMoreTools;
    this.ivBack = ivBack;
    this.llMoreAppsItem = llMoreAppsItem;
    this.llMoreToolsItem = llMoreToolsItem;
    this.rlActionbar = rlActionbar;
    this.tvTitle = tvTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and false, so the root is neither attached
   * nor given parent layout parameters.
   */
  public static ThemeGiftBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ThemeGiftBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the returned value as the inflated root instead of the parent, so bind searches
    // the right view; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_theme_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThemeGiftBinding bind(View rootView) {
    // A missing view breaks out of the block; its id is reported below.
    int id;
    // Lookups stop at the first null. If llMoreAppsItem is missing, cvMoreApps, cvMoreTools and
    // ivBack are found first, the message names llMoreAppsItem, and the last three views are not
    // searched.
    missingId: {
      id = R.id.cvMoreApps;
      CardView cvMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (cvMoreApps == null) {
        break missingId;
      }

      id = R.id.cvMoreTools;
      CardView cvMoreTools = ViewBindings.findChildViewById(rootView, id);
      if (cvMoreTools == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageViewExt ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llMoreAppsItem;
      LinearLayout llMoreAppsItem = ViewBindings.findChildViewById(rootView, id);
      if (llMoreAppsItem == null) {
        break missingId;
      }

      id = R.id.llMoreToolsItem;
      LinearLayout llMoreToolsItem = ViewBindings.findChildViewById(rootView, id);
      if (llMoreToolsItem == null) {
        break missingId;
      }

      id = R.id.rlActionbar;
      RelativeLayout rlActionbar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewExt tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; if the layout's root were a RelativeLayout, this would
      // throw ClassCastException instead of returning a binding.
      return new ThemeGiftBinding((LinearLayout) rootView, cvMoreApps, cvMoreTools, ivBack,
          llMoreAppsItem, llMoreToolsItem, rlActionbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
