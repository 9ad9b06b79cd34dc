/*
 * Binds the fragment_onboarding layout: a RelativeLayout root holding a native ad view and its
 * FrameLayout container, a PlayerView, a PagerIndicatorOnboarding, a continue control made of
 * several views, and app-name and message texts. Only the three-argument inflate exists here, so
 * callers always pass a container and an attach flag. bind resolves ten child ids in a fixed order
 * and either returns the binding or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.widget.PagerIndicatorOnboarding;
import com.alnolor.base.ads.AdsNative;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class FragmentOnboardingBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdsNative adsNativeOnboarding;

  /**
   * adsContainer is looked up under R.id.flAds, so the field name and id differ. The same holds
   * for continueIcon (ivContinue) and continueLayout (llContinue).
   */
  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final ImageView continueIcon;

  @NonNull
  public final LinearLayout continueLayout;

  @NonNull
  public final PagerIndicatorOnboarding pagerIndicator;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RelativeLayout rlContinue;

  @NonNull
  public final TextViewExt tvAppName;

  @NonNull
  public final TextViewExt tvContinue;

  @NonNull
  public final TextViewExt tvMsg;

  private FragmentOnboardingBinding(@NonNull RelativeLayout rootView,
      @NonNull AdsNative adsNativeOnboarding, @NonNull FrameLayout adsContainer,
      @NonNull ImageView continueIcon, @NonNull LinearLayout continueLayout,
      @NonNull PagerIndicatorOnboarding pagerIndicator, @NonNull PlayerView playerView,
      @NonNull RelativeLayout rlContinue, @NonNull TextViewExt tvAppName,
      @NonNull TextViewExt tvContinue, @NonNull TextViewExt tvMsg) {
    this.rootView = rootView;
    this.adsNativeOnboarding = adsNativeOnboarding;
    this.adsContainer = adsContainer;
    this.continueIcon = continueIcon;
    this.continueLayout = continueLayout;
    this.pagerIndicator = pagerIndicator;
    this.playerView = playerView;
    this.rlContinue = rlContinue;
    this.tvAppName = tvAppName;
    this.tvContinue = tvContinue;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching is a separate addView step,
    // which throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // id records the most recent lookup, so the thrown message names the failing view.
    int id;
    missingId: {
      id = R.id.adsNativeOnboarding;
      AdsNative adsNativeOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (adsNativeOnboarding == null) {
        break missingId;
      }

      // Because the ids differ from the field names, a missing container is reported under flAds,
      // not adsContainer. Likewise, a missing continue icon or layout is reported under ivContinue
      // or llContinue.
      id = R.id.flAds;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.ivContinue;
      ImageView continueIcon = ViewBindings.findChildViewById(rootView, id);
      if (continueIcon == null) {
        break missingId;
      }

      id = R.id.llContinue;
      LinearLayout continueLayout = ViewBindings.findChildViewById(rootView, id);
      if (continueLayout == null) {
        break missingId;
      }

      id = R.id.pagerIndicator;
      PagerIndicatorOnboarding pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      // The PlayerView is only located here; no player is attached to it by this class.
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rlContinue;
      RelativeLayout rlContinue = ViewBindings.findChildViewById(rootView, id);
      if (rlContinue == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextViewExt tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextViewExt tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextViewExt tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a RelativeLayout
      // throws ClassCastException here after all ten lookups have passed.
      return new FragmentOnboardingBinding((RelativeLayout) rootView, adsNativeOnboarding,
          adsContainer, continueIcon, continueLayout, pagerIndicator, playerView, rlContinue,
          tvAppName, tvContinue, tvMsg);
    }
    // getResourceName gives the full name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
