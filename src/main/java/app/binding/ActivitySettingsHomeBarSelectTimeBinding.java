/*
 * Holds typed references to the views of the activity_settings_home_bar_select_time layout: an ad
 * banner, an action bar with back control and title, a scroll view, a block container, five
 * selectable RelativeLayout rows for 0s, 5s, 10s, 15s and never, and five ImageViewExt fields
 * named after the same choices. The one-argument inflate delegates to the three-argument one with
 * no parent, and that one inflates the layout and passes the root to bind. bind checks all sixteen
 * child ids in a fixed order. It then either builds the binding or throws, naming the first id
 * that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class ActivitySettingsHomeBarSelectTimeBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdsBanner adsBanner;

  @NonNull
  public final ImageViewExt iv0s;

  @NonNull
  public final ImageViewExt iv10s;

  @NonNull
  public final ImageViewExt iv15s;

  @NonNull
  public final ImageViewExt iv5s;

  @NonNull
  public final ImageViewExt ivNever;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBlock;

  @NonNull
  public final RelativeLayout rlActionbar;

  /**
   * The row fields drop part of their ids: select0s is bound to R.id.select_time_0s, and likewise
   * for 5s, 10s, 15s and never. Search the layout by the id, not the field name.
   */
  @NonNull
  public final RelativeLayout select0s;

  @NonNull
  public final RelativeLayout select10s;

  @NonNull
  public final RelativeLayout select15s;

  @NonNull
  public final RelativeLayout select5s;

  @NonNull
  public final RelativeLayout selectNever;

  @NonNull
  public final ScrollView svAll;

  @NonNull
  public final TextViewExt tvTitle;

  private ActivitySettingsHomeBarSelectTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull AdsBanner adsBanner, @NonNull ImageViewExt iv0s, @NonNull ImageViewExt iv10s,
      @NonNull ImageViewExt iv15s, @NonNull ImageViewExt iv5s, @NonNull ImageViewExt ivNever,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llBlock, @NonNull RelativeLayout rlActionbar,
      @NonNull RelativeLayout select0s, @NonNull RelativeLayout select10s,
      @NonNull RelativeLayout select15s, @NonNull RelativeLayout select5s,
      @NonNull RelativeLayout selectNever, @NonNull ScrollView svAll,
      @NonNull TextViewExt tvTitle) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.iv0s = iv0s;
    this.iv10s = iv10s;
    this.iv15s = iv15s;
    this.iv5s = iv5s;
    this.ivNever = ivNever;
    this.llBack = llBack;
    this.llBlock = llBlock;
    this.rlActionbar = rlActionbar;
    this.select0s = select0s;
    this.select10s = select10s;
    this.select15s = select15s;
    this.select5s = select5s;
    this.selectNever = selectNever;
    this.svAll = svAll;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsHomeBarSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsHomeBarSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by addView below, which throws
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_settings_home_bar_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsHomeBarSelectTimeBinding bind(@NonNull View rootView) {
    // id keeps the most recently tried id, and after a break it is the one reported as missing.
    int id;
    // The order of these checks decides which id is reported when several are absent: adsBanner is
    // checked first and tvTitle last, and the iv ids come before the select_time rows.
    missingId: {
      id = R.id.adsBanner;
      AdsBanner adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.iv0s;
      ImageViewExt iv0s = ViewBindings.findChildViewById(rootView, id);
      if (iv0s == null) {
        break missingId;
      }

      id = R.id.iv10s;
      ImageViewExt iv10s = ViewBindings.findChildViewById(rootView, id);
      if (iv10s == null) {
        break missingId;
      }

      id = R.id.iv15s;
      ImageViewExt iv15s = ViewBindings.findChildViewById(rootView, id);
      if (iv15s == null) {
        break missingId;
      }

      id = R.id.iv5s;
      ImageViewExt iv5s = ViewBindings.findChildViewById(rootView, id);
      if (iv5s == null) {
        break missingId;
      }

      id = R.id.ivNever;
      ImageViewExt ivNever = ViewBindings.findChildViewById(rootView, id);
      if (ivNever == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llBlock;
      LinearLayout llBlock = ViewBindings.findChildViewById(rootView, id);
      if (llBlock == null) {
        break missingId;
      }

      id = R.id.rlActionbar;
      RelativeLayout rlActionbar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionbar == null) {
        break missingId;
      }

      // The time rows are checked in the order 0s, 10s, 15s, 5s, never, matching the field order
      // rather than the numeric order.
      id = R.id.select_time_0s;
      RelativeLayout select0s = ViewBindings.findChildViewById(rootView, id);
      if (select0s == null) {
        break missingId;
      }

      id = R.id.select_time_10s;
      RelativeLayout select10s = ViewBindings.findChildViewById(rootView, id);
      if (select10s == null) {
        break missingId;
      }

      id = R.id.select_time_15s;
      RelativeLayout select15s = ViewBindings.findChildViewById(rootView, id);
      if (select15s == null) {
        break missingId;
      }

      id = R.id.select_time_5s;
      RelativeLayout select5s = ViewBindings.findChildViewById(rootView, id);
      if (select5s == null) {
        break missingId;
      }

      id = R.id.select_time_never;
      RelativeLayout selectNever = ViewBindings.findChildViewById(rootView, id);
      if (selectNever == null) {
        break missingId;
      }

      id = R.id.svAll;
      ScrollView svAll = ViewBindings.findChildViewById(rootView, id);
      if (svAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewExt tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; it is cast, not looked up by id, and any other
      // root type throws ClassCastException.
      return new ActivitySettingsHomeBarSelectTimeBinding((RelativeLayout) rootView, adsBanner,
          iv0s, iv10s, iv15s, iv5s, ivNever, llBack, llBlock, rlActionbar, select0s, select10s,
          select15s, select5s, selectNever, svAll, tvTitle);
    }
    // The missing view is reported through its full resource name, for example one ending in
    // id/svAll, inside a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
