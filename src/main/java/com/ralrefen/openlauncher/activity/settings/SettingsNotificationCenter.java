/*
 * Settings screen for the notification center overlay: an enable switch, color pickers for title,
 * time and message text, a notification-manager checkbox and an option handled by the
 * accessibility service. Each control writes to LauncherPrefs, then prompts the running
 * OverlayService or AccessibilityServiceExt to redraw, reaching each through its static instance
 * field and skipping it when that field is null. onCreate inflates the binding and wires the
 * listeners once. onResume calls refreshState so the views match prefs again, including after
 * returning from system screens. onActivityResult finishes enabling the center for request 1252.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.cardview.widget.CardView;

import app.binding.NotificationCenterSettingsBinding;
import app.launcher.DrawPermissionDialog;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;
import app.launcher.NotificationAccessHelper;

import com.ralrefen.openlauncher.service.AccessibilityServiceExt;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.service.OverlayService;
import com.launcher.launcher2022.R;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import util.DimensionUtils;
import util.Logger;

public class SettingsNotificationCenter extends SettingsActivityBase {

    /**
     * Set in onCreate; every other method reads views through it, so none of them may run earlier.
     */
    private NotificationCenterSettingsBinding binding;

    private void setupListeners() {
        binding.llBack.setOnClickListener(v -> onBackPressed());
        // Turning on needs overlay permission: with it the pref is stored and ACTION_DRAW_CENTER
        // sent; without it only the permission dialog is shown and the pref stays false. Turning
        // off stores false and sends the same action.
        binding.swEnable.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                if (Settings.canDrawOverlays(this)) {
                    LauncherPrefs.getInstance().setNotificationCenterEnabled(true);
                    OverlayService.startServiceExt(this, "ACTION_DRAW_CENTER");
                } else {
                    // The switch stays checked while the pref is still false; the next
                    // refreshState, run on resume, sets it back from the pref.
                    DrawPermissionDialog.showDrawPermissionDialog(this);
                }
            } else {
                LauncherPrefs.getInstance().setNotificationCenterEnabled(false);
                OverlayService.startServiceExt(this, "ACTION_DRAW_CENTER");
            }
        });
        // Each of the three color rows works the same way. The picked color is saved with its
        // alpha, since the alpha bar is attached. refreshState then repaints the swatches, and if
        // OverlayService is running, drawNC(null) and unLockScreen are called on it.
        binding.rlTitle.setOnClickListener(view1 -> LauncherUtils.createColorPickerDialog(SettingsNotificationCenter.this)
                .setTitle(getString(R.string.settings_notification_color_title_ext))
                .setPositiveButton(getString(R.string.select), new ColorEnvelopeListener() {
                    @Override
                    public void onColorSelected(ColorEnvelope colorItem, boolean isCustomColor) {
                        Logger.log("onColorSelected " + colorItem.getColor());
                        LauncherPrefs.getInstance().setNotificationTitleColor(colorItem.getColor());
                        // refreshState also re-sets the switch and checkboxes from prefs;
                        // setChecked fires their listeners only when the checked state actually
                        // changes.
                        refreshState();
                        OverlayService s = OverlayService.overlayService;
                        if (s != null) {
                            s.drawNC(null);
                            OverlayService.overlayService.unLockScreen();
                        }
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).attachAlphaSlideBar(true).attachBrightnessSlideBar(true).setBottomSpace(12).show()
        );
        binding.rlTime.setOnClickListener(view1 -> LauncherUtils.createColorPickerDialog(SettingsNotificationCenter.this)
                .setTitle(getString(R.string.settings_notification_color_time_ext))
                .setPositiveButton(getString(R.string.select), new ColorEnvelopeListener() {
                    @Override
                    public void onColorSelected(ColorEnvelope colorItem, boolean isCustomColor) {
                        Logger.log("onColorSelected " + colorItem.getColor());
                        LauncherPrefs.getInstance().setNotificationTimeColor(colorItem.getColor());
                        refreshState();
                        OverlayService s = OverlayService.overlayService;
                        if (s != null) {
                            s.drawNC(null);
                            OverlayService.overlayService.unLockScreen();
                        }
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).attachAlphaSlideBar(true).attachBrightnessSlideBar(true).setBottomSpace(12).show()
        );
        // Same flow as the title and time rows, without the log line.
        binding.rlMsg.setOnClickListener(view1 -> LauncherUtils.createColorPickerDialog(SettingsNotificationCenter.this)
                .setTitle(getString(R.string.settings_notification_color_msg_ext))
                .setPositiveButton(getString(R.string.select), new ColorEnvelopeListener() {
                    @Override
                    public void onColorSelected(ColorEnvelope colorItem, boolean isCustomColor) {
                        LauncherPrefs.getInstance().setNotificationMsgColor(colorItem.getColor());
                        refreshState();
                        OverlayService s = OverlayService.overlayService;
                        if (s != null) {
                            s.drawNC(null);
                            OverlayService.overlayService.unLockScreen();
                        }
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).attachAlphaSlideBar(true).attachBrightnessSlideBar(true).setBottomSpace(12).show()
        );
        // Tapping the row only flips the checkbox, so saving happens in the checkbox listener
        // below.
        binding.rlEnableCenterExtAcc.setOnClickListener(v -> binding.rlEnableCenterExtAccCb.setChecked(!binding.rlEnableCenterExtAccCb.isChecked()));
        // Stores the option and, when the accessibility service instance exists, has it redraw
        // right away.
        binding.rlEnableCenterExtAccCb.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            LauncherPrefs.getInstance().setEnableCenterExtAcc(isChecked);
            AccessibilityServiceExt s = AccessibilityServiceExt.instance;
            if (s != null) {
                s.drawCenterExtAcc();
            }
        });
    }

    /**
     * Empty hook called from onCreate before the listeners are wired.
     */
    private void setupExtras() {

    }

    /**
     * Copies every value from LauncherPrefs into the views; runs on each resume and after each
     * color pick.
     */
    private void refreshState() {
        binding.swEnable.setChecked(LauncherPrefs.getInstance().isNotificationCenterEnabled());
        binding.rlEnableCenterExtAccCb.setChecked(LauncherPrefs.getInstance().isEnableCenterExtAcc());

        // A no-op listener goes in first so the setChecked calls below don't trigger the listener
        // left from an earlier refreshState, which would write the pref or request access.
        binding.cbManager.setOnCheckedChangeListener((compoundButton, isChecked) -> {
        });
        // Each swatch is an oval filled with the stored color and outlined 1dp in white in dark
        // mode, black otherwise.
        GradientDrawable gd_title = new GradientDrawable();
        gd_title.setColor(LauncherPrefs.getInstance().getNotificationTitleColor());
        gd_title.setShape(GradientDrawable.OVAL);
        GradientDrawable gd_time = new GradientDrawable();
        gd_time.setColor(LauncherPrefs.getInstance().getNotificationTimeColor());
        gd_time.setShape(GradientDrawable.OVAL);
        GradientDrawable gd_msg = new GradientDrawable();
        gd_msg.setColor(LauncherPrefs.getInstance().getNotificationMsgColor());
        gd_msg.setShape(GradientDrawable.OVAL);

        if (LauncherPrefs.getInstance().isDarkMode()) {
            gd_title.setStroke(DimensionUtils.dpToPx(this, 1), Color.WHITE);
            gd_time.setStroke(DimensionUtils.dpToPx(this, 1), Color.WHITE);
            gd_msg.setStroke(DimensionUtils.dpToPx(this, 1), Color.WHITE);
        } else {
            gd_title.setStroke(DimensionUtils.dpToPx(this, 1), Color.BLACK);
            gd_time.setStroke(DimensionUtils.dpToPx(this, 1), Color.BLACK);
            gd_msg.setStroke(DimensionUtils.dpToPx(this, 1), Color.BLACK);
        }
        binding.titleColorPanelView.setBackground(gd_title);
        binding.timeColorPanelView.setBackground(gd_time);
        binding.msgColorPanelView.setBackground(gd_msg);

        // The box is checked only when the pref is on, notification access is granted and the
        // service instance exists. If the pref is on but the service is not connected, the box
        // shows unchecked. Both branches attach the same listener: checking stores true and
        // requests access if either check fails, and unchecking stores false.
        if (LauncherPrefs.getInstance().isEnableNotificationManager() && NotificationAccessHelper.isNotificationAccessEnabled(this) && NotificationServiceCustom.myService != null) {
            binding.cbManager.setChecked(true);
            binding.cbManager.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (isChecked) {
                    LauncherPrefs.getInstance().setEnableNotificationManager(true);
                    if (!NotificationAccessHelper.isNotificationAccessEnabled(this) || NotificationServiceCustom.myService == null) {
                        NotificationAccessHelper.requestNotificationAccess(this);
                    }
                } else {
                    LauncherPrefs.getInstance().setEnableNotificationManager(false);
                }
            });
        } else {
            binding.cbManager.setChecked(false);
            binding.cbManager.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (isChecked) {
                    LauncherPrefs.getInstance().setEnableNotificationManager(true);
                    if (!NotificationAccessHelper.isNotificationAccessEnabled(this) || NotificationServiceCustom.myService == null) {
                        NotificationAccessHelper.requestNotificationAccess(this);
                    }
                } else {
                    LauncherPrefs.getInstance().setEnableNotificationManager(false);
                }
            });
        }
    }

    /**
     * In dark mode both cards use the secondary background color instead of the layout's.
     */
    @Override
    public void onAdsPostCreate() {
        super.onAdsPostCreate();
        if (LauncherPrefs.getInstance().isDarkMode()) {
            ((CardView) findViewById(R.id.cardView)).setCardBackgroundColor(getSecondaryBackgroundColor());
            ((CardView) findViewById(R.id.cardView1)).setCardBackgroundColor(getSecondaryBackgroundColor());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1252 is handled: if overlay permission is now granted, the center is
        // enabled and drawn just as the switch does.
        if (requestCode == 1252) {
            if (Settings.canDrawOverlays(this)) {
                LauncherPrefs.getInstance().setNotificationCenterEnabled(true);
                OverlayService.startServiceExt(this, "ACTION_DRAW_CENTER");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NotificationCenterSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupExtras();
        // Only listeners are set here; initial values come from refreshState in onResume, which
        // always follows onCreate.
        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshState();
        // Any exception in this block is dropped, leaving the two rows' visibility unchanged.
        try {
            // Without the accessibility service, the request row is shown and its button asks the
            // overlay service to draw a dialog from title and msg key/value pairs. With the
            // service, the request row is hidden and the extra option row is shown.
            if (AccessibilityServiceExt.instance == null) {
                binding.rlAccessibility.setVisibility(View.VISIBLE);
                binding.tvAgree.setOnClickListener(view -> OverlayService.startServiceExt(this, "ACION_DRAW_DIALOG", 2, new String[][]{{"title", getString(R.string.request_accessibility_title)}, {"msg", getString(R.string.request_accessibility_nc)}}));
            } else {
                binding.rlAccessibility.setVisibility(View.GONE);
                binding.rlEnableCenterExtAcc.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }
}
