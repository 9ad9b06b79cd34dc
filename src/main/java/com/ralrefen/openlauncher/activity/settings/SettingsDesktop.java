/*
 * Settings screen for the desktop grid, the desktop display toggles, contact search and two
 * colors, all stored through the LauncherPrefs singleton. onCreate inflates the view binding and
 * fills every control from the stored values with updateValues. Only after that does it attach the
 * listeners, so the first setChecked calls write nothing back. Each row other than back either
 * opens a number or color picker, or flips its switch, and the switch's change listener does the
 * saving. Most edits also set the queue-restart flag, and the picker callbacks call updateValues
 * again to refresh the summary texts and color previews.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.binding.SettingsDesktopBinding;

import com.skydoves.colorpickerview.ColorEnvelope;

import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import com.launcher.launcher2022.R;

import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;
import app.launcher.NumberPickCallback;

import util.DimensionUtils;

public class SettingsDesktop extends SettingsActivityBase {

    /**
     * View binding inflated in onCreate; every handler and updateValues reach the controls through
     * it, so it must be set before either runs.
     */
    private SettingsDesktopBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsDesktopBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs before setupListeners on purpose: setChecked fires a change listener only once one
        // is attached, so filling the switches first avoids re-saving the same values and queuing
        // a restart every time the screen opens.
        initUi();
        setupListeners();
    }

    /**
     * In dark mode, repaints the three cards with the secondary background color; otherwise leaves
     * them unchanged.
     */
    @Override
    public void onAdsPostCreate() {
        super.onAdsPostCreate();
        if (LauncherPrefs.getInstance().isDarkMode()) {
            ((CardView) findViewById(R.id.cardView0)).setCardBackgroundColor(getSecondaryBackgroundColor());
            ((CardView) findViewById(R.id.cardView1)).setCardBackgroundColor(getSecondaryBackgroundColor());
            ((CardView) findViewById(R.id.cardView2)).setCardBackgroundColor(getSecondaryBackgroundColor());
        }
    }

    private void setupListeners() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Opens a number picker bounded to 2..8 and preselected with the stored value. A pick
        // saves it, sets the VitLoInit flag and the restart flag, then redraws the summary text.
        binding.columnsRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherUtils.showNumberPickerDialog(SettingsDesktop.this, getString(R.string.settings_desktop_columns), 2, 8, LauncherPrefs.getInstance().getGridRows(), new NumberPickCallback() {
                    @Override
                    public void onNumberPicked(int i) {
                        LauncherPrefs.getInstance().setGridRows(i);
                        LauncherPrefs.getInstance().setVitLoInit(true);
                        LauncherPrefs.getInstance().setQueueRestart(true);
                        updateValues();
                    }
                });

            }
        });


        // Same flow as the row above for the other grid dimension: range 2 to 8, save, set both
        // flags, refresh.
        binding.rowsRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherUtils.showNumberPickerDialog(SettingsDesktop.this, getString(R.string.settings_desktop_rows), 2, 8, LauncherPrefs.getInstance().getGridColumns(), new NumberPickCallback() {
                    @Override
                    public void onNumberPicked(int i) {
                        LauncherPrefs.getInstance().setGridColumns(i);
                        LauncherPrefs.getInstance().setVitLoInit(true);
                        LauncherPrefs.getInstance().setQueueRestart(true);
                        updateValues();
                    }
                });
            }
        });

        // Tapping the whole row flips the switch, and the save happens in the switch's change
        // listener, so a row tap and a direct switch tap take the same path.
        binding.statusBarRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.statusBarSwitch.setChecked(!binding.statusBarSwitch.isChecked());
            }
        });

        // Stores the new state and queues a restart; the same pattern repeats for the fullscreen,
        // position indicator and desktop label switches below.
        binding.statusBarSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                LauncherPrefs.getInstance().setDesktopStatusBar(b);
                LauncherPrefs.getInstance().setQueueRestart(true);
            }
        });

        binding.fullscreenRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.fullscreenSwitch.setChecked(!binding.fullscreenSwitch.isChecked());

            }
        });

        binding.fullscreenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                LauncherPrefs.getInstance().setDesktopFullscreen(b);
                LauncherPrefs.getInstance().setQueueRestart(true);
            }
        });


        binding.positionIndicatorRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.positionIndicatorSwitch.setChecked(!binding.positionIndicatorSwitch.isChecked());
            }
        });

        binding.positionIndicatorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                LauncherPrefs.getInstance().setShowPositionIndicator(b);
                LauncherPrefs.getInstance().setQueueRestart(true);
            }
        });


        binding.desktopLabelRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.desktopLabelSwitch.setChecked(!binding.desktopLabelSwitch.isChecked());
            }
        });

        binding.desktopLabelSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                LauncherPrefs.getInstance().setShowDesktopLabel(b);
                LauncherPrefs.getInstance().setQueueRestart(true);
            }
        });


        // Row tap flips the contact search switch; its listener below stores the choice.
        binding.searchContactsRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.searchContactsSwitch.setChecked(!binding.searchContactsSwitch.isChecked());
            }
        });

        binding.searchContactsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The choice is stored first, whatever happens in the permission dialog below;
                // turning the switch off never shows the dialog.
                LauncherPrefs.getInstance().setEnableSearchContacts(b);
                // Searching contacts needs the contacts permission; ask for it when missing
                if (b && ContextCompat.checkSelfPermission(SettingsDesktop.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder builder = LauncherUtils.createDialogBuilder(SettingsDesktop.this);
                    builder.setTitle(getString(R.string.settings_desktop_appearance_search_contacts));
                    builder.setMessage(getString(R.string.settings_desktop_appearance_search_contacts_msg_dialog));
                    builder.setNegativeButton(R.string.disagree, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    // Agree starts the system request for READ_CONTACTS; Disagree only closes the
                    // dialog.
                    builder.setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1256);
                        }
                    });
                    // Not cancelable, so the dialog closes only through Agree or Disagree.
                    builder.setCancelable(false);
                    builder.create().show();
                }
            }
        });

        // Label color picker with alpha and brightness sliders; Select hands the color to
        // SettingsDesktopColorListener, which saves it and refreshes the previews, while Cancel
        // does nothing.
        binding.labelColorRow.setOnClickListener(view -> LauncherUtils.createColorPickerDialog(SettingsDesktop.this).setTitle(getString(R.string.settings_desktop_colors_label_msg)).setPositiveButton(getString(R.string.select), new SettingsDesktopColorListener(SettingsDesktop.this)).setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
        }).attachAlphaSlideBar(true).attachBrightnessSlideBar(true).setBottomSpace(12).show());

        binding.backgroundColorRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Background color picker built the same way; Select stores the chosen color,
                // queues a restart and redraws the preview circle.
                LauncherUtils.createColorPickerDialog(SettingsDesktop.this).setTitle(getString(R.string.settings_desktop_colors_background_desktop)).setPositiveButton(getString(R.string.select), new ColorEnvelopeListener() {
                    @Override
                    public void onColorSelected(ColorEnvelope colorItem, boolean b) {
                        LauncherPrefs.getInstance().setDesktopBackgroundColor(colorItem.getColor());
                        LauncherPrefs.getInstance().setQueueRestart(true);
                        updateValues();
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).attachAlphaSlideBar(true).attachBrightnessSlideBar(true).setBottomSpace(12).show();
            }
        });


    }

    private void initUi() {
        updateValues();
    }

    /**
     * Pushes every stored value into the screen. It is package-private and final so
     * SettingsDesktopColorListener can call it after a pick. Later calls re-set the switches too,
     * but setChecked fires a listener only when the state changes, so values that already match
     * cause no extra writes.
     */
    final void updateValues() {
        // Summary is the localized label, a space and the stored count, so a stored 5 shows the
        // label followed by " 5".
        binding.columnsValue.setText(getString(R.string.settings_desktop_columns_size) + " " + LauncherPrefs.getInstance().getGridRows());
        binding.rowsValue.setText(getString(R.string.settings_desktop_rows_size) + " " + LauncherPrefs.getInstance().getGridColumns());
        // Fills the placeholder token in the description string with the app name.
        binding.statusBarDescription.setText(getString(R.string.settings_desktop_appearance_status_bar_ext).replace("xxxxxx", getString(R.string.app_name)));
        binding.statusBarSwitch.setChecked(LauncherPrefs.getInstance().isDesktopStatusBar());
        binding.fullscreenSwitch.setChecked(LauncherPrefs.getInstance().isDesktopFullscreen());
        binding.positionIndicatorSwitch.setChecked(LauncherPrefs.getInstance().isShowPositionIndicator());
        binding.desktopLabelSwitch.setChecked(LauncherPrefs.getInstance().isShowDesktopLabel());
        // Two oval swatches preview the background and label colors. Their 1dp outline is white in
        // dark mode and black otherwise, so a swatch stays visible when its color matches the
        // screen or is transparent.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(LauncherPrefs.getInstance().getDesktopBackgroundColor());
        gradientDrawable.setShape(GradientDrawable.OVAL);
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setColor(LauncherPrefs.getInstance().getLabelColor());
        gradientDrawable1.setShape(GradientDrawable.OVAL);
        if (LauncherPrefs.getInstance().isDarkMode()) {
            gradientDrawable.setStroke(DimensionUtils.dpToPx(this, 1), Color.WHITE);
            gradientDrawable1.setStroke(DimensionUtils.dpToPx(this, 1), Color.WHITE);
        } else {
            gradientDrawable.setStroke(DimensionUtils.dpToPx(this, 1), Color.BLACK);
            gradientDrawable1.setStroke(DimensionUtils.dpToPx(this, 1), Color.BLACK);
        }
        binding.backgroundColorPreview.setBackground(gradientDrawable);
        binding.labelColorPreview.setBackground(gradientDrawable1);
        // On later calls the switch already mirrors the stored flag, so no change event and no
        // permission dialog follows.
        binding.searchContactsSwitch.setChecked(LauncherPrefs.getInstance().isEnableSearchContacts());
    }


}
