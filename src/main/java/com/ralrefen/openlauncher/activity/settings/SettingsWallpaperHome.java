/*
 * Lets the user choose the home-screen background for one wallpaper item. The choices are the
 * lock-screen image, a solid colour, a gradient colour or a picked photo, with an optional blur,
 * and a large preview is rebuilt after each change. The activity state is shared with two helpers
 * in the same package: ColorPickerCallback and WallpaperPhotoTarget write wallpaperItem,
 * selectedColor and changed directly and call back into the refresh methods. A slide-in colour
 * panel offers swatches, a brightness slider and a full picker dialog. Done or back stores the
 * item in the database and returns it, with RESULT_OK only when something changed.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import util.Logger;
import util.Prefs;

import app.BaseApplication;
import app.adapter.ColorPickerAdapter;
import app.binding.SettingsWallpaperHomeBinding;
import app.launcher.LauncherUtils;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.SettingsColorItem;
import com.ralrefen.openlauncher.model.WallpaperNewItem;
import com.ralrefen.openlauncher.util.WrapContentGridLayoutManager;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.graphics.ColorUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.alnolor.base.BaseAdsActivity;
import com.launcher.launcher2022.R;

import java.io.File;

public class SettingsWallpaperHome extends BaseAdsActivity {
    /**
     * The item being edited. Its home style selects the background: 0 is the lock-screen image
     * shown in ivPair, 1 is a solid colour, 2 is a gradient colour and 3 is the saved photo.
     */
    WallpaperNewItem wallpaperItem;
    SettingsWallpaperHomeBinding binding;
    ColorPickerAdapter colorAdapter;
    /**
     * getColor holds the base colour chosen from a swatch or the dialog; getCurrentColor holds
     * that colour after any brightness shift, and it is the value written into the item.
     */
    SettingsColorItem selectedColor;
    /**
     * Decides whether the caller receives RESULT_OK or RESULT_CANCELED; every edit path sets it to
     * true.
     */
    boolean changed = false;
    private ActivityResultLauncher<PickVisualMediaRequest> imagePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let content draw behind the status and navigation bars; setupViews sizes the
        // statusBar view to the status-bar height to keep the header clear of them.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        binding = SettingsWallpaperHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            // setupViews and all listeners read wallpaperItem, so this lookup runs before them; on
            // any exception the field keeps its previous value.
            wallpaperItem = (WallpaperNewItem) getIntent().getExtras().get("data");
            Logger.log("wallpaperNewItemEdit " + this.wallpaperItem);
        } catch (Exception e) {
        }

        // Activity-result launchers must be registered while the activity is being created, so
        // this happens here rather than when the photo thumbnail is tapped.
        imagePicker = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            if (uri != null) {
                Logger.log("Selected URI: " + uri);
                // The picked image is decoded to a Bitmap and handed to WallpaperPhotoTarget,
                // which saves it and switches the style to 3; skipping both Glide caches forces a
                // fresh decode.
                RequestBuilder<Bitmap> requestBuilder = Glide.with(this)
                        .asBitmap()
                        .load(uri)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true);

                requestBuilder.into(new WallpaperPhotoTarget(this));
            } else {
                Logger.log("No media selected");
            }
        });


        // setupViews creates colorAdapter, and setupListeners attaches a listener to it, so this
        // order is required.
        setupViews();
        setupListeners();
    }

    /**
     * Returns true whenever the panel is visible, even if no new animation starts, so
     * onBackPressed uses the first back press to close the panel. After the slide-out, the panel
     * is set to GONE, so showColorPanel's visibility test sees it as closed.
     */
    private boolean hideColorPanel() {
        if (binding.llColor.getVisibility() != View.VISIBLE) return false;
        // The hide animation is started only when the panel is fully opaque or fully slid in.
        if (binding.llColor.getAlpha() == 1 || binding.llColor.getTranslationX() == 0) {
            binding.llColor.animate()
                    .alpha(0f)
                    .translationX(binding.llColor.getWidth())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            binding.llColor.setVisibility(View.GONE);
                        }
                    })
                    .start();
        }
        return true;
    }

    private void setupListeners() {
        // Giving the panel a click listener makes it clickable, so taps on it are consumed instead
        // of reaching the views behind it.
        binding.llColor.setOnClickListener(view -> {

        });

        // Saves the item and returns it under the same "data" key it arrived with; the result code
        // tells the caller whether to reload.
        binding.tvDone.setOnClickListener(view -> {
            Application.getInstance2().getDatabase().updateNewWallpaper(wallpaperItem);
            Intent intent = new Intent();
            intent.putExtra("data", wallpaperItem);
            setResult(changed ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
            finish();
        });

        // The four style buttons share one pattern: the tapped one gets the blue border and its
        // add icon, the others are reset, then the style is stored and the preview redrawn.
        binding.ivPair.setOnClickListener(view -> {
            binding.ivPair.setBorderColor(Color.parseColor("#0783fe"));
            binding.ivColor.setBorderColor(0);
            binding.ivGradient.setBorderColor(0);
            binding.ivPhoto.setBorderColor(0);
            binding.colorIvAdd.setVisibility(View.GONE);
            binding.gradientIvAdd.setVisibility(View.GONE);
            binding.photoIvAdd.setVisibility(View.GONE);
            wallpaperItem.setHomeStyle(0);
            changed = true;
            refreshWallpaperPreview();
        });

        // A first tap selects the solid style; a second tap, when solid is already active, opens
        // the colour panel seeded with the item's current solid colour.
        binding.ivColor.setOnClickListener(view -> {
            if (wallpaperItem.getHomeStyle() == 1) {
                selectedColor = new SettingsColorItem(wallpaperItem.getHomeColor());
                showColorPanel();
            } else {
                binding.ivColor.setBorderColor(Color.parseColor("#0783fe"));
                binding.ivPair.setBorderColor(0);
                binding.ivGradient.setBorderColor(0);
                binding.ivPhoto.setBorderColor(0);
                binding.colorIvAdd.setVisibility(View.VISIBLE);
                binding.gradientIvAdd.setVisibility(View.GONE);
                binding.photoIvAdd.setVisibility(View.GONE);
                wallpaperItem.setHomeStyle(1);
                changed = true;
                refreshWallpaperPreview();
            }
        });

        // This works like the solid button but for style 2, seeding the panel from the gradient
        // colour.
        binding.ivGradient.setOnClickListener(view -> {
            if (wallpaperItem.getHomeStyle() == 2) {
                selectedColor = new SettingsColorItem(wallpaperItem.getHomeGradientColor());
                showColorPanel();
            } else {
                binding.ivGradient.setBorderColor(Color.parseColor("#0783fe"));
                binding.ivPair.setBorderColor(0);
                binding.ivColor.setBorderColor(0);
                binding.ivPhoto.setBorderColor(0);
                binding.colorIvAdd.setVisibility(View.GONE);
                binding.gradientIvAdd.setVisibility(View.VISIBLE);
                binding.photoIvAdd.setVisibility(View.GONE);
                wallpaperItem.setHomeStyle(2);
                changed = true;
                refreshWallpaperPreview();
            }
        });

        binding.ivPhoto.setOnClickListener(view -> {
            // An existing photo is selected first; otherwise (or when already selected) a new one is picked
            if (wallpaperItem.getHomeStyle() != 3 && new File(wallpaperItem.getHomePhotoPath()).exists()) {
                if (new File(wallpaperItem.getHomePhotoPath()).exists()) {
                    binding.ivPhoto.setBorderColor(Color.parseColor("#0783fe"));
                    binding.ivPair.setBorderColor(0);
                    binding.ivColor.setBorderColor(0);
                    binding.ivGradient.setBorderColor(0);
                    binding.colorIvAdd.setVisibility(View.GONE);
                    binding.gradientIvAdd.setVisibility(View.GONE);
                    binding.photoIvAdd.setVisibility(View.VISIBLE);
                    wallpaperItem.setHomeStyle(3);
                    changed = true;
                    refreshWallpaperPreview();
                }
            } else {
                // This is reached when no saved photo exists or when the photo is already the
                // active style, so tapping it again picks a replacement.
                imagePicker.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());

            }
        });

        // Blur is a toggle that is independent of the style; only the button background and the
        // preview change.
        binding.ivBlur.setOnClickListener(view -> {
            wallpaperItem.setHomeBlur(!wallpaperItem.isHomeBlur());
            changed = true;
            if (wallpaperItem.isHomeBlur()) {
                binding.ivBlur.setBackgroundResource(R.drawable.home_wallpaper_blur_bg_selected);
            } else {
                binding.ivBlur.setBackgroundResource(R.drawable.home_wallpaper_blur_bg);
            }

            refreshWallpaperPreview();
        });

        binding.colorIvClose.setOnClickListener(view -> hideColorPanel());

        // A swatch tap sets a new base colour and writes it into the solid or gradient colour
        // according to the style.
        colorAdapter.setListener(new ColorPickerAdapter.ColorSelectListener() {
            @Override
            public void onColorSelected(SettingsColorItem item) {
                // Setting the current colour back to the base drops any brightness shift left over
                // from an earlier colour.
                item.setCurrentColor(item.getColor());
                selectedColor = item;
                if (wallpaperItem.getHomeStyle() == 1) {
                    wallpaperItem.setHomeColor(selectedColor.getCurrentColor());
                } else {
                    wallpaperItem.setHomeGradientColor(selectedColor.getCurrentColor());
                }

                changed = true;
                refreshWallpaperPreview();

                updateSeekBarColors();
                updatePreviewColor();
                // This moves the slider back to its neutral midpoint for the new colour. The
                // change is not from the user, so the seek-bar listener returns early and does not
                // recompute.
                binding.colorBrightnessSeekbar.setProgress(50);
            }
        });
        // The dialog includes alpha and brightness bars; Select goes to ColorPickerCallback and
        // Cancel to ColorPickerCancelListener.
        binding.colorIvPick.setOnClickListener(view -> {
            new ColorPickerDialog.Builder(this).setPositiveButton(getString(R.string.select), new ColorPickerCallback(this)).setNegativeButton(getString(R.string.cancel), new ColorPickerCancelListener(this)).attachAlphaSlideBar(true).attachBrightnessSlideBar(true).setBottomSpace(12).show();

        });

        binding.colorBrightnessSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress calls, such as the reset to 50 after a swatch tap, are
                // ignored here.
                if (!fromUser) return;
                // The shift always starts from the base colour, so dragging back and forth never
                // compounds earlier shifts.
                int currentColor = selectedColor.getColor();
                // Progress 50 leaves the base colour unchanged. Progress 25 gives ratio 0.5 and a
                // 0.3 blend toward white, and 0 gives the maximum of 0.6. Progress 75 gives a 0.15
                // blend toward black, and 100 gives the maximum of 0.3.
                if (progress < 50) {
                    // Lighten
                    float ratio = (50 - progress) / 50f;
                    currentColor = ColorUtils.blendARGB(
                            selectedColor.getColor(),
                            Color.WHITE,
                            ratio * 0.6f
                    );
                } else if (progress > 50) {
                    // Darken
                    float ratio = (progress - 50) / 50f;
                    currentColor = ColorUtils.blendARGB(
                            selectedColor.getColor(),
                            Color.BLACK,
                            ratio * 0.3f
                    );
                }

                selectedColor.setCurrentColor(currentColor);
                if (wallpaperItem.getHomeStyle() == 1) {
                    wallpaperItem.setHomeColor(selectedColor.getCurrentColor());
                } else {
                    wallpaperItem.setHomeGradientColor(selectedColor.getCurrentColor());
                }

                changed = true;
                refreshWallpaperPreview();
                updatePreviewColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void setupViews() {
        // This spacer matches the stored status-bar height, because the immersive flags let the
        // layout extend under the status bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.statusBar.getLayoutParams();
        params.height = Prefs.getInstance().getStatusBarHeight();
        binding.statusBar.setLayoutParams(params);

        FrameLayout.LayoutParams cardParams = (FrameLayout.LayoutParams) binding.cvHome.getLayoutParams();
        // The preview card is 60% of the screen in each direction; for example, a 1080×2400 screen
        // gives a 648×1440 card.
        cardParams.width = (int) (BaseApplication.getInstance().getScreenWidth() * 0.6f);
        cardParams.height = (int) (BaseApplication.getInstance().getScreenHeight() * 0.6f);
        binding.cvHome.setLayoutParams(cardParams);

        // The first style thumbnail shows the lock-screen image; caches are skipped so a replaced
        // file at the same path is not served from an old cache entry.
        RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                .load(wallpaperItem.getLsPath())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);

        requestBuilder.into(binding.ivPair);

        // The solid and gradient thumbnails are square bitmaps filled with a single colour, sized
        // from new_wallpapers_home_bottom_size.
        Bitmap bitmap = Bitmap.createBitmap(
                getResources().getDimensionPixelSize(R.dimen.new_wallpapers_home_bottom_size),
                getResources().getDimensionPixelSize(R.dimen.new_wallpapers_home_bottom_size),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(wallpaperItem.getHomeColor());
        binding.ivColor.setImageBitmap(bitmap);

        Bitmap bitmap2 = Bitmap.createBitmap(
                getResources().getDimensionPixelSize(R.dimen.new_wallpapers_home_bottom_size),
                getResources().getDimensionPixelSize(R.dimen.new_wallpapers_home_bottom_size),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas2 = new Canvas(bitmap2);
        canvas2.drawColor(wallpaperItem.getHomeGradientColor());
        binding.ivGradient.setImageBitmap(bitmap2);

        // The photo thumbnail is loaded only when a saved home photo file exists. Removing the
        // padding lets the photo fill the thumbnail.
        if (new File(wallpaperItem.getHomePhotoPath()).exists()) {
            binding.ivPhoto.setPadding(0, 0, 0, 0);
            RequestBuilder<Drawable> requestBuilder2 = Glide.with(this)
                    .load(wallpaperItem.getHomePhotoPath())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true);

            requestBuilder2.into(binding.ivPhoto);
        }

        // Only the active style gets the blue border and add icon; the other thumbnails keep their
        // layout defaults.
        switch (wallpaperItem.getHomeStyle()) {
            case 0:
                binding.ivPair.setBorderColor(Color.parseColor("#0783fe"));
                break;
            case 1:
                binding.ivColor.setBorderColor(Color.parseColor("#0783fe"));
                binding.colorIvAdd.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.ivGradient.setBorderColor(Color.parseColor("#0783fe"));
                binding.gradientIvAdd.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.ivPhoto.setBorderColor(Color.parseColor("#0783fe"));
                binding.photoIvAdd.setVisibility(View.VISIBLE);
                break;
        }

        if (wallpaperItem.isHomeBlur()) {
            binding.ivBlur.setBackgroundResource(R.drawable.home_wallpaper_blur_bg_selected);
        } else {
            binding.ivBlur.setBackgroundResource(R.drawable.home_wallpaper_blur_bg);
        }

        refreshWallpaperPreview();


        // The swatch grid has six columns.
        binding.colorRcColor.setLayoutManager(new WrapContentGridLayoutManager(this, 6));
        binding.colorRcColor.setHasFixedSize(true);
        colorAdapter = new ColorPickerAdapter(this);
        binding.colorRcColor.setAdapter(colorAdapter);


        // The panel is made visible but transparent so it is laid out once. The posted step runs
        // after layout, when getWidth is real, and moves the panel one full width to the right
        // before hiding it. This gives showColorPanel a valid off-screen start position.
        binding.llColor.setAlpha(0f);
        binding.llColor.setVisibility(View.VISIBLE);
        binding.llColor.post(() -> {
            binding.llColor.setTranslationX(binding.llColor.getWidth());
            binding.llColor.setVisibility(View.GONE);
            binding.llColor.setAlpha(1f);
        });

    }

    /**
     * The thumb takes the base colour, and the track gradient runs from the lightest to the
     * darkest value the seek bar can produce (0.6 toward white, base, 0.3 toward black). The track
     * therefore previews the full slider range.
     */
    final void updateSeekBarColors() {
        LauncherUtils.tintDrawable(binding.colorBrightnessSeekbar.getThumb(), selectedColor.getColor());
        // This assumes the progress drawable is a LayerDrawable whose first layer is a
        // GradientDrawable; otherwise the casts throw.
        GradientDrawable gradient = (GradientDrawable) ((LayerDrawable) binding.colorBrightnessSeekbar.getProgressDrawable()).getDrawable(0);
        gradient.setColors(new int[]{
                ColorUtils.blendARGB(selectedColor.getColor(), Color.WHITE, 0.6f),   // light
                selectedColor.getColor(),                                                     // base
                ColorUtils.blendARGB(selectedColor.getColor(), Color.BLACK, 0.3f)    // dark
        });
    }

    /**
     * Only the thumbnail of the active colour style (1 or 2) is repainted with the shifted current
     * colour; for other styles nothing changes.
     */
    final void updatePreviewColor() {
        if (wallpaperItem.getHomeStyle() == 1) {
            Bitmap bitmap = Bitmap.createBitmap(
                    getResources().getDimensionPixelSize(R.dimen.new_wallpapers_home_bottom_size),
                    getResources().getDimensionPixelSize(R.dimen.new_wallpapers_home_bottom_size),
                    Bitmap.Config.ARGB_8888
            );
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(selectedColor.getCurrentColor());
            binding.ivColor.setImageBitmap(bitmap);
        } else if (wallpaperItem.getHomeStyle() == 2) {
            Bitmap bitmap = Bitmap.createBitmap(
                    getResources().getDimensionPixelSize(R.dimen.new_wallpapers_home_bottom_size),
                    getResources().getDimensionPixelSize(R.dimen.new_wallpapers_home_bottom_size),
                    Bitmap.Config.ARGB_8888
            );
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(selectedColor.getCurrentColor());
            binding.ivGradient.setImageBitmap(bitmap);
        }
    }

    /**
     * Clearing the adapter selection and retinting the slider happen on every call. The slide-in
     * animation runs only when the panel is GONE, starting from one panel width off to the right
     * and fading in.
     */
    private void showColorPanel() {
        colorAdapter.selectedIndex = -1;
        colorAdapter.notifyDataSetChanged();

        updateSeekBarColors();

        if (binding.llColor.getVisibility() == View.GONE) {
            binding.llColor.setAlpha(0f);
            binding.llColor.setTranslationX(binding.llColor.getWidth());
            binding.llColor.setVisibility(View.VISIBLE);
            binding.llColor.animate()
                    .alpha(1f)
                    .translationX(0f)
                    .setListener(null)
                    .start();
        }
    }

    /**
     * The preview is rebuilt from the item by getHomeBitmap, so this must follow each change to
     * the style, colours, photo or blur.
     */
    final void refreshWallpaperPreview() {
        binding.ivBackgroundHome.setImageBitmap(wallpaperItem.getHomeBitmap(this));
    }

    @Override
    public void onBackPressed() {
        // If the colour panel is open, back only closes it; otherwise the item is saved and
        // returned as the Done button does.
        if (hideColorPanel()) return;
        Application.getInstance2().getDatabase().updateNewWallpaper(wallpaperItem);
        Intent intent = new Intent();
        intent.putExtra("data", wallpaperItem);
        setResult(changed ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
        super.onBackPressed();
    }
}
