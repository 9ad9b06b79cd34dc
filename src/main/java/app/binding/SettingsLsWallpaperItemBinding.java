/*
 * Binds the activity_settings_ls_wallpaper_item layout: a RelativeLayout root holding a CardView,
 * four image views and one text view. inflate produces the root without letting the inflater
 * attach it, adds it to parent only when asked, and hands it to bind. bind checks each of the six
 * ids in sequence and throws NullPointerException with the name of the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class SettingsLsWallpaperItemBinding {
  private final RelativeLayout rootView;

  public final CardView cvAll;

  public final ImageViewExt ivAdd;

  public final ImageViewExt ivBg;

  public final ImageViewExt ivCheck;

  public final ImageViewExt ivDelete;

  public final TextViewExt tvType;

  private SettingsLsWallpaperItemBinding(RelativeLayout rootView,
      CardView cvAll, ImageViewExt ivAdd, ImageViewExt ivBg,
      ImageViewExt ivCheck, ImageViewExt ivDelete,
      TextViewExt tvType) {
    this.rootView = rootView;
    this.cvAll = cvAll;
    this.ivAdd = ivAdd;
    this.ivBg = ivBg;
    this.ivCheck = ivCheck;
    this.ivDelete = ivDelete;
    this.tvType = tvType;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument overload exists here, so callers supply a parent argument; false keeps
   * the returned view as the item root.
   */
  public static SettingsLsWallpaperItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies the root's layout parameters here; the optional
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_settings_ls_wallpaper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsLsWallpaperItemBinding bind(View rootView) {
    // A missing view breaks out of the block; its id is reported below.
    int id;
    // Order only affects the error message. If ivCheck and ivDelete were both absent, cvAll, ivAdd
    // and ivBg are found, the break at ivCheck reports ivCheck, and ivDelete is never searched.
    missingId: {
      id = R.id.cvAll;
      CardView cvAll = ViewBindings.findChildViewById(rootView, id);
      if (cvAll == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageViewExt ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageViewExt ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageViewExt ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageViewExt ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextViewExt tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Runs only when all six views were found; a root that is not a RelativeLayout makes the
      // cast throw.
      return new SettingsLsWallpaperItemBinding((RelativeLayout) rootView, cvAll, ivAdd, ivBg,
          ivCheck, ivDelete, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
