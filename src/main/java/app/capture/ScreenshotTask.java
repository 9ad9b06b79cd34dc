/*
 * Runs once, after takeScreenshot's delay, to set up a single-frame screen capture. It obtains the
 * shared projection if needed, registers a stop callback and routes a virtual display through an
 * ImageReader to ImageListener. All capture state lives in ScreenCapture's static fields.
 * ImageListener later stops the projection, which fires the callback here to announce the saved
 * file. All callbacks run on the handler passed in by takeScreenshot.
 */
package app.capture;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import util.Logger;

import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.service.RecorderService;
import com.launcher.launcher2022.R;

import java.io.File;

import app.overlay.NotificationView;

class ScreenshotTask implements Runnable {
    final Context context;
    /**
     * Full JPEG path; saveImage writes to it directly before Q, and the stop callback checks
     * whether it exists.
     */
    final String filePath;
    final Handler handler;
    /**
     * Timestamp without extension, which saveImage uses as the MediaStore display name.
     */
    final String fileName;

    ScreenshotTask(Context context, String filePath, Handler handler, String fileName) {
        this.context = context;
        this.filePath = filePath;
        this.handler = handler;
        this.fileName = fileName;
    }

    public void run() {
        // A projection left by a recording is reused; otherwise a new one is created from
        // ScreenCapture.resultData.
        if (ScreenCapture.mediaProjection == null) {
            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager)
                    context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            ScreenCapture.mediaProjection = mediaProjectionManager.getMediaProjection(-1, ScreenCapture.resultData);
        }

        // Without a projection the task ends silently, and no screenshot is taken.
        if (ScreenCapture.mediaProjection == null) return;

        int modelDensity = context.getResources().getDisplayMetrics().densityDpi;
        Display dis = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        Point p = new Point();
        dis.getRealSize(p);

        int height = p.y;
        int width = p.x;

        // Fires when ImageListener stops the projection. It clears the projection and the service,
        // then announces the file through an OverlayService notification and a system notification
        // that opens the image.
        ScreenCapture.mediaProjection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                super.onStop();

                Logger.debug("onStop mediaProjection screenshot");
                if (ScreenCapture.mediaProjection != null) {
                    ScreenCapture.mediaProjection.unregisterCallback(this);
                    ScreenCapture.mediaProjection.stop();
                    ScreenCapture.mediaProjection = null;
                }
                context.stopService(new Intent(context, RecorderService.class));

                File file = new File(filePath);
                // Nothing is announced unless a file exists at filePath.
                if (file.exists()) {
                    OverlayService.startServiceExt(context,
                            "ACION_NOTIFICATION",
                            1, R.mipmap.ic_app_launcher,
                            new String[][]{new String[]{"title", context.getString(R.string.screen_shot_notification_title)},
                                    new String[]{"msg", context.getString(R.string.screen_shot_cap_done) + " /Pictures/Screenshots/"}});

                    Intent newintent = new Intent();
                    newintent.setAction(Intent.ACTION_VIEW);
                    newintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Q and later open the MediaStore entry that saveImage created; earlier
                    // versions expose the file through the app's FileProvider.
                    Uri u =
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                                    ScreenCapture.imageUri : FileProvider.getUriForFile(context,
                                    context.getPackageName() + ".provider",
                                    file);
                    newintent.setDataAndType(u, "image/*");
                    newintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    NotificationView.shareIntent = newintent;

                    PendingIntent pi = PendingIntent.getActivity(context, 1106, newintent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, context.getString(R.string.app_name))
                            .setSmallIcon(R.drawable.ic_image_white_48dp)
                            .setContentTitle(context.getString(R.string.screen_shot_notification_title))
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(filePath))
                            .setPriority(0)
                            .setContentIntent(pi)
                            .setAutoCancel(true);

                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            String channelName = context.getString(R.string.app_name);
                            int importance = NotificationManager.IMPORTANCE_MIN;
                            NotificationChannel channel = new NotificationChannel(context.getString(R.string.app_name), channelName, importance);
                            notificationManager.createNotificationChannel(channel);
                        }
                        notificationManager.notify(1236, mBuilder.build());
                    }
                }
            }
        }, handler);

        // The reader matches the real display size and holds at most 5 images, which ImageListener
        // closes as it drains them.
        ScreenCapture.imageReader = ImageReader.newInstance(width, height, 1, 5);

        // ImageListener gets this task for the context, name and path, plus the width and height
        // it must crop to.
        ScreenCapture.imageReader.setOnImageAvailableListener(new ImageListener(this, width, height), handler);

        // A display left by an earlier capture is released, so only one display feeds the shared
        // fields.
        if (ScreenCapture.virtualDisplay != null) {
            ScreenCapture.virtualDisplay.release();
            ScreenCapture.virtualDisplay = null;
        }
        // The display renders into the reader's surface with its callbacks on the same handler,
        // and frames start reaching ImageListener once it exists.
        ScreenCapture.virtualDisplay = ScreenCapture.mediaProjection.createVirtualDisplay("screencap", width, height, modelDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC | DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY, ScreenCapture.imageReader.getSurface(), null, handler);
    }
}
