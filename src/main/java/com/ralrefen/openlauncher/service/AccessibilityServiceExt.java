/*
 * Accessibility service used as a host for overlay windows. Once connected, it publishes itself in
 * the static instance and adds a top-of-screen CenterExtView strip, and it can add a
 * FloatingHelpView the same way. Events and interrupts are ignored. On unbind both overlays are
 * removed and instance is cleared, so other code must check instance for null before calling the
 * draw methods.
 */
package com.ralrefen.openlauncher.service;

import android.accessibilityservice.AccessibilityService;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.accessibility.AccessibilityEvent;

import util.Prefs;
import util.Logger;

import com.ralrefen.openlauncher.Application;

import app.launcher.LauncherPrefs;

import app.controlcenter.CenterExtView;

import app.overlay.FloatingHelpView;

public class AccessibilityServiceExt extends AccessibilityService {

  public static CenterExtView centerExtAcc;

  private FloatingHelpView floatingViewHelpCenterExtAcc;
  public static AccessibilityServiceExt instance;

  /**
   * removeView throws when the view is null or not attached, and the exception is swallowed, so
   * this can be called whether or not the strip is showing.
   */
  private void removecenterExtAcc() {
    try {
      WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
      wm.removeView(centerExtAcc);
      centerExtAcc = null;
    } catch (Exception ignored) {
    }
  }


  /**
   * TYPE_ACCESSIBILITY_OVERLAY lets an accessibility service add windows without the separate
   * draw-over-apps permission. FLAG_NOT_FOCUSABLE leaves key input with the app underneath, and
   * FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges.
   */
  private LayoutParams createLayoutParamCenterExt(int wMax, int heightMax) {

    int LAYOUT_FLAG;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      LAYOUT_FLAG = LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
    } else {
      LAYOUT_FLAG = LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
    }
    int LAYOUT_FLAG_FULLSC = LayoutParams.FLAG_FULLSCREEN
            | LayoutParams.FLAG_LAYOUT_NO_LIMITS
            | LayoutParams.FLAG_LAYOUT_IN_SCREEN
            | LayoutParams.FLAG_NOT_FOCUSABLE;
    return new LayoutParams(wMax, heightMax, LAYOUT_FLAG, LAYOUT_FLAG_FULLSC, PixelFormat.TRANSLUCENT);
  }

  public void drawCenterExtAcc() {
    try {

      // Removing first keeps each call from stacking a second strip, and when the preference is
      // off this removal is all that happens.
      removecenterExtAcc();


      if (!LauncherPrefs.getInstance().isEnableCenterExtAcc()) {

        Logger.debug("disable center ext acc");

        return;
      }
      centerExtAcc = new CenterExtView(this);

      // The strip spans full width, takes its height from the saved center-extension preference,
      // and is pinned to the top by the gravity below.
      LayoutParams params = createLayoutParamCenterExt(LayoutParams.MATCH_PARENT, Prefs.getInstance().getCenterExtHeight());
      params.gravity = Gravity.TOP;

      centerExtAcc.setLayoutParams(params);
      WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
      wm.addView(centerExtAcc, centerExtAcc.getLayoutParams());

      // Hidden in landscape, and in portrait while the overlay is full screen
      if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
        centerExtAcc.setVisibility(View.GONE);
      } else if (null != OverlayService.overlayService && OverlayService.overlayService.isFullScreen) {
        centerExtAcc.setVisibility(View.GONE);
      }

    } catch (Exception e) {
      Logger.error("drawCenterExtAcc " + e.getMessage());
    }
  }

  public void removeHelp() {
    try {
      WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
      wm.removeView(floatingViewHelpCenterExtAcc);
      floatingViewHelpCenterExtAcc = null;
    } catch (Exception ignored) {
    }
  }

  public void drawHelpCenterExtAcc() {
    try {

      removeHelp();

      floatingViewHelpCenterExtAcc = new FloatingHelpView(this);


      // Uses the same window setup as the strip, but the height comes from Application's help-view
      // height; any failure is swallowed silently.
      LayoutParams params = createLayoutParamCenterExt(LayoutParams.MATCH_PARENT, Application.getInstance2().getHelpViewHeight());
      params.gravity = Gravity.TOP;

      floatingViewHelpCenterExtAcc.setLayoutParams(params);
      WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
      wm.addView(floatingViewHelpCenterExtAcc, floatingViewHelpCenterExtAcc.getLayoutParams());


    } catch (Exception ignored) {

    }
  }

  @Override
  public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
  }

  @Override
  public void onInterrupt() {
  }

  @Override
  protected void onServiceConnected() {
    super.onServiceConnected();
    instance = this;
    drawCenterExtAcc();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Logger.debug("AccessibilityServiceExt onDestroy ------- ");

  }

  @Override
  public int onStartCommand(Intent intent, int i, int i1) {
    return Service.START_NOT_STICKY;
  }

  @Override
  public boolean onUnbind(Intent intent) {
    Logger.debug("AccessibilityServiceExt onUnbind ------- ");
    // Removing both overlays and clearing instance keeps other code from drawing through a service
    // that is no longer connected.
    removecenterExtAcc();
    removeHelp();
    AccessibilityServiceExt.instance = null;
    return super.onUnbind(intent);
  }
}
