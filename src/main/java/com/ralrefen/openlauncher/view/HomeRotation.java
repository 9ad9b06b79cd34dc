/*
 * Shows a rotation hint on the tablet home screen when the reported orientation differs from the
 * saved one, and rotates the launcher to it when tapped. handleOrientationChange records the new
 * orientation in originalOrientation, then applies it at once through changeRotation, shows the
 * hint, or hides the hint when nothing differs. The hint is a chain of animations on the image: a
 * 90-degree turn, a pause and fade, then the next round, counted in tutorialCount. changeRotation
 * posts its work to the UI thread, where it stops both animators, hides the view and saves the
 * orientation in LauncherPrefs.
 */
package com.ralrefen.openlauncher.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.ViewHomeRotationBinding;
import app.capture.HomeGestureHelper;
import app.launcher.LauncherPrefs;

import com.ralrefen.openlauncher.activity.Home;
import com.launcher.launcher2022.R;

import util.Logger;

public class HomeRotation extends FrameLayout {
    private ViewHomeRotationBinding binding;
    /**
     * originalOrientation is -1 until handleOrientationChange runs, and while it is -1
     * changeRotation does nothing; tutorialCount counts finished hint rounds.
     */
    private int originalOrientation = -1, tutorialCount = 0;

    private void animateRotationIcon(int delay) {
        binding.imageView.setAlpha(1f);
        // Each round starts from full opacity at 45 degrees, so a faded image reappears before it
        // turns to 135.
        binding.imageView.setRotation(45f);

        // The turn and the fade each last three times HomeGestureHelper.defaultAnimDuration; the
        // end listener hands over to the fade, so the rounds run one after another.
        binding.imageView.animate()
                .rotation(135f)
                .setStartDelay(delay)
                .setDuration(HomeGestureHelper.defaultAnimDuration * 3L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        fadeOutRotationIcon();
                    }
                })
                .start();
    }

    private void fadeOutRotationIcon() {
        // The fade waits 1000 ms, so each round shows the turned icon for a second before it
        // disappears.
        binding.imageView.animate()
                .alpha(0f)
                .setStartDelay(1000)
                .setDuration(HomeGestureHelper.defaultAnimDuration * 3L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        // When this tutorial is already marked shown, the count becomes -1 and the
                        // increment below brings it to 0, so the three-round limit is never
                        // reached and the rounds keep repeating until cancelled.
                        if (LauncherPrefs.getInstance().isTutorialShown("tutorial_id_home_rotation")) {
                            tutorialCount = -1;
                        }

                        tutorialCount++;

                        // After three rounds the hint fades out and hides itself
                        if (tutorialCount >= 3) {
                            // This fades the whole view, not only the image, and GONE is set once
                            // that fade ends.
                            animate()
                                    .alpha(0f)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            setVisibility(GONE);
                                        }
                                    })
                                    .start();
                        } else {
                            animateRotationIcon(1000);
                        }
                    }
                })
                .start();
    }

    private void initView() {
        originalOrientation =
                LauncherPrefs.getInstance().getTabletOrientation();

        setBackgroundResource(R.drawable.tablet_bt_rotation_bg);

        // The binding is inflated without a parent and added below with -1, -1, i.e. MATCH_PARENT
        // in both directions, so it fills this frame.
        binding = ViewHomeRotationBinding.inflate(
                (LayoutInflater) getContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE
                )
        );

        addView(
                binding.getRoot(),
                new FrameLayout.LayoutParams(-1, -1)
        );

        setOnClickListener(v -> changeRotation());
    }

    public boolean changeRotation() {
        // -1 means no orientation has been reported yet; a match with the saved orientation means
        // there is nothing to rotate to.
        if (originalOrientation == -1) {
            return false;
        }
        if (originalOrientation == LauncherPrefs.getInstance().getTabletOrientation()) {
            return false;
        }
        // Posting runs the change later on the UI thread; a true result only means the change was
        // scheduled.
        post(() -> {
            try {
                binding.imageView.animate().cancel();
                animate().cancel();

                setVisibility(GONE);

                // Both flags are written before setRequestedOrientation, so they are already
                // stored when the orientation request is made.
                LauncherPrefs.getInstance().setVitLoInit(true);
                LauncherPrefs.getInstance().setRotate(true);

                Home.launcher.setRequestedOrientation(originalOrientation);
                // Saving originalOrientation as the tablet orientation makes a second call return
                // false at the check above.
                LauncherPrefs.getInstance().setTabletOrientation(originalOrientation);
            } catch (Exception e) {
                Logger.logError("changeRotation --- " + e.getMessage());
            }
        });
        return true;
    }

    /**
     * A shown hint plays its rounds again when the screen comes on. May be called off the UI
     * thread.
     */
    public void onScreenOn() {
        post(() -> {
            if (getVisibility() == VISIBLE) {
                tutorialCount = 0;
                binding.imageView.animate().cancel();
                animateRotationIcon(0);
            }
        });
    }

    public HomeRotation(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public boolean handleOrientationChange(int orientation) {
        // Stored first, so a direct changeRotation call below already sees the new value.
        originalOrientation = orientation;

        binding.imageView.animate().cancel();

        if (orientation != LauncherPrefs.getInstance().getTabletOrientation()) {

            // Example: with landscape saved, a new portrait orientation and isTabletPortrait true,
            // the launcher rotates at once and this returns true; with isTabletPortrait false the
            // hint is shown instead.
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {

                if (LauncherPrefs.getInstance().isTabletPortrait()) {
                    changeRotation();
                    return true;
                }
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {

                if (!LauncherPrefs.getInstance().isTabletPortrait()) {
                    changeRotation();
                    return true;
                }
            }

            // Alpha is reset because the three-round ending fades the whole view to 0.
            setVisibility(VISIBLE);
            setAlpha(1f);
            tutorialCount = 0;

            binding.imageView.animate().cancel();
            animateRotationIcon(0);

            // Posted, so the launcher is told on a later pass of the UI queue, after this view is
            // set visible.
            post(() -> {
                if (Home.launcher != null) {
                    Home.launcher.onRotationHintShown();
                }
            });

        } else {
            // The device is already in the saved orientation, so any hint still animating is
            // stopped and hidden.
            binding.imageView.animate().cancel();
            animate().cancel();

            setVisibility(GONE);
        }

        // false covers both showing the hint and hiding it; only a direct rotation returns true.
        return false;
    }
}
