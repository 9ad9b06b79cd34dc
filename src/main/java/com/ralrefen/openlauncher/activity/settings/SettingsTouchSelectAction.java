/*
 * Picker that assigns an action to one touch gesture. It reads the gesture index from the "id"
 * extra, sets the matching title and lists the available actions in a CustomActionAdapter. A tap
 * stores the chosen action id through LauncherPrefs.setTouchCustomAction, sets RESULT_OK for
 * SettingsTouch and closes the screen. If the index stays -1 the screen finishes at once with
 * RESULT_CANCELED.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.adapter.CustomActionAdapter;
import app.adapter.CustomActionClickListener;

import app.binding.TouchSelectActionBinding;

import com.ralrefen.openlauncher.model.CustomActionItem;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

import app.launcher.LauncherPrefs;

public class SettingsTouchSelectAction extends SettingsActivityBase {
    private TouchSelectActionBinding binding;
    /**
     * Stays -1 only when the intent has no extras at all. If extras exist without an "id" key,
     * getInt returns 0 and the single-tap gesture is edited.
     */
    private int touchId = -1;
    /**
     * Holds CustomActionItem entries with ids 0 to 9, built once in setupList.
     */
    private ArrayList actions = new ArrayList<>();
    private CustomActionAdapter actionAdapter;

    private void setupListeners() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        actionAdapter.setListener(new CustomActionClickListener() {
            @Override
            public void onClick(int id) {
                // The result is set before closing so SettingsTouch's onActivityResult sees
                // RESULT_OK and reloads its labels.
                setResult(RESULT_OK);
                // The stored value is the item's id, not its position in the list.
                LauncherPrefs.getInstance().setTouchCustomAction(touchId, id);
                actionAdapter.notifyDataSetChanged();
                onBackPressed();
            }
        });
    }

    private void setupList() {
        // 0 single tap, 1 double tap, 2 long press
        switch (touchId) {
            case 0:
                binding.tvTitle.setText(getString(R.string.settings_touch_custom_action_single));
                break;
            case 1:
                binding.tvTitle.setText(getString(R.string.settings_touch_custom_action_double));
                break;
            case 2:
                binding.tvTitle.setText(getString(R.string.settings_touch_custom_action_long_press));
                break;
        }
        binding.rcView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        binding.rcView.setHasFixedSize(true);
        // These ids are the values saved by setTouchCustomAction; each item is listed in id order.
        actions.add(new CustomActionItem(0, getString(R.string.settings_touch_custom_action_none)));
        actions.add(new CustomActionItem(1, getString(R.string.settings_touch_custom_action_open_menu)));
        actions.add(new CustomActionItem(2, getString(R.string.touch_panel_home)));
        actions.add(new CustomActionItem(3, getString(R.string.settings_touch_custom_action_back)));
        actions.add(new CustomActionItem(4, getString(R.string.touch_panel_recent)));
        actions.add(new CustomActionItem(5, getString(R.string.touch_panel_notification)));
        actions.add(new CustomActionItem(6, getString(R.string.settings_title_cc)));
        actions.add(new CustomActionItem(7, getString(R.string.touch_panel_devices_power)));
        actions.add(new CustomActionItem(8, getString(R.string.touch_panel_devices_screenshot)));
        // The lock action is offered only on API 28 and above, so on older devices the list ends
        // at id 8.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            actions.add(new CustomActionItem(9, getString(R.string.touch_panel_devices_lock)));
        }
        // The adapter is given touchId along with the list.
        actionAdapter = new CustomActionAdapter(this, actions, touchId);
        binding.rcView.setAdapter(actionAdapter);
    }

    @Override
    public void onAdsPostCreate() {
        super.onAdsPostCreate();
        if (LauncherPrefs.getInstance().isDarkMode()) {
            binding.rcView.setBackgroundColor(getSecondaryBackgroundColor());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TouchSelectActionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            Bundle bundle = getIntent().getExtras();
            touchId = bundle.getInt("id");
        } catch (Exception ignored) {
        }
        // Finishing here keeps setupList and the listeners from running without a gesture index.
        if (touchId == -1) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        setupList();
        setupListeners();
    }
}
