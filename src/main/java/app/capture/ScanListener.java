/*
 * Completion callback given to the media scanner for a saved screenshot; it holds the
 * ImageListener that asked for the scan.
 */
package app.capture;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final ImageListener imageListener;

    ScanListener(ImageListener imageListener) {
        this.imageListener = imageListener;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
