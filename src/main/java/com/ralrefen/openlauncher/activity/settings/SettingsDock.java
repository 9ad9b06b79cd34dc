/*
 * Settings screen for the dock: its slot count, whether it pages, and a button that installs an
 * action item in the last dock slot. Values come from the LauncherPrefs singleton and are filled
 * in before the listeners attach, so the checkbox's first setChecked saves nothing. The shortcut
 * button changes the stored items through ItemRepository and, when Home.instance is set, also the
 * live dock and desktop views.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.binding.SettingsDockBinding;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.widget.CellLayout;
import com.launcher.launcher2022.R;

import app.launcher.ItemRepository;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;
import app.launcher.NumberPickCallback;

import java.util.ArrayList;

import util.Logger;

public class SettingsDock extends SettingsActivityBase {

    private SettingsDockBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsDockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initUi();
        setupListeners();
    }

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
        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Number picker from 2 to 8 seeded with the current dock size; a pick is saved, a restart
        // queued and the summary redrawn. The shortcut button's target slot follows this value.
        binding.llSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherUtils.showNumberPickerDialog(SettingsDock.this, getString(R.string.settings_dock_size), 2, 8, LauncherPrefs.getInstance().getDockSize(), new NumberPickCallback() {
                    @Override
                    public void onNumberPicked(int i) {
                        LauncherPrefs.getInstance().setDockSize(i);
                        LauncherPrefs.getInstance().setQueueRestart(true);
                        updateValues();
                    }
                });
            }
        });

        // Row tap flips the checkbox, whose listener stores the paging flag and queues a restart.
        binding.rlViewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.cbViewPager.setChecked(!binding.cbViewPager.isChecked());
            }
        });

        binding.cbViewPager.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                LauncherPrefs.getInstance().setDockViewPager(checked);
                LauncherPrefs.getInstance().setQueueRestart(true);
            }
        });

        // Puts an action item into the last dock slot, moving out whatever item was there
        binding.llAlShortcut.setOnClickListener(view -> {
            try {
                // Index of the last slot: a dock size of 5 gives x == 4.
                int pos = LauncherPrefs.getInstance().getDockSize() - 1;
                try {
                    // Looks only at the first dock page's stored items. If that slot already holds
                    // an action item, the whole click ends here with no toast, so repeated taps
                    // add nothing. Any other item at that slot is deleted from storage. A failure
                    // while reading the list is swallowed, and the new item is still saved.
                    ArrayList list = (ArrayList) ItemRepository.getInstance().getDockItems(true).get(0);
                    for (Object object : list) {
                        Item item = (Item) object;
                        if (item.x == pos) {
                            if (item.getType() == Item.Type.ACTION) {
                                return;
                            }
                            ItemRepository.getInstance().deleteItem(item, true);
                        }
                    }
                } catch (Exception ex) {
                }
                // Saved before the live views are touched, so the item is stored even when no home
                // screen is running.
                Item item = Item.newActionItem(0);
                ItemRepository.getInstance().saveItem(item);
                // With no Home.instance only storage changes.
                if (Home.instance != null) {
                    Item oldItem = null;
                    try {
                        // Finds the view in dock page 0 whose tagged Item sits at the last slot
                        // and detaches it, keeping the Item so it can be moved.
                        CellLayout l = (CellLayout) Home.instance.binding.dockNew.getPages().get(0);
                        for (View viewCell : l.getAllCells()) {
                            if (viewCell.getTag() instanceof Item) {
                                Item viewItem = (Item) viewCell.getTag();
                                if (viewItem.x == pos) {
                                    l.removeView(viewCell);
                                    oldItem = viewItem;
                                    break;
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    // The displaced item is put on desktop page 0, and then the action item takes
                    // its slot in the dock.
                    if (oldItem != null) {
                        Home.instance.binding.desktop.addItemToPage(oldItem, 0);
                    }
                    Home.instance.binding.dockNew.placeItemAt(item, pos, 0);
                }
                Toast.makeText(SettingsDock.this, R.string.settings_dock_al_shortcut_toast, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                // Any failure past the lookup is logged under this tag instead of crashing the
                // settings screen.
                Logger.error("llAlShortcut", e);
            }
        });
    }

    private void initUi() {
        updateValues();
    }

    /**
     * Summary is the label, a space and the stored dock size; the checkbox mirrors the paging
     * flag.
     */
    private void updateValues() {
        binding.tvSizeExt.setText(getString(R.string.settings_dock_size_ext) + " " + LauncherPrefs.getInstance().getDockSize());
        binding.cbViewPager.setChecked(LauncherPrefs.getInstance().isDockViewPager());
    }
}
