package app.capture;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;

import app.controlcenter.ControlCenterView;
import app.controlcenter.NotificationPanel;
import app.home.HomeCommands;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.al.AppLibrary;
import com.ralrefen.openlauncher.service.OverlayService;

/**
 * Shared gesture sizes and the follow-the-finger moves of the pull-down panels, the slide menu and
 * the app library. A pull from the left two thirds of the top edge opens the notification centre,
 * one from the right third the control centre; a panel that is not drawn leaves the pull to the
 * other.
 */
public abstract class HomeGestureHelper {
    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;
    /** Distance the control centre content travels while it is pulled in, in px. */
    public static float controlMaxTranslation = 200 * DENSITY;
    /** Pull needed to keep a panel open on release, in px. */
    public static int notificationDragDistance = (int) (100 * DENSITY);
    /** Movement under which a touch still counts as a tap, in px. */
    public static float slideStep = 12 * DENSITY;
    public static long defaultAnimDuration = 200;

    private static final int TARGET_NONE = 0, TARGET_NC = 1, TARGET_CC = 2;
    private static int target = TARGET_NONE;
    private static float downX, downY;

    public static void processTouchCenter(View source, MotionEvent event) {
        OverlayService service = OverlayService.overlayService;
        if (service == null) return;
        NotificationPanel nc = service.notificationCenter;
        ControlCenterView cc = service.controlCenter;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                int width = source.getResources().getDisplayMetrics().widthPixels;
                target = downX >= width * 2f / 3f ? TARGET_CC : TARGET_NC;
                if (target == TARGET_CC && cc == null) target = TARGET_NC;
                if (target == TARGET_NC && nc == null) target = cc != null ? TARGET_CC : TARGET_NONE;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = Math.max(0, event.getRawY() - downY);
                if (target == TARGET_NC && nc != null) {
                    if (nc.getVisibility() != View.VISIBLE) nc.setVisibility(View.VISIBLE);
                    nc.setTranslationY(Math.min(0, -nc.getHeight() + dy));
                } else if (target == TARGET_CC && cc != null) {
                    if (cc.getVisibility() != View.VISIBLE) cc.setVisibility(View.VISIBLE);
                    float translation = Math.min(dy, controlMaxTranslation);
                    cc.onSwipeProgress(translation / controlMaxTranslation, translation);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                boolean open = event.getActionMasked() == MotionEvent.ACTION_UP
                        && event.getRawY() - downY >= notificationDragDistance;
                if (target == TARGET_NC && nc != null) {
                    nc.setPanelVisible(open);
                } else if (target == TARGET_CC && cc != null) {
                    cc.setShown(open);
                } else {
                    open = false;
                }
                if (open && Home.instance != null) {
                    HomeCommands.notifyOverlayShown(2);
                }
                target = TARGET_NONE;
                break;
            }
        }
    }

    /**
     * The slide menu follows a horizontal drag; dx is negative while it is pushed back to the left.
     */
    public static void moveSlideMenu(float dx) {
        if (Home.instance == null || Home.instance.binding == null) return;
        Home.instance.binding.slideMenu.setTranslationX(Math.min(0, dx));
    }

    /**
     * The app library follows a horizontal drag; deltaX is positive while it is pushed back to
     * the right.
     */
    public static void moveAppLibrary(AppLibrary appLibrary, float deltaX) {
        appLibrary.setTranslationX(Math.max(0, deltaX));
    }
}
