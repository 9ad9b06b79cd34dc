/*
 * Gives typed access to the views of the view_banner_theme layout. The inflate overloads build the
 * tree and pass its root to bind. bind looks up each required child by ID in a fixed order and
 * stops at the first one missing, throwing with that ID's resource name. The returned holder's
 * fields never change after construction, and its root must be a RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.widget.ViewPagerSMBanner;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class BannerThemeBinding {
  /**
   * Same object as rootLayout; getRoot returns this one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageViewExt ivClose;

  /**
   * Declared as a plain View, so any view type with this ID is accepted.
   */
  @NonNull
  public final View bannerLine0;

  @NonNull
  public final View bannerLine1;

  @NonNull
  public final TextViewExt bannerTvTitle;

  @NonNull
  public final TextViewExt bannerTvTry;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerTvTry;

  @NonNull
  public final ViewPagerSMBanner viewPagerBanner;

  private BannerThemeBinding(@NonNull RelativeLayout rootView, @NonNull ImageViewExt ivClose,
      @NonNull View bannerLine0, @NonNull View bannerLine1, @NonNull TextViewExt bannerTvTitle,
      @NonNull TextViewExt bannerTvTry, @NonNull RelativeLayout rootLayout,
      @NonNull ShimmerFrameLayout shimmerTvTry, @NonNull ViewPagerSMBanner viewPagerBanner) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.bannerLine0 = bannerLine0;
    this.bannerLine1 = bannerLine1;
    this.bannerTvTitle = bannerTvTitle;
    this.bannerTvTry = bannerTvTry;
    this.rootLayout = rootLayout;
    this.shimmerTvTry = shimmerTvTry;
    this.viewPagerBanner = viewPagerBanner;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; the root is added to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_banner_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerThemeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the first missing view.
    missingId: {
      id = R.id.bannerIvClose;
      ImageViewExt ivClose = ViewBindings.findChildViewById(rootView, R.id.bannerIvClose);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.bannerLine0;
      View bannerLine0 = ViewBindings.findChildViewById(rootView, R.id.bannerLine0);
      if (bannerLine0 == null) {
        break missingId;
      }

      id = R.id.bannerLine1;
      View bannerLine1 = ViewBindings.findChildViewById(rootView, R.id.bannerLine1);
      if (bannerLine1 == null) {
        break missingId;
      }

      id = R.id.bannerTvTitle;
      TextViewExt bannerTvTitle = ViewBindings.findChildViewById(rootView, R.id.bannerTvTitle);
      if (bannerTvTitle == null) {
        break missingId;
      }

      id = R.id.bannerTvTry;
      TextViewExt bannerTvTry = ViewBindings.findChildViewById(rootView, R.id.bannerTvTry);
      if (bannerTvTry == null) {
        break missingId;
      }

      // The root itself is this view, so no lookup is done; a root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.shimmerTvTry;
      ShimmerFrameLayout shimmerTvTry = ViewBindings.findChildViewById(rootView, R.id.shimmerTvTry);
      if (shimmerTvTry == null) {
        break missingId;
      }

      id = R.id.vpBanner;
      // Looked up under the ID vpBanner, which differs from the field name viewPagerBanner.
      ViewPagerSMBanner viewPagerBanner = ViewBindings.findChildViewById(rootView, R.id.vpBanner);
      if (viewPagerBanner == null) {
        break missingId;
      }

      // The root is passed as both rootView and rootLayout.
      return new BannerThemeBinding((RelativeLayout) rootView, ivClose, bannerLine0, bannerLine1,
          bannerTvTitle, bannerTvTry, rootLayout, shimmerTvTry, viewPagerBanner);
    }
    // Reports the missing view by its resource name rather than its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
