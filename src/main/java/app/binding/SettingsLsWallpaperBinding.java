/*
 * Binds the activity_settings_ls_wallpaper screen layout and exposes thirteen child views, among
 * them a RecyclerView, a ProgressBar, an AdsBanner, several LinearLayouts and text views. The
 * single-argument inflate inflates with no parent. The three-argument form inflates against a
 * given parent and attaches only on request. Both end in bind, which resolves every child by id in
 * the order the fields are declared and throws on the first missing one, so a returned binding
 * never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class SettingsLsWallpaperBinding {
  /**
   * Private and exposed only through getRoot; typed RelativeLayout because bind casts the root to
   * that class.
   */
  private final RelativeLayout rootView;

  public final AdsBanner adsBanner;

  public final TextViewExt dialogTvCancel;

  public final LinearLayout llBack;

  public final LinearLayout llDialog;

  public final LinearLayout llDialogContent;

  public final ProgressBar pb;

  public final RecyclerView rcView;

  public final RelativeLayout rlActionbar;

  public final TextViewExt tvBoth;

  public final TextViewExt tvEdit;

  public final TextViewExt tvHS;

  public final TextViewExt tvLS;

  public final TextViewExt tvTitle;

  private SettingsLsWallpaperBinding(RelativeLayout rootView,
      AdsBanner adsBanner, TextViewExt dialogTvCancel,
      LinearLayout llBack, LinearLayout llDialog,
      LinearLayout llDialogContent, ProgressBar pb,
      RecyclerView rcView, RelativeLayout rlActionbar,
      TextViewExt tvBoth, TextViewExt tvEdit, TextViewExt tvHS,
      TextViewExt tvLS, TextViewExt tvTitle) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.dialogTvCancel = dialogTvCancel;
    this.llBack = llBack;
    this.llDialog = llDialog;
    this.llDialogContent = llDialogContent;
    this.pb = pb;
    this.rcView = rcView;
    this.rlActionbar = rlActionbar;
    this.tvBoth = tvBoth;
    this.tvEdit = tvEdit;
    this.tvHS = tvHS;
    this.tvLS = tvLS;
    this.tvTitle = tvTitle;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and false: the root gets no
   * parent-derived layout parameters and cannot be attached.
   */
  public static SettingsLsWallpaperBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingsLsWallpaperBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the inflated root, so bind gets the screen's root even when
    // a parent is supplied; addView below performs the optional attachment.
    View root = inflater.inflate(R.layout.activity_settings_ls_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsLsWallpaperBinding bind(View rootView) {
    // A missing view breaks out of the block; its id is reported below.
    int id;
    // Each of the thirteen lookups must succeed in turn. A miss reports only the first absent id,
    // so a layout lacking both llDialog and tvTitle produces a message naming llDialog, and
    // tvTitle is never looked up.
    missingId: {
      id = R.id.adsBanner;
      AdsBanner adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.dialogTvCancel;
      TextViewExt dialogTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvCancel == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llDialog;
      LinearLayout llDialog = ViewBindings.findChildViewById(rootView, id);
      if (llDialog == null) {
        break missingId;
      }

      id = R.id.llDialogContent;
      LinearLayout llDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (llDialogContent == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rcView;
      // findChildViewById is generic, so the assignment casts the result to RecyclerView; a view
      // with this id but of another class throws ClassCastException here instead of yielding null.
      RecyclerView rcView = ViewBindings.findChildViewById(rootView, id);
      if (rcView == null) {
        break missingId;
      }

      id = R.id.rlActionbar;
      RelativeLayout rlActionbar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionbar == null) {
        break missingId;
      }

      id = R.id.tvBoth;
      TextViewExt tvBoth = ViewBindings.findChildViewById(rootView, id);
      if (tvBoth == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextViewExt tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvHS;
      TextViewExt tvHS = ViewBindings.findChildViewById(rootView, id);
      if (tvHS == null) {
        break missingId;
      }

      id = R.id.tvLS;
      TextViewExt tvLS = ViewBindings.findChildViewById(rootView, id);
      if (tvLS == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewExt tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return non-null; the root must itself be a
      // RelativeLayout or the cast throws.
      return new SettingsLsWallpaperBinding((RelativeLayout) rootView, adsBanner, dialogTvCancel,
          llBack, llDialog, llDialogContent, pb, rcView, rlActionbar, tvBoth, tvEdit, tvHS, tvLS,
          tvTitle);
    }
    // id still holds the value set just before the failed lookup, so this resolves the name of
    // that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
