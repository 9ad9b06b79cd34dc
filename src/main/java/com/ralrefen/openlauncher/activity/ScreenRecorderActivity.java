/*
 * Obtains storage and media permissions, plus audio permission when recording, and the user's
 * screen-capture consent, then hands off to ScreenCapture. The mode comes from recordType, read
 * from the "type" extra: 0 takes a screenshot and any other value starts a recording. onCreate
 * checks the permissions needed at the running SDK level. If any are missing it asks for them,
 * showing an explanation dialog first when recording; otherwise it goes straight to
 * startScreenCapture. onRequestPermissionsResult checks again and continues the same way. The
 * consent result reaches onActivityResult, which stores it, starts the projection and always
 * finishes this activity.
 */
package com.ralrefen.openlauncher.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import util.Logger;

import com.ralrefen.openlauncher.service.RecorderService;
import com.alnolor.base.BaseAdsActivity;
import com.launcher.launcher2022.R;

import app.capture.ScreenCapture;

import capture.ProjectionCallback;

import org.greenrobot.eventbus.EventBus;

import app.launcher.ActionEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.io.File;

public class ScreenRecorderActivity extends BaseAdsActivity {
    /**
     * Set in onCreate before any path can reach startScreenCapture.
     */
    private MediaProjectionManager projectionManager;
    /**
     * The two request codes only need to differ, so that permission results and consent results
     * are routed apart.
     */
    private final int permissionRequestCode = 1234;
    private final int captureRequestCode = 1235;
    /**
     * Paths to public Pictures/Screenshots and Movies/ScreenRecorder folders; they are built in
     * onCreate and created before capture starts.
     */
    private String screenshotDir = "";
    private String recordDir = "";
    /**
     * 0 selects a screenshot and any other value a recording; it stays 0 when the extra is
     * missing.
     */
    private int recordType = 0;

