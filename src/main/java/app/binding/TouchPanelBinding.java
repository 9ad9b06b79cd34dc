/*
 * Holds typed references to the 38 views of the touch_panel layout, which sits under a
 * ConstraintLayout root. The views fall into these groups: two rows of eight numbered image slots,
 * named shortcut children, three nested ConstraintLayout panels, device-action children, back
 * buttons, theme backgrounds, a centre child and a guideline. inflate builds the tree and hands it
 * to bind. bind resolves every child in declaration order and throws at the first id that is
 * absent, so a returned holder always has all 38 fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrefen.openlauncher.theme.ThemeBackground;
import com.ralrefen.openlauncher.widget.TouchPanelChild;
import com.alnolor.base.view.ImageViewExt;
import com.launcher.launcher2022.R;

import util.ViewFinder;

public final class TouchPanelBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * child0 to child7 are eight separate fields rather than an array. Code that chooses a slot by
   * number has to map that number to the matching field itself, for example index 3 to child3.
   */
  @NonNull
  public final ImageViewExt child0;

  @NonNull
  public final ImageViewExt child1;

  @NonNull
  public final ImageViewExt child2;

  @NonNull
  public final ImageViewExt child3;

  @NonNull
  public final ImageViewExt child4;

  @NonNull
  public final ImageViewExt child5;

  @NonNull
  public final ImageViewExt child6;

  @NonNull
  public final ImageViewExt child7;

  /**
   * These six, and the devices and centre children below, all use the project's TouchPanelChild
   * class. Their layout elements must declare that class or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final TouchPanelChild childControlCenter;

  @NonNull
  public final TouchPanelChild childDevice;

  @NonNull
  public final TouchPanelChild childFavorite;

  @NonNull
  public final TouchPanelChild childHome;

  @NonNull
  public final TouchPanelChild childNotification;

  @NonNull
  public final TouchPanelChild childRecent;

  /**
   * Three nested ConstraintLayout panels, found by id like any other child. Their contents are
   * also reached through the individual fields rather than through these containers.
   */
  @NonNull
  public final ConstraintLayout clApps;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clDevices;

  /**
   * delete0 to delete7 follow the same numbering as child0 to child7 and are likewise separate
   * fields, so code working on a numbered slot must pick the delete field by hand as well.
   */
  @NonNull
  public final ImageViewExt delete0;

  @NonNull
  public final ImageViewExt delete1;

  @NonNull
  public final ImageViewExt delete2;

  @NonNull
  public final ImageViewExt delete3;

  @NonNull
  public final ImageViewExt delete4;

  @NonNull
  public final ImageViewExt delete5;

  @NonNull
  public final ImageViewExt delete6;

  @NonNull
  public final ImageViewExt delete7;

  /**
   * Six TouchPanelChild views whose ids all start with devices. Each one is required, so removing
   * one from the layout makes bind fail rather than leave a gap.
   */
  @NonNull
  public final TouchPanelChild devicesLock;

  @NonNull
  public final TouchPanelChild devicesPower;

  @NonNull
  public final TouchPanelChild devicesQuickSettings;

  @NonNull
  public final TouchPanelChild devicesScreenShot;

  @NonNull
  public final TouchPanelChild devicesVolumeDown;

  @NonNull
  public final TouchPanelChild devicesVolumeUp;

  /**
   * Two image views, one looked up under ivBackApps and one under ivBackDevices. They share a type
   * but are distinct fields.
   */
  @NonNull
  public final ImageViewExt ivBackApps;

  @NonNull
  public final ImageViewExt ivBackDevices;

  /**
   * Three views of the project's ThemeBackground class. A different class declared under any of
   * these ids makes bind throw ClassCastException.
   */
  @NonNull
  public final ThemeBackground themeBgAll;

  @NonNull
  public final ThemeBackground themeBgApps;

  @NonNull
  public final ThemeBackground themeBgDevices;

  /**
   * Its id is written as touch_panel_center in the layout, and the field takes the camel-case form
   * touchPanelCenter.
   */
  @NonNull
  public final TouchPanelChild touchPanelCenter;

  /**
   * A Guideline is a ConstraintLayout helper that is not drawn, yet it is still a View with an id
   * and is looked up like the rest. It uses the id touch_panel_guide_line.
   */
  @NonNull
  public final Guideline touchPanelGuideLine;

  /**
   * The 38 parameters follow the field order. Many share a type, such as the sixteen ImageViewExt
   * slots and deletes, so passing two of the same type in the wrong order still compiles but links
   * fields to the wrong views.
   */
  private TouchPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageViewExt child0,
      @NonNull ImageViewExt child1, @NonNull ImageViewExt child2, @NonNull ImageViewExt child3,
      @NonNull ImageViewExt child4, @NonNull ImageViewExt child5, @NonNull ImageViewExt child6,
      @NonNull ImageViewExt child7, @NonNull TouchPanelChild childControlCenter,
      @NonNull TouchPanelChild childDevice, @NonNull TouchPanelChild childFavorite,
      @NonNull TouchPanelChild childHome, @NonNull TouchPanelChild childNotification,
      @NonNull TouchPanelChild childRecent, @NonNull ConstraintLayout clApps,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clDevices,
      @NonNull ImageViewExt delete0, @NonNull ImageViewExt delete1, @NonNull ImageViewExt delete2,
      @NonNull ImageViewExt delete3, @NonNull ImageViewExt delete4, @NonNull ImageViewExt delete5,
      @NonNull ImageViewExt delete6, @NonNull ImageViewExt delete7,
      @NonNull TouchPanelChild devicesLock, @NonNull TouchPanelChild devicesPower,
      @NonNull TouchPanelChild devicesQuickSettings, @NonNull TouchPanelChild devicesScreenShot,
      @NonNull TouchPanelChild devicesVolumeDown, @NonNull TouchPanelChild devicesVolumeUp,
      @NonNull ImageViewExt ivBackApps, @NonNull ImageViewExt ivBackDevices,
      @NonNull ThemeBackground themeBgAll, @NonNull ThemeBackground themeBgApps,
      @NonNull ThemeBackground themeBgDevices, @NonNull TouchPanelChild touchPanelCenter,
      @NonNull Guideline touchPanelGuideLine) {
    this.rootView = rootView;
    this.child0 = child0;
    this.child1 = child1;
    this.child2 = child2;
    this.child3 = child3;
    this.child4 = child4;
    this.child5 = child5;
    this.child6 = child6;
    this.child7 = child7;
    this.childControlCenter = childControlCenter;
    this.childDevice = childDevice;
    this.childFavorite = childFavorite;
    this.childHome = childHome;
    this.childNotification = childNotification;
    this.childRecent = childRecent;
    this.clApps = clApps;
    this.clContent = clContent;
    this.clDevices = clDevices;
    this.delete0 = delete0;
    this.delete1 = delete1;
    this.delete2 = delete2;
    this.delete3 = delete3;
    this.delete4 = delete4;
    this.delete5 = delete5;
    this.delete6 = delete6;
    this.delete7 = delete7;
    this.devicesLock = devicesLock;
    this.devicesPower = devicesPower;
    this.devicesQuickSettings = devicesQuickSettings;
    this.devicesScreenShot = devicesScreenShot;
    this.devicesVolumeDown = devicesVolumeDown;
    this.devicesVolumeUp = devicesVolumeUp;
    this.ivBackApps = ivBackApps;
    this.ivBackDevices = ivBackDevices;
    this.themeBgAll = themeBgAll;
    this.themeBgApps = themeBgApps;
    this.themeBgDevices = themeBgDevices;
    this.touchPanelCenter = touchPanelCenter;
    this.touchPanelGuideLine = touchPanelGuideLine;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the panel detached from any container, without resolving the root's LayoutParams
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The parent only supplies LayoutParams, and addView below
    // attaches the root when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.touch_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Thirty-eight lookups run in turn, each breaking here on null with id set to the failing id.
    // Only when every one succeeds does control reach the return at the end of this block.
    missingId: {
      // The eight numbered slots are resolved first, child0 through child7. A missing child2, for
      // example, is reported before any later view is checked.
      id = R.id.child0;
      ImageViewExt child0 = (ImageViewExt) ViewFinder.findChildViewById(rootView, id);
      if (child0 == null) {
        break missingId;
      }

      id = R.id.child1;
      ImageViewExt child1 = (ImageViewExt) ViewFinder.findChildViewById(rootView, id);
      if (child1 == null) {
        break missingId;
      }

      id = R.id.child2;
      ImageViewExt child2 = (ImageViewExt) ViewFinder.findChildViewById(rootView, id);
      if (child2 == null) {
        break missingId;
      }

      id = R.id.child3;
      ImageViewExt child3 = (ImageViewExt) ViewFinder.findChildViewById(rootView, id);
      if (child3 == null) {
        break missingId;
      }

      id = R.id.child4;
      ImageViewExt child4 = (ImageViewExt) ViewFinder.findChildViewById(rootView, id);
      if (child4 == null) {
        break missingId;
      }

      id = R.id.child5;
      ImageViewExt child5 = (ImageViewExt) ViewFinder.findChildViewById(rootView, id);
      if (child5 == null) {
        break missingId;
      }

      id = R.id.child6;
      ImageViewExt child6 = (ImageViewExt) ViewFinder.findChildViewById(rootView, id);
      if (child6 == null) {
        break missingId;
      }

      id = R.id.child7;
      ImageViewExt child7 = (ImageViewExt) ViewFinder.findChildViewById(rootView, id);
      if (child7 == null) {
        break missingId;
      }

      // The six named TouchPanelChild shortcuts come next, in the same order as their fields.
      id = R.id.childControlCenter;
      TouchPanelChild childControlCenter = (TouchPanelChild) ViewFinder.findChildViewById(rootView, id);
      if (childControlCenter == null) {
        break missingId;
      }

      id = R.id.childDevice;
      TouchPanelChild childDevice = (TouchPanelChild) ViewFinder.findChildViewById(rootView, id);
      if (childDevice == null) {
        break missingId;
      }

      id = R.id.childFavorite;
      TouchPanelChild childFavorite = (TouchPanelChild) ViewFinder.findChildViewById(rootView, id);
      if (childFavorite == null) {
        break missingId;
      }

      id = R.id.childHome;
      TouchPanelChild childHome = (TouchPanelChild) ViewFinder.findChildViewById(rootView, id);
      if (childHome == null) {
        break missingId;
      }

      id = R.id.childNotification;
      TouchPanelChild childNotification = (TouchPanelChild) ViewFinder.findChildViewById(rootView, id);
      if (childNotification == null) {
        break missingId;
      }

      id = R.id.childRecent;
      TouchPanelChild childRecent = (TouchPanelChild) ViewFinder.findChildViewById(rootView, id);
      if (childRecent == null) {
        break missingId;
      }

      // The three panel containers are fetched as ConstraintLayout, so each id must name a
      // ConstraintLayout or one of its subclasses.
      id = R.id.clApps;
      ConstraintLayout clApps = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (clApps == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clDevices;
      ConstraintLayout clDevices = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (clDevices == null) {
        break missingId;
      }

      // The delete slots are resolved in numeric order, zero to seven, after all the earlier
      // groups.
      id = R.id.delete0;
      ImageViewExt delete0 = (ImageViewExt) ViewFinder.findChildViewById(rootView, id);
      if (delete0 == null) {
        break missingId;
      }

      id = R.id.delete1;
      ImageViewExt delete1 = (ImageViewExt) ViewFinder.findChildViewById(rootView, id);
      if (delete1 == null) {
        break missingId;
      }

      id = R.id.delete2;
      ImageViewExt delete2 = (ImageViewExt) ViewFinder.findChildViewById(rootView, id);
      if (delete2 == null) {
        break missingId;
      }

      id = R.id.delete3;
      ImageViewExt delete3 = (ImageViewExt) ViewFinder.findChildViewById(rootView, id);
      if (delete3 == null) {
        break missingId;
      }

      id = R.id.delete4;
      ImageViewExt delete4 = (ImageViewExt) ViewFinder.findChildViewById(rootView, id);
      if (delete4 == null) {
        break missingId;
      }

      id = R.id.delete5;
      ImageViewExt delete5 = (ImageViewExt) ViewFinder.findChildViewById(rootView, id);
      if (delete5 == null) {
        break missingId;
      }

      id = R.id.delete6;
      ImageViewExt delete6 = (ImageViewExt) ViewFinder.findChildViewById(rootView, id);
      if (delete6 == null) {
        break missingId;
      }

      id = R.id.delete7;
      ImageViewExt delete7 = (ImageViewExt) ViewFinder.findChildViewById(rootView, id);
      if (delete7 == null) {
        break missingId;
      }

      // The device-action children are resolved in alphabetical order of their field names: lock,
      // power, quick settings, screenshot, volume down, volume up.
      id = R.id.devicesLock;
      TouchPanelChild devicesLock = (TouchPanelChild) ViewFinder.findChildViewById(rootView, id);
      if (devicesLock == null) {
        break missingId;
      }

      id = R.id.devicesPower;
      TouchPanelChild devicesPower = (TouchPanelChild) ViewFinder.findChildViewById(rootView, id);
      if (devicesPower == null) {
        break missingId;
      }

      id = R.id.devicesQuickSettings;
      TouchPanelChild devicesQuickSettings = (TouchPanelChild) ViewFinder.findChildViewById(rootView, id);
      if (devicesQuickSettings == null) {
        break missingId;
      }

      id = R.id.devicesScreenShot;
      TouchPanelChild devicesScreenShot = (TouchPanelChild) ViewFinder.findChildViewById(rootView, id);
      if (devicesScreenShot == null) {
        break missingId;
      }

      id = R.id.devicesVolumeDown;
      TouchPanelChild devicesVolumeDown = (TouchPanelChild) ViewFinder.findChildViewById(rootView, id);
      if (devicesVolumeDown == null) {
        break missingId;
      }

      id = R.id.devicesVolumeUp;
      TouchPanelChild devicesVolumeUp = (TouchPanelChild) ViewFinder.findChildViewById(rootView, id);
      if (devicesVolumeUp == null) {
        break missingId;
      }

      // The two back images are resolved next, the apps one before the devices one.
      id = R.id.ivBackApps;
      ImageViewExt ivBackApps = (ImageViewExt) ViewFinder.findChildViewById(rootView, id);
      if (ivBackApps == null) {
        break missingId;
      }

      id = R.id.ivBackDevices;
      ImageViewExt ivBackDevices = (ImageViewExt) ViewFinder.findChildViewById(rootView, id);
      if (ivBackDevices == null) {
        break missingId;
      }

      // Then the three ThemeBackground views, in the order all, apps, devices.
      id = R.id.themeBgAll;
      ThemeBackground themeBgAll = (ThemeBackground) ViewFinder.findChildViewById(rootView, id);
      if (themeBgAll == null) {
        break missingId;
      }

      id = R.id.themeBgApps;
      ThemeBackground themeBgApps = (ThemeBackground) ViewFinder.findChildViewById(rootView, id);
      if (themeBgApps == null) {
        break missingId;
      }

      id = R.id.themeBgDevices;
      ThemeBackground themeBgDevices = (ThemeBackground) ViewFinder.findChildViewById(rootView, id);
      if (themeBgDevices == null) {
        break missingId;
      }

      // The centre child and the guideline are checked last. A layout missing only these views
      // still fails, after all 36 earlier lookups have succeeded.
      id = R.id.touch_panel_center;
      TouchPanelChild touchPanelCenter = (TouchPanelChild) ViewFinder.findChildViewById(rootView, id);
      if (touchPanelCenter == null) {
        break missingId;
      }

      id = R.id.touch_panel_guide_line;
      Guideline touchPanelGuideLine = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (touchPanelGuideLine == null) {
        break missingId;
      }

      // Arguments are passed in constructor order, with rootView cast to ConstraintLayout. A
      // layout whose top element is of another class throws ClassCastException here.
      return new TouchPanelBinding((ConstraintLayout) rootView, child0, child1, child2, child3,
          child4, child5, child6, child7, childControlCenter, childDevice, childFavorite, childHome,
          childNotification, childRecent, clApps, clContent, clDevices, delete0, delete1, delete2,
          delete3, delete4, delete5, delete6, delete7, devicesLock, devicesPower,
          devicesQuickSettings, devicesScreenShot, devicesVolumeDown, devicesVolumeUp, ivBackApps,
          ivBackDevices, themeBgAll, themeBgApps, themeBgDevices, touchPanelCenter,
          touchPanelGuideLine);
    }
    // Converts the id of the first missing view to its package:id/entry name, so the exception
    // text identifies which of the 38 lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
