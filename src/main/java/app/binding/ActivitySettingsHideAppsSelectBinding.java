/*
 * Inflates or wraps the activity_settings_hide_apps_select layout and exposes its nine required
 * child views, including a RecyclerView, two RelativeLayouts and an ad banner, as final fields.
 * The inflate overloads create the view tree and pass its root to bind, which resolves each child
 * by ID in a fixed order and throws on the first one missing, so a constructed holder never has a
 * null field. getRoot returns the root for the caller to display.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivitySettingsHideAppsSelectBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from activity_settings_hide_apps_select_tvMsg, an ID carrying the layout name, not the
   * plain tvMsg used by other layouts here.
   */
  @NonNull
  public final TextViewExt message;

  @NonNull
  public final AdsBanner adsBanner;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from rlActionbar; content below comes from rlContent, and back from llBack, which is a
   * LinearLayout rather than an image.
   */
  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextViewExt apply;

  @NonNull
  public final TextViewExt title;

  private ActivitySettingsHideAppsSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewExt message, @NonNull AdsBanner adsBanner, @NonNull FrameLayout loading,
      @NonNull LinearLayout back, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout actionBar, @NonNull RelativeLayout content,
      @NonNull TextViewExt apply, @NonNull TextViewExt title) {
    this.rootView = rootView;
    this.message = message;
    this.adsBanner = adsBanner;
    this.loading = loading;
    this.back = back;
    this.recyclerView = recyclerView;
    this.actionBar = actionBar;
    this.content = content;
    this.apply = apply;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsHideAppsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsHideAppsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which is what bind needs;
    // any attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_settings_hide_apps_select, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsHideAppsSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The label lets every lookup jump to the shared throw. id is reassigned before each lookup,
    // so it names the first missing view; for example, it holds rcView if the RecyclerView is
    // absent, even when tvTitle is missing too.
    missingId: {
      id = R.id.activity_settings_hide_apps_select_tvMsg;
      TextViewExt message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.adsBanner;
      AdsBanner adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.flLoading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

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

      id = R.id.rlContent;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tvApply;
      TextViewExt apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewExt title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a RelativeLayout.
      return new ActivitySettingsHideAppsSelectBinding((RelativeLayout) rootView, message, adsBanner,
          loading, back, recyclerView, actionBar, content, apply, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
