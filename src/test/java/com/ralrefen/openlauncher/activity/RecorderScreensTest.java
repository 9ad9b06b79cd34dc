/*
 * Drives the screen capture screens through Robolectric. ScreenRecorderActivity, chosen by its
 * type extra, asks for capture consent and hands a granted result to RecorderService.
 * StartRecordActivity toggles the microphone preference and launches a recording, and
 * FinishRecorderActivity plays and deletes a finished file. Consent and permission answers are fed
 * back by hand through the activity shadows. Dialog clicks are followed by idling the main looper
 * so that posted work runs before the checks.
 */
package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.LauncherTestEnv;
import com.ralrefen.openlauncher.service.OverlayTestEnv;
import com.ralrefen.openlauncher.service.RecorderService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.capture.ScreenCapture;
import app.launcher.LauncherPrefs;

@RunWith(RobolectricTestRunner.class)
public class RecorderScreensTest {
    /**
     * The media and microphone permissions the recording flow uses; the tests grant all four and
     * answer the permission request with one result per entry.
     */
    private static final String[] MEDIA = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.RECORD_AUDIO};
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clears shared launcher state and sets the static recording state to zero, so one test's
        // leftovers cannot change the next test's flow.
        LauncherTestEnv.reset();
        ScreenCapture.recordState = 0;
    }

    /**
     * Builds and resumes the recorder screen for the given type; the tests use 0 for a screenshot
     * and 1 for a recording.
     */
    private ScreenRecorderActivity recorder(int type) {
        Intent intent = new Intent(app, ScreenRecorderActivity.class).putExtra("type", type).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return Robolectric.buildActivity(ScreenRecorderActivity.class, intent).setup().get();
    }

    /** A screenshot asks the capture consent; consent starts the recorder service, a refusal says it failed. */
    @Test
    public void screenshotAsksConsentAndStartsTheRecorderService() {
        shadowOf(app).grantPermissions(MEDIA);
        ScreenRecorderActivity activity = recorder(0);
        // With the permissions already granted, type 0 goes straight to the consent request;
        // receiveResult delivers the answer to the activity as if the system had returned it.
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, new Intent());
        assertEquals(RecorderService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        activity = recorder(0);
        // A cancel with no data intent takes the failure path, which shows the failure toast and
        // closes the screen.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.screen_shot_cap_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /** Agreeing to the recording permissions keeps the screen for their answer, which goes on to the consent. */
    @Test
    public void agreeingToPermissionsLeadsToTheConsent() {
        ScreenRecorderActivity activity = recorder(1);
        // Type 1 first shows a dialog about the permissions; its positive button asks for them.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen has to stay open to receive the permission answer delivered below.
        assertFalse(activity.isFinishing());
        shadowOf(app).grantPermissions(MEDIA);
        // Four zeros mean that each permission in MEDIA was granted, since PERMISSION_GRANTED is
        // 0.
        activity.onRequestPermissionsResult(1234, MEDIA, new int[]{0, 0, 0, 0});
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    /** The recorder card toggles the microphone while idle and starts a recording. */
    @Test
    public void recorderCardTogglesMicAndStartsRecording() {
        StartRecordActivity activity = Robolectric.buildActivity(StartRecordActivity.class, new Intent(app, StartRecordActivity.class)).setup().get();
        // The starting value is read rather than assumed, so the check holds either way: if audio
        // was on, one tap turns it off and the label shows the off text.
        boolean audio = LauncherPrefs.getInstance().isEnableAudioRecorder();
        assertTrue(OverlayTestEnv.fingerTap(activity.findViewById(R.id.ivMicroPhone)));
        assertEquals(!audio, LauncherPrefs.getInstance().isEnableAudioRecorder());
        assertEquals(activity.getString(audio ? R.string.screen_start_recorder_off : R.string.screen_start_recorder_on),
                ((TextView) activity.findViewById(R.id.tvMicroPhone)).getText().toString());
        assertTrue(OverlayTestEnv.fingerTap(activity.findViewById(R.id.tvStart)));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScreenRecorderActivity.class.getName(), started.getComponent().getClassName());
        // Start hands over to the recorder screen with type 1, the recording flow, and closes the
        // card.
        assertEquals(1, started.getIntExtra("type", 0));
        assertTrue(activity.isFinishing());
    }

    /** A finished recording opens in a player, and Delete (confirmed) removes its file. */
    @Test
    public void finishedRecordingOpensAndDeletes() throws Exception {
        File video = new File(app.getFilesDir(), "rec.mp4");
        assertTrue(video.createNewFile());
        // The player intent checked below carries this static URI rather than the file path.
        ScreenCapture.videoUri = Uri.parse("content://media/external/video/media/7");
        FinishRecorderActivity activity = Robolectric.buildActivity(FinishRecorderActivity.class,
                new Intent(app, FinishRecorderActivity.class).putExtra("filePath", video.getPath())).setup().get();
        assertTrue(OverlayTestEnv.fingerTap(activity.findViewById(R.id.ivThumbnail)));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(ScreenCapture.videoUri, view.getData());
        // Delete first asks for confirmation; the positive button, followed by idling the main
        // looper, removes the file and closes the screen.
        assertTrue(OverlayTestEnv.fingerTap(activity.findViewById(R.id.llDelete)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.exists());
        assertTrue(activity.isFinishing());
    }
}