    private void startScreenCapture() {
        // Opens the system consent screen; its answer returns to onActivityResult under
        // captureRequestCode.
        startActivityForResult(projectionManager.createScreenCaptureIntent(), captureRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the consent result is handled here; any other request code goes straight to
        // finish().
        if (requestCode == captureRequestCode) {
            Logger.debug("resultCode " + resultCode);
            if (resultCode == RESULT_OK) {
                // Stored in a static field so ScreenCapture can use the consent after this
                // activity has finished.
                ScreenCapture.resultData = data;
                // The callback reports whether the projection started. It refers to this activity,
                // which may already be finishing when the callback runs.
                ScreenCapture.startProjection(this, recordType, new ProjectionCallback() {
                    @Override
                    public void onCheck(boolean success) {
                        Logger.debug("onCheck screen recorder " + success + " type " + recordType);
                        if (success) {
                            if (recordType == 0) {
                                // In screenshot mode, an ActionEvent carrying the value 4000 is
                                // posted on the default EventBus before the screenshot is taken.
                                EventBus.getDefault()
                                        .post(new ActionEvent("action_hide_touch_button_delay", 4000));
                                ScreenCapture.takeScreenshot(ScreenRecorderActivity.this);
                            } else {
                                // Any non-zero type starts a recording, with null as the second
                                // argument.
                                ScreenCapture.startRecording(ScreenRecorderActivity.this, null);
                            }
                        } else {
                            // On failure the stored consent is cleared and RecorderService is
                            // stopped, so the consent is not reused for a projection that did not
                            // start.
                            ScreenCapture.resultData = null;
                            stopService(new Intent(ScreenRecorderActivity.this, RecorderService.class));
                            Toast.makeText(ScreenRecorderActivity.this, R.string.screen_shot_cap_fail, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                // Declined or cancelled consent goes through the same cleanup as a failed
                // projection.
                ScreenCapture.resultData = null;
                stopService(new Intent(this, RecorderService.class));
                Toast.makeText(this, getString(R.string.screen_shot_cap_fail), Toast.LENGTH_SHORT).show();
            }

        }
        // Runs for every result, so the activity never stays on screen after the consent step.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenshotDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Screenshots/";
        recordDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/ScreenRecorder/";
        projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        try {
            // getInt returns 0 for a missing key. An intent with no extras throws, the exception
            // is ignored, and the activity also stays in screenshot mode.
            recordType = getIntent().getExtras().getInt("type");
        } catch (Exception e) {
        }
        // At level 33 and above, these checks use the per-type media read permissions in place of
        // the external storage permissions.
        int apk = Build.VERSION.SDK_INT;
        if (recordType == 0) {
            if (apk >= 33) {
                // A screenshot needs all three media permissions; if any is missing, they are
                // requested directly with no explanation dialog.
                if (ContextCompat.checkSelfPermission(ScreenRecorderActivity.this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(ScreenRecorderActivity.this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(ScreenRecorderActivity.this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.READ_MEDIA_VIDEO,
                    }, permissionRequestCode);
                    // Leaves onCreate here; capture continues only from
                    // onRequestPermissionsResult.
                    return;
                }
            } else {
                // Below level 33, a screenshot needs both external storage permissions.
                if (ContextCompat.checkSelfPermission(ScreenRecorderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(ScreenRecorderActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                    }, permissionRequestCode);
                    return;
                }
            }
        } else {
            if (apk >= 33) {
                // A recording also needs RECORD_AUDIO, and the request is made only after the user
                // agrees in a dialog.
                if (ContextCompat.checkSelfPermission(ScreenRecorderActivity.this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(ScreenRecorderActivity.this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(ScreenRecorderActivity.this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(ScreenRecorderActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.screen_recorder_dialog_permission_title);
                    builder.setMessage(R.string.screen_recorder_dialog_permission_msg);
                    builder.setNegativeButton(R.string.disagree, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Disagreeing closes the activity without requesting anything.
                            finish();
                        }
                    });
                    builder.setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            requestPermissions(new String[]{
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.READ_MEDIA_AUDIO,
                                    Manifest.permission.READ_MEDIA_VIDEO,
                                    Manifest.permission.RECORD_AUDIO,
                            }, permissionRequestCode);
                        }
                    });
                    // Not cancelable, so the user must press one of the two buttons; back or a tap
                    // outside does not dismiss it.
                    builder.setCancelable(false);
                    Dialog dia = builder.create();
                    dia.show();
                    // Leaves onCreate with the dialog showing; if the user agrees, the request
                    // leads to onRequestPermissionsResult.
                    return;
                }
            } else {
                // Below level 33, a recording needs both storage permissions plus RECORD_AUDIO,
                // behind the same dialog.
                if (ContextCompat.checkSelfPermission(ScreenRecorderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(ScreenRecorderActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(ScreenRecorderActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.screen_recorder_dialog_permission_title);
                    builder.setMessage(R.string.screen_recorder_dialog_permission_msg);
                    builder.setNegativeButton(R.string.disagree, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    });
                    builder.setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            requestPermissions(new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.RECORD_AUDIO,
                            }, permissionRequestCode);
                        }
                    });
                    builder.setCancelable(false);
                    Dialog dia = builder.create();
                    dia.show();
                    return;
                }
            }
        }
        // Reached only when every permission for the mode is already granted; mkdirs just returns
        // false if a folder already exists.
        new File(screenshotDir).mkdirs();
        new File(recordDir).mkdirs();
        startScreenCapture();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Applies Home.fullScreen to the decor view after onCreate has run.
        Home.fullScreen(getWindow().getDecorView());
    }

    /**
     * Reads the current permission state again rather than grantResults, so the test matches the
     * one in onCreate. If any permission for the mode is still missing, it shows the failure toast
     * and finishes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are ignored and leave the activity open.
        if (requestCode == permissionRequestCode) {
            if (recordType == 0) {
                if (Build.VERSION.SDK_INT >= 33) {
                    if (ContextCompat.checkSelfPermission(ScreenRecorderActivity.this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(ScreenRecorderActivity.this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(ScreenRecorderActivity.this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, getString(R.string.screen_shot_cap_fail), Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(ScreenRecorderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(ScreenRecorderActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, getString(R.string.screen_shot_cap_fail), Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= 33) {
                    if (ContextCompat.checkSelfPermission(ScreenRecorderActivity.this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(ScreenRecorderActivity.this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(ScreenRecorderActivity.this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(ScreenRecorderActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, getString(R.string.screen_shot_cap_fail), Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(ScreenRecorderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(ScreenRecorderActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(ScreenRecorderActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, getString(R.string.screen_shot_cap_fail), Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                }
            }

            // Every required permission is now held, so the flow continues exactly as at the end
            // of onCreate.
            new File(screenshotDir).mkdirs();
            new File(recordDir).mkdirs();
            startScreenCapture();
        }
    }
}
