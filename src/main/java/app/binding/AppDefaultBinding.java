/*
 * Gives typed access to the views of the activity_settings_app_default layout, so callers avoid
 * repeated ID lookups. The inflate overloads build the view tree from that layout and pass its
 * root to bind. bind resolves each required child once, in a fixed order, and returns an immutable
 * holder. It also accepts a tree inflated elsewhere if its root is a RelativeLayout and every
 * listed ID exists; otherwise it throws instead of returning a partial binding.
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

public final class AppDefaultBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Resolved from the ID activity_settings_app_default_rlChoose_tvTitle rather than tvTitle, so it
   * is a different view from the tvTitle field.
   */
  @NonNull
  public final TextViewExt chooseTitle;

  @NonNull
  public final AdsBanner adsBanner;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RecyclerView rcChoose;

  @NonNull
  public final RecyclerView rcView;

  @NonNull
  public final RelativeLayout rlActionbar;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlChoose;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextViewExt tvNull;

  @NonNull
  public final TextViewExt tvTitle;

  private AppDefaultBinding(@NonNull RelativeLayout rootView, @NonNull TextViewExt chooseTitle,
      @NonNull AdsBanner adsBanner, @NonNull LinearLayout llBack, @NonNull RecyclerView rcChoose,
      @NonNull RecyclerView rcView, @NonNull RelativeLayout rlActionbar,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlChoose,
      @NonNull RelativeLayout rlContent, @NonNull TextViewExt tvNull,
      @NonNull TextViewExt tvTitle) {
    this.rootView = rootView;
    this.chooseTitle = chooseTitle;
    this.adsBanner = adsBanner;
    this.llBack = llBack;
    this.rcChoose = rcChoose;
    this.rcView = rcView;
    this.rlActionbar = rlActionbar;
    this.rlRoot = rlRoot;
    this.rlChoose = rlChoose;
    this.rlContent = rlContent;
    this.tvNull = tvNull;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached anywhere, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build the root's layout params; the root is added to
    // it only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_settings_app_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppDefaultBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error path; id is set before each
    // lookup so that, after a break, it holds the ID that was not found.
    missingId: {
      id = R.id.activity_settings_app_default_rlChoose_tvTitle;
      TextViewExt chooseTitle = ViewBindings.findChildViewById(rootView, R.id.activity_settings_app_default_rlChoose_tvTitle);
      if (chooseTitle == null) {
        break missingId;
      }

      id = R.id.adsBanner;
      AdsBanner adsBanner = ViewBindings.findChildViewById(rootView, R.id.adsBanner);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, R.id.llBack);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rcChoose;
      RecyclerView rcChoose = ViewBindings.findChildViewById(rootView, R.id.rcChoose);
      if (rcChoose == null) {
        break missingId;
      }

      id = R.id.rcView;
      RecyclerView rcView = ViewBindings.findChildViewById(rootView, R.id.rcView);
      if (rcView == null) {
        break missingId;
      }

      id = R.id.rlActionbar;
      RelativeLayout rlActionbar = ViewBindings.findChildViewById(rootView, R.id.rlActionbar);
      if (rlActionbar == null) {
        break missingId;
      }

      // Needs no lookup because the root is this view; the cast throws ClassCastException if the
      // root is not a RelativeLayout, before the later lookups run.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rlChoose;
      RelativeLayout rlChoose = ViewBindings.findChildViewById(rootView, R.id.rlChoose);
      if (rlChoose == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, R.id.rlContent);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tvNull;
      TextViewExt tvNull = ViewBindings.findChildViewById(rootView, R.id.tvNull);
      if (tvNull == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewExt tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every child lookup succeeded; the root is passed twice, as rootView and
      // as rlRoot.
      return new AppDefaultBinding((RelativeLayout) rootView, chooseTitle, adsBanner, llBack,
          rcChoose, rcView, rlActionbar, rlRoot, rlChoose, rlContent, tvNull, tvTitle);
    }
    // Turns the failing ID into its full resource name, so the exception message names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
