/*
 * On tap, skips to the next track through the notification service's media controller on a
 * background task. If that throws, it sends a next-track key through AudioManager instead. A
 * volume bar refresh is scheduled one second later whichever path runs.
 */
package app.controlcenter;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;

import util.TaskRunner;

import com.ralrefen.openlauncher.service.NotificationServiceCustom;

/**
 * Next-track tile. It follows the same flow as previous-track.
 */
class MusicNextListener implements View.OnClickListener {
    final ControlCenterView controlCenter;

    MusicNextListener(ControlCenterView controlCenter) {
        this.controlCenter = controlCenter;
    }

    @Override
    public void onClick(View v) {
        // Runs updateVolumeBar on the UI thread 1000 ms after the tap, whether or not the skip
        // succeeded.
        controlCenter.postDelayed(() -> controlCenter.updateVolumeBar(), 1000);
        TaskRunner.execute(() -> {
            try {
                NotificationServiceCustom.myService.getMediaController().getTransportControls().skipToNext();
            } catch (Exception e) {
                // No media session available: send the media key through the audio manager
                AudioManager audioManager = (AudioManager) controlCenter.getContext().getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    // Only a key-down event is dispatched; no matching key-up follows.
                    audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
                }
            }
        });
    }
}
