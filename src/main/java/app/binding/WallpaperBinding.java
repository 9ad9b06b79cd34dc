/*
 * Binds the views of the wallpaper_activity layout, whose root is a RelativeLayout, into final
 * typed fields. inflate creates the layout and passes its root to bind, and bind also accepts a
 * root created elsewhere. bind finds the required children by ID in order and throws a
 * NullPointerException naming the first missing one. One field, container, is not looked up at
 * all: it is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class WallpaperBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdsBanner adsBanner;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextViewExt getFreeText;

  @NonNull
  public final TextViewExt titleText;

  private WallpaperBinding(@NonNull RelativeLayout rootView, @NonNull AdsBanner adsBanner,
      @NonNull LinearLayout backLayout, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout actionBar, @NonNull RelativeLayout container,
      @NonNull TextViewExt getFreeText, @NonNull TextViewExt titleText) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.backLayout = backLayout;
    this.recyclerView = recyclerView;
    this.actionBar = actionBar;
    this.container = container;
    this.getFreeText = getFreeText;
    this.titleText = titleText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives correct layout params and makes the
    // inflater return the new root; attachToParent true needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.wallpaper_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the exception after a break names the view that was missing.
    int id;
    missingId: {
      id = R.id.adsBanner;
      AdsBanner adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      // Same R.id.rcView integer as in AppLibraryBinding, but the search covers only this root's
      // descendants, so the two layouts do not interfere.
      id = R.id.rcView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlActionbar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      // Taken from rootView by cast rather than by lookup, because findChildViewById does not
      // match the root itself. container and getRoot therefore return the same object, and a
      // non-RelativeLayout root fails here with ClassCastException after the first four lookups.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tvGetFree;
      TextViewExt getFreeText = ViewBindings.findChildViewById(rootView, id);
      if (getFreeText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewExt titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The first and sixth arguments are the same RelativeLayout, once as rootView and once as
      // container.
      return new WallpaperBinding((RelativeLayout) rootView, adsBanner, backLayout, recyclerView,
          actionBar, container, getFreeText, titleText);
    }
    // Reached only through a break, so id is always a real layout ID and its full resource name
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
