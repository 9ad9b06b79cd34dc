/*
 * Gives typed access to the views of the activity_settings_fonts layout, including an AdsBanner, a
 * RecyclerView, a LinearLayout and two inner RelativeLayouts. inflate creates the tree from the
 * layout, optionally attaches it, and defers to bind. bind resolves eight child ids in order and
 * builds the object only when all of them succeed. The root is held twice, as rootView for getRoot
 * and as container, both pointing to the same RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class SettingsFontsBinding {
  private final RelativeLayout rootView;

  /**
   * Filled from R.id.activity_settings_fonts_actionbar_tvTitle, not from an id named tvTitle.
   */
  public final TextViewExt tvTitle;

  /**
   * A plain View, found under R.id.activity_settings_fonts_headerLine; like every other child here
   * it must exist in the layout, or bind throws.
   */
  public final View headerLine;

  public final AdsBanner adsBanner;

  public final RelativeLayout container;

  public final ImageViewExt ivFavorite;

  public final LinearLayout llBack;

  public final RecyclerView rcView;

  public final RelativeLayout rlActionbar;

  public final RelativeLayout rlContent;

  private SettingsFontsBinding(RelativeLayout rootView, TextViewExt tvTitle,
      View headerLine, AdsBanner adsBanner, RelativeLayout container,
      ImageViewExt ivFavorite, LinearLayout llBack,
      RecyclerView rcView, RelativeLayout rlActionbar,
      RelativeLayout rlContent) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.headerLine = headerLine;
    this.adsBanner = adsBanner;
    this.container = container;
    this.ivFavorite = ivFavorite;
    this.llBack = llBack;
    this.rcView = rcView;
    this.rlActionbar = rlActionbar;
    this.rlContent = rlContent;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is neither given parent layout parameters nor
   * attached.
   */
  public static SettingsFontsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingsFontsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings_fonts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsFontsBinding bind(View rootView) {
    // Looks up every child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.activity_settings_fonts_actionbar_tvTitle;
      TextViewExt tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.activity_settings_fonts_headerLine;
      View headerLine = ViewBindings.findChildViewById(rootView, id);
      if (headerLine == null) {
        break missingId;
      }

      id = R.id.adsBanner;
      AdsBanner adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      // Taken from the root by cast, not by id, so it cannot be reported missing; a root that is
      // not a RelativeLayout throws ClassCastException here, after the first three lookups.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.ivFavorite;
      ImageViewExt ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rcView;
      RecyclerView rcView = ViewBindings.findChildViewById(rootView, id);
      if (rcView == null) {
        break missingId;
      }

      id = R.id.rlActionbar;
      RelativeLayout rlActionbar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionbar == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      return new SettingsFontsBinding((RelativeLayout) rootView, tvTitle, headerLine, adsBanner,
          container, ivFavorite, llBack, rcView, rlActionbar, rlContent);
    }
    // getResourceName gives the full package:type/entry name, so if only the first lookup fails
    // the message carries the long activity_settings_fonts_actionbar_tvTitle id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
