/*
 * Gathers the views of the activity_settings_lock_screen layout into final, typed fields so
 * callers can reach them without repeated lookups. Both inflate overloads inflate that layout and
 * pass its root to bind, and a caller that already holds an inflated tree can call bind directly.
 * bind looks up 22 child views by id in a fixed order and casts the root to RelativeLayout only
 * after all of them are found. It then calls the private constructor. If any lookup returns null,
 * no object is built and a NullPointerException names the first id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.widget.TutorialView;
import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

/**
 * Fields are final and set only in the private constructor, so a binding stays tied to the one
 * view tree it was built from.
 */
public final class LockScreenSettingsBinding {
  /**
   * Root of the bound tree, kept private and handed out through getRoot; bind casts the incoming
   * view to this type, so the layout's root has to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageViewExt patternIcon;

  @NonNull
  public final ImageViewExt pinIcon;

  @NonNull
  public final AdsBanner adsBanner;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatCheckBox pinCheckBox;

  @NonNull
  public final AppCompatCheckBox patternCheckBox;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final RelativeLayout actionbar;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout enableLayout;

  @NonNull
  public final RelativeLayout pinLayout;

  @NonNull
  public final RelativeLayout patternLayout;

  @NonNull
  public final RelativeLayout securityLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Switch enableSwitch;

  @NonNull
  public final Switch securitySwitch;

  @NonNull
  public final TutorialView tutorialView;

  @NonNull
  public final TextViewExt changeWallpaperText;

  @NonNull
  public final TextViewExt customLayoutText;

  @NonNull
  public final TextViewExt enableText;

  @NonNull
  public final TextViewExt securityText;

  @NonNull
  public final TextViewExt titleText;

  private LockScreenSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageViewExt patternIcon, @NonNull ImageViewExt pinIcon,
      @NonNull AdsBanner adsBanner, @NonNull CardView cardView,
      @NonNull AppCompatCheckBox pinCheckBox, @NonNull AppCompatCheckBox patternCheckBox,
      @NonNull LinearLayout back, @NonNull RelativeLayout actionbar, @NonNull RelativeLayout content,
      @NonNull RelativeLayout enableLayout, @NonNull RelativeLayout pinLayout,
      @NonNull RelativeLayout patternLayout, @NonNull RelativeLayout securityLayout,
      @NonNull ScrollView scrollView, @NonNull Switch enableSwitch, @NonNull Switch securitySwitch,
      @NonNull TutorialView tutorialView, @NonNull TextViewExt changeWallpaperText,
      @NonNull TextViewExt customLayoutText, @NonNull TextViewExt enableText,
      @NonNull TextViewExt securityText, @NonNull TextViewExt titleText) {
    this.rootView = rootView;
    this.patternIcon = patternIcon;
    this.pinIcon = pinIcon;
    this.adsBanner = adsBanner;
    this.cardView = cardView;
    this.pinCheckBox = pinCheckBox;
    this.patternCheckBox = patternCheckBox;
    this.back = back;
    this.actionbar = actionbar;
    this.content = content;
    this.enableLayout = enableLayout;
    this.pinLayout = pinLayout;
    this.patternLayout = patternLayout;
    this.securityLayout = securityLayout;
    this.scrollView = scrollView;
    this.enableSwitch = enableSwitch;
    this.securitySwitch = securitySwitch;
    this.tutorialView = tutorialView;
    this.changeWallpaperText = changeWallpaperText;
    this.customLayoutText = customLayoutText;
    this.enableText = enableText;
    this.securityText = securityText;
    this.titleText = titleText;
  }

  /**
   * Returns the very view that was passed to bind, cast but not copied.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; placing it in a view tree is left to the caller.
   */
  @NonNull
  public static LockScreenSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockScreenSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from parent
    // without adding the view to it; when an attach is wanted, it is done by hand just below.
    View root = inflater.inflate(R.layout.activity_settings_lock_screen, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it; the view
    // is added before bind runs, so a missing id throws after the view is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockScreenSettingsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // break leaves this labeled block and falls through to the throw, so reaching the return
    // inside it means all 22 lookups succeeded; because lookups run in this order, if both cbPIN
    // and swEnable are absent only cbPIN is reported.
    missingId: {
      id = R.id.activity_settings_lock_screen_pattern_iv;
      // findChildViewById is generic, so the cast to ImageViewExt happens at this assignment; a
      // view under this id that has another class throws ClassCastException here instead of taking
      // the missing-id path.
      ImageViewExt patternIcon = ViewBindings.findChildViewById(rootView, id);
      if (patternIcon == null) {
        break missingId;
      }

      id = R.id.activity_settings_lock_screen_pin_iv;
      ImageViewExt pinIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinIcon == null) {
        break missingId;
      }

      // adsBanner, llBack, rlActionbar, rlContent and tvTitle are also required by
      // SettingsAlChildBinding under the same ids, so both layouts have to keep them.
      id = R.id.adsBanner;
      AdsBanner adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.cardView0;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cbPIN;
      AppCompatCheckBox pinCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (pinCheckBox == null) {
        break missingId;
      }

      id = R.id.cbPattern;
      AppCompatCheckBox patternCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (patternCheckBox == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rlActionbar;
      RelativeLayout actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.rlEnable;
      RelativeLayout enableLayout = ViewBindings.findChildViewById(rootView, id);
      if (enableLayout == null) {
        break missingId;
      }

      id = R.id.rlPIN;
      RelativeLayout pinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLayout == null) {
        break missingId;
      }

      id = R.id.rlPattern;
      RelativeLayout patternLayout = ViewBindings.findChildViewById(rootView, id);
      if (patternLayout == null) {
        break missingId;
      }

      id = R.id.rlSecurity;
      RelativeLayout securityLayout = ViewBindings.findChildViewById(rootView, id);
      if (securityLayout == null) {
        break missingId;
      }

      id = R.id.svAll;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swEnable;
      Switch enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.swSecurity;
      Switch securitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (securitySwitch == null) {
        break missingId;
      }

      id = R.id.tutorialView;
      TutorialView tutorialView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialView == null) {
        break missingId;
      }

      id = R.id.tvChangeWallpaper;
      TextViewExt changeWallpaperText = ViewBindings.findChildViewById(rootView, id);
      if (changeWallpaperText == null) {
        break missingId;
      }

      id = R.id.tvCustomLayout;
      TextViewExt customLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (customLayoutText == null) {
        break missingId;
      }

      id = R.id.tvEnable;
      TextViewExt enableText = ViewBindings.findChildViewById(rootView, id);
      if (enableText == null) {
        break missingId;
      }

      id = R.id.tvSecurity;
      TextViewExt securityText = ViewBindings.findChildViewById(rootView, id);
      if (securityText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewExt titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast runs only once every child is found, so a root that is not a RelativeLayout
      // fails here with ClassCastException rather than with the missing-id error.
      return new LockScreenSettingsBinding((RelativeLayout) rootView, patternIcon, pinIcon,
          adsBanner, cardView, pinCheckBox, patternCheckBox, back, actionbar, content, enableLayout,
          pinLayout, patternLayout, securityLayout, scrollView, enableSwitch, securitySwitch,
          tutorialView, changeWallpaperText, customLayoutText, enableText, securityText, titleText);
    }
    // Reached only through a break, with id still set to the view that was not found;
    // getResourceName gives the full package:id/entry name, so a missing cbPattern yields a
    // message ending in :id/cbPattern.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
