/*
 * Tells a hold from a drag on the volume slider. ACTION_DOWN records the start y, clears pending
 * and schedules controlCenter.updateRunnable after twice the long-press timeout. A move of 54 px
 * or more from the start cancels that and begins a drag; each later move resizes the fill, picks
 * one of five icons and sets the music stream volume on a background task. UP and CANCEL end the
 * drag and cancel the scheduled runnable. A hint toast shows on ACTION_DOWN while the prefs allow
 * it.
 */
package app.controlcenter;

import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import util.TaskRunner;

import com.ralrefen.openlauncher.theme.IconPackManager;
import com.launcher.launcher2022.R;

import app.launcher.LauncherPrefs;

class VolumeTouchListener implements View.OnTouchListener {
    final ControlCenterView controlCenter;
    /**
     * Y at ACTION_DOWN, the reference point for the drag threshold.
     */
    private float touchStartY;
    /**
     * Once set, it stays true until the next DOWN, UP or CANCEL, so moving back within 54 px keeps
     * adjusting volume.
     */
    private boolean dragging;

    VolumeTouchListener(ControlCenterView controlCenter) {
        this.controlCenter = controlCenter;
        dragging = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                dragging = false;
                // Cancelling here stops a press released before the delay from firing
                // updateRunnable.
                controlCenter.binding.themeBgVolume.removeCallbacks(controlCenter.updateRunnable);
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                controlCenter.pending = false;
                dragging = false;
                touchStartY = event.getY();
                controlCenter.binding.themeBgVolume.removeCallbacks(controlCenter.updateRunnable);
                // Removing first keeps repeated downs from stacking runs; with a 400 ms long-press
                // timeout the runnable fires 800 ms after the press if the finger neither lifts
                // nor drags.
                controlCenter.binding.themeBgVolume.postDelayed(controlCenter.updateRunnable,
                        ViewConfiguration.getLongPressTimeout() * 2L);

                // Each time the toast shows, the count is incremented, so shouldShowVolumeToast
                // can stop it later.
                if (LauncherPrefs.getInstance().shouldShowVolumeToast()) {
                    controlCenter.showToast(controlCenter.getContext().getString(R.string.cc_toast_volume));
                    LauncherPrefs.getInstance().incrementCcToastVolume();
                }

                break;
            }
            case MotionEvent.ACTION_MOVE:
                final float y = event.getY();
                // Check for touch threshold
                if (Math.abs(y - touchStartY) >= 54.0f) {
                    controlCenter.binding.themeBgVolume.removeCallbacks(controlCenter.updateRunnable);
                    // Crossing the threshold cancels the pending runnable, so a drag never also
                    // fires it.
                    dragging = true;
                }
                // pending, set by VolumeSettingsRunnable, blocks volume changes even while
                // dragging, until the next ACTION_DOWN resets it.
                if (dragging && !controlCenter.pending) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) controlCenter.binding.themeBgVolumeSelected.getLayoutParams();
                    // y is clamped to 0..height and the fill is height minus y, as on the
                    // brightness slider.
                    float max = Math.min(Math.max(0, y), controlCenter.binding.themeBgVolume.getHeight());
                    params.height = controlCenter.binding.themeBgVolume.getHeight() - (int) max;
                    controlCenter.binding.themeBgVolumeSelected.setLayoutParams(params);
                    // A zero fill gets its own icon; the rest use bands ≤ 1/6, ≤ 1/3, ≤ 2/3 and
                    // above, e.g. for height 600: 100, 200 and 400.
                    if (params.height == 0) {
                        controlCenter.binding.ivVolumeChange.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_volume_0));
                    } else if (params.height <= controlCenter.binding.themeBgVolume.getHeight() / 6f) {
                        controlCenter.binding.ivVolumeChange.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_volume));
                    } else if (params.height <= controlCenter.binding.themeBgVolume.getHeight() / 3f) {
                        controlCenter.binding.ivVolumeChange.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_volume_1));
                    } else if (params.height <= controlCenter.binding.themeBgVolume.getHeight() * 2f / 3) {
                        controlCenter.binding.ivVolumeChange.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_volume_2));
                    } else {
                        controlCenter.binding.ivVolumeChange.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_volume_3));
                    }
                    final int height = controlCenter.binding.themeBgVolume.getHeight();
                    TaskRunner.execute(() -> {
                        try {
                            AudioManager audioManager = (AudioManager) controlCenter.getContext().getSystemService(Context.AUDIO_SERVICE);
                            if (audioManager != null) {
                                // Volume is max * fill / height, truncated: max 15 with fill 300
                                // of 600 gives 7.5, set as 7. Flags 0 means no system volume UI is
                                // shown.
                                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) ((float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * params.height / height), 0);
                            }
                        } catch (Exception ignored) {
                        }
                    });
                    // A handled drag move is consumed.
                    return true;
                }
                // A move before the threshold returns false, leaving it for the view's own touch
                // handling.
                return false;
        }
        // DOWN, UP and CANCEL return true; true on DOWN keeps the rest of the gesture coming here.
        return true;
    }
}
