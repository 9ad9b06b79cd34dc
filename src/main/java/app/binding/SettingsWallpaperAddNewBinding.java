/*
 * Provides typed handles to the activity_settings_wallpaper_add_new layout, whose RelativeLayout
 * root contains two RecyclerViews, an AdsBanner, a Button, a FrameLayout, two LinearLayouts, a
 * nested RelativeLayout and two TextViewExt labels. The inflate overloads create the tree and
 * forward it to bind, and bind can also be called on a root inflated elsewhere. bind resolves all
 * ten children in a fixed order and throws with the first missing id's name, so any instance it
 * returns has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class SettingsWallpaperAddNewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView addNewRcCategory;

  @NonNull
  public final RecyclerView addNewRcView;

  @NonNull
  public final AdsBanner adsBanner;

  @NonNull
  public final Button btTryAgain;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llTryAgain;

  @NonNull
  public final RelativeLayout rlActionbar;

  @NonNull
  public final TextViewExt tvNoData;

  @NonNull
  public final TextViewExt tvTitle;

  private SettingsWallpaperAddNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView addNewRcCategory, @NonNull RecyclerView addNewRcView,
      @NonNull AdsBanner adsBanner, @NonNull Button btTryAgain, @NonNull FrameLayout flLoading,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llTryAgain,
      @NonNull RelativeLayout rlActionbar, @NonNull TextViewExt tvNoData,
      @NonNull TextViewExt tvTitle) {
    this.rootView = rootView;
    this.addNewRcCategory = addNewRcCategory;
    this.addNewRcView = addNewRcView;
    this.adsBanner = adsBanner;
    this.btTryAgain = btTryAgain;
    this.flLoading = flLoading;
    this.llBack = llBack;
    this.llTryAgain = llTryAgain;
    this.rlActionbar = rlActionbar;
    this.tvNoData = tvNoData;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsWallpaperAddNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsWallpaperAddNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the root take layout params from that parent and
    // still be the view returned, which bind's RelativeLayout cast needs.
    View root = inflater.inflate(R.layout.activity_settings_wallpaper_add_new, parent, false);
    // addView is called on the parent directly, so callers must supply a container whenever they
    // pass true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsWallpaperAddNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addNewRcCategory;
      RecyclerView addNewRcCategory = ViewBindings.findChildViewById(rootView, id);
      if (addNewRcCategory == null) {
        break missingId;
      }

      // This id's name (addNew_rcView) differs from the field it fills (addNewRcView). If the
      // lookup fails, the message shows the id's name, not the field's.
      id = R.id.addNew_rcView;
      RecyclerView addNewRcView = ViewBindings.findChildViewById(rootView, id);
      if (addNewRcView == null) {
        break missingId;
      }

      id = R.id.adsBanner;
      // If the layout declares this id on a view that is not an AdsBanner, the typed assignment
      // throws ClassCastException instead of taking the missing-id path.
      AdsBanner adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.btTryAgain;
      Button btTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btTryAgain == null) {
        break missingId;
      }

      id = R.id.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llTryAgain;
      LinearLayout llTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (llTryAgain == null) {
        break missingId;
      }

      id = R.id.rlActionbar;
      RelativeLayout rlActionbar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionbar == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextViewExt tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewExt tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast requires rootView to be this
      // layout's RelativeLayout root.
      return new SettingsWallpaperAddNewBinding((RelativeLayout) rootView, addNewRcCategory,
          addNewRcView, adsBanner, btTryAgain, flLoading, llBack, llTryAgain, rlActionbar, tvNoData,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
