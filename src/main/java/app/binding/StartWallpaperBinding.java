/*
 * Gathers the views of activity_start_wallpaper, whose root is a ConstraintLayout, into final
 * fields. Both inflate overloads end in bind, which looks up nine children by id in field order
 * and builds the object only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing id. Each field is named after the id it is looked
 * up by.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.widget.StatusBarEmpty;
import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class StartWallpaperBinding {
  /**
   * Held as a ConstraintLayout because bind casts the root to that type; getRoot returns this same
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdsBanner adsBanner;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final RecyclerView rcView;

  @NonNull
  public final StatusBarEmpty statusBarEmpty;

  @NonNull
  public final TextViewExt tvContinue;

  @NonNull
  public final TextViewExt tvSkip;

  @NonNull
  public final TextViewExt tvTitle;

  private StartWallpaperBinding(@NonNull ConstraintLayout rootView, @NonNull AdsBanner adsBanner,
      @NonNull FrameLayout flLoading, @NonNull ImageView ivFrame, @NonNull ImageView ivPreview,
      @NonNull RecyclerView rcView, @NonNull StatusBarEmpty statusBarEmpty,
      @NonNull TextViewExt tvContinue, @NonNull TextViewExt tvSkip, @NonNull TextViewExt tvTitle) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.flLoading = flLoading;
    this.ivFrame = ivFrame;
    this.ivPreview = ivPreview;
    this.rcView = rcView;
    this.statusBarEmpty = statusBarEmpty;
    this.tvContinue = tvContinue;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from a container and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is the separate addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_start_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartWallpaperBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // The block is left by break at the first null lookup; since id is set just before each
    // lookup, a layout that has adsBanner and flLoading but lacks ivFrame reports ivFrame.
    missingId: {
      id = R.id.adsBanner;
      AdsBanner adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.ivFrame;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.rcView;
      RecyclerView rcView = ViewBindings.findChildViewById(rootView, id);
      if (rcView == null) {
        break missingId;
      }

      id = R.id.statusBarEmpty;
      // The generic lookup casts at assignment, so a view under statusBarEmpty that is not a
      // StatusBarEmpty throws ClassCastException instead of the missing-id error.
      StatusBarEmpty statusBarEmpty = ViewBindings.findChildViewById(rootView, id);
      if (statusBarEmpty == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextViewExt tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextViewExt tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewExt tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs last, only after every child has been found.
      return new StartWallpaperBinding((ConstraintLayout) rootView, adsBanner, flLoading, ivFrame,
          ivPreview, rcView, statusBarEmpty, tvContinue, tvSkip, tvTitle);
    }
    // getResourceName yields the full package:id/entry name, so a missing tvSkip gives a message
    // ending in :id/tvSkip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
