/*
 * Binds the touch_choose_app layout: a RelativeLayout root with an action bar (back LinearLayout
 * and title), a search EditTextExt with its icon, a content RelativeLayout, a RecyclerView and an
 * ad banner. Both inflate overloads end in bind. bind resolves eight child ids in a fixed order
 * and either builds the binding or throws, naming the first missing id.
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
import com.alnolor.base.view.EditTextExt;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class TouchChooseAppBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdsBanner adsBanner;

  @NonNull
  public final EditTextExt etSearch;

  @NonNull
  public final ImageViewExt ivSearch;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RecyclerView rcView;

  @NonNull
  public final RelativeLayout rlActionbar;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextViewExt tvTitle;

  private TouchChooseAppBinding(@NonNull RelativeLayout rootView, @NonNull AdsBanner adsBanner,
      @NonNull EditTextExt etSearch, @NonNull ImageViewExt ivSearch, @NonNull LinearLayout llBack,
      @NonNull RecyclerView rcView, @NonNull RelativeLayout rlActionbar,
      @NonNull RelativeLayout rlContent, @NonNull TextViewExt tvTitle) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.llBack = llBack;
    this.rcView = rcView;
    this.rlActionbar = rlActionbar;
    this.rlContent = rlContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchChooseAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchChooseAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root itself, which bind then
    // casts. Attaching is done by addView below and requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.touch_choose_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchChooseAppBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it holds the id that returned null.
    int id;
    // adsBanner is checked first and tvTitle last; when several views are missing, only the first
    // in this order is reported.
    missingId: {
      id = R.id.adsBanner;
      AdsBanner adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditTextExt etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageViewExt ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      // The RecyclerView is only located here; this class sets no adapter or layout manager on it.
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

      id = R.id.tvTitle;
      TextViewExt tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; it is cast, not looked up, and any other type throws
      // ClassCastException.
      return new TouchChooseAppBinding((RelativeLayout) rootView, adsBanner, etSearch, ivSearch,
          llBack, rcView, rlActionbar, rlContent, tvTitle);
    }
    // The failing id is turned into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
