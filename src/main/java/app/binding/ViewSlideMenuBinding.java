/*
 * Binds the view_slide_menu layout, whose root is a ScrollViewExt, to its views. These are a
 * native ad view and its RelativeLayout container, a BannerTheme, a ShimmerFrameLayout, an
 * SMChild, the tmp_app_icon, tmp_body and tmp_headline views, and an edit text. bind resolves nine
 * child ids in a fixed order and casts the root partway through. It then builds the binding or
 * throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.widget.BannerTheme;
import com.ralrefen.openlauncher.widget.SMChild;
import com.ralrefen.openlauncher.widget.ScrollViewExt;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.alnolor.base.ads.AdsNative;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewSlideMenuBinding {
  @NonNull
  private final ScrollViewExt rootView;

  @NonNull
  public final AdsNative adsNativeSM;

  @NonNull
  public final RelativeLayout rlAdsSM;

  @NonNull
  public final BannerTheme rlBannerTheme;

  /**
   * root is the same ScrollViewExt as the private rootView. It is exposed as a public field, while
   * getRoot returns the private one.
   */
  @NonNull
  public final ScrollViewExt root;

  @NonNull
  public final ShimmerFrameLayout shimmerSM;

  @NonNull
  public final SMChild smChild;

  @NonNull
  public final RoundedImageView tmpAppIcon;

  /**
   * tmpBody and tmpHeadline are plain Views, so any view type with the tmp_body or tmp_headline id
   * satisfies their lookups.
   */
  @NonNull
  public final View tmpBody;

  @NonNull
  public final View tmpHeadline;

  @NonNull
  public final TextViewExt tvEdit;

  private ViewSlideMenuBinding(@NonNull ScrollViewExt rootView, @NonNull AdsNative adsNativeSM,
      @NonNull RelativeLayout rlAdsSM, @NonNull BannerTheme rlBannerTheme,
      @NonNull ScrollViewExt root, @NonNull ShimmerFrameLayout shimmerSM, @NonNull SMChild smChild,
      @NonNull RoundedImageView tmpAppIcon, @NonNull View tmpBody, @NonNull View tmpHeadline,
      @NonNull TextViewExt tvEdit) {
    this.rootView = rootView;
    this.adsNativeSM = adsNativeSM;
    this.rlAdsSM = rlAdsSM;
    this.rlBannerTheme = rlBannerTheme;
    this.root = root;
    this.shimmerSM = shimmerSM;
    this.smChild = smChild;
    this.tmpAppIcon = tmpAppIcon;
    this.tmpBody = tmpBody;
    this.tmpHeadline = tmpHeadline;
    this.tvEdit = tvEdit;
  }

  @NonNull
  public ScrollViewExt getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSlideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSlideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ScrollViewExt root itself, which bind
    // casts. Attaching happens through addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_slide_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSlideMenuBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so after a break it names the missing view.
    int id;
    // The three ad and banner ids are checked before the root cast, and the remaining six after
    // it.
    missingId: {
      id = R.id.adsNativeSM;
      AdsNative adsNativeSM = ViewBindings.findChildViewById(rootView, id);
      if (adsNativeSM == null) {
        break missingId;
      }

      id = R.id.rlAdsSM;
      RelativeLayout rlAdsSM = ViewBindings.findChildViewById(rootView, id);
      if (rlAdsSM == null) {
        break missingId;
      }

      id = R.id.rlBannerTheme;
      BannerTheme rlBannerTheme = ViewBindings.findChildViewById(rootView, id);
      if (rlBannerTheme == null) {
        break missingId;
      }

      // The root is cast here, not found by id. If it is not a ScrollViewExt, ClassCastException
      // is thrown before shimmerSM and later ids are checked, and the missing-id message is never
      // reached.
      ScrollViewExt root = (ScrollViewExt) rootView;

      id = R.id.shimmerSM;
      ShimmerFrameLayout shimmerSM = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSM == null) {
        break missingId;
      }

      id = R.id.smChild;
      SMChild smChild = ViewBindings.findChildViewById(rootView, id);
      if (smChild == null) {
        break missingId;
      }

      id = R.id.tmp_app_icon;
      RoundedImageView tmpAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (tmpAppIcon == null) {
        break missingId;
      }

      id = R.id.tmp_body;
      View tmpBody = ViewBindings.findChildViewById(rootView, id);
      if (tmpBody == null) {
        break missingId;
      }

      id = R.id.tmp_headline;
      View tmpHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tmpHeadline == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextViewExt tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // rootView and root are passed as the same object cast twice, so both fields point at one
      // view.
      return new ViewSlideMenuBinding((ScrollViewExt) rootView, adsNativeSM, rlAdsSM, rlBannerTheme,
          root, shimmerSM, smChild, tmpAppIcon, tmpBody, tmpHeadline, tvEdit);
    }
    // The failing id is turned into its full resource name, for example one ending in id/tvEdit,
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
