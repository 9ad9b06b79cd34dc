/*
 * Edits the control center: a master switch gated by the overlay permission, three extra toggles,
 * and two tile lists. The active list holds at most 8 tiles and can be reordered by drag; the
 * available list holds the rest, and a click moves a tile between the lists. Switch changes are
 * saved at once and redraw the overlay through OverlayService with ACTION_DRAW_CENTER. List edits
 * stay in memory and set hasChanges, so onResume stops reloading them from the database and Back
 * offers to save them. onCreate builds the adapters before onResume, which refills the lists
 * through them.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ControlCenterAdapter;
import app.adapter.ControlCenterListener;
import app.binding.SettingsControlCenterBinding;
import app.launcher.DrawPermissionDialog;
import app.launcher.ItemDragCallback;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.ControlCenterItem;
import com.ralrefen.openlauncher.service.AccessibilityServiceExt;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

public class SettingsControlCenter extends SettingsActivityBase {
    /**
     * Adapter over activeItems, built with the flag true. It is the only one with the drag helper
     * attached.
     */
    private ControlCenterAdapter activeAdapter;
    private ControlCenterAdapter availableAdapter;
    /**
     * Both lists are changed in place, and each change is followed by notifyDataSetChanged on the
     * matching adapter.
     */
    private ArrayList<ControlCenterItem> activeItems = new ArrayList<>();
    private ArrayList<ControlCenterItem> availableItems = new ArrayList<>();
    /**
     * Set by any reorder or move and never cleared in this class. It suppresses the database
     * reload in onResume and triggers the save dialog on Back.
     */
    private boolean hasChanges = false;
    private SettingsControlCenterBinding binding;

    private void bindSwitchListeners() {
        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingsControlCenter.this.onBackPressed();
            }
        });
        binding.swEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Enabling without overlay permission opens the permission dialog and unchecks the
                // switch. That setChecked(false) runs this listener again with false, which stores
                // disabled and redraws.
                if (isChecked && !Settings.canDrawOverlays(SettingsControlCenter.this)) {
                    DrawPermissionDialog.showDrawPermissionDialog(
                            SettingsControlCenter.this
                    );
                    compoundButton.setChecked(false);
                    return;
                }
                LauncherPrefs.getInstance().setControlCenterEnabled(isChecked);

                // Each saved switch change restarts the overlay service so the control center is
                // redrawn with the new settings.
                OverlayService.startServiceExt(
                        SettingsControlCenter.this, "ACTION_DRAW_CENTER");
            }
        });
        // A row click toggles its checkbox, and the checkbox listener does the saving, so the row
        // and the checkbox share one path.
        binding.rlEnableCCExt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.rlEnableCCExtCb.setChecked(!binding.rlEnableCCExtCb.isChecked());
            }
        });
        binding.rlEnableCCExtCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                LauncherPrefs.getInstance().setEnableCcExt(isChecked);
                OverlayService.startServiceExt(SettingsControlCenter.this, "ACTION_DRAW_CENTER");
            }
        });
        binding.rlCCExtHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.rlCCExtHomeCb.setChecked(!binding.rlCCExtHomeCb.isChecked());
            }
        });
        binding.rlCCExtHomeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                LauncherPrefs.getInstance().setCcExtHome(isChecked);
                OverlayService.startServiceExt(SettingsControlCenter.this, "ACTION_DRAW_CENTER");
            }
        });
        binding.rlEnableCenterExtAcc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.rlEnableCenterExtAccCb.setChecked(!binding.rlEnableCenterExtAccCb.isChecked());
            }
        });
        binding.rlEnableCenterExtAccCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                LauncherPrefs.getInstance().setEnableCenterExtAcc(isChecked);
                // Redraws directly through the running accessibility service; if its instance is
                // null, only the preference changes.
                AccessibilityServiceExt instance = AccessibilityServiceExt.instance;
                if (instance != null) {
                    instance.drawCenterExtAcc();
                }
            }
        });
    }

    private void setupRecyclerViews() {
        binding.rcView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        activeAdapter = new ControlCenterAdapter(
                this, activeItems, true
        );
        binding.rcView.setHasFixedSize(true);
        binding.rcView.setAdapter(activeAdapter);

        // Drag is handled by ItemDragCallback on the active adapter and starts only when the
        // adapter reports onStartDrag.
        ItemDragCallback dragCallback = new ItemDragCallback(activeAdapter);
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(binding.rcView);

        activeAdapter.setListener(new ControlCenterListener() {
            @Override
            public void onItemsChanged() {
                SettingsControlCenter.this.hasChanges = true;
            }

            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                itemTouchHelper.startDrag(viewHolder);
            }

            // Clicking an active tile marks it status 0 and puts it at the top of the available
            // list.
            @Override
            public void onItemClick(ControlCenterItem item) {
                SettingsControlCenter.this.hasChanges = true;
                if (activeItems.contains(item)) {
                    item.setStatus(0);
                    activeItems.remove(item);
                    activeAdapter.notifyDataSetChanged();
                    availableItems.add(0, item);
                    availableAdapter.notifyDataSetChanged();
                }

                // The "more" header is shown only while the available list is non-empty.
                if (availableItems.size() > 0) {
                    SettingsControlCenter.this.binding.tvMore.setVisibility(View.VISIBLE);
                } else {
                    SettingsControlCenter.this.binding.tvMore.setVisibility(View.GONE);
                }
            }
        });

        binding.rcMore.setLayoutManager(new WrapContentLinearLayoutManager(this));
        availableAdapter = new ControlCenterAdapter(
                this, availableItems, false
        );
        binding.rcMore.setHasFixedSize(true);
        binding.rcMore.setAdapter(availableAdapter);
        availableAdapter.setListener(new ControlCenterListener() {
            @Override
            public void onItemsChanged() {

            }

            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {

            }

            @Override
            public void onItemClick(ControlCenterItem item) {
                // Cap of 8 active tiles. With 8 already active, only the toast appears: nothing
                // moves and hasChanges is untouched.
                if (activeItems.size() >= 8) {
                    Toast.makeText(SettingsControlCenter.this, getString(R.string.control_center_settings_max_8), Toast.LENGTH_SHORT).show();
                } else {
                    SettingsControlCenter.this.hasChanges = true;
                    if (SettingsControlCenter.this.availableItems.contains(item)) {
                        SettingsControlCenter.this.availableItems.remove(item);
                        SettingsControlCenter.this.availableAdapter.notifyDataSetChanged();
                        // The tile is appended, and its position is its new index. With 3 active
                        // tiles, it gets position 3.
                        SettingsControlCenter.this.activeItems.add(item);
                        item.setStatus(1);
                        item.setPosition(SettingsControlCenter.this.activeItems.indexOf(item));
                        SettingsControlCenter.this.activeAdapter.notifyDataSetChanged();

                    }
                    if (SettingsControlCenter.this.availableItems.size() > 0) {
                        SettingsControlCenter.this.binding.tvMore.setVisibility(View.VISIBLE);
                    } else {
                        SettingsControlCenter.this.binding.tvMore.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Reads every switch from LauncherPrefs on each resume. Each setChecked that changes a box
     * fires its listener, which writes the same value back and redraws the overlay.
     */
    private void loadSwitchStates() {
        binding.swEnable.setChecked(LauncherPrefs.getInstance().isControlCenterEnabled());

        // Both lists are reread from the database on resume, unless edits are held in memory.
        if (!hasChanges) {
            // Both lists are refilled in place so the adapters keep showing them.
            activeItems.clear();
            activeItems.addAll(Application.getInstance2().getDatabase().getControlCenterEnabled());
            activeAdapter.notifyDataSetChanged();

            availableItems.clear();
            availableItems.addAll(Application.getInstance2().getDatabase().getControlCenterDisabled());
            availableAdapter.notifyDataSetChanged();
        }

        if (availableItems.size() > 0) {
            binding.tvMore.setVisibility(View.VISIBLE);
        } else {
            binding.tvMore.setVisibility(View.GONE);
        }

        binding.rlEnableCCExtCb.setChecked(LauncherPrefs.getInstance().isEnableCcExt());
        binding.rlCCExtHomeCb.setChecked(LauncherPrefs.getInstance().isCcExtHome());
        binding.rlEnableCenterExtAccCb.setChecked(LauncherPrefs.getInstance().isEnableCenterExtAcc());
    }

    /**
     * In dark mode the card and both lists use the secondary background colour.
     */
    @Override
    public void onAdsPostCreate() {
        super.onAdsPostCreate();

        if (LauncherPrefs.getInstance().isDarkMode()) {
            CardView cardView = findViewById(R.id.cardView);
            cardView.setCardBackgroundColor(getSecondaryBackgroundColor());
            binding.rcView.setBackgroundColor(getSecondaryBackgroundColor());
            binding.rcMore.setBackgroundColor(getSecondaryBackgroundColor());
        }
    }

    /**
     * When returning with request code 1252 and the overlay permission now granted, the control
     * center is enabled and redrawn. The switch itself is updated by loadSwitchStates in the
     * following onResume.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1252 && Settings.canDrawOverlays(this)) {
            LauncherPrefs.getInstance().setControlCenterEnabled(true);
            OverlayService.startServiceExt(this, "ACTION_DRAW_CENTER");
        }
    }

    /**
     * With unsaved edits, a dialog that cannot be dismissed by tapping outside offers three
     * choices: No leaves without saving, Cancel stays on the screen, and Yes saves, redraws and
     * leaves.
     */
    @Override
    public void onBackPressed() {
        if (hasChanges) {
            AlertDialog.Builder builder = LauncherUtils.createDialogBuilder(this);
            builder.setTitle(getString(R.string.control_center_settings_confirm_dialog_title));
            builder.setMessage(getString(R.string.control_center_settings_confirm_dialog_msg));
            builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    SettingsControlCenter.super.onBackPressed();
                }
            });
            builder.setNeutralButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Both lists are written, so tiles moved out of the active list are stored
                    // with the status 0 set on them.
                    Application.getInstance2().getDatabase().updateControlCenter(activeItems);
                    Application.getInstance2().getDatabase().updateControlCenter(availableItems);
                    OverlayService.startServiceExt(SettingsControlCenter.this, "ACTION_DRAW_CENTER");
                    SettingsControlCenter.super.onBackPressed();
                }
            });
            builder.setCancelable(false);
            builder.create().show();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = SettingsControlCenterBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());

        // The adapters must exist before onResume's loadSwitchStates notifies them.
        setupRecyclerViews();
        bindSwitchListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadSwitchStates();
        try {
            // Without the accessibility service, the consent row is shown and the extra toggle
            // row is hidden. Any exception here is ignored.
            if (AccessibilityServiceExt.instance == null) {
                SettingsControlCenter.this.binding.rlAccessibility.setVisibility(View.VISIBLE);
                SettingsControlCenter.this.binding.rlEnableCenterExtAcc.setVisibility(View.GONE);
                // The consent button asks OverlayService to draw a dialog with title and msg pairs
                // taken from the accessibility request strings.
                SettingsControlCenter.this.binding.accessibilityAgree.setOnClickListener(
                        view -> OverlayService.startServiceExt(
                                SettingsControlCenter.this,
                                "ACION_DRAW_DIALOG", 2, new String[][]{
                                        {"title", SettingsControlCenter.this.getString(R.string.request_accessibility_title)},
                                        {"msg", SettingsControlCenter.this.getString(R.string.request_accessibility_cc)}
                                })
                );
                // Skips the lines that hide the consent row and show the extra toggle.
                return;
            }
            SettingsControlCenter.this.binding.rlAccessibility.setVisibility(View.GONE);
            SettingsControlCenter.this.binding.rlEnableCenterExtAcc.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }
}
