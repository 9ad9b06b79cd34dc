/*
 * Shows a five-star rating prompt and, for ratings below five, a follow-up form that posts written
 * feedback over HTTP. showRateDialog first decides from a remote switch, a stored status and the
 * last-shown time whether an automatic prompt is due, then builds the dialog. A touch listener on
 * the star row turns the finger's x position into the static rating. The Submit button reads that
 * rating to open the app's store page or call showFeedbackDialog, which also sends the rating with
 * the message. Passing allowOverride as true skips every gate and leaves the stored status and
 * time untouched.
 */
package app.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import util.Logger;
import util.DimensionUtils;
import util.Prefs;
import util.TaskRunner;

import com.launcher.launcher2022.R;

import app.BaseApplication;
import app.ads.RemoteConfigManager;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public abstract class RateDialog {
    /**
     * Gates setIgnoreRecentPrompt only; inside showRateDialog the parameter of the same name
     * shadows this field.
     */
    public static boolean allowOverride;
    /**
     * Bypasses only the one-hour wait of status 0; the 12- and 24-hour waits still apply.
     */
    private static boolean ignoreRecentPrompt;
    /**
     * Shared between the touch listener, the Submit button and the feedback upload; 0 means no
     * star was touched.
     */
    private static int rating;
    /**
     * Star width and half-margin in pixels, reloaded on each show and used by the touch
     * thresholds.
     */
    private static float starSize;
    private static float starMargin;

    public static void setIgnoreRecentPrompt(boolean ignore) {
        if (allowOverride) {
            ignoreRecentPrompt = ignore;
        }
    }

    /**
     * Any exception during setup is logged and the dialog may not appear; callers get no signal
     * either way.
     */
    public static void showRateDialog(Activity activity, boolean allowOverride) {
        try {
            starSize = activity.getResources().getDimension(R.dimen.dialog_rate_ic_star);
            starMargin = activity.getResources().getDimension(R.dimen.dialog_rate_ic_star_margin_half);

            if (!allowOverride) {
                if(!RemoteConfigManager.getInstance().isRatingPopup())
                    return;
                // Status picks the cooldown: 0 waits one hour, 1 waits 12 hours, 2 waits 24 hours,
                // and any other value, including the 4 that Never and Submit store, stops
                // automatic prompts.
                int status = LauncherPrefs.getInstance().getStatusDialogRate();
                if (status == 0) { // 1 hour
                    // Example: last shown 30 minutes ago gives 1800000 ms, under 3600000, so
                    // status 0 returns without showing.
                    if (!ignoreRecentPrompt && System.currentTimeMillis() - Prefs.getInstance().getLastRateDialogTime() < 3600000)
                        return;
                } else if (status == 1) { // 12 hours
                    if (System.currentTimeMillis() - Prefs.getInstance().getLastRateDialogTime() < 43200000)
                        return;
                } else if (status == 2) { // 24 hours
                    if (System.currentTimeMillis() - Prefs.getInstance().getLastRateDialogTime() < 86400000)
                        return;
                } else { // any other status: do not show
                    return;
                }
            }

            // Cleared before each show so a Submit with no touch sends rating 0 to the feedback
            // path.
            rating = 0;
            if (!allowOverride) {
                // Only automatic prompts restart the cooldown clock, so a forced display does not
                // delay the next scheduled one.
                Prefs.getInstance().setLastRateDialogTime(System.currentTimeMillis());
            }

            AlertDialog.Builder builder = LauncherUtils.createDialogBuilder(activity);
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_rate, null);
            builder.setView(view);
            // Captured by the touch listener below, which repaints them on every event.
            ImageView star1 = (ImageView) view.findViewById(R.id.dialog_rate_star1);
            ImageView star2 = (ImageView) view.findViewById(R.id.dialog_rate_star2);
            ImageView star3 = (ImageView) view.findViewById(R.id.dialog_rate_star3);
            ImageView star4 = (ImageView) view.findViewById(R.id.dialog_rate_star4);
            ImageView star5 = (ImageView) view.findViewById(R.id.dialog_rate_star5);

            builder.setNegativeButton(activity.getString(R.string.dialog_rate_button_never), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (!allowOverride) {
                        LauncherPrefs.getInstance().setStatusDialogRate(4);
                    }

                }
            });

            // Later advances the stored status instead of stopping prompts, so the next automatic
            // prompt waits on a different status branch.
            builder.setNeutralButton(activity.getString(R.string.dialog_rate_button_later), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (!allowOverride) {
                        LauncherPrefs.getInstance().incrementStatusDialogRate();
                    }
                }
            });

            builder.setPositiveButton(activity.getString(R.string.dialog_rate_button_submit), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (!allowOverride) {
                        LauncherPrefs.getInstance().setStatusDialogRate(4);
                    }
                    // Only a full five stars goes to the store; ratings 0 to 4 open the feedback
                    // form.
                    if (rating >= 5) {
                        DimensionUtils.openAppInStore(activity, activity.getPackageName());
                    } else {
                        showFeedbackDialog(activity);
                    }
                }
            });
            // Not cancelable, so the user must pick a button and an automatic prompt always
            // updates its status.
            builder.setCancelable(false);

            builder.create().show();

            ((LinearLayout) view.findViewById(R.id.dialog_rate_ll_star)).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    float x = event.getX();
                    // All stars are reset first so sliding left deselects stars that an earlier
                    // event had lit.
                    star1.setImageResource(R.drawable.ic_star_unselected_48dp);
                    star2.setImageResource(R.drawable.ic_star_unselected_48dp);
                    star3.setImageResource(R.drawable.ic_star_unselected_48dp);
                    star4.setImageResource(R.drawable.ic_star_unselected_48dp);
                    star5.setImageResource(R.drawable.ic_star_unselected_48dp);
                    rating = 0;

                    // Star n starts at (n-1) times (starSize + 2 * starMargin) plus a quarter
                    // star; with starSize 48 and starMargin 4 the thresholds are 12, 68, 124, 180
                    // and 236. Checking from the highest down makes the first match win, and x
                    // below 12 leaves rating 0.
                    if (x >= (starSize * 4) + (starMargin * 2 * 4) + (starSize / 4)) {

                        star1.setImageResource(R.drawable.ic_star_selected_48dp);
                        star2.setImageResource(R.drawable.ic_star_selected_48dp);
                        star3.setImageResource(R.drawable.ic_star_selected_48dp);
                        star4.setImageResource(R.drawable.ic_star_selected_48dp);
                        star5.setImageResource(R.drawable.ic_star_selected_48dp);
                        rating = 5;

                    } else if (x >= (starSize * 3) + (starMargin * 2 * 3) + (starSize / 4)) {

                        star1.setImageResource(R.drawable.ic_star_selected_48dp);
                        star2.setImageResource(R.drawable.ic_star_selected_48dp);
                        star3.setImageResource(R.drawable.ic_star_selected_48dp);
                        star4.setImageResource(R.drawable.ic_star_selected_48dp);
                        rating = 4;

                    } else if (x >= (starSize * 2) + (starMargin * 2 * 2) + (starSize / 4)) {

                        star1.setImageResource(R.drawable.ic_star_selected_48dp);
                        star2.setImageResource(R.drawable.ic_star_selected_48dp);
                        star3.setImageResource(R.drawable.ic_star_selected_48dp);
                        rating = 3;

                    } else if (x >= starSize + (starMargin * 2) + (starSize / 4)) {

                        star1.setImageResource(R.drawable.ic_star_selected_48dp);
                        star2.setImageResource(R.drawable.ic_star_selected_48dp);
                        rating = 2;

                    } else if (x >= (starSize / 4)) {

                        star1.setImageResource(R.drawable.ic_star_selected_48dp);
                        rating = 1;
                    }

                    // Consuming every event, moves included, keeps the stars following a drag
                    // across the row.
                    return true;

                }
            });
        } catch (Exception e) {
            Logger.logError("dialog rate", e);
        }
    }

    /**
     * Reached only from the rating dialog's Submit with a rating below five.
     */
    private static void showFeedbackDialog(Activity activity) {
        AlertDialog.Builder builder = LauncherUtils.createDialogBuilder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_rate_feedback, null);
        builder.setView(view);
        androidx.appcompat.widget.AppCompatEditText feedbackEt = (androidx.appcompat.widget.AppCompatEditText) view.findViewById(R.id.dialog_rate_feedback_et);
        
        builder.setNegativeButton(activity.getString(R.string.dialog_rate_button_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }

        });


        builder.setPositiveButton(activity.getString(R.string.dialog_rate_button_submit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Blank text sends nothing and shows no toast; the dialog just closes.
                if (!feedbackEt.getText().toString().isEmpty()) {
                    TaskRunner.execute(() -> {
                        try {
                            // Sends device maker and model, SDK level, the message, the app code
                            // string and the rating as read when this task runs.
                            MultipartBody formBody = new MultipartBody.Builder()
                                    .setType(MultipartBody.FORM)
                                    .addFormDataPart("phone_name", Build.MANUFACTURER + " - " + Build.MODEL)
                                    .addFormDataPart("os_version", Build.VERSION.SDK_INT + "")
                                    .addFormDataPart("message", feedbackEt.getText().toString())
                                    .addFormDataPart("code", activity.getString(R.string.code_app))
                                    .addFormDataPart("star", rating + "").build();
                            Request request = new Request.Builder().url("https://feedback.example/feedback.php").post(formBody).build();
                            // A blocking OkHttp call; this is why it runs inside the TaskRunner
                            // task rather than inline in the click handler.
                            Response response = BaseApplication.getInstance().getHttpClient().newCall(request).execute();
                            if (response.isSuccessful()) {
                                Logger.log("result feedback: " + response.body().string());
                            }
                            // Closing releases the connection whether or not the call succeeded.
                            response.close();
                        } catch (IOException e) {

                        }
                    });

                    // The thank-you toast does not depend on whether the upload succeeds.
                    Toast.makeText(activity, activity.getString(R.string.dialog_rate_feedback_toast), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Not cancelable, so the form closes only through Cancel or Submit.
        builder.setCancelable(false);
        Dialog dialog = builder.create();
        dialog.show();
    }
}
