/*
 * Static hub for screen capture: it checks permissions and obtains a MediaProjection, saves single
 * screenshots and runs MP4 screen recordings. The projection, virtual display, image reader and
 * recorder live in static fields shared with ScreenshotTask and ImageListener, so they hold a
 * single session at a time. Both capture paths release any earlier display before creating their
 * own. A screenshot goes from takeScreenshot to ScreenshotTask after a one-second delay, then to
 * ImageListener and saveImage. A recording goes from startRecording to a countdown that starts the
 * recorder, and ends through stopRecording or the projection's onStop callback, which shows the
 * result.
 */
package app.capture;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;

import util.DimensionUtils;
import util.Logger;

import com.ralrefen.openlauncher.activity.FinishRecorderActivity;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.service.RecorderService;
import com.ralrefen.openlauncher.widget.CCItemDb;
import com.launcher.launcher2022.R;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

import app.launcher.LauncherPrefs;
import app.launcher.Startable;

import app.overlay.NotificationView;

import capture.ProjectionCallback;

public abstract class ScreenCapture {
    /**
     * MediaStore entry of the current recording on Android Q and later; the projection's onStop
     * callback uses it as the target to view and share.
     */
    public static Uri videoUri;
    /**
     * MediaStore entry of the last screenshot written by saveImage on Q and later, read by
     * ScreenshotTask's onStop callback.
     */
    static Uri imageUri;
    public static MediaRecorder mediaRecorder;
    /**
     * 0 when idle or stopped, 1 once the recorder is prepared, 2 once it has started.
     */
    public static int recordState = 0;

    static ImageReader imageReader;
    /**
     * Shared by screenshots and recordings; every place here that stops it also sets it to null,
     * so the next caller creates a fresh one.
     */
    public static MediaProjection mediaProjection;
    static VirtualDisplay virtualDisplay;
    /**
     * Never assigned in this class; every getMediaProjection call here reads it.
     */
    public static Intent resultData;
    /**
     * The recording's stop callback, kept so that startProjection and stopRecording can unregister
     * it.
     */
    private static MediaProjection.Callback projectionCallback;
    /**
     * Set by ImageListener once a frame is written and reset by takeScreenshot; frames are ignored
     * while it is true.
     */
    static boolean screenshotSaved = false;

    /**
     * Type 0 needs only the media read permissions (API 33 and later) or the external storage pair
     * (earlier); any other type also needs RECORD_AUDIO. A missing permission reports
     * onCheck(false) and returns without touching the projection. Otherwise the recorder
     * foreground service is started. One second later on the main thread, any existing projection
     * is replaced, and onCheck reports whether the new one is non-null.
     */
    public static void startProjection(Context context, int type, ProjectionCallback navigationController) {
        if (type == 0) {
            if (Build.VERSION.SDK_INT >= 33) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED ||

                        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {

                    if (navigationController != null) navigationController.onCheck(false);
                    return;

                }
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||

                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                if (navigationController != null) navigationController.onCheck(false);
                return;

            }
        } else {
            if (Build.VERSION.SDK_INT >= 33) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED ||

                        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

                    if (navigationController != null) navigationController.onCheck(false);
                    return;

                }
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

