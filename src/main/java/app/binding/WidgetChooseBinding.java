/*
 * Binds the widget chooser screen: a RelativeLayout root holding a search bar, a list, a progress
 * bar, a view pager with a dots indicator, an apply panel, two navigation bar views and an ad
 * banner. inflate inflates the layout and passes its root to bind. bind resolves each child in a
 * fixed order and returns an instance only when all are present; otherwise it throws, naming the
 * first missing id. rlRoot is the exception: it is not looked up but is the root itself, so rlRoot
 * and getRoot return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.widget.NavigationBarEmpty;
import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.EditTextExt;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class WidgetChooseBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdsBanner adsBanner;

  /**
   * Plain View found under apply_header_touch; error messages use that underscored id name.
   */
  @NonNull
  public final View applyHeaderTouch;

  @NonNull
  public final ImageViewExt applyIvClose;

  @NonNull
  public final ImageViewExt applyIvIcon;

  @NonNull
  public final LinearLayout applyLlTvApply;

  @NonNull
  public final RelativeLayout applyRlAll;

  @NonNull
  public final RelativeLayout applyRlContent;

  @NonNull
  public final RelativeLayout applyRlHeader;

  @NonNull
  public final TextViewExt applyTvLabel;

  @NonNull
  public final EditTextExt etSearch;

  /**
   * A separate view from applyHeaderTouch, resolved from the id header_touch.
   */
  @NonNull
  public final View headerTouch;

  @NonNull
  public final ImageViewExt ivSearch;

  @NonNull
  public final NavigationBarEmpty navigationBar0;

  @NonNull
  public final NavigationBarEmpty navigationBar1;

  /**
   * Typed as the dots indicator class, so the layout must declare that class or a subclass under
   * pagerIndicator, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final DotsIndicator pagerIndicator;

  /**
   * Typed as the base ProgressBar, so any ProgressBar subclass in the layout satisfies it.
   */
  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView rcView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlContentTmp;

  /**
   * The same object as rootView, set from the cast in bind rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final ImageViewExt searchIvClose;

  @NonNull
  public final TextViewExt searchTvCancel;

  @NonNull
  public final ViewPager vpApply;

  /**
   * Private; bind passes the root view both as rootView and as rlRoot.
   */
  private WidgetChooseBinding(@NonNull RelativeLayout rootView, @NonNull AdsBanner adsBanner,
      @NonNull View applyHeaderTouch, @NonNull ImageViewExt applyIvClose,
      @NonNull ImageViewExt applyIvIcon, @NonNull LinearLayout applyLlTvApply,
      @NonNull RelativeLayout applyRlAll, @NonNull RelativeLayout applyRlContent,
      @NonNull RelativeLayout applyRlHeader, @NonNull TextViewExt applyTvLabel,
      @NonNull EditTextExt etSearch, @NonNull View headerTouch, @NonNull ImageViewExt ivSearch,
      @NonNull NavigationBarEmpty navigationBar0, @NonNull NavigationBarEmpty navigationBar1,
      @NonNull DotsIndicator pagerIndicator, @NonNull ProgressBar pb,
      @NonNull RecyclerView rcView, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlContentTmp, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlSearch, @NonNull ImageViewExt searchIvClose,
      @NonNull TextViewExt searchTvCancel, @NonNull ViewPager vpApply) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.applyHeaderTouch = applyHeaderTouch;
    this.applyIvClose = applyIvClose;
    this.applyIvIcon = applyIvIcon;
    this.applyLlTvApply = applyLlTvApply;
    this.applyRlAll = applyRlAll;
    this.applyRlContent = applyRlContent;
    this.applyRlHeader = applyRlHeader;
    this.applyTvLabel = applyTvLabel;
    this.etSearch = etSearch;
    this.headerTouch = headerTouch;
    this.ivSearch = ivSearch;
    this.navigationBar0 = navigationBar0;
    this.navigationBar1 = navigationBar1;
    this.pagerIndicator = pagerIndicator;
    this.pb = pb;
    this.rcView = rcView;
    this.rlContent = rlContent;
    this.rlContentTmp = rlContentTmp;
    this.rlRoot = rlRoot;
    this.rlSearch = rlSearch;
    this.searchIvClose = searchIvClose;
    this.searchTvCancel = searchTvCancel;
    this.vpApply = vpApply;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no parent-derived layout parameters. Passing attachToParent false
    // keeps addView from running on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. addView below attaches only on request, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_widget_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetChooseBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. Ids mix underscore and camel-case names, and the message
    // shows the id name; for example, a missing cancel label is reported as id/search_tvCancel
    // rather than searchTvCancel.
    missingId: {
      id = R.id.adsBanner;
      AdsBanner adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      // Each apply_ id feeds a field without the underscore, so the stored id, not the field name,
      // identifies the failure.
      id = R.id.apply_header_touch;
      View applyHeaderTouch = ViewBindings.findChildViewById(rootView, id);
      if (applyHeaderTouch == null) {
        break missingId;
      }

      id = R.id.apply_ivClose;
      ImageViewExt applyIvClose = ViewBindings.findChildViewById(rootView, id);
      if (applyIvClose == null) {
        break missingId;
      }

      id = R.id.apply_ivIcon;
      ImageViewExt applyIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (applyIvIcon == null) {
        break missingId;
      }

      id = R.id.apply_ll_tvApply;
      LinearLayout applyLlTvApply = ViewBindings.findChildViewById(rootView, id);
      if (applyLlTvApply == null) {
        break missingId;
      }

      id = R.id.apply_rlAll;
      RelativeLayout applyRlAll = ViewBindings.findChildViewById(rootView, id);
      if (applyRlAll == null) {
        break missingId;
      }

      id = R.id.apply_rlContent;
      RelativeLayout applyRlContent = ViewBindings.findChildViewById(rootView, id);
      if (applyRlContent == null) {
        break missingId;
      }

      id = R.id.apply_rlHeader;
      RelativeLayout applyRlHeader = ViewBindings.findChildViewById(rootView, id);
      if (applyRlHeader == null) {
        break missingId;
      }

      id = R.id.apply_tvLabel;
      TextViewExt applyTvLabel = ViewBindings.findChildViewById(rootView, id);
      if (applyTvLabel == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditTextExt etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.header_touch;
      View headerTouch = ViewBindings.findChildViewById(rootView, id);
      if (headerTouch == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageViewExt ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.navigationBar0;
      NavigationBarEmpty navigationBar0 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar0 == null) {
        break missingId;
      }

      id = R.id.navigationBar1;
      NavigationBarEmpty navigationBar1 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar1 == null) {
        break missingId;
      }

      id = R.id.pagerIndicator;
      DotsIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rcView;
      RecyclerView rcView = ViewBindings.findChildViewById(rootView, id);
      if (rcView == null) {
        break missingId;
      }

      // rlRoot needs no lookup. This cast runs after the first seventeen lookups, so if the root
      // is not a RelativeLayout, a view missing earlier is still reported first. A view missing
      // later is never reached, because the ClassCastException comes first.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // applyRlContent and rlContent come from different ids (apply_rlContent and rlContent), so
      // both must exist in the layout.
      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlContentTmp;
      RelativeLayout rlContentTmp = ViewBindings.findChildViewById(rootView, id);
      if (rlContentTmp == null) {
        break missingId;
      }

      id = R.id.rlSearch;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.searchIvClose;
      ImageViewExt searchIvClose = ViewBindings.findChildViewById(rootView, id);
      if (searchIvClose == null) {
        break missingId;
      }

      // This id, search_tvCancel, uses different naming from searchIvClose above. Renaming either
      // id in the layout means updating the matching line here.
      id = R.id.search_tvCancel;
      TextViewExt searchTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchTvCancel == null) {
        break missingId;
      }

      id = R.id.vpApply;
      ViewPager vpApply = ViewBindings.findChildViewById(rootView, id);
      if (vpApply == null) {
        break missingId;
      }

      // rootView is cast again here for the root field; the earlier cast at rlRoot has already
      // succeeded.
      return new WidgetChooseBinding((RelativeLayout) rootView, adsBanner, applyHeaderTouch,
          applyIvClose, applyIvIcon, applyLlTvApply, applyRlAll, applyRlContent, applyRlHeader,
          applyTvLabel, etSearch, headerTouch, ivSearch, navigationBar0, navigationBar1,
          pagerIndicator, pb, rcView, rlContent, rlContentTmp, rlRoot, rlSearch, searchIvClose,
          searchTvCancel, vpApply);
    }
    // Only the failing id is kept, so the message names one view; for a missing vpApply it ends in
    // id/vpApply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
