/*
 * Toggles play and pause on tap, on the calling thread rather than a background task. With a
 * controller from the notification service, it reads the playback state, calls pause or play, and
 * 400 ms later sends the matching media key to that same controller through controlCenter.handler.
 * If that throws, for example with no controller or no playback state, it falls back to
 * AudioManager. There it picks pause or play from isMusicActive, dispatches that key and swaps the
 * play/pause icon.
 */
package app.controlcenter;

import android.content.Context;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.view.KeyEvent;
import android.view.View;

import util.Logger;

import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.launcher.launcher2022.R;

class MusicPlayPauseListener implements View.OnClickListener {
    final ControlCenterView controlCenter;

    MusicPlayPauseListener(ControlCenterView controlCenter) {
        this.controlCenter = controlCenter;
    }

    @Override
    public void onClick(View v) {
        // The volume bar refresh is scheduled before any media call, so it runs even if both paths
        // fail.
        controlCenter.postDelayed(() -> controlCenter.updateVolumeBar(), 1000);
        try {
            MediaController mediaController = NotificationServiceCustom.myService.getMediaController();
            // Any state other than STATE_PLAYING, including paused, stopped or buffering, leads to
            // play.
            if (mediaController.getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
                mediaController.getTransportControls().pause();
                // The delayed key goes to the controller captured at tap time, even if the session
                // changes within the 400 ms.
                controlCenter.handler.postDelayed(() -> mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE)), 400);
            } else {
                mediaController.getTransportControls().play();
                controlCenter.handler.postDelayed(() -> mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY)), 400);
            }

        } catch (Exception e) {
            try {
                AudioManager audioManager = (AudioManager) controlCenter.getContext().getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    if (audioManager.isMusicActive()) {
                        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE));
                        // The icon shows the action the next tap takes: after a pause it shows
                        // play, and after a play it shows pause.
                        controlCenter.binding.mpIvPlayPause.setImageResource(R.drawable.mp_controller_ic_play);
                    } else {
                        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY));
                        controlCenter.binding.mpIvPlayPause.setImageResource(R.drawable.mp_controller_ic_pause);
                    }
                }

            } catch (Exception e2) {
                // Only logged; the icon stays as it was.
                Logger.error("ivPlay", e2);
            }

        }
    }
}
