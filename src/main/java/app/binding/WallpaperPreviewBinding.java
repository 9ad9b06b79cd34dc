/*
 * Gives typed access to the views of the wallpaper_activity_preview layout. The inflate overloads
 * build the view tree and pass its root to bind. bind looks up each required child in a fixed
 * order and stops at the first one missing, throwing with its resource name. It builds a holder
 * only when all are found, then casts the root to RelativeLayout.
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
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class WallpaperPreviewBinding {
  @NonNull
  public final AdsBanner adsBanner;

  /**
   * Resolved from its own ID dialogTvCancel, so it is a different view from tvCancel.
   */
  @NonNull
  public final TextViewExt dialogTvCancel;

  @NonNull
  public final ImageViewExt ivPreview;

  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final LinearLayout llDialogContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextViewExt tvApply;

  @NonNull
  public final TextViewExt tvBoth;

  @NonNull
  public final TextViewExt tvCancel;

  @NonNull
  public final TextViewExt tvHS;

  @NonNull
  public final TextViewExt tvLS;

  /**
   * The layout's root, returned by getRoot; no public field refers to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  private WallpaperPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull AdsBanner adsBanner, @NonNull TextViewExt dialogTvCancel,
      @NonNull ImageViewExt ivPreview, @NonNull LinearLayout llDialog,
      @NonNull LinearLayout llDialogContent, @NonNull ProgressBar progressBar,
      @NonNull TextViewExt tvApply, @NonNull TextViewExt tvBoth, @NonNull TextViewExt tvCancel,
      @NonNull TextViewExt tvHS, @NonNull TextViewExt tvLS) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.dialogTvCancel = dialogTvCancel;
    this.ivPreview = ivPreview;
    this.llDialog = llDialog;
    this.llDialogContent = llDialogContent;
    this.progressBar = progressBar;
    this.tvApply = tvApply;
    this.tvBoth = tvBoth;
    this.tvCancel = tvCancel;
    this.tvHS = tvHS;
    this.tvLS = tvLS;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout params; the root is added to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.wallpaper_activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first missing ID.
    missingId: {
      id = R.id.adsBanner;
      AdsBanner adsBanner = ViewBindings.findChildViewById(rootView, R.id.adsBanner);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.dialogTvCancel;
      TextViewExt dialogTvCancel = ViewBindings.findChildViewById(rootView, R.id.dialogTvCancel);
      if (dialogTvCancel == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageViewExt ivPreview = ViewBindings.findChildViewById(rootView, R.id.ivPreview);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.llDialog;
      LinearLayout llDialog = ViewBindings.findChildViewById(rootView, R.id.llDialog);
      if (llDialog == null) {
        break missingId;
      }

      id = R.id.llDialogContent;
      LinearLayout llDialogContent = ViewBindings.findChildViewById(rootView, R.id.llDialogContent);
      if (llDialogContent == null) {
        break missingId;
      }

      // Looked up under the ID pb, which differs from the field name progressBar.
      id = R.id.pb;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.pb);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvApply;
      TextViewExt tvApply = ViewBindings.findChildViewById(rootView, R.id.tvApply);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvBoth;
      TextViewExt tvBoth = ViewBindings.findChildViewById(rootView, R.id.tvBoth);
      if (tvBoth == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextViewExt tvCancel = ViewBindings.findChildViewById(rootView, R.id.tvCancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvHS;
      TextViewExt tvHS = ViewBindings.findChildViewById(rootView, R.id.tvHS);
      if (tvHS == null) {
        break missingId;
      }

      id = R.id.tvLS;
      TextViewExt tvLS = ViewBindings.findChildViewById(rootView, R.id.tvLS);
      if (tvLS == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a missing child is reported before a root that
      // is not a RelativeLayout.
      return new WallpaperPreviewBinding((RelativeLayout) rootView, adsBanner, dialogTvCancel,
          ivPreview, llDialog, llDialogContent, progressBar, tvApply, tvBoth, tvCancel, tvHS, tvLS);
    }
    // Converts the failing ID into its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
