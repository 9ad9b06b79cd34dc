/*
 * A pair of wallpaper preview cards, lock screen and home, inflated from a view binding into this
 * frame. setWallpaperDBItem fills both previews from a saved item: it loads the lock image with
 * Glide and the home bitmap on a background task, or switches to an empty add state when the
 * item's id is -1. setWallpaperBitmap fills both previews from a bitmap directly. The listener
 * setter routes taps on the two cards.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import util.TaskRunner;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.WallpaperNewItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnolor.base.dao.BaseTypeface;

import app.binding.ViewDemoWallpaperBinding;

import blur.BlurHelper;

public class DemoWallpaperNew extends FrameLayout {
    private ViewDemoWallpaperBinding binding;
    /**
     * Incremented on each setWallpaperDBItem call. A home bitmap load applies its result only if
     * no newer call has happened since, so a slow earlier load cannot overwrite a later item.
     */
    private int homeLoadToken;

    public DemoWallpaperNew(Context context) {
        super(context);
        initView();
    }

    public DemoWallpaperNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = ViewDemoWallpaperBinding.inflate(inflater);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(binding.getRoot(), params);
    }

    public void setWallpaperBitmap(Bitmap bitmap, boolean isLockScreen) {
        binding.lockScreenIcon.setImageBitmap(bitmap);
        // The home preview shows a blurred, downscaled copy built off the main thread.
        TaskRunner.execute(() -> {
            // Blur radius 25 on a quarter-size copy; a 1080 × 2400 bitmap, for example, is blurred
            // at 270 × 600.
            Bitmap b = BlurHelper.blur(getContext(), bitmap, 25f, bitmap.getWidth() / 4, bitmap.getHeight() / 4);
            // Posting to homeIcon puts the blurred bitmap back on the UI thread.
            binding.homeIcon.post(() -> binding.homeIcon.setImageBitmap(b));
        });
    }

    public void setHeaderStyle(int headerColor, int headerTypefacePosition, int headerTypefaceInt) {
        binding.dateTv.setTypeface(BaseTypeface.getTypeface(headerTypefacePosition, headerTypefaceInt));
        binding.timeTv.setTypeface(BaseTypeface.getTypeface(headerTypefacePosition, headerTypefaceInt));
        binding.dateTv.setTextColor(headerColor);
        binding.timeTv.setTextColor(headerColor);
    }

    /**
     * A null listener is allowed: the cards still take clicks but do nothing.
     */
    public void setDemoWallpaperNewListener(DemoWallpaperListener demoWallpaperListener) {
        binding.lockScreenCard.setOnClickListener(v -> {
            if (demoWallpaperListener != null) demoWallpaperListener.onLockScreenClick();
        });
        binding.homeCard.setOnClickListener(v -> {
            if (demoWallpaperListener != null) demoWallpaperListener.onHomeClick();
        });
    }

    public void setWallpaperDBItem(WallpaperNewItem wallpaperDBItem) {
        final int token = ++homeLoadToken;
        // An id of -1 marks the empty slot.
        if (wallpaperDBItem.getId() != -1) {
            // Memory and disk caching are both disabled, so a file rewritten at the same path is
            // read again.
            Glide.with(this)
                    .load(wallpaperDBItem.getLsPath())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(binding.lockScreenIcon);

            TaskRunner.execute(() -> {
                Bitmap bitmap = wallpaperDBItem.getHomeBitmap(Application.getInstance2());
                binding.homeIcon.post(() -> {
                    if (token == homeLoadToken) binding.homeIcon.setImageBitmap(bitmap);
                });
            });

            binding.timeLayout.setVisibility(VISIBLE);
            binding.addIcon.setVisibility(GONE);

            setHeaderStyle(wallpaperDBItem.getHeaderColor(), wallpaperDBItem.getHeaderTypefacePosition(), wallpaperDBItem.getHeaderTypefaceInt());

            binding.lockScreenCustomCard.setVisibility(VISIBLE);
            binding.homeCustomCard.setVisibility(VISIBLE);
        } else {
            // Clearing the Glide request stops a pending lock load from refilling the view. The
            // token was already bumped above, so a home load still running is discarded too.
            Glide.with(this).clear(binding.lockScreenIcon);
            binding.lockScreenIcon.setImageDrawable(null);
            binding.homeIcon.setImageDrawable(null);

            binding.timeLayout.setVisibility(GONE);
            binding.addIcon.setVisibility(VISIBLE);

            binding.lockScreenCustomCard.setVisibility(GONE);
            binding.homeCustomCard.setVisibility(GONE);
        }
    }

    public interface DemoWallpaperListener {
        void onLockScreenClick();

        void onHomeClick();
    }
}
