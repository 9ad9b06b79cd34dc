/*
 * Walks the user through two permission steps, drawing over other apps and notification access,
 * and leaves for the home screen once neither is needed. getPermissionStep picks the step (1
 * overlay, 2 notification, 0 done). showPermissionStep, called from every onResume, renders it, so
 * coming back from a settings page re-checks progress. The overlay step opens system settings and
 * watches the app-op for changes. The notification step fades over to NotificationStepListener,
 * whose button starts a one-second polling loop on the handler that relaunches this activity once
 * access appears. onDestroy unregisters the app-op watcher and clears pending handler posts.
 */
package com.ralrefen.openlauncher.activity.start;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import com.alnolor.base.BaseAdsActivity;
import com.launcher.launcher2022.R;

import app.ads.RemoteConfigManager;
import ads.AdsManager;
import app.ads2.AdCallback;
import app.ads2.InterstitialManager;
import app.binding.ActivityPermissionBinding;
import app.launcher.LauncherUtils;
import app.launcher.NotificationAccessHelper;

import util.Prefs;

public class PermissionActivity extends BaseAdsActivity {

    /**
     * Package-private because NotificationStepListener reads binding, handler and recheckRunnable
     * directly.
     */
    ActivityPermissionBinding binding;
    Handler handler;
    private AppOpsManager.OnOpChangedListener opChangedListener;
    private boolean overlayDismissed = false;

    // Polls until notification access is granted, then brings this screen back.
    Runnable recheckRunnable = new Runnable() {
        @Override
        public void run() {
            // After a successful check nothing is re-posted, so the loop ends. It also stops once
            // onDestroy has set handler to null.
            if (NotificationAccessHelper.isNotificationAccessEnabled(PermissionActivity.this)) {
                try {
                    Intent i = new Intent(PermissionActivity.this, PermissionActivity.class);
                    startActivity(i);
                } catch (Exception ignored) {}
            } else if (handler != null) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Overlay is checked first, so a user missing both permissions sees step 1 before step 2. For
     * example, with overlay granted and notification access off, the result is 2. With both
     * granted, the result is 0.
     */
    private int getPermissionStep() {
        if (!Settings.canDrawOverlays(this) && !overlayDismissed) {
            return 1;
        }
        if (!NotificationAccessHelper.isNotificationAccessEnabled(this)) {
            return 2;
        }
        return 0;
    }

    /**
     * When the remote flag asks for an interstitial, the home screen and finish wait for
     * onAdClosed. Otherwise they run at once. If openHomeScreen throws, the exception is swallowed
     * and finish is skipped, so this activity stays open.
     */
    final void openHomeLauncher() {
        Prefs.getInstance().markPermissionShown();

        if (RemoteConfigManager.getInstance().isShowInterPermission()) {
            InterstitialManager.getInstance().showAd(PermissionActivity.this, new AdCallback() {
                @Override
                public void onAdClosed() {
                    try {
                        LauncherUtils.openHomeScreen(PermissionActivity.this);
                        finish();
                    } catch (Exception ignored) {}
                }
            }, false, false, "inter_permission");
        } else {
            try {
                LauncherUtils.openHomeScreen(PermissionActivity.this);
                finish();
            } catch (Exception ignored) {}
        }
    }

    private void showPermissionStep() {
        int step = getPermissionStep();

        switch (step) {
            case 0:
                // Reached when both permissions were granted while the user was away, for example
                // in a settings page.
                openHomeLauncher();
                break;
            case 1:
                binding.title.setText(getString(R.string.permision_activity_draw_title));
                binding.help.setImageResource(R.drawable.permission_draw);
                binding.message.setText(getString(R.string.permision_activity_draw_msg));
                PermissionActivity activity = this;
                // Each tap opens the overlay settings page only if some activity resolves the
                // intent. Either way, the app-op watcher is registered. The listener is created
                // once and reused.
                binding.access.setOnClickListener(view -> {
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(intent, 1252);
                    }

                    AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                    if (opChangedListener == null) {
                        opChangedListener = new OverlayOpChangedListener(activity, appOps);
                    }

                    // Stopping before starting keeps a single registration when the button is
                    // tapped more than once.
                    appOps.stopWatchingMode(opChangedListener);
                    appOps.startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, getPackageName(), opChangedListener);
                });
                break;
            case 2:
                // Shows the loading view, waits 1000 ms, then fades the content to transparent.
                // NotificationStepListener changes the texts when that fade ends, so the swap
                // happens while the content is invisible.
                binding.loading.setVisibility(View.VISIBLE);
                PermissionActivity activity1 = this;
                binding.content.postDelayed(() ->
                        activity1.binding.content.animate().alpha(0)
                                .setListener(new NotificationStepListener(activity1))
                                .start(), 1000);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        int flags = getWindow().getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= 26) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);

        // Leaves without inflating when nothing is missing or Prefs no longer wants this step.
        // binding and handler then stay null, which is why onResume and the notification click
        // handler test them for null.
        if (getPermissionStep() == 0 || !Prefs.getInstance().isPermissionStep()) {
            openHomeLauncher();
            return;
        }

        handler = new Handler();
        binding = ActivityPermissionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The ad slot is emptied before the native view is added. This keeps the slot to a single
        // ad view.
        if (RemoteConfigManager.getInstance().isShowNativePermission()) {
            binding.ads.removeAllViews();
            binding.ads.addView(AdsManager.getPermissionNativeView());
        }
    }

    @Override
    protected void onDestroy() {
        // The unregister call is wrapped so that a failure there still lets handler cleanup,
        // super.onDestroy and ad release run.
        try {
            if (opChangedListener != null) {
                AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                appOps.stopWatchingMode(opChangedListener);
                opChangedListener = null;
            }
        } catch (Exception ignored) {
        }
        if (handler != null) {
            // A null token removes every pending callback, including recheckRunnable, so polling
            // cannot relaunch this activity after it is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
        AdsManager.destroyPermissionAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling stops whenever this screen is visible again, and the step is decided afresh. For
        // example, returning from notification settings with access granted yields step 0 and
        // opens home.
        if (handler != null) handler.removeCallbacks(recheckRunnable);
        if (binding != null) showPermissionStep();
    }
}
