/*
 * Gives typed access to the views of the activity_theme_detail layout. The inflate overloads build
 * the view tree and pass its root to bind. bind resolves each required child in a fixed order,
 * failing on the first missing ID, and builds an immutable holder. The root must be a
 * RelativeLayout; it is exposed both through getRoot and as the rlRoot field.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ThemeDetailBinding {
  @NonNull
  public final AdsBanner adsBanner;

  @NonNull
  public final CardView cvIcon;

  @NonNull
  public final ImageViewExt ivBack;

  /**
   * Unlike ivBack, this is a RoundedImageView, so its ID must be on that type.
   */
  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcView;

  @NonNull
  public final RelativeLayout rlActionbar;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextViewExt tvDes;

  @NonNull
  public final TextViewExt tvDownload;

  @NonNull
  public final TextViewExt tvDownloadExt;

  @NonNull
  public final TextViewExt tvName;

  @NonNull
  public final TextViewExt tvScreenshot;

  @NonNull
  public final TextViewExt tvTitle;

  /**
   * Same object as rlRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  private ThemeDetailBinding(@NonNull RelativeLayout rootView, @NonNull AdsBanner adsBanner,
      @NonNull CardView cvIcon, @NonNull ImageViewExt ivBack, @NonNull RoundedImageView ivIcon,
      @NonNull LinearLayout llDownload, @NonNull LinearLayout llIcon,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rcView,
      @NonNull RelativeLayout rlActionbar, @NonNull RelativeLayout rlRoot,
      @NonNull TextViewExt tvDes, @NonNull TextViewExt tvDownload,
      @NonNull TextViewExt tvDownloadExt, @NonNull TextViewExt tvName,
      @NonNull TextViewExt tvScreenshot, @NonNull TextViewExt tvTitle) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.cvIcon = cvIcon;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.llDownload = llDownload;
    this.llIcon = llIcon;
    this.progressBar = progressBar;
    this.rcView = rcView;
    this.rlActionbar = rlActionbar;
    this.rlRoot = rlRoot;
    this.tvDes = tvDes;
    this.tvDownload = tvDownload;
    this.tvDownloadExt = tvDownloadExt;
    this.tvName = tvName;
    this.tvScreenshot = tvScreenshot;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places getRoot() in a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies only layout params; the root is added to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_theme_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the first missing view.
    missingId: {
      id = R.id.adsBanner;
      AdsBanner adsBanner = ViewBindings.findChildViewById(rootView, R.id.adsBanner);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.cvIcon;
      CardView cvIcon = ViewBindings.findChildViewById(rootView, R.id.cvIcon);
      if (cvIcon == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageViewExt ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      RoundedImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.ivIcon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llDownload;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, R.id.llDownload);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.llIcon;
      LinearLayout llIcon = ViewBindings.findChildViewById(rootView, R.id.llIcon);
      if (llIcon == null) {
        break missingId;
      }

      // Looked up under the ID pb, which differs from the field name progressBar.
      id = R.id.pb;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.pb);
      if (progressBar == null) {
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

      // The root is this view, so no lookup is needed; the cast throws ClassCastException if the
      // root is not a RelativeLayout, before the later lookups run.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tvDes;
      TextViewExt tvDes = ViewBindings.findChildViewById(rootView, R.id.tvDes);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextViewExt tvDownload = ViewBindings.findChildViewById(rootView, R.id.tvDownload);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvDownloadExt;
      TextViewExt tvDownloadExt = ViewBindings.findChildViewById(rootView, R.id.tvDownloadExt);
      if (tvDownloadExt == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextViewExt tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvScreenshot;
      TextViewExt tvScreenshot = ViewBindings.findChildViewById(rootView, R.id.tvScreenshot);
      if (tvScreenshot == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewExt tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // rlRoot is passed twice, once as rootView and once as the rlRoot field, so both refer to
      // the same root.
      return new ThemeDetailBinding(rlRoot, adsBanner, cvIcon, ivBack, ivIcon, llDownload, llIcon,
          progressBar, rcView, rlActionbar, rlRoot, tvDes, tvDownload, tvDownloadExt, tvName,
          tvScreenshot, tvTitle);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
