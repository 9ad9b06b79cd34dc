/*
 * Shows a full-screen panel for starting or stopping a screen recording and for toggling
 * microphone capture. Its background is the bitmap held on the Application, drawn only if present
 * and not recycled. Every decision reads the static ScreenCapture.recordState. In state 0 the user
 * can start, which hands off to ScreenRecorderActivity with type 1, and can change the microphone
 * preference. In state 2 the start text stops the recording, and any non-zero state shows the stop
 * label and puts the recorder view into recording mode.
 */
package com.ralrefen.openlauncher.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.widget.CCItemDb;
import com.alnolor.base.BaseAdsActivity;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import app.capture.ScreenCapture;

import app.launcher.LauncherPrefs;

public class StartRecordActivity extends BaseAdsActivity {

    private ImageView micIcon;
    private TextViewExt micLabel;
    private ConstraintLayout rootLayout;
    private TextViewExt startText;
    private CCItemDb recorderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_recorder);

        rootLayout = findViewById(R.id.clAll);
        startText = findViewById(R.id.tvStart);
        recorderView = findViewById(R.id.ccRecorder);
        recorderView.setType(2);

        if (Application.getInstance2().bitmap != null) {
            if (!Application.getInstance2().bitmap.isRecycled()) {
                rootLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), Application.getInstance2().bitmap));
            }
        }

        // Tapping the background outside the controls closes the panel.
        rootLayout.setOnClickListener(view -> {
            finish();
        });
        startText.setOnClickListener(view -> {
            // Only states 2 and 0 are handled; any other value makes a tap do nothing. Stopping
            // passes false to stopRecording and sets the label back to the start text.
            if (ScreenCapture.recordState == 2) {
                startText.setText(R.string.screen_start_recorder_start);
                recorderView.invalidate();
                recorderView.cancelRecording();
                ScreenCapture.stopRecording(StartRecordActivity.this, false);
            } else if (ScreenCapture.recordState == 0) {
                Intent intent = new Intent(StartRecordActivity.this, ScreenRecorderActivity.class);
                intent.putExtra("type", 1);
                // The recorder activity is started in a new task with type 1 and this panel
                // finishes.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        micIcon = findViewById(R.id.ivMicroPhone);
        micLabel = findViewById(R.id.tvMicroPhone);

        micIcon.setOnClickListener(view -> {
            // The microphone setting can only be toggled while the state is 0; the icon and label
            // are then refreshed from the new preference.
            if (ScreenCapture.recordState != 0) return;
            LauncherPrefs.getInstance().setEnableAudioRecorder(!LauncherPrefs.getInstance().isEnableAudioRecorder());
            updateRecordingState();
        });

        updateRecordingState();
    }

    /**
     * Syncs the microphone icon and label with the stored preference, and when the state is not 0
     * switches the view and start text into recording mode.
     */
    private void updateRecordingState() {
        if (LauncherPrefs.getInstance().isEnableAudioRecorder()) {
            micIcon.setImageResource(R.drawable.start_record_ic_microphone_on);
            micLabel.setText(R.string.screen_start_recorder_on);
        } else {
            micIcon.setImageResource(R.drawable.start_record_ic_microphone_off);
            micLabel.setText(R.string.screen_start_recorder_off);
        }

        if (ScreenCapture.recordState != 0) {
            // Posted to the view's queue 200 ms later, so it runs after onCreate has returned; it
            // flags the record view as recording before resetting it.
            recorderView.postDelayed(() -> {
                recorderView.recordView.recording = true;
                recorderView.resetRecordView();
            }, 200);
            startText.setText(R.string.screen_start_recorder_stop);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Full-screen mode is applied to the decor view once creation has completed.
        Home.fullScreen(getWindow().getDecorView());
    }
}
