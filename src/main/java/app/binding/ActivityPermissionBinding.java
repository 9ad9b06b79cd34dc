/*
 * Inflates or wraps the activity_permission layout and exposes its ten required child views as
 * final fields, with the root kept behind getRoot. Both inflate overloads end in bind, which looks
 * up each child by ID and either builds the holder or throws, so a returned instance never holds a
 * null view. Instances are immutable; callers read the fields after inflation and use getRoot as
 * the view to display.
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
import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.widget.StatusBarEmpty;
import com.alnolor.base.ads.AdsNative;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class ActivityPermissionBinding {
  /**
   * Root of the layout; bind casts the passed view to RelativeLayout, so a layout whose root is
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdsNative adsNative;

  /**
   * Bound from ID flAds, and loading below from flLoading; the other field names also drop their
   * ID prefixes: help (ivHelp), content (llContent) and the text fields (tvAccess, tvMsg, tvSkip,
   * tvTitle).
   */
  @NonNull
  public final FrameLayout ads;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final ImageViewExt help;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final StatusBarEmpty statusBar;

  @NonNull
  public final TextViewExt access;

  @NonNull
  public final TextViewExt message;

  @NonNull
  public final TextViewExt skip;

  @NonNull
  public final TextViewExt title;

  private ActivityPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull AdsNative adsNative, @NonNull FrameLayout ads, @NonNull FrameLayout loading,
      @NonNull ImageViewExt help, @NonNull LinearLayout content, @NonNull StatusBarEmpty statusBar,
      @NonNull TextViewExt access, @NonNull TextViewExt message, @NonNull TextViewExt skip,
      @NonNull TextViewExt title) {
    this.rootView = rootView;
    this.adsNative = adsNative;
    this.ads = ads;
    this.loading = loading;
    this.help = help;
    this.content = content;
    this.statusBar = statusBar;
    this.access = access;
    this.message = message;
    this.skip = skip;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the parent
    // and bind gets the view it expects; a given parent still supplies layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; with null this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still holding the ID
    // that was not found; lookups run in a fixed order, so if both flLoading and tvTitle are
    // absent the message names flLoading.
    missingId: {
      id = R.id.adsNative;
      AdsNative adsNative = ViewBindings.findChildViewById(rootView, id);
      if (adsNative == null) {
        break missingId;
      }

      id = R.id.flAds;
      FrameLayout ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.flLoading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageViewExt help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarEmpty statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvAccess;
      TextViewExt access = ViewBindings.findChildViewById(rootView, id);
      if (access == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextViewExt message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextViewExt skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewExt title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so every field passed in is non-null.
      return new ActivityPermissionBinding((RelativeLayout) rootView, adsNative, ads, loading, help,
          content, statusBar, access, message, skip, title);
    }
    // getResourceName turns the numeric ID into its full name in package:type/entry form for the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
