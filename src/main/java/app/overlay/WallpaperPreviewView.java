/*
 * Renders one page of a lock-screen wallpaper picker and forwards taps to a selection listener.
 * The constructor inflates the layout, wires the three buttons and fills the clock header from the
 * shared preferences. setWallpaperDBItem then switches the page between the empty add state and a
 * filled preview. The click handlers read the listener and item only when tapped, so both can be
 * set after construction, in either order.
 */
package app.overlay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.adapter.LockScreenPagerAdapter;
import app.binding.DemoLsItemBinding;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.model.WallpaperDBItem;

import util.Logger;

/**
 * One page of the lock screen wallpaper picker: the wallpaper with the lock screen clock over it
 * and its kind below. A tap applies it, the remove button deletes it; the page without a
 * wallpaper offers to add a new one.
 */
public class WallpaperPreviewView extends FrameLayout {
    private final DemoLsItemBinding binding;
    private WallpaperDBItem item;
    private LockScreenPagerAdapter.WallpaperSelectionListener listener;

    public WallpaperPreviewView(Context context) {
        super(context);
        // The binding is inflated without a parent and added next, filling this frame with
        // MATCH_PARENT (-1) in both directions.
        binding = DemoLsItemBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        addView(binding.getRoot(), new FrameLayout.LayoutParams(-1, -1));
        // A tap on the preview passes the current item. The item is null until set, so on an empty
        // page this tap reports null, just like the add button.
        binding.content.setOnClickListener(v -> {
            if (listener != null) listener.onApply(item);
        });
        binding.add.setOnClickListener(v -> {
            // Null tells the listener to add a new wallpaper rather than apply an existing one.
            if (listener != null) listener.onApply(null);
        });
        binding.remove.setOnClickListener(v -> {
            // The item check makes the remove button do nothing on an empty page, even if the
            // button is visible.
            if (listener != null && item != null) listener.onDelete(item);
        });
        // The header text and colors are read only once here, so the preview keeps the time from
        // construction and does not update later.
        binding.header.tvTime.setText(LauncherPrefs.getInstance().getCurrentTimeText());
        binding.header.tvDate.setText(LauncherPrefs.getInstance().getWeatherSummary());
        binding.header.tvTime.setTextColor(LauncherPrefs.getInstance().getLsCustomHeaderColor());
        binding.header.tvDate.setTextColor(LauncherPrefs.getInstance().getLsCustomHeaderColor());
        binding.header.tvTime.setTypeface(LauncherPrefs.getInstance().getLsCustomHeaderFont());
    }

    public void setAdapterViewPagerLSCustomListener(LockScreenPagerAdapter.WallpaperSelectionListener listener) {
        this.listener = listener;
    }

    public void setWallpaperDBItem(WallpaperDBItem item) {
        this.item = item;
        // On an empty page only the add button shows, and any previous image is cleared. This
        // matters when the view is reused for another page.
        if (item == null) {
            binding.add.setVisibility(View.VISIBLE);
            binding.remove.setVisibility(View.GONE);
            binding.type.setVisibility(View.GONE);
            binding.header.getRoot().setVisibility(View.GONE);
            binding.background.setImageDrawable(null);
            return;
        }
        binding.add.setVisibility(View.GONE);
        binding.type.setVisibility(View.VISIBLE);
        binding.header.getRoot().setVisibility(View.VISIBLE);
        // A failed bitmap load is logged and leaves the previous image in place, while the labels
        // below still update.
        try {
            binding.background.setImageBitmap(LauncherUtils.loadWallpaperBitmap(getContext(), item));
        } catch (Exception e) {
            Logger.exception("load ls wallpaper preview", e);
        }
        // Device wallpapers cannot be removed, so only the single-photo and shuffle kinds show the
        // remove button.
        switch (item.getLsWallpaperStyle()) {
            case DEVICE:
                binding.type.setText(R.string.ls_wallpaper_device_title);
                binding.remove.setVisibility(View.GONE);
                break;
            case SINGLE:
                binding.type.setText(R.string.ls_wallpaper_single_photo);
                binding.remove.setVisibility(View.VISIBLE);
                break;
            case SHUFFLE:
                binding.type.setText(R.string.ls_wallpaper_shuffle_title);
                binding.remove.setVisibility(View.VISIBLE);
                break;
        }
    }
}
