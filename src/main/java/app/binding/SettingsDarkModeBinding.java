/*
 * Binds the activity_settings_darkmode layout to fourteen typed child views, among them two
 * AppCompatCheckBox fields, a Switch, four TextViewExt fields and several container layouts, with
 * the RelativeLayout root held privately behind getRoot. The no-parent inflate overload forwards
 * to the three-argument one, which inflates the tree and passes it to bind. bind looks up each
 * child id in a fixed order and throws a NullPointerException naming the first id it cannot find.
 * Only then is the private constructor reached, so it never receives a null view.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class SettingsDarkModeBinding {
  /**
   * This is the layout root returned by getRoot. It is a different view from mainContentLayout,
   * which bind finds under the root by the rlContent id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdsBanner bannerAd;

  @NonNull
  public final AppCompatCheckBox darkCheckBox;

  @NonNull
  public final AppCompatCheckBox lightCheckBox;

  /**
   * dividerLine is the only field typed as plain View, so bind stores it without a cast, and any
   * view type with the line id is accepted.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final LinearLayout backLayout;

  /**
   * contentLayout (llContent) and mainContentLayout (rlContent) are separate views found by
   * different ids, one a LinearLayout and the other a RelativeLayout; swapping them in the layout
   * breaks the casts in bind.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout darkLayout;

  @NonNull
  public final LinearLayout lightLayout;

  @NonNull
  public final RelativeLayout actionBarLayout;

  @NonNull
  public final RelativeLayout mainContentLayout;

  @NonNull
  public final Switch autoSwitch;

  @NonNull
  public final TextViewExt autoText;

  @NonNull
  public final TextViewExt autoMsgText;

  @NonNull
  public final TextViewExt titleText;

  /**
   * This constructor is private; only bind calls it, after all fourteen lookups have succeeded,
   * and it stores each reference as given. The argument order must match the field assignments
   * below.
   */
  private SettingsDarkModeBinding(@NonNull RelativeLayout rootView, @NonNull AdsBanner bannerAd,
      @NonNull AppCompatCheckBox darkCheckBox, @NonNull AppCompatCheckBox lightCheckBox,
      @NonNull View dividerLine, @NonNull LinearLayout backLayout,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout darkLayout,
      @NonNull LinearLayout lightLayout, @NonNull RelativeLayout actionBarLayout,
      @NonNull RelativeLayout mainContentLayout, @NonNull Switch autoSwitch,
      @NonNull TextViewExt autoText, @NonNull TextViewExt autoMsgText,
      @NonNull TextViewExt titleText) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.darkCheckBox = darkCheckBox;
    this.lightCheckBox = lightCheckBox;
    this.dividerLine = dividerLine;
    this.backLayout = backLayout;
    this.contentLayout = contentLayout;
    this.darkLayout = darkLayout;
    this.lightLayout = lightLayout;
    this.actionBarLayout = actionBarLayout;
    this.mainContentLayout = mainContentLayout;
    this.autoSwitch = autoSwitch;
    this.autoText = autoText;
    this.autoMsgText = autoMsgText;
    this.titleText = titleText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This is the same as calling inflate(inflater, null, false): the root is built without parent
   * layout params and is attached nowhere.
   */
  @NonNull
  public static SettingsDarkModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDarkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so root is the inflated RelativeLayout and not
    // the parent. When attachToParent is true, the root is added afterwards, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_settings_darkmode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDarkModeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in alphabetical order of id name, from adsBanner to tvTitle, and id is set
    // before each one, so a break leaves id on the first missing view. If cbLight and swAuto are
    // both absent, the exception names cbLight.
    missingId: {
      id = R.id.adsBanner;
      AdsBanner bannerAd = (AdsBanner) ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.cbDark;
      // A view with this id but of another type causes a ClassCastException instead of the
      // missing-view NullPointerException, so the id being present does not by itself make bind
      // succeed.
      AppCompatCheckBox darkCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (darkCheckBox == null) {
        break missingId;
      }

      id = R.id.cbLight;
      AppCompatCheckBox lightCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (lightCheckBox == null) {
        break missingId;
      }

      id = R.id.line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout backLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.llDark;
      LinearLayout darkLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (darkLayout == null) {
        break missingId;
      }

      id = R.id.llLight;
      LinearLayout lightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lightLayout == null) {
        break missingId;
      }

      id = R.id.rlActionbar;
      RelativeLayout actionBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionBarLayout == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout mainContentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContentLayout == null) {
        break missingId;
      }

      id = R.id.swAuto;
      Switch autoSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (autoSwitch == null) {
        break missingId;
      }

      id = R.id.tvAuto;
      TextViewExt autoText = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (autoText == null) {
        break missingId;
      }

      id = R.id.tvAutoMsg;
      TextViewExt autoMsgText = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (autoMsgText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewExt titleText = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only here, so a layout whose root is not a RelativeLayout fails with
      // ClassCastException, and only after every child was found.
      return new SettingsDarkModeBinding((RelativeLayout) rootView, bannerAd, darkCheckBox,
          lightCheckBox, dividerLine, backLayout, contentLayout, darkLayout, lightLayout,
          actionBarLayout, mainContentLayout, autoSwitch, autoText, autoMsgText, titleText);
    }
    // getResourceName converts the int id into its full "package:id/name" form, so the message
    // identifies the layout id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
