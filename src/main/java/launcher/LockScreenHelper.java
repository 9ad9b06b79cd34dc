package launcher;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.service.OverlayService;

/**
 * Keeps the hidden lock screen current each minute, so it shows fresh battery and signal icons
 * when it appears. Its views are updated on their own thread.
 */
public class LockScreenHelper {

    public static void update(Application application) {
        if (OverlayService.overlayService == null || OverlayService.overlayService.lockScreen == null) {
            return;
        }
        OverlayService.overlayService.lockScreen.updateStatusIcons();
        OverlayService.overlayService.lockScreen.updateSignal();
    }
}
