/*
 * Inflates or wraps the activity_settings_wallpaper_see_all layout and holds its five required
 * child views as final fields: a banner ad, a back control, a RecyclerView, an action bar and a
 * title. bind resolves them by ID and either returns a fully populated holder or throws naming the
 * first missing ID; the inflate overloads only produce a root and hand it to bind.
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

public final class ActivitySettingsWallpaperSeeAllBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdsBanner adsBanner;

  /**
   * Bound from llBack, a LinearLayout, unlike the image-based back control in the icon picker
   * layout.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final TextViewExt title;

  private ActivitySettingsWallpaperSeeAllBinding(@NonNull RelativeLayout rootView,
      @NonNull AdsBanner adsBanner, @NonNull LinearLayout back, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout actionBar, @NonNull TextViewExt title) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.back = back;
    this.recyclerView = recyclerView;
    this.actionBar = actionBar;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsWallpaperSeeAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsWallpaperSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; a non-null parent still
    // provides its layout params, and addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_settings_wallpaper_see_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsWallpaperSeeAllBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null and jump past the return; for a root missing both llBack and
    // rlActionbar, id holds llBack when the throw runs.
    missingId: {
      id = R.id.adsBanner;
      AdsBanner adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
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

      id = R.id.tvTitle;
      TextViewExt title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivitySettingsWallpaperSeeAllBinding((RelativeLayout) rootView, adsBanner, back,
          recyclerView, actionBar, title);
    }
    // The message is the prefix followed by the resource name, ending in id/rcView when the
    // RecyclerView is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
