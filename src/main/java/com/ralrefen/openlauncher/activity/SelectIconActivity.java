/*
 * Lets the user choose a replacement icon for the launcher item being edited. The chosen Drawable
 * goes back through the shared Home.launcher.selectedIcon field, and a result code marks the
 * choice; no data Intent is attached. onCreate fills a grid with the default icon of every app
 * from AppRepository and offers the edited item's own default icon. It also wires a button that
 * opens the system image picker once media or storage permissions are held. A picked image comes
 * back under request code 1234 and Glide loads it at the launcher icon size before the activity
 * closes. If permissions were missing, onRequestPermissionsResult re-checks them and opens a
 * picker itself.
 */
package com.ralrefen.openlauncher.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import util.DimensionUtils;
import util.Logger;

import com.ralrefen.openlauncher.activity.settings.SettingsActivityBase;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.util.WrapContentGridLayoutManager;
import com.launcher.launcher2022.R;

import androidx.core.content.ContextCompat;

import app.adapter.IconPickerAdapter;
import app.adapter.PositionClickListener2;

import java.util.ArrayList;

import app.launcher.SpacingDecoration;
import app.launcher.AppRepository;
import app.launcher.LauncherPrefs;

import app.binding.SelectIconActivityBinding;

public class SelectIconActivity extends SettingsActivityBase {

    private SelectIconActivityBinding binding;
    private IconPickerAdapter iconAdapter;
    /**
     * Copy of the repository's apps taken in onCreate; the adapter shows this list and grid click
     * positions index into it.
     */
    private ArrayList<App> apps = new ArrayList<>();


    /**
     * In dark mode the grid gets the secondary background colour; otherwise the layout's own
     * background is kept.
     */
    @Override
    public void onAdsPostCreate() {
        super.onAdsPostCreate();
        if (LauncherPrefs.getInstance().isDarkMode()) {
            binding.recyclerView.setBackgroundColor(getSecondaryBackgroundColor());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("onActivityResult " + requestCode + "   " + resultCode);
        // 1234 is the request code both picker launches use, and -1 is RESULT_OK, so a cancelled
        // pick or a result without a URI does nothing and the screen stays open.
        if (requestCode == 1234 && resultCode == -1) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    // Glide decodes off the caller and centre-crops to a square of the icon size
                    // from prefs. Only when the drawable is ready is it stored and the activity
                    // closed, so a load that never completes leaves the screen open.
                    Glide.with(this).load(uri).apply(new RequestOptions().centerCrop().override(LauncherPrefs.getInstance().getIconSize())).into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> glideAnimation) {
                            Home.launcher.selectedIcon = resource;
                            setResult(RESULT_OK);
                            onBackPressed();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable errorDrawable) {

                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SelectIconActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                onBackPressed();
            }
        });

        // Without the launcher instance or an item under edit there is nothing to set an icon on,
        // so the screen cancels and closes at once; the return keeps the rest of setup from
        // running.
        if (Home.launcher == null) {
            setResult(RESULT_CANCELED);
            onBackPressed();
            return;
        }
        if (Home.launcher.editItem == null) {
            setResult(RESULT_CANCELED);
            onBackPressed();
            return;
        }
        // If the lookup throws, or returns null so that getIconDefault throws, the catch shows the
        // currently selected icon instead and the default-icon view gets no click handler.
        try {
            App app = AppRepository.getInstance(this).findApp(Home.launcher.editItem);
            binding.defaultIcon.setImageDrawable(app.getIconDefault());
            binding.defaultIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Home.launcher.selectedIcon = app.getIconDefault();
                    // Result code 2 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so
                    // choosing the item's own default icon reports a different code from a grid or
                    // gallery pick.
                    setResult(2);
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            binding.defaultIcon.setImageDrawable(Home.launcher.selectedIcon);
        }

        apps.addAll(AppRepository.getInstance(this).getApps());

        // Columns: 14 on a landscape tablet, 10 on a portrait tablet, 5 on any phone, decided once
        // from the configuration at creation.
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        if (isTablet) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.recyclerView.setLayoutManager(new WrapContentGridLayoutManager(this, 14));
            } else {
                binding.recyclerView.setLayoutManager(new WrapContentGridLayoutManager(this, 10));
            }
        } else {
            binding.recyclerView.setLayoutManager(new WrapContentGridLayoutManager(this, 5));
        }
        iconAdapter = new IconPickerAdapter(this, apps, new PositionClickListener2() {
            @Override
            public void onClick(int position) {
                // The bounds check skips a position past the list; the activity still returns
                // RESULT_OK then, with selectedIcon left as it was.
                if (apps.size() > position) {
                    Home.launcher.selectedIcon = apps.get(position).getIconDefault();
                }
                setResult(RESULT_OK);
                onBackPressed();
            }
        });

        binding.recyclerView.setAdapter(iconAdapter);
        // 5 dp in pixels for this screen density, used as the gap between grid cells.
        int margin = DimensionUtils.dpToPx(this, 5);

        binding.recyclerView.addItemDecoration(new SpacingDecoration(margin));

        findViewById(R.id.rlChoseFile).setOnClickListener(view -> {
            // From Android 13 the three READ_MEDIA permissions are checked; if any one is missing
            // all three are requested under code 2210 and the picker waits for
            // onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(SelectIconActivity.this, android.Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(SelectIconActivity.this, android.Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(SelectIconActivity.this, android.Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO}, 2210);
                    return;
                }
            } else {
                // Below Android 13 both external storage permissions must be held; otherwise both
                // are requested under the same code 2210.
                if (ContextCompat.checkSelfPermission(SelectIconActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(SelectIconActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2210);
                    return;
                }
            }

            // From Android 10 the images URI is built from the "external" volume name; earlier
            // versions use the EXTERNAL_CONTENT_URI constant. The chooser's result arrives in
            // onActivityResult under 1234.
            Intent innerIntent = new Intent(Intent.ACTION_PICK, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Images.Media.getContentUri("external") : MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            Intent intent = Intent.createChooser(innerIntent, "Select Picture");
            startActivityForResult(intent, 1234);
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grants are read back from the system rather than from grantResults, so the picker opens
        // only when every permission for this SDK level is held.
        if (requestCode == 2210) {
            boolean isGranted;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                isGranted = ContextCompat.checkSelfPermission(SelectIconActivity.this, android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(SelectIconActivity.this, android.Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(SelectIconActivity.this, android.Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED;
            } else {
                isGranted = ContextCompat.checkSelfPermission(SelectIconActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(SelectIconActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED;
            }
            if (isGranted) {
                try {
                    Intent innerIntent = new Intent(Intent.ACTION_PICK);
                    innerIntent.setType("image/*");
                    Intent intent = Intent.createChooser(innerIntent, "Select Picture");
                    startActivityForResult(intent, 1234);
                } catch (Exception e) {

                }
            }
        }
    }
}
