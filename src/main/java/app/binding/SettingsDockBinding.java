/*
 * Binds the dock settings screen layout, whose root is a RelativeLayout, to typed fields for a
 * scroll container, an ad banner, three cards, a view-pager checkbox, and related rows and labels.
 * The one-argument inflate delegates to the three-argument form with no parent, which inflates the
 * layout and passes the root to bind. bind resolves each view in a fixed order and either builds
 * the instance or throws, naming the first absent id. A successful binding therefore never holds a
 * null field.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class SettingsDockBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the id activity_settings_dock_all, so searching the layout for this field's name
   * will not find it.
   */
  @NonNull
  public final ScrollView settingsDockAll;

  @NonNull
  public final AdsBanner adsBanner;

  @NonNull
  public final CardView cardView0;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  /**
   * Typed as the AppCompat checkbox, so the layout must declare that class or a subclass under
   * cbViewPager. The generic lookup does no type check, so any other type fails with
   * ClassCastException when the result is assigned in bind.
   */
  @NonNull
  public final AppCompatCheckBox cbViewPager;

  @NonNull
  public final LinearLayout llAlShortcut;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llSize;

  @NonNull
  public final RelativeLayout rlActionbar;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlViewPager;

  @NonNull
  public final TextViewExt sizeTvTitle;

  @NonNull
  public final TextViewExt tvSizeExt;

  @NonNull
  public final TextViewExt tvTitle;

  @NonNull
  public final TextViewExt tvTitleViewPager;

  /**
   * Private so that only bind can create an instance, after every lookup has succeeded.
   */
  private SettingsDockBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView settingsDockAll, @NonNull AdsBanner adsBanner,
      @NonNull CardView cardView0, @NonNull CardView cardView1, @NonNull CardView cardView2,
      @NonNull AppCompatCheckBox cbViewPager, @NonNull LinearLayout llAlShortcut,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llSize,
      @NonNull RelativeLayout rlActionbar, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlViewPager, @NonNull TextViewExt sizeTvTitle,
      @NonNull TextViewExt tvSizeExt, @NonNull TextViewExt tvTitle,
      @NonNull TextViewExt tvTitleViewPager) {
    this.rootView = rootView;
    this.settingsDockAll = settingsDockAll;
    this.adsBanner = adsBanner;
    this.cardView0 = cardView0;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cbViewPager = cbViewPager;
    this.llAlShortcut = llAlShortcut;
    this.llBack = llBack;
    this.llSize = llSize;
    this.rlActionbar = rlActionbar;
    this.rlContent = rlContent;
    this.rlViewPager = rlViewPager;
    this.sizeTvTitle = sizeTvTitle;
    this.tvSizeExt = tvSizeExt;
    this.tvTitle = tvTitle;
    this.tvTitleViewPager = tvTitleViewPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDockBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a parent. Passing
    // attachToParent false keeps the null parent from reaching addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here. Attaching happens below only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings_dock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDockBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be reported by name.
    int id;
    // Sixteen lookups follow in declaration order. The first null jumps past the return to the
    // error path with id still set to that view's id.
    missingId: {
      id = R.id.activity_settings_dock_all;
      ScrollView settingsDockAll = ViewBindings.findChildViewById(rootView, id);
      if (settingsDockAll == null) {
        break missingId;
      }

      id = R.id.adsBanner;
      AdsBanner adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      // The three cards are checked in index order, so if cardView1 and cardView2 were both absent
      // only cardView1 would be named.
      id = R.id.cardView0;
      CardView cardView0 = ViewBindings.findChildViewById(rootView, id);
      if (cardView0 == null) {
        break missingId;
      }

      id = R.id.cardView1;
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cbViewPager;
      AppCompatCheckBox cbViewPager = ViewBindings.findChildViewById(rootView, id);
      if (cbViewPager == null) {
        break missingId;
      }

      id = R.id.llAlShortcut;
      LinearLayout llAlShortcut = ViewBindings.findChildViewById(rootView, id);
      if (llAlShortcut == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llSize;
      LinearLayout llSize = ViewBindings.findChildViewById(rootView, id);
      if (llSize == null) {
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

      id = R.id.rlViewPager;
      RelativeLayout rlViewPager = ViewBindings.findChildViewById(rootView, id);
      if (rlViewPager == null) {
        break missingId;
      }

      id = R.id.sizeTvTitle;
      TextViewExt sizeTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (sizeTvTitle == null) {
        break missingId;
      }

      id = R.id.tvSizeExt;
      TextViewExt tvSizeExt = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeExt == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewExt tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleViewPager;
      TextViewExt tvTitleViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleViewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a root of any other type fails this cast only after all
      // lookups have passed.
      return new SettingsDockBinding((RelativeLayout) rootView, settingsDockAll, adsBanner,
          cardView0, cardView1, cardView2, cbViewPager, llAlShortcut, llBack, llSize, rlActionbar,
          rlContent, rlViewPager, sizeTvTitle, tvSizeExt, tvTitle, tvTitleViewPager);
    }
    // getResourceName yields the full package:type/entry name, so a missing llSize produces a
    // message ending in id/llSize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
