/*
 * Lists the app-library categories in a drag-reorderable RecyclerView, where the user can rename a
 * category, reorder by dragging, or open one in SettingsALChild. The apps list is handed to
 * DraggableItemAdapter and later written back through updateCategories as it stands. hasChanges
 * records whether a rename or drag happened, and only then do the save button or back write to the
 * database and reload Home's app library. setupRecycler runs before setupListeners, so the adapter
 * exists and the list is loaded before save can read it.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import util.Logger;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;
import com.launcher.launcher2022.R;

import com.ralrefen.openlauncher.model.CategoryItem;

import app.adapter.DraggableItemAdapter;
import app.adapter.ItemListener;
import app.binding.SettingsAlBinding;
import app.launcher.ItemMoveCallback;
import app.launcher.LauncherPrefs;

import java.util.ArrayList;

public class SettingsAL extends SettingsActivityBase {
    private SettingsAlBinding binding;
    /**
     * Raw list of CategoryItem rows from getCategories; loadApps refills this same object rather
     * than replacing it, because the adapter was built with it.
     */
    private ArrayList apps = new ArrayList();
    private DraggableItemAdapter adapter;
    /**
     * Set by any rename that changes the name and by the start of any drag, even one that ends
     * where it began; it is never reset.
     */
    private boolean hasChanges = false;

    private void setupListeners() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Save writes only when hasChanges is set, but the toast shows either way; because the
        // flag stays true, back writes the list once more.
        binding.saveButton.setOnClickListener(view -> {
            try {
                if (hasChanges) {
                    Application.getInstance2().getDatabase().updateCategories(apps);
                    // Home.instance can be null when the home screen isn't alive; the reload is
                    // then skipped, while the database write above has already happened.
                    if (Home.instance != null && Home.instance.binding != null) {
                        Home.instance.binding.appLibrary.initAll(false);
                    }
                }
                Toast.makeText(SettingsAL.this, R.string.save_done, Toast.LENGTH_SHORT).show();
            } catch (Exception exception) {
                // An exception in the write or reload skips the toast, so the user sees nothing
                // but the log entry.
                Logger.error("save al", exception);
            }
        });
    }


    private void setupRecycler() {
        binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        adapter = new DraggableItemAdapter(this, apps);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        // touchHelper is captured by the listener below, so onStartDrag can start a drag for a
        // given row.
        ItemTouchHelper.Callback callback = new ItemMoveCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(binding.recyclerView);

        adapter.setListener(new ItemListener() {
            @Override
            public void onItemSelect(CategoryItem item) {
                // Rename dialog: a text field prefilled with the name; the name is applied on OK.
                EditText inputView = new EditText(SettingsAL.this);
                inputView.setText(item.getName());
                new AlertDialog.Builder(SettingsAL.this)
                        .setTitle(getString(R.string.dialog_edit_icon_name))
                        .setView(inputView)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CharSequence input = inputView.getText();
                                // An empty field leaves the name unchanged and closes the dialog.
                                if (TextUtils.isEmpty(input)) {
                                    return;
                                }

                                // TextUtils.equals compares the text contents, so confirming the
                                // same name leaves hasChanges alone; a new name is stored on the
                                // item and the whole list is rebound.
                                if (!TextUtils.equals(item.getName(), input)) {
                                    item.setName(input.toString());
                                    adapter.notifyDataSetChanged();
                                    hasChanges = true;
                                }
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }

            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                touchHelper.startDrag(viewHolder);
                // The drop position isn't observed here, so any drag start counts as a change.
                hasChanges = true;
            }

            @Override
            public void onItemOpen(CategoryItem item) {
                // Ids 101 and 100 only show an explanatory toast instead of opening the
                // per-category editor.
                if (item.getId() == 101) {
                    Toast.makeText(SettingsAL.this, R.string.app_library_suggestion_msg_settings, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (item.getId() == 100) {
                    // show message
                    Toast.makeText(SettingsAL.this, R.string.app_library_recent_add_msg_settings, Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent(SettingsAL.this, SettingsALChild.class);
                // SettingsALChild reads this extra with default -1 and finishes if it is absent.
                intent.putExtra("categoryId", item.getId());
                startActivity(intent);
            }
        });

        // Runs last so the adapter exists when loadApps calls notifyDataSetChanged; the database
        // read happens on the main thread.
        loadApps();
    }

    private void loadApps() {
        apps.clear();
        apps.addAll(Application.getInstance2().getDatabase().getCategories());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsAlBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupRecycler();
        setupListeners();
    }

    @Override
    public void onAdsPostCreate() {
        super.onAdsPostCreate();
        if (LauncherPrefs.getInstance().isDarkMode()) {
            binding.recyclerView.setBackgroundColor(getSecondaryBackgroundColor());
        }
    }

    @Override
    public void onBackPressed() {
        // Back saves with the same steps as the save button; a failure is logged and the screen
        // still closes.
        try {
            if (hasChanges) {
                Application.getInstance2().getDatabase().updateCategories(apps);
                if (Home.instance != null && Home.instance.binding != null) {
                    Home.instance.binding.appLibrary.initAll(false);
                }
            }
        } catch (Exception exception) {
            Logger.error("save al", exception);
        }
        super.onBackPressed();
    }
}
