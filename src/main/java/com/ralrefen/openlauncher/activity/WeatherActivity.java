/*
 * Shows weather pages for the stored locations after making sure location access is granted.
 * onCreate may show an interstitial first and then enters the permission check. Once both
 * permissions are held, requestLocationUpdates writes the device position into location record "1"
 * and calls loadWeatherData, which builds or refreshes the pager. The settings, location-list and
 * system-settings screens come back through onActivityResult and either re-request location or
 * reload the pager. An empty location table, with no cached data for record "1", leads to an error
 * dialog offering location or network settings.
 */
package com.ralrefen.openlauncher.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import util.Logger;
import util.Prefs;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.settings.SettingsWeather;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.alnolor.base.BaseAdsActivity;
import com.launcher.launcher2022.R;

import app.adapter.WeatherPagerAdapter;
import app.ads2.AdCallback;
import app.ads2.InterstitialManager;
import app.binding.WeatherBinding;
import app.capture.WeatherUpdater;
import app.launcher.LauncherPrefs;

import transition.TransitionOptionsFactory;

public class WeatherActivity extends BaseAdsActivity {
    public WeatherBinding binding;
    private WeatherPagerAdapter adapter;
    /**
     * Glide placeholder for page backgrounds. After each load it becomes that page's background,
     * so the next page switch starts from the previous image.
     */
    public int defaultBackground = R.drawable.weather_bg;
    /**
     * Page the pager opens on after loading. It is set from the location list's result (request
     * 1237) and is 0 otherwise.
     */
    private int currentPosition = 0;
    /**
     * Keeps showLocationError to one open dialog. Each dialog button clears it.
     */
    private boolean dialogShown = false;
    /**
     * The client and callback of the active update request, kept so stopLocationUpdates can remove
     * it. Both stay null until a settings check succeeds.
     */
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.debug("WeatherActivity onCreate");
        super.onCreate(savedInstanceState);
        binding = WeatherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Returns as request 1234. Only a RESULT_OK result, with both permissions held,
        // re-requests location.
        findViewById(R.id.ivSettings).setOnClickListener(view -> WeatherActivity.this.startActivityForResult(new Intent(WeatherActivity.this, SettingsWeather.class), 1234));
        // The location list opens only after the interstitial closes. Its result returns as
        // request 1237 with the chosen page position.
        findViewById(R.id.ivLocation).setOnClickListener(v -> InterstitialManager.getInstance().showAd(WeatherActivity.this, new AdCallback() {
            @Override
            public void onAdClosed() {
                startActivityForResult(new Intent(WeatherActivity.this, WeatherLocationActivity.class), 1237);
            }
        }, true, false, "inter_weather"));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Ad-free users skip the splash and the interstitial and go straight to the permission
        // flow.
        if (Prefs.getInstance().isAdFree()) {
            showLocationPrompt();
            return;
        }
        // With both permissions already granted, the splash covers the screen while the
        // interstitial runs, and showLocationPrompt hides it afterwards. Without both permissions,
        // no ad is shown first.
        if (ContextCompat.checkSelfPermission(WeatherActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(WeatherActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            binding.rlSplash.setVisibility(View.VISIBLE);
            showInterstitial(this::showLocationPrompt);
        } else {
            showLocationPrompt();
        }
    }

    /**
     * Runs its work on the UI thread, whichever thread calls it. It is also the action passed to
     * showInterstitial.
     */
    private void showLocationPrompt() {
        runOnUiThread(() -> {
            binding.rlSplash.setVisibility(View.GONE);
            checkLocationPermission();
        });
    }

    /**
     * Both coarse and fine location must be granted to continue. Otherwise a dialog that can't be
     * dismissed by tapping outside explains the request, and declining finishes the activity.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestLocationUpdates();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(WeatherActivity.this);
        builder.setTitle(getString(R.string.slide_menu_weather_permission_grant));
        builder.setMessage(getString(R.string.slide_menu_weather_permission_msg));
        builder.setNegativeButton(R.string.disagree, (dialog, which) -> WeatherActivity.this.finish());
        // When Home.instance exists, the permission request is made through Home rather than this
        // activity, which then finishes. Otherwise this activity stays for the answer.
        builder.setPositiveButton(R.string.agree, (dialog, which) -> {
            try {
                if (Home.instance != null) {
                    ActivityCompat.requestPermissions(Home.instance, new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    }, 1257);
                    WeatherActivity.this.finish();
                } else {
                    ActivityCompat.requestPermissions(WeatherActivity.this, new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    }, 1257);
                }
            } catch (Exception ex) {
                Logger.error("weatherActivity", ex);
            }
        });
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Starts two independent requests. The last known location, when non-null, is saved into
     * record "1"; the pager then loads either way. A settings check, on success, registers a
     * high-accuracy update that handles one result and then removes itself. Each path calls
     * loadWeatherData, so the pager can be loaded more than once per call.
     */
    private void requestLocationUpdates() {
        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            // Record "1" holds the device's own position. It is read, given the
                            // coordinates as strings, and saved back.
                            LocationWeather newLocation = Application.getInstance2().getDatabase().getLocationWeather("1");
                            newLocation.setLatitude(location.getLatitude() + "");
                            newLocation.setLongitude(location.getLongitude() + "");
                            Application.getInstance2().getDatabase().saveLocationWeather(newLocation);
                            Logger.info("last location: " + location.getLatitude() + " " + location.getLongitude());
                        }
                        loadWeatherData();
                    }
                });

        SettingsClient client = LocationServices.getSettingsClient(this);
        LocationRequest locationRequest = new LocationRequest();
        // Updates every 10 seconds, and no faster than every 5 seconds.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        // Checks that the device's location settings can serve this request before asking for
        // updates.
        Task<LocationSettingsResponse> locationSettingsResponseTask = client.checkLocationSettings(builder.build());
        locationSettingsResponseTask.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(WeatherActivity.this);
                // Removes any earlier request first, so at most one callback stays registered.
                stopLocationUpdates();
                locationClient = client;
                client.requestLocationUpdates(locationRequest, locationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        super.onLocationResult(locationResult);
                        Location currentLocation = locationResult.getLastLocation();
                        LocationWeather newLocation = Application.getInstance2().getDatabase().getLocationWeather("1");
                        newLocation.setLatitude(currentLocation.getLatitude() + "");
                        newLocation.setLongitude(currentLocation.getLongitude() + "");
                        Application.getInstance2().getDatabase().saveLocationWeather(newLocation);
                        Logger.info("update location: " + currentLocation.getLatitude() + " " + currentLocation.getLongitude());
                        loadWeatherData();
                        // The callback removes itself after its first result. Each successful
                        // settings check therefore yields one fix, not continuous tracking.
                        client.removeLocationUpdates(this)
                                .addOnCompleteListener(WeatherActivity.this, new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(Task<Void> task) {

                                    }
                                });
                    }
                }, Looper.myLooper());
            }
        }).addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Logger.warn("onFailure get location " + e.getMessage());
                // Without suitable settings, the pager still loads from the stored locations.
                loadWeatherData();
            }
        });
    }

    /**
     * Clears the callback even when no client is held, so a second call does nothing.
     */
    private void stopLocationUpdates() {
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        locationCallback = null;
    }

    @Override
    protected void onDestroy() {
        // Stops the update request before destruction so no location callback runs against a
        // finished activity.
        stopLocationUpdates();
        super.onDestroy();
    }

    /**
     * The adapter is built only once; later calls only notify it. Every call then moves to
     * currentPosition and shows the indicator only when there is more than one location.
     */
    private void loadWeatherData() {
        Logger.debug("loadData weather detail new size location " + Application.getInstance2().getDatabase().getAllLocationWeather().size());
        if (Application.getInstance2().getDatabase().getAllLocationWeather().isEmpty()) {
            // An empty location table shows the error dialog instead of the pager.
            showLocationError();
            return;
        }
        try {
            if (adapter == null) {
                adapter = new WeatherPagerAdapter(getSupportFragmentManager(), this);
                // Keeps every location page alive off-screen. The limit comes from the count when
                // the adapter is first built and is not changed on later calls.
                binding.viewPager.setOffscreenPageLimit(adapter.getLocations().size());
                binding.viewPager.setAdapter(adapter);
                binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        updateBackground(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            } else {
                adapter.notifyDataSetChanged();
            }
            // For example, choosing the third entry in the location list returns position 2, and
            // the pager opens on that page.
            binding.viewPager.setCurrentItem(currentPosition);
            binding.pagerIndicator.setViewPager(binding.viewPager);
            if (adapter.getLocations().size() > 1) {
                binding.pagerIndicator.setVisibility(View.VISIBLE);
            } else {
                binding.pagerIndicator.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Logger.error("loadWeatherData", ex);
        }
    }

    public void showLocationError() {
        // Returns early while a dialog is up, or when record "1" already has both cached current
        // conditions and a forecast.
        if (dialogShown || (WeatherUpdater.loadCurrentData(this, "1") != null && WeatherUpdater.loadForecast(this, "1") != null))
            return;

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.weather_detail_dialog_error_title));
            builder.setMessage(getString(R.string.weather_detail_dialog_error_msg));
            // Cancel finishes the screen. The other two buttons open system settings and return as
            // requests 1235 and 1236.
            builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                finish();
                dialogShown = false;
            });
            builder.setPositiveButton(getString(R.string.weather_detail_dialog_error_location), (dialog, which) -> {
                dialogShown = false;
                Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(myIntent, 1235);
            });
            builder.setNeutralButton(getString(R.string.weather_detail_dialog_error_network), (dialog, which) -> {
                dialogShown = false;
                Intent myIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                startActivityForResult(myIntent, 1236);
            });
            builder.setCancelable(false);

            AlertDialog dialog = builder.create();
            dialog.show();
            // Set only after show succeeds, so a failure to show leaves the guard open.
            dialogShown = true;
        } catch (Exception ex) {
            Logger.error("dialog error", ex);
        }
    }

    public void updateBackground(int position) {
        try {
            // Negative positions are ignored, and a destroyed activity is skipped because
            // Glide.with would throw for it.
            if (position < 0 || isDestroyed()) return;
            ((RequestBuilder) Glide.with(this)
                    .load(adapter.getBackgroundResId(position))
                    .transition(TransitionOptionsFactory.create())
                    .placeholder(defaultBackground))
                    .into(binding.ivBg);
            // Posted to the image view, so the placeholder changes after this load has been
            // issued. The next switch then starts from this page's image.
            binding.ivBg.post(() -> defaultBackground = adapter.getBackgroundResId(position));
        } catch (Exception ex) {
            Logger.error("updateBg", ex);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rechecks whatever the answer was. Granted leads to location updates; denied shows the
        // explanation dialog again.
        checkLocationPermission();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1234) {//refresh settings weather
            if (resultCode == android.app.Activity.RESULT_OK) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    requestLocationUpdates();
                    return;
                }
            }
        } else if (requestCode == 1235) {//refresh data after set location
            // Coming back from location settings retries location, whatever the result code.
            requestLocationUpdates();
            return;
        } else if (requestCode == 1236) {//refresh data after set wifi
            // Network settings only trigger a reload from the stored data.
            loadWeatherData();
            return;
        } else if (requestCode == 1237) {//refresh location
            // A missing intent, as when the list is left without a tap, resets to the first page.
            if (intent != null) {
                int positionTmp = intent.getIntExtra("positionTmp", 0);
                this.currentPosition = positionTmp;
            } else {
                this.currentPosition = 0;
            }
            // Sets the weather force-update flag before reloading the pager with the edited list.
            LauncherPrefs.getInstance().setWeatherForceUpdate(true);
            loadWeatherData();
            return;
        }
    }
}
