/*
 * Lists the installed apps with a lock toggle each, so the user can pick which apps to lock.
 * onResume loads apps from AppRepository on a TaskRunner thread and marks each one from
 * ItemRepository; when nothing is locked yet, it instead preselects some apps by their package
 * position, then fills allItems and visibleItems on the UI thread. The adapter shows visibleItems,
 * which a search narrows through SearchTask, while allItems keeps the full set. The lock button
 * hands off to ApplyLockListener, and the reset button opens SettingsAppLockPass either directly
 * or after a fingerprint prompt.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import util.DimensionUtils;
import util.Logger;
import util.TaskRunner;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.AppLockItem;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;
import com.launcher.launcher2022.R;

import app.adapter.AppLockAdapter;
import app.adapter.AppLockListener;

import app.binding.AppLockSettingsBinding;

import app.launcher.AppRepository;
import app.launcher.DefaultAppResolver;
import app.launcher.DpSpacingDecoration;
import app.launcher.FingerprintUtil;
import app.launcher.ItemRepository;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class SettingsAppLock extends SettingsActivityBase {
    /**
     * Created in setupRecycler over visibleItems. It must exist before setupListeners runs and
     * before any refresh calls notifyDataSetChanged.
     */
    private AppLockAdapter adapter;
    /**
     * Package-private so ApplyLockListener can toggle flLoading. It is set in onCreate before
     * anything else touches the views.
     */
    AppLockSettingsBinding binding;
    /**
     * The full list of AppLockItem, including items hidden by a search. ApplyLockListener saves
     * from this list, so a toggle counts even when its item is filtered out.
     */
    ArrayList allItems = new ArrayList();
    /**
     * The same list instance the adapter was given, so it is only cleared and refilled, never
     * reassigned. Assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList visibleItems = new ArrayList();
    /**
     * The latest search in flight, kept so the next keystroke can cancel it. It stays null until
     * the first non-empty query.
     */
    private SearchTask searchTask = null;

    /**
     * Filters a copy of allItems by label in the background and publishes the matches into
     * visibleItems.
     */
    class SearchTask extends AsyncTask<String, Integer, ArrayList> {
        private ArrayList snapshot;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The copy is made on the UI thread, so the background loop never iterates allItems
            // while onResume's UI callback clears and refills it.
            this.snapshot = new ArrayList(SettingsAppLock.this.allItems);
        }

        @Override
        protected ArrayList doInBackground(String... strings) {
            ArrayList results = new ArrayList();
            Iterator it = this.snapshot.iterator();
            while (it.hasNext()) {
                AppLockItem item = (AppLockItem) it.next();
                // A plain substring test. The query arrives already normalized with the same flags
                // used on the label here, so both sides are compared in one form.
                if (DimensionUtils.normalize(item.getApp().getLabel(), true, true).contains(strings[0])) {
                    results.add(item);
                }
            }
            return results;
        }

        @Override
        protected void onPostExecute(ArrayList results) {
            super.onPostExecute(results);
            // Contents are replaced in place. A cancelled task does not reach this method, because
            // AsyncTask calls onCancelled instead, so an older query cannot overwrite a newer
            // one's results.
            SettingsAppLock.this.visibleItems.clear();
            SettingsAppLock.this.visibleItems.addAll(results);
            SettingsAppLock.this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Counts items whose status is true across all of allItems, not just the visible ones, and
     * writes that number into the lock button's label.
     */
    private void updateLockCount() {
        try {
            int count = 0;
            Iterator it = this.allItems.iterator();
            while (it.hasNext()) {
                if (((AppLockItem) it.next()).isStatus()) {
                    count++;
                }
            }
            // The string resource holds the placeholder xxxxxx; with five items of which two are
            // locked, it is replaced by 2. This runs after every toggle and after every reload.
            this.binding.tvLock.setText(getString(R.string.app_lock_bt_lock).replace("xxxxxx", count + ""));
        } catch (Exception e) {
            // Any failure is logged, and the label keeps its previous text.
            Logger.error("update Data", e);
        }
    }

    private void setupListeners() {
        // The empty handler makes the loading overlay swallow taps, so items cannot be toggled
        // while a load or save is running.
        this.binding.flLoading.setOnClickListener(view -> {});
        
        this.findViewById(R.id.llBack).setOnClickListener(v -> this.onBackPressed());
        
        // Recounts on every toggle so the button label stays in step with allItems.
        this.adapter.setListener(new AppLockListener() {
            @Override
            public void onStatusChanged() {
                SettingsAppLock.this.updateLockCount();
            }
        });

        this.binding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 is View.VISIBLE: if the header text is showing, it is swapped for the search
                // bar and the keyboard is shown; otherwise the search is closed.
                if (SettingsAppLock.this.binding.tvMsg1.getVisibility() == 0) {
                    SettingsAppLock.this.binding.tvMsg1.setVisibility(View.GONE);
                    SettingsAppLock.this.binding.rlSearch.setVisibility(View.VISIBLE);
                    LauncherUtils.showKeyboard(SettingsAppLock.this, SettingsAppLock.this.binding.etSearch);
                    return;
                }
                SettingsAppLock.this.binding.tvMsg1.setVisibility(View.VISIBLE);
                SettingsAppLock.this.binding.rlSearch.setVisibility(View.GONE);
                // Clearing the text fires afterTextChanged with an empty string, which restores
                // the full list.
                SettingsAppLock.this.binding.etSearch.setText("");
                LauncherUtils.hideKeyboard(SettingsAppLock.this, SettingsAppLock.this.binding.etSearch);
            }
        });
        
        this.binding.ivCloseSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingsAppLock.this.binding.tvMsg1.setVisibility(View.VISIBLE);
                SettingsAppLock.this.binding.rlSearch.setVisibility(View.GONE);
                SettingsAppLock.this.binding.etSearch.setText("");
                LauncherUtils.hideKeyboard(SettingsAppLock.this, SettingsAppLock.this.binding.etSearch);
            }
        });
        
        this.binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty query copies all of allItems into visibleItems directly, without
                // starting a background task.
                if (SettingsAppLock.this.binding.etSearch.getText().toString().isEmpty()) {
                    SettingsAppLock.this.visibleItems.clear();
                    SettingsAppLock.this.visibleItems.addAll(SettingsAppLock.this.allItems);
                    SettingsAppLock.this.adapter.notifyDataSetChanged();
                    return;
                }
                // The previous search is cancelled so that only the newest query can publish
                // results.
                if (SettingsAppLock.this.searchTask != null) {
                    if (!SettingsAppLock.this.searchTask.isCancelled()) {
                        SettingsAppLock.this.searchTask.cancel(true);
                    }
                    SettingsAppLock.this.searchTask = null;
                }
                SettingsAppLock.this.searchTask = new SearchTask();
                // The query is normalized once here rather than once per item inside the task.
                SettingsAppLock.this.searchTask.execute(new String[]{DimensionUtils.normalize(SettingsAppLock.this.binding.etSearch.getText().toString(), true, true)});
            }
        });
        
        // Saving, and routing the user after the save, happen in ApplyLockListener, which reads
        // binding and allItems from this activity.
        this.binding.tvLock.setOnClickListener(new ApplyLockListener(this));
        
        this.binding.ivResetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These are the same three fingerprint checks ApplyLockListener makes. When any of
                // them fails, the reset goes straight to the passcode screen.
                if (FingerprintUtil.isSupported() && FingerprintUtil.hasEnrolledFingerprints(SettingsAppLock.this) && FingerprintUtil.isFingerprintHardwareDetected(SettingsAppLock.this)) {
                    AlertDialog.Builder builder = LauncherUtils.createDialogBuilder(SettingsAppLock.this);
                    builder.setTitle(SettingsAppLock.this.getString(R.string.app_lock_request_fingerprint));
                    builder.setMessage(SettingsAppLock.this.getString(R.string.app_lock_request_fingerprint_msg));
                    builder.setIcon(R.drawable.ic_fingerprint_black_48dp);
                    // Both buttons store the fingerprint choice, 0 for cancel and 1 for OK, then
                    // open SettingsAppLockPass while this activity stays open underneath.
                    builder.setNeutralButton(SettingsAppLock.this.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LauncherPrefs.getInstance().setAppLockFingerprint(0);
                            Toast.makeText(SettingsAppLock.this, SettingsAppLock.this.getString(R.string.app_lock_reset_pass), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(SettingsAppLock.this, SettingsAppLockPass.class);
                            SettingsAppLock.this.startActivity(intent);
                        }
                    });
                    builder.setPositiveButton(SettingsAppLock.this.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LauncherPrefs.getInstance().setAppLockFingerprint(1);
                            Toast.makeText(SettingsAppLock.this, SettingsAppLock.this.getString(R.string.app_lock_reset_pass), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(SettingsAppLock.this, SettingsAppLockPass.class);
                            SettingsAppLock.this.startActivity(intent);
                        }
                    });
                    // Unlike the setup prompt in ApplyLockListener, this dialog may be dismissed,
                    // which opens nothing and stores no fingerprint choice.
                    builder.setCancelable(true);
                    builder.create().show();
                    return;
                }
                Toast.makeText(SettingsAppLock.this, SettingsAppLock.this.getString(R.string.app_lock_reset_pass), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(SettingsAppLock.this, SettingsAppLockPass.class);
                SettingsAppLock.this.startActivity(intent);
            }
        });
    }

    /**
     * Builds the list view and decides whether the reset button is shown.
     */
    private void setupRecycler() {
        this.binding.rcView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        this.binding.rcView.addItemDecoration(new DpSpacingDecoration(this));
        // The adapter keeps visibleItems as its data, which is why that list is only ever changed
        // in place.
        this.adapter = new AppLockAdapter(this, this.visibleItems);
        this.binding.rcView.setAdapter(this.adapter);

        // A lock style other than -1 together with a non-empty stored password counts as an
        // existing passcode, and only then is the reset button shown.
        if (LauncherPrefs.getInstance().getStyleAppLock() != -1 && !TextUtils.isEmpty(LauncherPrefs.getInstance().getPassAppLock())) {
            this.binding.ivResetPass.setVisibility(View.VISIBLE);
        } else {
            this.binding.ivResetPass.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdsPostCreate() {
        super.onAdsPostCreate();
        if (LauncherPrefs.getInstance().isDarkMode()) this.binding.rcView.setBackgroundColor(getSecondaryBackgroundColor());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = AppLockSettingsBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());

        // When Application.getInstance2().isEnabled() is false, the root view gets a fixed grey
        // background.
        if (!Application.getInstance2().isEnabled()) {
            this.binding.rlRoot.setBackgroundColor(Color.parseColor("#DDDDDD"));
        }
        
        // setupRecycler must run before setupListeners, because setupListeners calls
        // adapter.setListener and would otherwise hit a null adapter.
        setupRecycler();
        setupListeners();
    }

    @Override
    protected void onPause() {
        // Failures while hiding the keyboard are ignored so that onPause still reaches super.
        try {
            LauncherUtils.hideKeyboard(this, this.binding.etSearch);
        } catch (Exception e) {
            // Ignore exceptions
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The overlay stays up until the final UI callback below hides it.
        this.binding.flLoading.setVisibility(View.VISIBLE);
        
        TaskRunner.run(() -> {
            ArrayList items = new ArrayList();
            // Chooses between preselecting apps on first use and restoring the saved locks.
            if (ItemRepository.getInstance().countLockedApps() == 0) {
                // Nothing locked yet: preselect well-known sensitive apps
                Iterator it = AppRepository.getInstance(SettingsAppLock.this).getApps().iterator();
                while (it.hasNext()) {
                    App app = (App) it.next();
                    // indexOf gives the package's position in DefaultAppResolver.packageNames, or
                    // -1 when it is absent, which falls to default. Only the listed positions are
                    // preselected, each with a category label.
                    switch (DefaultAppResolver.packageNames.indexOf(app.getPackageName())) {
                        case 2:
                        case 22:
                        case 57:
                            String name = SettingsAppLock.this.getString(R.string.app_lock_messenger);
                            // Prepending puts preselected apps at the top, in reverse of their
                            // order from getApps.
                            items.add(0, new AppLockItem(true, app, name));
                            break;
                        case 5:
                            String contact = SettingsAppLock.this.getString(R.string.app_lock_contact);
                            items.add(0, new AppLockItem(true, app, contact));
                            break;
                        case 12:
                        case 13:
                            String gallery = SettingsAppLock.this.getString(R.string.app_lock_file_gallery);
                            items.add(0, new AppLockItem(true, app, gallery));
                            break;
                        case 17:
                        case 42:
                            String mail = SettingsAppLock.this.getString(R.string.app_lock_mail);
                            items.add(0, new AppLockItem(true, app, mail));
                            break;
                        case 47:
                        case 48:
                        case 62:
                        case 63:
                            String camera_messenger = SettingsAppLock.this.getString(R.string.app_lock_messenger);
                            items.add(0, new AppLockItem(true, app, camera_messenger));
                            break;
                        default:
                            // Every other app is appended unlocked with no label, keeping getApps
                            // order. Positions 3, 16, 41 and 10, which get labels in the other
                            // branch, also land here without a label.
                            AppLockItem item = new AppLockItem(false, app, "");
                            items.add(item);
                            break;
                    }
                }
            } else {
                Iterator it = AppRepository.getInstance(SettingsAppLock.this).getApps().iterator();
                while (it.hasNext()) {
                    App app = (App) it.next();
                    String desc;
                    // Uses the same position lookup as above, but only to pick the description;
                    // the lock state comes from ItemRepository below.
                    switch (DefaultAppResolver.packageNames.indexOf(app.getPackageName())) {
                        case 2:
                        case 22:
                        case 57:
                            desc = SettingsAppLock.this.getString(R.string.app_lock_messenger);
                            break;
                        case 3:
                        case 16:
                        case 41:
                            desc = SettingsAppLock.this.getString(R.string.app_lock_browser_youtube);
                            break;
                        case 5:
                            desc = SettingsAppLock.this.getString(R.string.app_lock_contact);
                            break;
                        case 10:
                            desc = SettingsAppLock.this.getString(R.string.app_lock_store);
                            break;
                        case 12:
                        case 13:
                            desc = SettingsAppLock.this.getString(R.string.app_lock_file_gallery);
                            break;
                        case 17:
                            desc = SettingsAppLock.this.getString(R.string.app_lock_mail);
                            break;
                        case 42:
                            desc = SettingsAppLock.this.getString(R.string.app_lock_mail);
                            break;
                        case 47:
                        case 48:
                        case 62:
                        case 63:
                            desc = SettingsAppLock.this.getString(R.string.app_lock_messenger);
                            break;
                        default:
                            desc = "";
                            break;
                    }
                    // Locked apps are prepended: if getApps returns A, B, C and A and C are
                    // locked, the list becomes C, A, B.
                    if (ItemRepository.getInstance().isAppLocked(app.getPackageName(), app.getClassName())) {
                        items.add(0, new AppLockItem(true, app, desc));
                    } else {
                        items.add(new AppLockItem(false, app, desc));
                    }
                }
                // The header text is replaced only when some apps are already locked.
                SettingsAppLock.this.runOnUiThread(() -> {
                    if (SettingsAppLock.this.binding != null) {
                        SettingsAppLock.this.binding.tvMsg1.setText(SettingsAppLock.this.getString(R.string.app_lock_tv1_blah));
                    }
                });
            }

            // Both lists are refilled in place on the UI thread, which discards unsaved toggles
            // and any active search filter, since visibleItems is reset to the full list.
            SettingsAppLock.this.runOnUiThread(() -> {
                SettingsAppLock.this.allItems.clear();
                SettingsAppLock.this.allItems.addAll(items);
                SettingsAppLock.this.visibleItems.clear();
                SettingsAppLock.this.visibleItems.addAll(SettingsAppLock.this.allItems);
                SettingsAppLock.this.adapter.notifyDataSetChanged();
                SettingsAppLock.this.binding.flLoading.setVisibility(View.GONE);
                // The count is refreshed only after allItems holds the new items.
                SettingsAppLock.this.updateLockCount();
            });
        });
    }
}
