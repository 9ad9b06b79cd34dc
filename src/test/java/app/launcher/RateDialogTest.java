/*
 * Robolectric test of the rating flow. showRateDialog opens the rating dialog, and its positive
 * button submits fewer than five stars, which opens a feedback dialog. Submitting the feedback
 * text sends it to the local test server, and the test polls the server log until the message
 * appears.
 */
package app.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.LauncherTestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    /** Submitting fewer than five stars opens the feedback form; its text reaches the local server, which logs it. */
    @Test
    public void feedbackIsSentToTheServer() throws Exception {
        LauncherTestEnv.reset();
        // Turns on the test's access to the local server before anything is sent.
        TestSupport.online();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The dialogs are AppCompat AlertDialogs, which need an AppCompat theme on their activity.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        RateDialog.showRateDialog(activity, true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper's pending work lets the feedback dialog open, so the next latest
        // dialog is the form and not the rating dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog feedback = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) feedback.findViewById(R.id.dialog_rate_feedback_et)).setText("Too few themes");
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> {
            try {
                // The spaces on both sides make the match cover the whole message field, not just
                // part of a longer text.
                return TestSupport.serverLog().contains(" message=Too few themes ");
            } catch (Exception e) {
                // serverLog can throw a checked exception, which the lambda cannot pass on, so it
                // is rethrown unchecked to fail the test.
                throw new AssertionError(e);
            }
        });
    }
}
