/*
 * Receives frames from the screenshot ImageReader and passes each to ScreenCapture.saveImage until
 * one is written, then tears down the capture session. It reads and sets the shared flag
 * ScreenCapture.screenshotSaved, which takeScreenshot resets. Stopping the projection at the end
 * fires the onStop callback that ScreenshotTask registered, and that callback posts the finished
 * notification.
 */
package app.capture;

import android.media.Image;
import android.media.ImageReader;
import android.media.MediaScannerConnection;

import util.Logger;

import java.io.File;

class ImageListener implements ImageReader.OnImageAvailableListener {
    final ScreenshotTask outer;
    final int width;
    final int height;

    ImageListener(ScreenshotTask outer, int width, int height) {
        this.outer = outer;
        this.width = width;
        this.height = height;
    }

    public void onImageAvailable(ImageReader imageReader) {
        Logger.debug("onImageAvailable " + imageReader.getMaxImages());
        // Frames can still arrive after a save until the listener is detached, so they are ignored
        // here.
        if (ScreenCapture.screenshotSaved) return;

        Image image;
        // Drains the reader. acquireLatestImage returns null once no newer frame is waiting, which
        // ends the loop, and each acquired image is closed before the next is taken.
        while (true) {
            image = imageReader.acquireLatestImage();
            Logger.debug("image " + image);

            if (image == null) break;
            // saveImage returns false for an all-blank frame, so the loop moves on to the next
            // one.
            if (ScreenCapture.saveImage(image, width, height, outer.context, outer.fileName, outer.filePath)) {
                image.close();
                ScreenCapture.screenshotSaved = true;
                break;
            } else {
                image.close();
            }
        }

        if (ScreenCapture.screenshotSaved) {
            if (ScreenCapture.imageReader != null) {
                ScreenCapture.imageReader.setOnImageAvailableListener(null, null);
                ScreenCapture.imageReader = null;
            }
            if (ScreenCapture.virtualDisplay != null) {
                ScreenCapture.virtualDisplay.release();
                ScreenCapture.virtualDisplay = null;
            }

            if (new File(outer.filePath).exists())
                MediaScannerConnection.scanFile(outer.context,
                        new String[]{outer.filePath}, null,
                        new ScanListener(this));

            if (ScreenCapture.mediaProjection != null)
                ScreenCapture.mediaProjection.stop();
        }
    }
}
