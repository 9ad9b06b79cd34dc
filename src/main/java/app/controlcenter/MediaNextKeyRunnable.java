/*
 * Sends one ACTION_DOWN next-track key to the media controller of the notification service's
 * static instance. Any exception, such as a null service or controller, is swallowed, so run never
 * throws.
 */
package app.controlcenter;

import android.view.KeyEvent;

import com.ralrefen.openlauncher.service.NotificationServiceCustom;

/**
 * Sends a next-track media-button key to the active session.
 */
class MediaNextKeyRunnable implements Runnable {
    final MusicNextListener listener;

    MediaNextKeyRunnable(MusicNextListener musicNextListener) {
        listener = musicNextListener;
    }

    @Override
    public void run() {
        try {
            NotificationServiceCustom.myService.getMediaController().dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
        } catch (Exception unused) {
        }
    }
}
