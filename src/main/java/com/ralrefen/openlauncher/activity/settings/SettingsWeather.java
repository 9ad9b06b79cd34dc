/*
 * Lets the user pick how often the weather refreshes and which temperature unit it shows, and
 * stores both through the LauncherPrefs singleton. onCreate inflates the view binding, fills the
 * two value labels from the stored prefs and then wires the click handlers. Each setting row opens
 * a list dialog, and the list position the user taps is turned into the stored value. Changing the
 * unit also sets RESULT_OK and a forced weather update flag; changing the delay does neither.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.launcher.launcher2022.R;

import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;

import app.binding.SettingsWeatherBinding;

public class SettingsWeather extends SettingsActivityBase {

    /**
     * Assigned in onCreate before any other method reads it, so updateLabels and every listener
     * rely on onCreate having run first.
     */
    private SettingsWeatherBinding binding;

    /**
     * Reads both settings back from LauncherPrefs rather than from any cached field, so the labels
     * always match what is stored when the screen opens.
     */
    private void updateLabels() {
        binding.delayValue.setText(LauncherPrefs.getInstance().getWeatherUpdateDelayTime() + " " + getString(R.string.minutes));
        // Unit codes map to labels as 0 → Celsius, 1 → Fahrenheit, and any other value → Kelvin,
        // so an unexpected stored code shows as Kelvin.
        switch (LauncherPrefs.getInstance().getWeatherUnit()) {
            case 0:
                binding.unitsValue.setText(getString(R.string.settings_weather_units_c));
                break;
            case 1:
                binding.unitsValue.setText(getString(R.string.settings_weather_units_f));
                break;
            default:
                binding.unitsValue.setText(getString(R.string.settings_weather_units_k));
                break;
        }
    }

    private void setListeners() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.delayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog items are in fixed 30-minute steps, and the tapped index alone
                // decides the stored delay.
                AlertDialog.Builder builder = LauncherUtils.createDialogBuilder(SettingsWeather.this);
                builder.setTitle(getString(R.string.settings_weather_delay_time));
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter(SettingsWeather.this, R.layout.select_dialog_item);
                String minutesText = getString(R.string.minutes);
                // The order of these six items must stay ascending, because the click handler
                // derives minutes from the position rather than from the item text.
                arrayAdapter.add("30 " + minutesText);
                arrayAdapter.add("60 " + minutesText);
                arrayAdapter.add("90 " + minutesText);
                arrayAdapter.add("120 " + minutesText);
                arrayAdapter.add("150 " + minutesText);
                arrayAdapter.add("180 " + minutesText);
                builder.setAdapter(
                        arrayAdapter,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The index maps to minutes as (which + 1) * 30, so the first item
                                // (which = 0) stores 30 and the last (which = 5) stores 180.
                                LauncherPrefs.getInstance().setWeatherUpdateDelayTime((which + 1) * 30);
                                // Only the delay label is refreshed here, and it is read back from
                                // prefs so it shows the value actually saved.
                                binding.delayValue.setText(LauncherPrefs.getInstance().getWeatherUpdateDelayTime() + " " + getString(R.string.minutes));
                            }
                        }
                );
                builder.setCancelable(true);
                builder.create().show();
            }
        });
        binding.unitsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = LauncherUtils.createDialogBuilder(SettingsWeather.this);
                builder.setTitle(getString(R.string.settings_weather_units));

                ArrayAdapter<String> arrayAdapter = new ArrayAdapter(SettingsWeather.this, R.layout.select_dialog_item);
                // The add order here defines the unit codes 0, 1 and 2, and it must match the
                // switch in updateLabels and in the handler below.
                arrayAdapter.add(getString(R.string.settings_weather_units_c));
                arrayAdapter.add(getString(R.string.settings_weather_units_f));
                arrayAdapter.add(getString(R.string.settings_weather_units_k));
                builder.setAdapter(
                        arrayAdapter,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Picking the unit that is already set does nothing, so no result
                                // is set and no forced update is requested.
                                if (LauncherPrefs.getInstance().getWeatherUnit() != which) {
                                    // RESULT_OK tells the calling screen that a unit change
                                    // happened.
                                    setResult(RESULT_OK);
                                    // The force flag is set before the unit is written, so both
                                    // are stored by the time this handler returns.
                                    LauncherPrefs.getInstance().setWeatherForceUpdate(true);
                                    LauncherPrefs.getInstance().setWeatherUnit(which);
                                    switch (LauncherPrefs.getInstance().getWeatherUnit()) {
                                        case 0:
                                            binding.unitsValue.setText(getString(R.string.settings_weather_units_c));
                                            break;
                                        case 1:
                                            binding.unitsValue.setText(getString(R.string.settings_weather_units_f));
                                            break;
                                        default:
                                            binding.unitsValue.setText(getString(R.string.settings_weather_units_k));
                                            break;
                                    }
                                }
                            }
                        }
                );
                builder.setCancelable(true);
                builder.create().show();
            }
        });
    }

    /**
     * In dark mode both cards get the secondary background color; in light mode the layout's own
     * card colors are left as they are.
     */
    @Override
    public void onAdsPostCreate() {
        super.onAdsPostCreate();
        if (LauncherPrefs.getInstance().isDarkMode()) {
            ((CardView) findViewById(R.id.cardView0)).setCardBackgroundColor(getSecondaryBackgroundColor());
            ((CardView) findViewById(R.id.cardView1)).setCardBackgroundColor(getSecondaryBackgroundColor());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsWeatherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // updateLabels must run after the binding is inflated and set as the content view, because
        // it writes into binding views.
        updateLabels();
        setListeners();
    }
}
