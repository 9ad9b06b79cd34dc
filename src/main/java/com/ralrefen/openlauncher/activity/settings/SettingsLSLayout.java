/*
 * Edits a lock-screen look: the clock header's color and typeface and, depending on the style, a
 * solid background color with up to six emojis drawn over a preview. onCreate reads the style from
 * the intent, or from a passed WallpaperNewItem that overrides it, and seeds the header and
 * background state. It then builds the adapters before wiring listeners to them. Edits flow into
 * the shared fields headerColor, lsColor and emojiList. The done, set-as and custom actions read
 * those fields to write preferences, update an existing item, or insert a new one. Bottom, left
 * and right panels slide in and out through translation animations.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import util.Logger;
import util.TaskRunner;
import util.DimensionUtils;
import util.Prefs;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.SettingsColorItem;
import com.ralrefen.openlauncher.model.WallpaperNewItem;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.WrapContentGridLayoutManager;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;
import com.ralrefen.openlauncher.widget.NHeaderTimeEdit;
import com.alnolor.base.BaseAdsActivity;
import com.alnolor.base.dao.BaseTypeface;
import com.launcher.launcher2022.R;

import app.adapter.ColorPaletteAdapter;
import app.adapter.ColorPickerAdapter;
import app.adapter.FontStyleAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;

import app.binding.SettingsLsBinding;

import androidx.core.util.Consumer;
import androidx.emoji2.emojipicker.EmojiViewItem;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

public class SettingsLSLayout extends BaseAdsActivity {
    SettingsLsBinding binding;

    private ColorPaletteAdapter headerColorAdapter;
    private FontStyleAdapter typefaceAdapter;
    /**
     * headerTypefacePosition is a BaseTypeface.STYLE ordinal and doubles as the font list's
     * selected position; headerTypefaceInt travels with it to setThemeTypeface, and picking a font
     * resets it to 1.
     */
    private int headerTypefacePosition, headerTypefaceInt;
    private SettingsColorItem headerColor;
    /**
     * Background color for the preview. It is set only in MODE_EMOJI and MODE_ADD (or by the
     * pickers), so it stays null otherwise, which the null checks in the save paths rely on. It is
     * package-private so LsColorPickListener can replace it.
     */
    SettingsColorItem lsColor;
    /**
     * Package-private so LsColorPickListener can clear the palette selection after a free pick.
     */
    ColorPickerAdapter lsColorAdapter;
    /**
     * Non-null when an existing item is being edited: the done button then reads "save" and
     * updates the item instead of inserting a new one.
     */
    private WallpaperNewItem wallpaperItem;

    /**
     * These values are also stored on items through setLsStyle and read back through getLsStyle,
     * so their numbers must stay stable.
     */
    private final int MODE_DEFAULT = 0, MODE_SIMPLE = 1, MODE_EMOJI = 2, MODE_ADD = 3;
    private int style = MODE_DEFAULT;

    /**
     * Recreated on every resume and cancelled on pause, because a cancelled Timer cannot schedule
     * again.
     */
    private Timer timer;
    private TimerTask refreshTask;

    /**
     * Kept in pick order with no duplicates and at most six entries, both rules enforced by the
     * emoji picker listener.
     */
    private final ArrayList<String> emojiList = new ArrayList<>();

    /**
     * Read only by MODE_SIMPLE, where url is the full image and urlSmall its thumbnail.
     */
    private String url, urlSmall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout extends behind the status and navigation bars; setupRecyclerViews sizes
        // statusBarView to the status bar height to make room for it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        binding = SettingsLsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Each extra is read in its own try, so a missing or mistyped one leaves its field at its
        // default without skipping the others; for example, null extras make getExtras() throw and
        // wallpaperItem stays null.
        try {
            style = getIntent().getIntExtra("style", MODE_DEFAULT);
            Logger.log("lsStyle " + style);
        } catch (Exception ignored) {
        }

        try {
            wallpaperItem = (WallpaperNewItem) getIntent().getExtras().get("data");
            Logger.log("wallpaperNewItemEdit " + wallpaperItem);

            // A saved item's own style takes priority over the "style" extra.
            if (wallpaperItem != null) {
                style = wallpaperItem.getLsStyle();
            }
        } catch (Exception ignored) {
        }

        try {
            url = getIntent().getStringExtra("url");
            urlSmall = getIntent().getStringExtra("urlSmall");
        } catch (Exception ignored) {
        }

        switch (style) {
            case MODE_DEFAULT:
                // The default style edits the global lock-screen header, so it starts from the
                // stored preferences, and the color and emoji panels are hidden.
                headerColor = new SettingsColorItem(LauncherPrefs.getInstance().getLsCustomHeaderColor());
                headerTypefacePosition = LauncherPrefs.getInstance().getLsCustomHeaderTypefaceId();
                headerTypefaceInt = LauncherPrefs.getInstance().getLsCustomHeaderTypefaceInt();

                binding.colorIcon.setVisibility(View.GONE);
                binding.colorLayout.setVisibility(View.GONE);
                binding.emojiIcon.setVisibility(View.GONE);
                binding.emojiLayout.setVisibility(View.GONE);

                // The wallpaper bitmap is loaded on a background thread, and only setBackground is
                // posted back to the UI thread.
                TaskRunner.execute(() -> {
                    Bitmap bitmap = LauncherUtils.loadCurrentWallpaper(SettingsLSLayout.this);
                    runOnUiThread(() -> binding.wallpaperPreview.setBackground(new BitmapDrawable(getResources(), bitmap)));
                });
                break;
            case MODE_SIMPLE:
                headerColor = new SettingsColorItem(Color.WHITE);
                headerTypefacePosition = BaseTypeface.STYLE.SF_Pro.ordinal();
                headerTypefaceInt = 1;

                binding.doneText.setText(R.string.add);
                binding.colorIcon.setVisibility(View.GONE);
                binding.emojiIcon.setVisibility(View.GONE);

                // The post runs after layout, so getHeight is measured; the panel is parked
                // exactly its own height below, which is the position showBottomPanel requires
                // before it animates the panel in.
                binding.editLayout.post(() -> {
                    binding.editLayout.setTranslationY(binding.editLayout.getHeight());
                    binding.editLayout.setVisibility(View.GONE);
                });

                // When editing, both the full image and the thumbnail load from the item's stored
                // lock-screen path.
                if (wallpaperItem != null) {
                    url = wallpaperItem.getLsPath();
                    urlSmall = wallpaperItem.getLsPath();
                }

                // Disk and memory caches are bypassed, so each open reads the file afresh, while
                // urlSmall is shown as a thumbnail until url finishes.
                Glide.with(this)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .thumbnail(Glide.with(this).load(urlSmall))
                        .into(binding.wallpaperPreview);
                break;
            case MODE_EMOJI:
                headerColor = new SettingsColorItem(Color.WHITE);
                headerTypefacePosition = BaseTypeface.STYLE.SF_Pro.ordinal();
                headerTypefaceInt = 1;
                // Starting color for a new item, replaced below by the saved item's color when
                // editing.
                lsColor = new SettingsColorItem(Color.parseColor("#58d7fa"));

                if (wallpaperItem != null) {
                    lsColor = new SettingsColorItem(wallpaperItem.getLsColor());

                    emojiList.clear();
                    emojiList.addAll(wallpaperItem.getLsEmoji());
                    updateEmojiList();
                }

                // Both updates dereference lsColor, so they must run after it is assigned above.
                updatePreviewBackground();
                updateLsSeekBar();

                binding.doneText.setText(R.string.add);
                binding.emojiLayout.setVisibility(View.VISIBLE);
                // The color panel is made visible but fully transparent so it can be measured; the
                // post then parks it one width off the right edge, hides it and restores alpha 1
                // for the next slide-in.
                binding.colorLayout.setAlpha(0);
                binding.colorLayout.setVisibility(View.VISIBLE);

                binding.colorLayout.post(() -> {
                    binding.colorLayout.setTranslationX(binding.colorLayout.getWidth());
                    binding.colorLayout.setVisibility(View.GONE);
                    binding.colorLayout.setAlpha(1);
                });

                binding.editLayout.post(() -> {
                    binding.editLayout.setTranslationY(binding.editLayout.getHeight());
                    binding.editLayout.setVisibility(View.GONE);
                });
                break;
            case MODE_ADD:
                headerColor = new SettingsColorItem(Color.WHITE);
                headerTypefacePosition = BaseTypeface.STYLE.SF_Pro.ordinal();
                headerTypefaceInt = 1;
                // Same setup as MODE_EMOJI without emojis, and here the color panel is left open
                // from the start.
                lsColor = new SettingsColorItem(Color.parseColor("#58d7fa"));

                if (wallpaperItem != null) {
                    lsColor = new SettingsColorItem(wallpaperItem.getLsColor());
                }

                updatePreviewBackground();
                updateLsSeekBar();

                binding.doneText.setText(R.string.add);
                binding.emojiIcon.setVisibility(View.GONE);
                binding.colorLayout.setVisibility(View.VISIBLE);

                binding.editLayout.post(() -> {
                    binding.editLayout.setTranslationY(binding.editLayout.getHeight());
                    binding.editLayout.setVisibility(View.GONE);
                });
                break;
        }

        // A saved item's header settings override the per-style defaults chosen above.
        if (wallpaperItem != null) {
            headerColor = new SettingsColorItem(wallpaperItem.getHeaderColor());
            headerTypefacePosition = wallpaperItem.getHeaderTypefacePosition();
            headerTypefaceInt = wallpaperItem.getHeaderTypefaceInt();

            binding.doneText.setText(R.string.save);
        }

        // setupRecyclerViews must run first, because setupListeners attaches listeners to the
        // adapters it creates; both run after the header state is set, since the font adapter's
        // selection reads headerTypefacePosition.
        setupRecyclerViews();
        setupListeners();

        binding.headerTimeEdit.setThemeTypeface(headerTypefacePosition, headerTypefaceInt);
        binding.headerTimeEdit.setThemeColor(headerColor.getCurrentColor());
    }

    private void setupListeners() {
        // Empty click handlers make these layouts consume taps, so touches inside a panel or the
        // loading overlay do not reach the views beneath.
        binding.loadingFrame.setOnClickListener(v -> {
        });
        binding.editLayout.setOnClickListener(v -> {
        });
        binding.emojiLayout.setOnClickListener(v -> {
        });
        binding.colorLayout.setOnClickListener(v -> {
        });
        // A tap on the frame around the set-as sheet closes the preview without any follow-up
        // action.
        binding.setFrame.setOnClickListener(v -> dismissPreview(null));
        binding.setLayout.setOnClickListener(v -> {
        });
        binding.cancelText.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        // The done button has four outcomes: default style writes preferences and closes; an emoji
        // style with no emojis cancels; a new item opens the set-as preview; an existing item is
        // updated and returned.
        binding.doneText.setOnClickListener(v -> {
            // custom
            if (style == MODE_DEFAULT) {
                LauncherPrefs.getInstance().setLsCustomHeaderColor(headerColor.getCurrentColor());
                LauncherPrefs.getInstance().setLsCustomHeaderTypeface(headerTypefacePosition, headerTypefaceInt);

                // The custom time height is stored only while the time view is expanded;
                // otherwise 0 is stored.
                if (binding.headerTimeEdit.binding.headerTime.isExpanded) {
                    LauncherPrefs.getInstance().setLsCustomHeaderTimeHeight(binding.headerTimeEdit.binding.headerTime.getLayoutParams().height);
                } else {
                    LauncherPrefs.getInstance().setLsCustomHeaderTimeHeight(0);
                }

                // The static instance is checked for null first; drawNC runs only after the new
                // header preferences are written.
                if (OverlayService.overlayService != null) {
                    OverlayService.overlayService.drawNC(null);
                }

                // The result is RESULT_CANCELED even after saving, since the change lives in
                // preferences and no item is returned.
                setResult(RESULT_CANCELED);
                finish();
                return;
            }

            if (style == MODE_EMOJI) {
                if (emojiList.isEmpty()) {
                    setResult(RESULT_CANCELED);
                    finish();
                    return;
                }
            }

            // No item exists yet, so nothing is saved here; setAsText or customText in the preview
            // creates it.
            if (wallpaperItem == null) {
                showPreview();
                return;
            }

            wallpaperItem.setHeaderColor(headerColor.getCurrentColor());
            wallpaperItem.setHeaderTypefacePosition(headerTypefacePosition);
            wallpaperItem.setHeaderTypefaceInt(headerTypefaceInt);
            if (lsColor != null) wallpaperItem.setLsColor(lsColor.getCurrentColor());
            if (style == MODE_EMOJI) wallpaperItem.setLsEmoji(emojiList);

            Application.getInstance2().getDatabase().updateNewWallpaper(wallpaperItem);
            // The current preview bitmap overwrites filesDir/wallpaperNew/<id>/ls.jpg, so the
            // stored image matches the saved colors and emojis.
            LauncherUtils.saveBitmapJpeg(binding.wallpaperPreview.getBitmap(), getFilesDir().getPath() + "/wallpaperNew/" + wallpaperItem.getId() + "/", "ls.jpg");

            Intent returnIntent = new Intent();
            returnIntent.putExtra("data", wallpaperItem);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        });

        binding.wallpaperPreview.setOnClickListener(v -> {
            // Tapping the preview closes any open panels and does nothing else.
            if (hideAllPanels()) return;
        });

        binding.headerTimeEdit.setnHeaderTimeEditListener(new NHeaderTimeEdit.TimeEditListener() {
            @Override
            public void onEdit() {
                showBottomPanel();
            }
        });
        binding.editCloseIcon.setOnClickListener(v -> hideBottomPanel());
        binding.colorCloseIcon.setOnClickListener(v -> hideRightPanel());

        typefaceAdapter.setOnFontSelectListener(new FontStyleAdapter.OnFontSelectListener() {
            @Override
            public void onFontSelected(FontStyleAdapter.FontItem font) {
                // Picking a font stores its style ordinal and resets headerTypefaceInt to 1.
                headerTypefacePosition = font.getStyle().ordinal();
                headerTypefaceInt = 1;
                binding.headerTimeEdit.setThemeTypeface(headerTypefacePosition, headerTypefaceInt);
            }
        });

        headerColorAdapter.setListener(new ColorPaletteAdapter.ColorPaletteListener() {
            @Override
            public void onColorSelected(SettingsColorItem colorItem) {
                // Resetting the current color to the base color discards any earlier brightness
                // change.
                colorItem.setCurrentColor(colorItem.getColor());
                headerColor = colorItem;
                binding.headerTimeEdit.setThemeColor(headerColor.getCurrentColor());

                // White and black get no brightness slider, and the progress listener ignores them
                // too; other colors restart the slider at 50, which leaves the color unchanged.
                if (headerColor.getColor() == Color.WHITE || headerColor.getColor() == Color.BLACK) {
                    binding.editBrightnessSeekBar.animate().alpha(0).start();
                    return;
                }

                binding.editBrightnessSeekBar.setProgress(50);
                binding.editBrightnessSeekBar.animate().alpha(1).start();
                updateHeaderSeekBar();
            }

            @Override
            public void onCustomClick() {
                new ColorPickerDialog.Builder(SettingsLSLayout.this)
                        .setPositiveButton(getString(R.string.select), new ColorEnvelopeListener() {
                            @Override
                            public void onColorSelected(ColorEnvelope colorItem, boolean fromUser) {
                                // A color from the free picker starts with its current color equal
                                // to its base color, and the slider is reset to the middle to
                                // match.
                                headerColor = new SettingsColorItem(colorItem.getColor());
                                binding.headerTimeEdit.setThemeColor(headerColor.getCurrentColor());

                                binding.editBrightnessSeekBar.setProgress(50);
                                binding.editBrightnessSeekBar.animate().alpha(1).start();
                                updateHeaderSeekBar();
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .attachAlphaSlideBar(true)
                        .attachBrightnessSlideBar(true)
                        .setBottomSpace(12)
                        .show();
            }
        });
        binding.colorPickIcon.setOnClickListener(v -> {
            new ColorPickerDialog.Builder(SettingsLSLayout.this)
                    .setPositiveButton(getString(R.string.select), new LsColorPickListener(SettingsLSLayout.this))
                    .setNegativeButton(getString(R.string.cancel), new LsColorCancelListener(SettingsLSLayout.this))
                    .attachAlphaSlideBar(true)
                    .attachBrightnessSlideBar(true)
                    .setBottomSpace(12)
                    .show();
        });
        lsColorAdapter.setListener(new ColorPickerAdapter.ColorSelectListener() {
            @Override
            public void onColorSelected(SettingsColorItem colorItem) {
                colorItem.setCurrentColor(colorItem.getColor());
                lsColor = colorItem;
                updatePreviewBackground();
                updateLsSeekBar();
                binding.colorBrightnessSeekBar.setProgress(50);
            }
        });
        binding.editBrightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change the color. Progress 50 leaves the base color unchanged;
                // 25 blends it toward white by 25/50×0.6 = 0.3; 100 blends it toward black by
                // 50/50×0.3 = 0.3. Each step blends from the base getColor(), so repeated moves do
                // not compound.
                if (fromUser) {
                    // White, black and 0 are skipped, matching the palette listener, which hides
                    // the slider for white and black.
                    if (headerColor.getColor() == Color.WHITE || headerColor.getColor() == Color.BLACK || headerColor.getColor() == 0) {
                        return;
                    }

                    int color = headerColor.getColor();

                    // below the middle blends towards white, above it towards black
                    if (progress < 50) {
                        color = ColorUtils.blendARGB(headerColor.getColor(), Color.WHITE, (float) (50 - progress) / (float) 50 * (float) 0.6);
                    } else if (progress > 50) {
                        color = ColorUtils.blendARGB(headerColor.getColor(), Color.BLACK, (float) (progress - 50) / (float) 50 * (float) 0.3);
                    }

                    headerColor.setCurrentColor(color);
                    binding.headerTimeEdit.setThemeColor(headerColor.getCurrentColor());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.colorBrightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Uses the same mapping as the header slider: 0 gives a 0.6 blend toward white,
                // 100 a 0.3 blend toward black, and 50 the base lsColor; only the current color
                // changes, and the preview is redrawn.
                if (fromUser) {
                    int color = lsColor.getColor();

                    // below the middle blends towards white, above it towards black
                    if (progress < 50) {
                        color = ColorUtils.blendARGB(lsColor.getColor(), Color.WHITE, (float) (50 - progress) / (float) 50 * (float) 0.6);
                    } else if (progress > 50) {
                        color = ColorUtils.blendARGB(lsColor.getColor(), Color.BLACK, (float) (progress - 50) / (float) 50 * (float) 0.3);
                    }

                    lsColor.setCurrentColor(color);
                    updatePreviewBackground();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Slides the color panel in from one width off the right edge, only when it is fully
        // hidden.
        binding.colorIcon.setOnClickListener(v -> {
            if (binding.colorLayout.getVisibility() == View.GONE) {
                binding.colorLayout.setAlpha(0);
                binding.colorLayout.setTranslationX(binding.colorLayout.getWidth());
                binding.colorLayout.setVisibility(View.VISIBLE);
                binding.colorLayout.animate().alpha(1).translationX(0).setListener(null).start();
            }
        });
        // Mirrors the color panel, sliding in from one width off the left edge.
        binding.emojiIcon.setOnClickListener(v -> {
            if (binding.emojiLayout.getVisibility() == View.GONE) {
                binding.emojiLayout.setAlpha(0);
                binding.emojiLayout.setTranslationX(-binding.emojiLayout.getWidth());
                binding.emojiLayout.setVisibility(View.VISIBLE);
                binding.emojiLayout.animate().alpha(1).translationX(0).setListener(null).start();
            }
        });
        // A raw Consumer is registered, so accept casts each value to EmojiViewItem before
        // handling it.
        binding.emojiPicker.setOnEmojiPickedListener(new Consumer() {
            public void onEmojiPicked(EmojiViewItem emoji) {
                if (emojiList.contains(emoji.getEmoji())) {
                    return;
                }
                // at most six emojis
                if (emojiList.size() >= 6) return;
                emojiList.add(emoji.getEmoji());
                updateEmojiList();
            }

            @Override
            public void accept(Object value) {
                onEmojiPicked((EmojiViewItem) value);
            }
        });
        // Works like backspace: only the last emoji is removed, and on an empty list only the
        // display is refreshed.
        binding.clearEmojiIcon.setOnClickListener(v -> {
            if (emojiList.size() > 0) {
                emojiList.remove(emojiList.size() - 1);
            }
            updateEmojiList();
        });
        binding.setAsText.setOnClickListener(v -> {
            // The loading overlay blocks input while buildWallpaperItem writes the database and
            // image file on a background thread; the result is set and the activity finished back
            // on the UI thread.
            binding.loadingFrame.setVisibility(View.VISIBLE);
            TaskRunner.execute(() -> {
                WallpaperNewItem item = buildWallpaperItem();
                runOnUiThread(() -> {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("data", item);
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                });
            });
        });
        binding.customText.setOnClickListener(v -> {
            binding.loadingFrame.setVisibility(View.VISIBLE);
            TaskRunner.execute(() -> {
                WallpaperNewItem item = buildWallpaperItem();
                runOnUiThread(() -> {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("data", item);
                    // Same as setAsText, with an extra "editHome" flag added to the result.
                    returnIntent.putExtra("editHome", true);
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                });
            });
        });
    }

    private void setupRecyclerViews() {
        // Gives statusBarView the status bar height, offsetting content that the fullscreen flags
        // draw under the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.statusBarView.getLayoutParams();
        layoutParams.height = Prefs.getInstance().getStatusBarHeight();
        binding.statusBarView.setLayoutParams(layoutParams);

        typefaceAdapter = new FontStyleAdapter(this);
        typefaceAdapter.selectedPosition = headerTypefacePosition;
        binding.fontRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.fontRecyclerView.setHasFixedSize(true);
        binding.fontRecyclerView.setAdapter(typefaceAdapter);
        // The font list opens scrolled to the currently selected typeface.
        binding.fontRecyclerView.scrollToPosition(typefaceAdapter.selectedPosition);

        binding.editRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.editRecyclerView.setHasFixedSize(true);
        headerColorAdapter = new ColorPaletteAdapter(this);
        // Preselection applies only to new items: the header palette selects index 1 for
        // non-default styles, and the six-column background palette selects index 0.
        if (wallpaperItem == null) {
            if (style != MODE_DEFAULT) {
                headerColorAdapter.selectedIndex = 1;
            }
        }
        binding.editRecyclerView.setAdapter(headerColorAdapter);

        binding.colorRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(this, 6));
        binding.colorRecyclerView.setHasFixedSize(true);
        lsColorAdapter = new ColorPickerAdapter(this);
        binding.colorRecyclerView.setAdapter(lsColorAdapter);
        if (wallpaperItem == null) {
            lsColorAdapter.selectedIndex = 0;
        }
    }

    /**
     * Tints the thumb with the base color and sets the track's gradient to the slider's range: a
     * 0.6 white blend, then the base color, then a 0.3 black blend. The progress drawable must be
     * a LayerDrawable whose layer 0 is a GradientDrawable, otherwise the casts throw.
     */
    final void updateLsSeekBar() {
        LauncherUtils.tintDrawable(binding.colorBrightnessSeekBar.getThumb(), lsColor.getColor());
        ((GradientDrawable) ((LayerDrawable) binding.colorBrightnessSeekBar.getProgressDrawable()).getDrawable(0)).setColors(new int[]{
                ColorUtils.blendARGB(lsColor.getColor(), Color.WHITE, (float) 0.6),
                lsColor.getColor(),
                ColorUtils.blendARGB(lsColor.getColor(), Color.BLACK, (float) 0.3),
        });
    }

    /**
     * The same thumb tint and track gradient as updateLsSeekBar, built from headerColor's base
     * color.
     */
    private void updateHeaderSeekBar() {
        LauncherUtils.tintDrawable(binding.editBrightnessSeekBar.getThumb(), headerColor.getColor());
        ((GradientDrawable) ((LayerDrawable) binding.editBrightnessSeekBar.getProgressDrawable()).getDrawable(0)).setColors(new int[]{
                ColorUtils.blendARGB(headerColor.getColor(), Color.WHITE, (float) 0.6),
                headerColor.getColor(),
                ColorUtils.blendARGB(headerColor.getColor(), Color.BLACK, (float) 0.3),
        });
    }

    /**
     * Returns true whenever the color panel is visible, and false when it is already gone. If both
     * its alpha and its translation are between states, it returns without starting another
     * animation; otherwise it slides the panel out to the right and sets it to GONE when the
     * animation ends.
     */
    private boolean hideRightPanel() {
        if (binding.colorLayout.getVisibility() == View.VISIBLE) {
            if (binding.colorLayout.getAlpha() != 1 && binding.colorLayout.getTranslationX() != 0) {
                return true;
            }

            binding.colorLayout.animate().alpha(0).translationX(binding.colorLayout.getWidth()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.colorLayout.setVisibility(View.GONE);
                }
            }).start();
            return true;
        }

        return false;
    }

    /**
     * Mirrors hideRightPanel for the emoji panel, sliding it out past the left edge.
     */
    private boolean hideLeftPanel() {
        if (binding.emojiLayout.getVisibility() == View.VISIBLE) {
            if (binding.emojiLayout.getAlpha() != 1 && binding.emojiLayout.getTranslationX() != 0) {
                return true;
            }

            binding.emojiLayout.animate().alpha(0).translationX(-binding.emojiLayout.getWidth()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.emojiLayout.setVisibility(View.GONE);
                }
            }).start();
            return true;
        }

        return false;
    }

    /**
     * Any nonzero translation means the bottom panel is not fully open, so it returns true without
     * animating. Sliding down by its height leaves it exactly where showBottomPanel expects it.
     */
    private boolean hideBottomPanel() {
        if (binding.editLayout.getVisibility() == View.VISIBLE) {
            if (binding.editLayout.getTranslationY() != 0) {
                return true;
            }

            binding.editLayout.animate().translationY(binding.editLayout.getHeight()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.editLayout.setVisibility(View.GONE);
                }
            }).start();
            return true;
        }

        return false;
    }

    /**
     * All three hide calls run without short-circuiting, so every open panel closes in one tap;
     * the result tells whether any was visible.
     */
    private boolean hideAllPanels() {
        boolean hide = false;

        if (hideBottomPanel()) hide = true;
        if (hideLeftPanel()) hide = true;
        if (hideRightPanel()) hide = true;

        return hide;
    }

    /**
     * Closes the side panels, then animates up only if the bottom panel sits exactly its height
     * below, which is where it is parked or hidden. An open or moving panel is left alone.
     */
    private void showBottomPanel() {
        hideLeftPanel();
        hideRightPanel();

        if (binding.editLayout.getTranslationY() != binding.editLayout.getHeight()) {
            return;
        }

        binding.editLayout.setTranslationY(binding.editLayout.getHeight());
        binding.editLayout.setVisibility(View.VISIBLE);
        binding.editLayout.animate().translationY(0).setListener(null).start();
    }

    /**
     * Called from a background thread. getId() is read after insertNewWallpaper, so the folder path
     * and the current-id pref use the id the item holds after insertion.
     */
    private WallpaperNewItem buildWallpaperItem() {
        WallpaperNewItem item = new WallpaperNewItem(0L);
        item.setHeaderColor(headerColor.getCurrentColor());
        item.setHeaderTypefacePosition(headerTypefacePosition);
        item.setHeaderTypefaceInt(headerTypefaceInt);
        item.setLsStyle(style);

        // lsColor is null in MODE_SIMPLE, so the home colors then fall back to colorPrimary.
        if (lsColor != null) item.setLsColor(lsColor.getCurrentColor());
        if (style == MODE_EMOJI) item.setLsEmoji(emojiList);

        item.setHomeStyle(0);
        item.setHomeBlur(true);

        if (lsColor != null) {
            item.setHomeColor(lsColor.getCurrentColor());
            item.setHomeGradientColor(lsColor.getCurrentColor());
        } else {
            item.setHomeColor(ContextCompat.getColor(this, R.color.colorPrimary));
            item.setHomeGradientColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }

        Application.getInstance2().getDatabase().insertNewWallpaper(item);
        LauncherPrefs.getInstance().setNewWallpaperCurrentId(item.getId());
        LauncherUtils.saveBitmapJpeg(binding.wallpaperPreview.getBitmap(), getFilesDir().getPath() + "/wallpaperNew/" + item.getId() + "/", "ls.jpg");
        return item;
    }

    /**
     * Runs only while the set-as frame is hidden, and returns whether it opened. It fades the
     * frame in over a demo built from the preview bitmap and header style. The post waits for
     * setLayout to be measured, so the sheet can start its own height plus 24 dp below before the
     * fade starts.
     */
    private boolean showPreview() {
        boolean showed = false;
        if (binding.setFrame.getVisibility() == View.GONE) {
            showed = true;
            binding.setFrame.setAlpha(0);
            binding.setFrame.setVisibility(View.VISIBLE);
            binding.demoWallpaper.setWallpaperBitmap(binding.wallpaperPreview.getBitmap(), true);
            binding.demoWallpaper.setHeaderStyle(headerColor.getCurrentColor(), headerTypefacePosition, headerTypefaceInt);
            binding.setLayout.post(() -> {
                binding.setLayout.setTranslationY(binding.setLayout.getHeight() + DimensionUtils.dpToPx(this, 24));
                binding.setFrame.animate().alpha(1).setListener(new PreviewShowListener(this)).start();
            });
        }
        return showed;
    }

    /**
     * Each call deletes wallpaperNew/emoji_tmp.jpg on a background thread, even when no preview is
     * showing. The close animation runs only when the sheet is fully up: it slides down, then the
     * frame fades and goes GONE, and only then does onEnd run. The method returns true whenever
     * the frame was visible.
     */
    private boolean dismissPreview(Runnable onEnd) {
        boolean dismissed = false;

        TaskRunner.execute(() -> {
            File f = new File(getFilesDir().getPath() + "/wallpaperNew/" + "emoji_tmp.jpg");
            f.delete();
        });

        if (binding.setFrame.getVisibility() == View.VISIBLE) {
            dismissed = true;
            if (binding.setLayout.getTranslationY() == 0) {
                binding.setLayout.animate().translationY(binding.setLayout.getHeight() + DimensionUtils.dpToPx(this, 24)).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        binding.setFrame.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                binding.setFrame.setVisibility(View.GONE);
                                if (onEnd != null) onEnd.run();
                            }
                        }).start();
                    }
                }).start();
            }
        }

        return dismissed;
    }

    /**
     * Builds a top-to-bottom gradient: a 50% white blend, then the current color, then a 50% black
     * blend. It also tints the color icon, and it needs lsColor to be non-null.
     */
    final void updatePreviewBackground() {
        Drawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                ColorUtils.blendARGB(lsColor.getCurrentColor(), Color.WHITE, (float) 0.5),
                lsColor.getCurrentColor(),
                ColorUtils.blendARGB(lsColor.getCurrentColor(), Color.BLACK, (float) 0.5),
        });
        binding.wallpaperPreview.setBackground(drawable);
        LauncherUtils.tintDrawable(binding.colorIcon.getBackground(), lsColor.getCurrentColor());
    }

    /**
     * Rebuilds the emoji text from scratch, shows the count as "n/6", and hands the list to the
     * preview, invalidating it so the emojis are redrawn.
     */
    private void updateEmojiList() {
        binding.emojiText.setText("");
        for (String emoji : emojiList) {
            binding.emojiText.append(emoji);
        }
        binding.emojiCountText.setText(emojiList.size() + "/6");
        binding.wallpaperPreview.setEmojiList(emojiList);
        binding.wallpaperPreview.invalidate();
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes open panels; a later one cancels and leaves.
        if (hideAllPanels()) return;

        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    private void startRefreshTimer() {
        // Stopping first ensures that only one timer exists; the new task runs immediately and
        // then every 10000 ms on the timer's thread.
        stopRefreshTimer();
        try {
            timer = new Timer();
            if (refreshTask != null) refreshTask.cancel();

            refreshTask = new LsRefreshTask(this);
            timer.schedule(refreshTask, 0, 10000);
        } catch (Throwable ignored) {
        }
    }

    public void stopRefreshTimer() {
        try {
            if (refreshTask != null) refreshTask.cancel();
            // Both fields are nulled, so the next startRefreshTimer builds a fresh Timer and task.
            refreshTask = null;
        } catch (Exception ignored) {
        }
        try {
            if (timer != null) timer.cancel();
            timer = null;
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onPause() {
        // Stopping on pause and starting on resume keeps the refresh task running only while the
        // activity is in the foreground.
        stopRefreshTimer();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startRefreshTimer();
    }
}
