/*
 * Turns the flashlight of the first camera on or off and reports whether it is lit, sharing one
 * static CameraManager and a torchOn flag across calls. Whichever method runs first creates the
 * manager, and this also registers a main-looper callback that keeps torchOn in step with torch
 * changes made elsewhere. Each method does its work inside TaskRunner.run, and listeners are
 * called from there.
 */
package app.launcher;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import util.TaskRunner;

public abstract class TorchController {

    /**
     * Null until the first call creates it; every method checks it before use.
     */
    private static CameraManager cameraManager = null;
    private static boolean torchOn;


    private static void initCamera(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        cameraManager.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                super.onTorchModeChanged(cameraId, enabled);
                // Records changes for any camera id, including changes made outside this class,
                // not only for the first camera.
                torchOn = enabled;
            }
        }, new Handler(Looper.getMainLooper()));
    }


    public static void queryTorchState(Context context, TorchStateListener listener) {
        TaskRunner.run(() -> {
            if (cameraManager == null) {
                initCamera(context);
                // The first state arrives through the callback on the main thread, so report it
                // once that delivery has run.
                new Handler(Looper.getMainLooper()).post(() -> TaskRunner.run(() -> {
                    if (listener != null)
                        listener.onTorchState(torchOn);
                }));
                return;
            }

            if (listener != null)
                listener.onTorchState(torchOn);
        });
    }


    public static void turnOffTorch(Context context) {
        TaskRunner.run(() -> {

            try {
                if (cameraManager == null)
                    initCamera(context);

                // Only the first camera id is used. With no cameras the index throws, the catch
                // swallows it, and torchOn stays as it was.
                String cameraId = cameraManager.getCameraIdList()[0];
                cameraManager.setTorchMode(cameraId, false);
                // The flag is set at once instead of waiting for the callback, so a query that
                // runs next already sees the new state.
                torchOn = false;
            } catch (Exception ignored) {
            }

        });
    }

    public static void turnOnTorch(Context context) {
        TaskRunner.run(() -> {

            try {
                if (cameraManager == null)
                    initCamera(context);

                String cameraId = cameraManager.getCameraIdList()[0];
                cameraManager.setTorchMode(cameraId, true);
                torchOn = true;

            } catch (Exception ignored) {
            }

        });
    }


}
