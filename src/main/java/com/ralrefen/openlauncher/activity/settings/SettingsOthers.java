/*
 * Settings screen for general options: icon pack, icon size, a link to system display settings,
 * and five checkbox toggles. Toggles write straight to LauncherPrefs and, where a live overlay
 * view exists, push the change to it through OverlayService's static instance. The icon pack
 * dialog gathers packs answering several theme intents and hands the selection to
 * IconPackClickListener, which updates this activity's binding. refreshState copies prefs into the
 * views; it runs once before listeners are attached and again whenever the icon size dialog
 * closes.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import app.binding.OtherSettingsBinding;
import app.controlcenter.ControlCenterView;
import app.controlcenter.LockScreenView;
import app.controlcenter.NotificationPanel;
import app.launcher.AppRepository;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;

import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.ItemIconPack;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;

public class SettingsOthers extends SettingsActivityBase {

    /**
     * Package-private so IconPackClickListener can update the pack label and progress bar.
     */
    OtherSettingsBinding binding;

    private void setupListeners() {
        binding.layoutIconPack.setOnClickListener(view -> {
            final AlertDialog.Builder builder = LauncherUtils.createDialogBuilder(SettingsOthers.this);
            builder.setTitle(R.string.settings_new_general_icon_pack);
            // The default entry uses this app's own package name, which refreshState compares with
            // the stored pack to show the default label.
            ArrayList<ItemIconPack> aInfo = new ArrayList<>();
            aInfo.add(new ItemIconPack(getString(R.string.settings_new_general_icon_pack_default), getPackageName()));
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory("com.anddoes.launcher.THEME");
            // Apps resolved for each of the four theme intents are appended after the default
            // entry, in intent order.
            LauncherUtils.addResolvedApps(this, aInfo, i);
            LauncherUtils.addResolvedApps(this, aInfo, new Intent("com.launcher.ios11.iphonex.THEME"));
            LauncherUtils.addResolvedApps(this, aInfo, new Intent("com.dlto.atom.launcher.THEME"));
            LauncherUtils.addResolvedApps(this, aInfo, new Intent("org.adw.launcher.THEMES"));
            // Adapter rows are added in list order, so a dialog position is also the aInfo index
            // used by IconPackClickListener.
            final ArrayAdapter<String> themeAdapter = new ArrayAdapter<>(this, R.layout.select_dialog_item);
            for (ItemIconPack info : aInfo) {
                themeAdapter.add(info.getName());
            }
            builder.setAdapter(themeAdapter, new IconPackClickListener(this, aInfo));

            builder.setCancelable(true);
            builder.create().show();
        });
        binding.layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.layoutIconSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label and seek bar both start from the stored percent; the label reads the
                // icon string, a colon, then the percent with a % sign.
                AlertDialog.Builder td = new AlertDialog.Builder(SettingsOthers.this);
                LayoutInflater inflater = getLayoutInflater();
                View dialog = inflater.inflate(R.layout.dialog_settings_icon_size, null);
                td.setView(dialog);
                TextViewExt tvIconSize = dialog.findViewById(R.id.dialog_settings_icon_size_tv);
                IndicatorSeekBar sbIconSize = dialog.findViewById(R.id.dialog_settings_icon_size_sb);
                tvIconSize.setText(getString(R.string.settings_new_general_icon) + ": " + LauncherPrefs.getInstance().getPercentIconSize() + "%");
                sbIconSize.setProgress(LauncherPrefs.getInstance().getPercentIconSize());

                sbIconSize.setOnSeekChangeListener(new OnSeekChangeListener() {

                    @Override
                    public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

                    }

                    @Override
                    public void onSeeking(SeekParams params) {

                    }

                    // Only onStopTrackingTouch stores the value; the other two do nothing. The label
                    // is rebuilt from the stored value, and a restart is queued for the new size.
                    @Override
                    public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                        LauncherPrefs.getInstance().setPercentIconSize(indicatorSeekBar.getProgress());
                        tvIconSize.setText(getString(R.string.settings_new_general_icon) + ": " + LauncherPrefs.getInstance().getPercentIconSize() + "%");
                        LauncherPrefs.getInstance().setQueueRestart(true);
                    }
                });
                // Closing the dialog by any means runs refreshState, so the row's percent text
                // matches the stored size.
                Dialog d = td.create();
                d.show();
                d.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        refreshState();
                    }
                });
            }
        });
        findViewById(R.id.activity_settings_font_size_cv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens the system display settings in a new task; a failure to start it is
                    // dropped.
                    Intent intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        // Each row click only flips its checkbox, and the checkbox listener saves. When
        // refreshState runs after setup, its setChecked calls fire these listeners only where the
        // box state changes.
        binding.rlSearchBar.setOnClickListener(view1 -> binding.cbSearchBar.setChecked(!binding.cbSearchBar.isChecked()));
        binding.cbSearchBar.setOnCheckedChangeListener((compoundButton, isChecked) -> LauncherPrefs.getInstance().setEnableSearchBar(isChecked));
        binding.rlTimeFormat.setOnClickListener(v -> binding.cbTimeFormat.setChecked(!binding.cbTimeFormat.isChecked()));
        // Stores the format, then refreshes the header time and weather text on the notification
        // center and the lock screen, each only if the service and that view exist.
        binding.cbTimeFormat.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            LauncherPrefs.getInstance().setUse24hTimeFormat(isChecked);
            runOnUiThread(() -> {
                if (OverlayService.overlayService != null) {
                    // Time and weather are read once, and the same strings go to both headers.
                    String time = LauncherPrefs.getInstance().getCurrentTimeText();
                    String weather = LauncherPrefs.getInstance().getWeatherSummary();
                    {
                        NotificationPanel notificationPanel = OverlayService.overlayService.notificationCenter;
                        if (notificationPanel != null) {
                            notificationPanel.notificationAdapter.setHeaderInfo(time, weather);
                        }
                    }
                    {
                        LockScreenView lockScreenView = OverlayService.overlayService.lockScreen;
                        if (lockScreenView != null) {
                            lockScreenView.notificationAdapter.setHeaderInfo(time, weather);
                        }
                    }
                }
            });
        });
        binding.rlBatteryPercent.setOnClickListener(v -> binding.cbBatteryPercent.setChecked(!binding.cbBatteryPercent.isChecked()));
        // Only the control center is updated here, through updateBatteryVisibility, and only when
        // the service and its view both exist.
        binding.cbBatteryPercent.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            LauncherPrefs.getInstance().setShowBatteryPercent(isChecked);
            OverlayService overlayService = OverlayService.overlayService;
            if (overlayService != null) {
                ControlCenterView c = overlayService.controlCenter;
                if (c != null) {
                    c.updateBatteryVisibility();
                }
            }
        });
        binding.rlAudioRecorder.setOnClickListener(v -> binding.cbAudioRecorder.setChecked(!binding.cbAudioRecorder.isChecked()));
        binding.cbAudioRecorder.setOnCheckedChangeListener((compoundButton, isChecked) -> LauncherPrefs.getInstance().setEnableAudioRecorder(isChecked));

        binding.rlAnnoying.setOnClickListener(v -> binding.cbAnnoying.setChecked(!binding.cbAnnoying.isChecked()));
        binding.cbAnnoying.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Stores the flag, then sends ACTION_DRAW_TAI_THO whether the box was checked or
            // unchecked.
            LauncherPrefs.getInstance().setAnnoyingEnabled(isChecked);
            OverlayService.startServiceExt(this, "ACTION_DRAW_TAI_THO");
        });
    }

    /**
     * Runs before setupListeners, so the checkboxes are set here without any save listener firing.
     */
    private void initialize() {
        refreshState();
    }

    private void refreshState() {
        binding.tvIconSize.setText(LauncherPrefs.getInstance().getPercentIconSize() + "%");
        binding.cbSearchBar.setChecked(LauncherPrefs.getInstance().isEnableSearchBar());
        binding.cbTimeFormat.setChecked(LauncherPrefs.getInstance().isUse24hTimeFormat());
        binding.cbBatteryPercent.setChecked(LauncherPrefs.getInstance().isShowBatteryPercent());
        binding.cbAudioRecorder.setChecked(LauncherPrefs.getInstance().isEnableAudioRecorder());
        binding.cbAnnoying.setChecked(LauncherPrefs.getInstance().isOnOffAnnoying());
        // The default pack is stored as this app's package name. Any other is labeled by looking
        // the package up in AppRepository; if the lookup throws, the label keeps its previous
        // text.
        if (getPackageName().equals(LauncherPrefs.getInstance().getIconPack())) {
            binding.tvIconPackName.setText(R.string.settings_new_general_icon_pack_default);
        } else {
            try {
                binding.tvIconPackName.setText(AppRepository.getInstance(this).findApp(LauncherPrefs.getInstance().getIconPack()).getLabel());
            } catch (Exception e) {
            }
        }
    }

    /**
     * In dark mode every card on the screen gets the secondary background color.
     */
    @Override
    public void onAdsPostCreate() {
        super.onAdsPostCreate();
        if (LauncherPrefs.getInstance().isDarkMode()) {
            ((CardView) findViewById(R.id.cardView0)).setCardBackgroundColor(getSecondaryBackgroundColor());
            binding.cardIconPack.setCardBackgroundColor(getSecondaryBackgroundColor());
            ((CardView) findViewById(R.id.activity_settings_font_size_cv)).setCardBackgroundColor(getSecondaryBackgroundColor());
            ((CardView) findViewById(R.id.cardView1)).setCardBackgroundColor(getSecondaryBackgroundColor());
            ((CardView) findViewById(R.id.cardView2)).setCardBackgroundColor(getSecondaryBackgroundColor());
            ((CardView) findViewById(R.id.cardView3)).setCardBackgroundColor(getSecondaryBackgroundColor());
            ((CardView) findViewById(R.id.cardView4)).setCardBackgroundColor(getSecondaryBackgroundColor());
            ((CardView) findViewById(R.id.cardView5)).setCardBackgroundColor(getSecondaryBackgroundColor());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OtherSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initialize must come before setupListeners: reversed, the first setChecked calls would
        // write prefs back and send overlay actions such as ACTION_DRAW_TAI_THO.
        initialize();
        setupListeners();
    }
}
