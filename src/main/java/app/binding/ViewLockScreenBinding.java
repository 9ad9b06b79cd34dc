/*
 * Holds typed references to each required child of the lock-screen layout, resolved once so
 * callers read fields instead of searching the tree. Both inflate overloads lead into bind. bind
 * walks a fixed list of ids, casts the root to RelativeLayout and only then builds the holder
 * through the private constructor. The first id with no matching view aborts binding with a
 * NullPointerException that names that id, so any instance that exists has all of its fields
 * non-null. The fields are final and set once, so a binding does not follow views added to or
 * removed from the tree after bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.andrognito.patternlockview.PatternLockView;
import com.ralrefen.openlauncher.widget.KeyBoardPIN;
import com.ralrefen.openlauncher.widget.LockScreenExt;
import com.ralrefen.openlauncher.widget.PagerIndicatorNormal;
import com.ralrefen.openlauncher.widget.TutorialView;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class ViewLockScreenBinding {
  /**
   * Private and exposed only through getRoot; it is the same object that bind receives, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clCode;

  /**
   * Field names are the layout ids in camel case with underscores dropped, so
   * customDialog_tvCancel becomes customDialogTvCancel; search the layout by the underscored form.
   */
  @NonNull
  public final TextViewExt customDialogTvCancel;

  @NonNull
  public final TextViewExt customDialogTvLayout;

  @NonNull
  public final TextViewExt customDialogTvWallpaper;

  @NonNull
  public final FrameLayout flCustomPhoto;

  @NonNull
  public final ImageViewExt ivAirPlane;

  @NonNull
  public final ImageViewExt ivBattery;

  @NonNull
  public final ImageViewExt ivCamera;

  @NonNull
  public final ImageViewExt ivCustomPhoto;

  @NonNull
  public final ImageViewExt ivFlashlight;

  @NonNull
  public final ImageViewExt ivHelp;

  @NonNull
  public final ImageViewExt ivLock;

  @NonNull
  public final ImageViewExt ivSignal;

  @NonNull
  public final ImageViewExt ivTaiTho;

  @NonNull
  public final ImageViewExt ivWifi;

  @NonNull
  public final KeyBoardPIN keyboard;

  /**
   * Typed as plain View, so a view of any class with id lineBottom satisfies the lookup; the same
   * holds for viewBgBlur, viewBlack, viewBottom and viewLockScreenViewTmp.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final LinearLayout llCustomDialog;

  @NonNull
  public final LinearLayout llHelp;

  @NonNull
  public final LinearLayout llPermission;

  @NonNull
  public final LinearLayout llStatusBar;

  @NonNull
  public final LockScreenExt lsExt;

  @NonNull
  public final PagerIndicatorNormal pagerIndicator;

  @NonNull
  public final PatternLockView patternLockView;

  @NonNull
  public final ImageViewExt permissionIvClose;

  @NonNull
  public final SwipeMenuRecyclerView rcView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlCustom;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlStatusBar;

  @NonNull
  public final TutorialView tutorialView;

  @NonNull
  public final TextViewExt tvBottom;

  @NonNull
  public final TextViewExt tvCancel;

  @NonNull
  public final TextViewExt tvCustom;

  @NonNull
  public final TextViewExt tvHelp;

  @NonNull
  public final TextViewExt tvMobileData;

  @NonNull
  public final TextViewExt tvMsg;

  @NonNull
  public final TextViewExt tvNetwork;

  /**
   * Bound as ImageViewExt, so the layout element with id viewBg must be that class or a subclass,
   * unlike the plain View fields whose names also start with view.
   */
  @NonNull
  public final ImageViewExt viewBg;

  @NonNull
  public final View viewBgBlur;

  @NonNull
  public final View viewBlack;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewLockScreenViewTmp;

  @NonNull
  public final ImageViewExt viewNotificationCenterPermissionTitleIcon;

  @NonNull
  public final ViewPager vpCustom;

  private ViewLockScreenBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout clCode,
      @NonNull TextViewExt customDialogTvCancel, @NonNull TextViewExt customDialogTvLayout,
      @NonNull TextViewExt customDialogTvWallpaper, @NonNull FrameLayout flCustomPhoto,
      @NonNull ImageViewExt ivAirPlane, @NonNull ImageViewExt ivBattery,
      @NonNull ImageViewExt ivCamera, @NonNull ImageViewExt ivCustomPhoto,
      @NonNull ImageViewExt ivFlashlight, @NonNull ImageViewExt ivHelp,
      @NonNull ImageViewExt ivLock, @NonNull ImageViewExt ivSignal, @NonNull ImageViewExt ivTaiTho,
      @NonNull ImageViewExt ivWifi, @NonNull KeyBoardPIN keyboard, @NonNull View lineBottom,
      @NonNull LinearLayout llCustomDialog, @NonNull LinearLayout llHelp,
      @NonNull LinearLayout llPermission, @NonNull LinearLayout llStatusBar,
      @NonNull LockScreenExt lsExt, @NonNull PagerIndicatorNormal pagerIndicator,
      @NonNull PatternLockView patternLockView, @NonNull ImageViewExt permissionIvClose,
      @NonNull SwipeMenuRecyclerView rcView, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlCustom, @NonNull RelativeLayout rlMain,
      @NonNull RelativeLayout rlStatusBar, @NonNull TutorialView tutorialView,
      @NonNull TextViewExt tvBottom, @NonNull TextViewExt tvCancel, @NonNull TextViewExt tvCustom,
      @NonNull TextViewExt tvHelp, @NonNull TextViewExt tvMobileData, @NonNull TextViewExt tvMsg,
      @NonNull TextViewExt tvNetwork, @NonNull ImageViewExt viewBg, @NonNull View viewBgBlur,
      @NonNull View viewBlack, @NonNull View viewBottom, @NonNull View viewLockScreenViewTmp,
      @NonNull ImageViewExt viewNotificationCenterPermissionTitleIcon,
      @NonNull ViewPager vpCustom) {
    this.rootView = rootView;
    this.clCode = clCode;
    this.customDialogTvCancel = customDialogTvCancel;
    this.customDialogTvLayout = customDialogTvLayout;
    this.customDialogTvWallpaper = customDialogTvWallpaper;
    this.flCustomPhoto = flCustomPhoto;
    this.ivAirPlane = ivAirPlane;
    this.ivBattery = ivBattery;
    this.ivCamera = ivCamera;
    this.ivCustomPhoto = ivCustomPhoto;
    this.ivFlashlight = ivFlashlight;
    this.ivHelp = ivHelp;
    this.ivLock = ivLock;
    this.ivSignal = ivSignal;
    this.ivTaiTho = ivTaiTho;
    this.ivWifi = ivWifi;
    this.keyboard = keyboard;
    this.lineBottom = lineBottom;
    this.llCustomDialog = llCustomDialog;
    this.llHelp = llHelp;
    this.llPermission = llPermission;
    this.llStatusBar = llStatusBar;
    this.lsExt = lsExt;
    this.pagerIndicator = pagerIndicator;
    this.patternLockView = patternLockView;
    this.permissionIvClose = permissionIvClose;
    this.rcView = rcView;
    this.rlContent = rlContent;
    this.rlCustom = rlCustom;
    this.rlMain = rlMain;
    this.rlStatusBar = rlStatusBar;
    this.tutorialView = tutorialView;
    this.tvBottom = tvBottom;
    this.tvCancel = tvCancel;
    this.tvCustom = tvCustom;
    this.tvHelp = tvHelp;
    this.tvMobileData = tvMobileData;
    this.tvMsg = tvMsg;
    this.tvNetwork = tvNetwork;
    this.viewBg = viewBg;
    this.viewBgBlur = viewBgBlur;
    this.viewBlack = viewBlack;
    this.viewBottom = viewBottom;
    this.viewLockScreenViewTmp = viewLockScreenViewTmp;
    this.viewNotificationCenterPermissionTitleIcon = viewNotificationCenterPermissionTitleIcon;
    this.vpCustom = vpCustom;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // Returns the top-level RelativeLayout, which the caller must place into a hierarchy itself
    // when inflate did not attach it.
    return rootView;
  }

  @NonNull
  public static ViewLockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is detached and has no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets the inflater build matching layout params; attaching happens
    // through the addView below, and only when asked. With attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_lock_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLockScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every lookup sets id before searching, and any null result breaks out of this labeled block
    // to the error path below. The lookups follow the ids' alphabetical order, not the layout's
    // nesting. For example, if both ivHelp and tvHelp are absent, only ivHelp is reported, because
    // it is looked up first.
    missingId: {
      id = R.id.clCode;
      // findChildViewById is generic, so its result is cast to the type of the local on
      // assignment; a view with this id but of another class throws ClassCastException here
      // instead of taking the missing-view path.
      ConstraintLayout clCode = ViewBindings.findChildViewById(rootView, id);
      if (clCode == null) {
        break missingId;
      }

      // The three customDialog_ ids keep their underscore in the layout, so an error for any of
      // them shows the underscored name, not the field name.
      id = R.id.customDialog_tvCancel;
      TextViewExt customDialogTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (customDialogTvCancel == null) {
        break missingId;
      }

      id = R.id.customDialog_tvLayout;
      TextViewExt customDialogTvLayout = ViewBindings.findChildViewById(rootView, id);
      if (customDialogTvLayout == null) {
        break missingId;
      }

      id = R.id.customDialog_tvWallpaper;
      TextViewExt customDialogTvWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (customDialogTvWallpaper == null) {
        break missingId;
      }

      id = R.id.flCustomPhoto;
      FrameLayout flCustomPhoto = ViewBindings.findChildViewById(rootView, id);
      if (flCustomPhoto == null) {
        break missingId;
      }

      id = R.id.ivAirPlane;
      ImageViewExt ivAirPlane = ViewBindings.findChildViewById(rootView, id);
      if (ivAirPlane == null) {
        break missingId;
      }

      id = R.id.ivBattery;
      ImageViewExt ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageViewExt ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivCustomPhoto;
      ImageViewExt ivCustomPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomPhoto == null) {
        break missingId;
      }

      id = R.id.ivFlashlight;
      ImageViewExt ivFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageViewExt ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageViewExt ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivSignal;
      ImageViewExt ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.ivTaiTho;
      ImageViewExt ivTaiTho = ViewBindings.findChildViewById(rootView, id);
      if (ivTaiTho == null) {
        break missingId;
      }

      id = R.id.ivWifi;
      ImageViewExt ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      // Typed to KeyBoardPIN, so a different view class under id keyboard fails with a
      // ClassCastException at this point.
      id = R.id.keyboard;
      KeyBoardPIN keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.llCustomDialog;
      LinearLayout llCustomDialog = ViewBindings.findChildViewById(rootView, id);
      if (llCustomDialog == null) {
        break missingId;
      }

      id = R.id.llHelp;
      LinearLayout llHelp = ViewBindings.findChildViewById(rootView, id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.llPermission;
      LinearLayout llPermission = ViewBindings.findChildViewById(rootView, id);
      if (llPermission == null) {
        break missingId;
      }

      id = R.id.llStatusBar;
      LinearLayout llStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (llStatusBar == null) {
        break missingId;
      }

      id = R.id.lsExt;
      LockScreenExt lsExt = ViewBindings.findChildViewById(rootView, id);
      if (lsExt == null) {
        break missingId;
      }

      // pagerIndicator and vpCustom are found independently; bind only collects them and does not
      // connect them to each other.
      id = R.id.pagerIndicator;
      PagerIndicatorNormal pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.patternLockView;
      PatternLockView patternLockView = ViewBindings.findChildViewById(rootView, id);
      if (patternLockView == null) {
        break missingId;
      }

      id = R.id.permissionIvClose;
      ImageViewExt permissionIvClose = ViewBindings.findChildViewById(rootView, id);
      if (permissionIvClose == null) {
        break missingId;
      }

      // Requires the view with id rcView to be a SwipeMenuRecyclerView; a plain RecyclerView under
      // that id does not satisfy this typed lookup.
      id = R.id.rcView;
      SwipeMenuRecyclerView rcView = ViewBindings.findChildViewById(rootView, id);
      if (rcView == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlCustom;
      RelativeLayout rlCustom = ViewBindings.findChildViewById(rootView, id);
      if (rlCustom == null) {
        break missingId;
      }

      id = R.id.rlMain;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rlStatusBar;
      RelativeLayout rlStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (rlStatusBar == null) {
        break missingId;
      }

      id = R.id.tutorialView;
      TutorialView tutorialView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialView == null) {
        break missingId;
      }

      id = R.id.tvBottom;
      TextViewExt tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextViewExt tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCustom;
      TextViewExt tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextViewExt tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvMobileData;
      TextViewExt tvMobileData = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileData == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextViewExt tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvNetwork;
      TextViewExt tvNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvNetwork == null) {
        break missingId;
      }

      // The lookups from here to the end cover the ids that start with view or vp, which sort
      // last, so these are reported only when every earlier id was found.
      id = R.id.viewBg;
      ImageViewExt viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewBgBlur;
      View viewBgBlur = ViewBindings.findChildViewById(rootView, id);
      if (viewBgBlur == null) {
        break missingId;
      }

      id = R.id.viewBlack;
      View viewBlack = ViewBindings.findChildViewById(rootView, id);
      if (viewBlack == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The underscored id view_lock_screen_viewTmp becomes the field viewLockScreenViewTmp; any
      // missing-view message shows the underscored form.
      id = R.id.view_lock_screen_viewTmp;
      View viewLockScreenViewTmp = ViewBindings.findChildViewById(rootView, id);
      if (viewLockScreenViewTmp == null) {
        break missingId;
      }

      // The longest id maps to viewNotificationCenterPermissionTitleIcon by the same rule:
      // underscores dropped and the following letter upper-cased.
      id = R.id.view_notification_center_permission_title_icon;
      ImageViewExt viewNotificationCenterPermissionTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewNotificationCenterPermissionTitleIcon == null) {
        break missingId;
      }

      id = R.id.vpCustom;
      ViewPager vpCustom = ViewBindings.findChildViewById(rootView, id);
      if (vpCustom == null) {
        break missingId;
      }

      // The root is cast only here, after all child lookups, so a tree whose root is not a
      // RelativeLayout fails with ClassCastException only once every child id has been found.
      return new ViewLockScreenBinding((RelativeLayout) rootView, clCode, customDialogTvCancel,
          customDialogTvLayout, customDialogTvWallpaper, flCustomPhoto, ivAirPlane, ivBattery,
          ivCamera, ivCustomPhoto, ivFlashlight, ivHelp, ivLock, ivSignal, ivTaiTho, ivWifi,
          keyboard, lineBottom, llCustomDialog, llHelp, llPermission, llStatusBar, lsExt,
          pagerIndicator, patternLockView, permissionIvClose, rcView, rlContent, rlCustom, rlMain,
          rlStatusBar, tutorialView, tvBottom, tvCancel, tvCustom, tvHelp, tvMobileData, tvMsg,
          tvNetwork, viewBg, viewBgBlur, viewBlack, viewBottom, viewLockScreenViewTmp,
          viewNotificationCenterPermissionTitleIcon, vpCustom);
    }
    // Reached only after a break. For example, if tvHelp alone is absent, the lookups through
    // tvCustom succeed, id holds R.id.tvHelp, and the message is the fixed prefix followed by the
    // full name that getResourceName returns for that id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException rather than a binding-specific exception, so catching
    // code must tell this case apart by its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
