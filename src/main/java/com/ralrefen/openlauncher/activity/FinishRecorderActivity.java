/*
 * Shows a finished screen recording and lets the user open, share or delete it. The recording is
 * found in two places: the "filePath" intent extra, kept in a field, and the static
 * ScreenCapture.videoUri. From Android 10 (Q) on, videoUri is used instead of the path for the
 * thumbnail and the player intent, and it is deleted as well as the file. showFilePreview fills
 * the field and the thumbnail, both from onCreate and again from onNewIntent. Every click handler
 * reads the field at click time, so a new intent sends all later actions to the latest file.
 */
package com.ralrefen.openlauncher.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import app.binding.ActivityFinishRecorderBinding;
import app.capture.ScreenCapture;

import util.Logger;

import com.bumptech.glide.Glide;
import com.alnolor.base.BaseAdsActivity;
import com.launcher.launcher2022.R;

import java.io.File;
import java.net.URLConnection;

public class FinishRecorderActivity extends BaseAdsActivity {
    /**
     * Starts empty so the handlers always have a non-null path; showFilePreview replaces it.
     */
    private String filePath = "";
    private ActivityFinishRecorderBinding binding;

    private void showFilePreview(Intent intent) {
        try {
            // Any failure here, such as an intent without extras, is swallowed and leaves filePath
            // and the thumbnail unchanged.
            this.filePath = intent.getExtras().getString("filePath");
            Logger.info("filePath " + this.filePath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Glide.with(this).load(ScreenCapture.videoUri)
                        .into(binding.thumbnail);
            } else Glide.with(this).load(this.filePath)
                    .into(binding.thumbnail);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFinishRecorderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getResources().getBoolean(R.bool.isTablet)){
            // The cast needs contentLayout's parent to be a FrameLayout, or it throws
            // ClassCastException. The params object is changed in place before the first layout
            // pass, so the new width is used without calling setLayoutParams.
            ViewGroup.LayoutParams layoutParams = binding.contentLayout.getLayoutParams();
            ((FrameLayout.LayoutParams) layoutParams).width = getResources().getDimensionPixelSize(R.dimen.finish_record_width);
        }
        findViewById(R.id.searchIvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FinishRecorderActivity.this.finish();
            }
        });
        binding.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Builds a view intent for any video player; the read grant lets that app open
                    // the content URI it is given.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri parse;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        parse = ScreenCapture.videoUri;
                    else {
                        Logger.debug("filePath " + FinishRecorderActivity.this.filePath);
                        // The authority must match a FileProvider declared for this package; if it
                        // does not, or the file lies outside that provider's paths, getUriForFile
                        // throws and the catch below only logs it.
                        parse = FileProvider.getUriForFile(FinishRecorderActivity.this, FinishRecorderActivity.this.getPackageName() + ".provider", new File(FinishRecorderActivity.this.filePath));
                    }
                    intent.setDataAndType(parse, "video/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    FinishRecorderActivity.this.startActivity(intent);
                } catch (Exception e) {
                    Logger.error("open file recorder", e);
                }
            }
        });

        findViewById(R.id.llShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scan indexes the file and reports its content URI, and that URI is what gets
                // shared, so the chooser opens only after the scan completes.
                MediaScannerConnection.scanFile(FinishRecorderActivity.this, new String[]{FinishRecorderActivity.this.filePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String str, Uri uri) {
                        // The MIME type is guessed from the file name's extension: "clip.mp4"
                        // gives "video/mp4", and an unknown extension gives null.
                        ShareCompat.IntentBuilder.from(FinishRecorderActivity.this).setStream(uri).setType(URLConnection.guessContentTypeFromName(new File(FinishRecorderActivity.this.filePath).getName())).startChooser();
                    }
                });
            }
        });

        findViewById(R.id.llDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(FinishRecorderActivity.this);
                builder.setTitle(R.string.screen_recorder_dialog_delete_title);
                builder.setMessage(R.string.screen_recorder_dialog_delete_msg);
                // No does nothing more; the dialog dismisses itself.
                builder.setNegativeButton(R.string.no,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder.setPositiveButton(R.string.yes,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The boolean result is ignored, so a file that is already gone is not
                        // treated as an error.
                        new File(FinishRecorderActivity.this.filePath).delete();
                        try {
                            // On Q and later the MediaStore row behind videoUri is deleted too;
                            // any failure here, such as a null URI, is ignored.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                                FinishRecorderActivity.this.getContentResolver().delete(ScreenCapture.videoUri, null, null);
                        } catch (Exception e) {
                        }
                        // Scanning the now-missing path lets the media store drop its record; the
                        // empty callback means nothing waits for it before the activity closes.
                        MediaScannerConnection.scanFile(FinishRecorderActivity.this, new String[]{FinishRecorderActivity.this.filePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String str, Uri uri) {
                            }
                        });
                        FinishRecorderActivity.this.finish();
                    }
                });
                builder.setCancelable(true);
                builder.create().show();
            }
        });
        showFilePreview(getIntent());
    }

    /**
     * Called when this existing instance receives a new intent; it reloads the path and the
     * thumbnail from that intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug("onNewIntent");
        showFilePreview(intent);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Applies Home.fullScreen to the decor view after onCreate has run and the content view is
        // attached.
        Home.fullScreen(getWindow().getDecorView());
    }
}
