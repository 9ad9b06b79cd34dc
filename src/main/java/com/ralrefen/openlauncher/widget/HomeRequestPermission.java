/*
 * A full-screen overlay that asks the user to grant storage or media, phone-state and notification
 * permissions, with the set chosen by API level. checkPermissionAndShow is the public entry point.
 * It hides the overlay if the user opted out or if every permission for the running API level is
 * already granted, and otherwise slides the content panel in. Agree hides the overlay and asks
 * Home.instance to request the same set. Cancel stores an opt-out, and tapping the background only
 * hides. show and dismiss check visibility first, so repeated calls do not restart their
 * animations.
 */
package com.ralrefen.openlauncher.widget;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.ralrefen.openlauncher.activity.Home;

import app.binding.RequestPermissionBinding;
import app.launcher.LauncherPrefs;

public class HomeRequestPermission extends FrameLayout {
    /**
     * Created in setupViews; every listener and animation in this class goes through its views.
     */
    private RequestPermissionBinding binding;

    public HomeRequestPermission(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    private void setupViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = RequestPermissionBinding.inflate(inflater);
        // The inflated root fills this frame, so the overlay covers whatever it is placed over.
        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(binding.getRoot(), lps);

        // Hides without storing the opt-out, so the next checkPermissionAndShow can show the
        // overlay again.
        binding.rootFrame.setOnClickListener(v -> dismiss());
        binding.tvCancel.setOnClickListener(v -> {
            // checkPermissionAndShow reads this flag first and hides the overlay at once when it
            // is set.
            LauncherPrefs.getInstance().setDenyHomePermission(true);
            dismiss();
        });
        binding.tvAgree.setOnClickListener(v -> {
            // dismiss comes first so the overlay is already animating out when the system
            // permission dialog opens.
            dismiss();
            // These three arrays must match the three branches in checkPermissionAndShow, or a
            // granted set could still be judged incomplete; every branch uses request code 1253.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Home.instance.requestPermissions(new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.POST_NOTIFICATIONS
                }, 1253);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Home.instance.requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE
                }, 1253);
            } else {
                Home.instance.requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, 1253);
            }
        });
    }

    private void show() {
        // Returns early so a second call does not reset alpha to 0 on an overlay that is already
        // showing.
        if (getVisibility() == View.VISIBLE) {
            return;
        }
        // Alpha is 0 before the view becomes VISIBLE, so no fully opaque frame is drawn before the
        // fade starts.
        setAlpha(0f);
        setVisibility(View.VISIBLE);
        // Posted so it runs after layout, because llContent.getHeight() is still 0 before
        // measurement and the panel would not start below its place.
        post(() -> {
            binding.llContent.setTranslationY(binding.llContent.getHeight());
            // setListener(null) removes the listener that dismiss put on the same animators;
            // otherwise its end callback would set the view GONE when the show animation finishes.
            animate().alpha(1f).setListener(null).start();
            binding.llContent.animate().translationY(0f).setListener(null).start();
        });
    }

    private void dismiss() {
        if (getVisibility() == View.GONE) {
            return;
        }
        // Two stages: the panel first slides down by its own height, then the whole overlay fades,
        // and it becomes GONE only when the fade ends.
        binding.llContent.animate().translationY(binding.llContent.getHeight()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                HomeRequestPermission.this.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        setVisibility(View.GONE);
                    }
                }).start();
            }
        }).start();
    }

    public void checkPermissionAndShow() {
        if (LauncherPrefs.getInstance().isDenyHomePermission()) {
            dismiss();
            return;
        }
        // Each branch needs every permission in its set. For example, on API 33 with images and
        // video granted but notifications denied, the result is false and show() runs.
        boolean isAllPermissionGranted;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            isAllPermissionGranted = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            isAllPermissionGranted = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        } else {
            isAllPermissionGranted = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        if (isAllPermissionGranted) {
            dismiss();
            return;
        }
        show();
    }
}