                if (navigationController != null) navigationController.onCheck(false);
                return;

            }
        }

        Logger.debug("444444444");
        try {
            // A failure to start the service is swallowed; the projection is still requested after
            // the delay.
            ContextCompat.startForegroundService(context, new Intent(context, RecorderService.class));
        } catch (Exception ignore) {
        }

        try {
            // The delay lets the foreground service started above come up before
            // getMediaProjection is called.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                try {
                    MediaProjectionManager mediaProjectionManager = (MediaProjectionManager)
                            context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);

                    if (mediaProjection != null) {
                        // The old callback is removed first so that stopping the old projection
                        // does not run the recording's finish handling.
                        if (projectionCallback != null)
                            mediaProjection.unregisterCallback(projectionCallback);
                        mediaProjection.stop();
                        mediaProjection = null;
                    }

                    mediaProjection = mediaProjectionManager.getMediaProjection(-1, resultData);
                    if (navigationController != null) navigationController.onCheck(mediaProjection != null);
                } catch (Exception e) {
                    Logger.exception("get MediaProjectionManager 1", e);
                    if (navigationController != null) navigationController.onCheck(false);
                }
            }, 1000);
        } catch (Exception e) {
            Logger.exception("get MediaProjectionManager", e);
            if (navigationController != null) navigationController.onCheck(false);
        }
    }

    /**
     * Shared failure path for recording. It shows a toast and tears everything down with the
     * callback unregistered, so no finish screen or notification appears, then resets the three
     * recorder indicators. Each reset has its own try, so a null Home.instance, overlay service or
     * ccRecorderItem skips only that one step.
     */
    private static void onCaptureFailed(Context context, CCItemDb ccRecorderItem) {
        Toast.makeText(context, context.getString(R.string.screen_shot_cap_fail), Toast.LENGTH_SHORT).show();
        stopRecording(context, true);
        try {
            Home.instance.binding.statusBar.hideRecorder();
        } catch (Exception ignore) {
        }

        try {
            OverlayService.overlayService.controlCenter.getCcRecorder().cancelRecording();
        } catch (Exception ignore) {
        }

        try {
            ccRecorderItem.cancelRecording();
        } catch (Exception ignore) {
        }
    }

    /**
     * A new bitmap of the same size and config has every pixel zero, so this is true only for an
     * all-zero capture, which saveImage rejects.
     */
    private static boolean isEmptyBitmap(Bitmap bitmap) {
        return bitmap.sameAs(Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig()));
    }

    /**
     * Returns true once the frame is compressed as a quality-100 JPEG. On Q and later it goes
     * through MediaStore to Pictures/Screenshots/fileName.jpg, and earlier it goes to filePath.
     * Returns false for an all-zero frame or any exception. On every path the finally block
     * flushes and closes the stream and recycles the full bitmap.
     */
    static boolean saveImage(Image image, int width, int height, Context context, String fileName, String filePath) {
        Bitmap finalBitmap = null;
        OutputStream outputStream = null;

        try {
            ByteBuffer buffer = null;

            Image.Plane[] planes = image.getPlanes();
            // Only the first plane is read; its pixels sit pixelStride bytes apart, in rows
            // rowStride bytes long.
            buffer = planes[0].getBuffer();
            int pixelStride = planes[0].getPixelStride();
            int rowStride = planes[0].getRowStride();
            // Rows may be padded beyond the image width
            int rowPadding = rowStride - pixelStride * width;
            // The bitmap is made wide enough to take each padded row whole, so that a sequential
            // copy of the buffer keeps the rows aligned. For example, width 1080, pixelStride 4
            // and rowStride 4352 give rowPadding 32 and a bitmap 1088 pixels wide.
            finalBitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
            finalBitmap.copyPixelsFromBuffer(buffer);

            Logger.debug("processBitmap bitmap " + finalBitmap + "   " + isEmptyBitmap(finalBitmap));

            // A blank frame is recycled and rejected so that ImageListener tries the next one.
            if (isEmptyBitmap(finalBitmap)) {
                finalBitmap.recycle();
                return false;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    ContentResolver resolver = context.getContentResolver();

                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName + ".jpg");
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Screenshots/");

                    // insert creates the gallery entry; imageUri is kept for the view intent that
                    // is built when the projection stops.
                    imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    // requireNonNull turns a failed insert into an exception, which is logged here
                    // and leaves outputStream null.
                    outputStream = resolver.openOutputStream(Objects.requireNonNull(imageUri));
                } catch (Exception e) {
                    Logger.exception("put data", e);
                }
            } else {
                // FileOutputStream throws if the Screenshots directory does not exist, and the
                // outer catch then returns false.
                outputStream = new FileOutputStream(filePath);
            }

            // The padded columns on the right are cut off before the frame is written.
            Bitmap cropped = Bitmap.createBitmap(finalBitmap, 0, 0, width, height);
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            Logger.info("captured image done: " + filePath);
        } catch (Exception e) {
            Logger.exception("onImageAvailable", e);
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    Logger.error("capture screen shot finally: " + e.getMessage());
                }
            }

            if (finalBitmap != null) {
                if (!finalBitmap.isRecycled()) finalBitmap.recycle();
            }
        }

        return true;
    }

    /**
     * Resets screenshotSaved and builds the path Pictures/Screenshots/<timestamp>.jpg. It starts
     * the foreground service only if no projection exists, then runs ScreenshotTask one second
     * later. The timestamp also becomes the MediaStore display name.
     */
    public static void takeScreenshot(Context context) {
        screenshotSaved = false;

        // Handler() binds to the calling thread's Looper, so this must be called on a looper
        // thread; all ScreenshotTask and ImageListener callbacks are delivered there.
        final Handler handler = new Handler();
        String downloadDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Screenshots";
        String timeStamp = DimensionUtils.formatDate(System.currentTimeMillis(), "yyy-MM-dd_kk_mm_ss");
        String path = downloadDir + "/" + timeStamp + ".jpg";

        if (mediaProjection == null) {
            try {
                ContextCompat.startForegroundService(context, new Intent(context, RecorderService.class));
            } catch (Exception ignore) {
            }
        }

        handler.postDelayed(new ScreenshotTask(context, path, handler, timeStamp), 1000);
    }

    /**
     * Prepares an H.264 MP4 recorder at the display's real size and obtains a projection if none
     * exists. It then mirrors the screen into the recorder's surface and leaves
     * mediaRecorder.start to a countdown. Any failure before the countdown goes through
     * onCaptureFailed and returns.
     */
    public static void startRecording(Context context, CCItemDb ccRecorderItem) {
        String downloadDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/ScreenRecorder";
        String timeStamp = DimensionUtils.formatDate(System.currentTimeMillis(), "yyy-MM-dd_kk_mm_ss");
        String path = downloadDir + "/" + timeStamp + ".mp4";

        int modelDensity = context.getResources().getDisplayMetrics().densityDpi;
        Display dis = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        Point p = new Point();
        dis.getRealSize(p);

        int height = p.y;
        int width = p.x;

        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            mediaRecorder = new MediaRecorder();
            // MediaRecorder requires the sources before setOutputFormat and the encoders after it,
            // with prepare last; the audio calls appear only when audio is enabled in prefs.
            if (LauncherPrefs.getInstance().isEnableAudioRecorder())
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            if (LauncherPrefs.getInstance().isEnableAudioRecorder()) {
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mediaRecorder.setAudioChannels(2);
                mediaRecorder.setAudioEncodingBitRate(128000);
                mediaRecorder.setAudioSamplingRate(44100);
            }
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoSize(width, height);
            // The bit rate is five bits per pixel per second; for example, 1080 × 2400 gives
            // 12,960,000 bps.
            mediaRecorder.setVideoEncodingBitRate(width * height * 5);
            mediaRecorder.setVideoFrameRate(30);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                // On Q and later the video goes through MediaStore to Movies/ScreenRecorder under
                // the timestamp name; path is still what the onStop callback checks and shows.
                values.put(MediaStore.Video.Media.TITLE, timeStamp);
                values.put(MediaStore.Video.Media.DISPLAY_NAME, timeStamp);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                }
                values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + File.separator + "ScreenRecorder");

                videoUri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                // The descriptor is closed in the finally block whether prepare succeeded or
                // failed.
                parcelFileDescriptor = context.getContentResolver().openFileDescriptor(videoUri, "rw");
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

                mediaRecorder.setOutputFile(fileDescriptor);
            } else {
                mediaRecorder.setOutputFile(path);
            }

            mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    Logger.error("media recorder   " + what + "   " + extra);

                    // Runtime recorder errors take the same teardown path as setup failures.
                    onCaptureFailed(context, ccRecorderItem);
                }
            });

            mediaRecorder.prepare();

            // Marks a recorder that is prepared but not yet started.
            recordState = 1;
        } catch (Exception e) {
            Logger.exception("mediaRecorder init", e);
            onCaptureFailed(context, ccRecorderItem);
            return;
        } finally {
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException ignore) {
                }
            }
        }

        // A screenshot or earlier session may already have left a projection. Otherwise a new one
        // is requested here at once, without the delay that startProjection uses.
        if (mediaProjection == null) {
            try {
                ContextCompat.startForegroundService(context, new Intent(context, RecorderService.class));
            } catch (Exception ignore) {
            }

            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager)
                    context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            try {
                mediaProjection = mediaProjectionManager.getMediaProjection(-1, ScreenCapture.resultData);
            } catch (Exception e) {
                Logger.exception("get MediaProjectionManager 2", e);
            }
        }

        if (mediaProjection == null) {
            onCaptureFailed(context, ccRecorderItem);
            return;
        }

        // Runs when the projection stops, whether through stopRecording without unregistering or
        // by the system. It clears the projection and the service. If a file exists at path, it
        // opens FinishRecorderActivity, posts a notification that opens the video, scans the file
        // and resets the recorder indicators.
        projectionCallback = new MediaProjection.Callback() {
            @Override
            public void onStop() {
                super.onStop();

                if (mediaProjection != null) {
                    mediaProjection.unregisterCallback(this);
                    mediaProjection.stop();
                    mediaProjection = null;
                }

                context.stopService(new Intent(context, RecorderService.class));

                File file = new File(path);
                if (file.exists()) {
                    Intent intent = new Intent(context, FinishRecorderActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("filePath", path);

                    context.startActivity(intent);

                    Intent newintent = new Intent();
                    newintent.setAction(Intent.ACTION_VIEW);
                    newintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Q and later share the MediaStore uri; earlier versions wrap the file in this
                    // app's FileProvider authority, the package name plus ".provider".
                    Uri u =
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                                    videoUri : FileProvider.getUriForFile(context,
                                    context.getPackageName() + ".provider",
                                    file);
                    newintent.setDataAndType(u, "video/*");
                    newintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    NotificationView.shareIntent = newintent;

                    // Request code 1107 and notification id 1237 differ from the screenshot's 1106
                    // and 1236, so a recording notification and a screenshot notification do not
                    // replace each other.
                    PendingIntent pi = PendingIntent.getActivity(context, 1107, newintent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, context.getString(R.string.app_name))
                            .setSmallIcon(R.drawable.ic_videocam_white_48dp)
                            .setContentTitle(context.getString(R.string.screen_shot_video_notification_title))
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(path))
                            .setPriority(0)
                            .setContentIntent(pi)
                            .setAutoCancel(true);

                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            String channelName = context.getString(R.string.app_name);
                            int importance = NotificationManager.IMPORTANCE_MIN;
                            // The channel id is the app name string; creating a channel that
                            // already exists only updates it, so repeating this for each
                            // notification is allowed.
                            NotificationChannel channel = new NotificationChannel(context.getString(R.string.app_name), channelName, importance);
                            notificationManager.createNotificationChannel(channel);
                        }
                        notificationManager.notify(1237, mBuilder.build());
                    }

                    MediaScannerConnection.scanFile(context,
                            new String[]{path}, null,
                            (path1, uri) -> {
                            });

                    try {
                        Home.instance.binding.statusBar.hideRecorder();
                    } catch (Exception ignore) {
                    }

                    try {
                        OverlayService.overlayService.controlCenter.getCcRecorder().cancelRecording();
                    } catch (Exception ignore) {
                    }

                    try {
                        ccRecorderItem.cancelRecording();
                    } catch (Exception ignore) {
                    }
                }
            }
        };

        mediaProjection.registerCallback(projectionCallback, null);
        try {
            // Any display left by a screenshot or an earlier recording is released first.
            if (virtualDisplay != null) {
                virtualDisplay.release();
                virtualDisplay = null;
            }

            // Frames drawn on this display feed the recorder's input surface at the real screen
            // size and density.
            virtualDisplay = mediaProjection.createVirtualDisplay("screencap", width, height, modelDensity, 16, mediaRecorder.getSurface(), null, null);
        } catch (Exception e) {
            Logger.exception("virtualDisplay init", e);
            onCaptureFailed(context, ccRecorderItem);
            return;
        }

        try {
            // With a control-center item, its countdown starts the recorder and the status bar
            // shows the indicator with no start action. The method returns so the control-center
            // countdown below does not also run.
            if (ccRecorderItem != null) {
                ccRecorderItem.startCountdown(new Startable() {
                    @Override
                    public void onStart() {
                        try {
                            mediaRecorder.start();
                            recordState = 2;

                            OverlayService.startServiceExt(context, "ACION_DRAW_WATERMARK");
                        } catch (Exception e) {
                            Logger.error("media recorder start from CC " + e.getMessage());
                            onCaptureFailed(context, ccRecorderItem);
                        }
                    }
                });

                if (Home.instance != null)
                    Home.instance.binding.statusBar.showRecorder(null, true);
                return;
            } else if (Home.instance != null) {
                // Without an item, the status bar indicator's countdown owns the start action.
                Home.instance.binding.statusBar.showRecorder(new Startable() {
                    @Override
                    public void onStart() {
                        try {
                            Logger.debug("media recorder start from CC");
                            mediaRecorder.start();
                            recordState = 2;

                            OverlayService.startServiceExt(context, "ACION_DRAW_WATERMARK");
                        } catch (Exception e) {
                            Logger.exception("media recorder start from CC", e);
                            onCaptureFailed(context, ccRecorderItem);
                        }
                    }
                }, true);
            }
        } catch (Exception e) {
            // If setting up either countdown throws, recording starts at once instead, and a
            // failure there tears everything down.
            Logger.exception("screen recording", e);

            try {
                mediaRecorder.start();
                recordState = 2;
                OverlayService.startServiceExt(context, "ACION_DRAW_WATERMARK");
                return;
            } catch (Exception e1) {
                onCaptureFailed(context, ccRecorderItem);
                return;
            }
        }

        // Reached only when ccRecorderItem is null and no exception occurred; the control-center
        // recorder then runs its countdown with no start action.
        try {
            if (OverlayService.overlayService != null && OverlayService.overlayService.controlCenter != null)
                OverlayService.overlayService.controlCenter.getCcRecorder().startCountdown(null);
        } catch (Exception ignore) {
        }
    }

    /**
     * Resets the state, stops the service and the watermark, then releases the recorder, display
     * and projection. With clearCallack true, the recording callback is unregistered first, so
     * stopping the projection shows no finish screen or notification. With false, onStop runs and
     * shows the result.
     */
    public static void stopRecording(Context context, boolean clearCallack) {
        recordState = 0;

        context.stopService(new Intent(context, RecorderService.class));

        OverlayService.startServiceExt(context, "ACTION_REMOVE_WATERMARK");

        try {
            if (mediaRecorder != null) {
                // stop throws when the recorder never started or captured nothing. The nulling
                // below it is then skipped, so the finally block still releases the recorder.
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;
            }
        } catch (Exception ignore) {
        } finally {
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }

        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }

        if (mediaProjection != null) {
            try {
                if (clearCallack && projectionCallback != null)
                    mediaProjection.unregisterCallback(projectionCallback);
            } catch (Exception ignore) {
            }

            mediaProjection.stop();
            mediaProjection = null;
        }
    }
}
