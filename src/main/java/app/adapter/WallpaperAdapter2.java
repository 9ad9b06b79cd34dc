/*
 * Shows lock-screen wallpapers from the app database as tiles, followed by one extra "add new"
 * tile at the end. loadWallpapers rebuilds the list from the database, keeping id 1 and entries
 * whose image file is on disk. Binding marks the wallpaper with status 1 by a check icon and, on
 * Android 9 and later, a green outline shadow, and shows delete icons in editMode for single and
 * shuffle entries. Taps reach a WallpaperClickListener as add, select or delete events.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.WallpaperDBItem;
import com.launcher.launcher2022.R;

import java.io.File;
import java.util.ArrayList;

import app.binding.SettingsLsWallpaperItemBinding;
import app.launcher.LauncherUtils;

public class WallpaperAdapter2 extends RecyclerView.Adapter<WallpaperAdapter2.WallpaperViewHolder> {

    private ArrayList<WallpaperDBItem> wallpapers = new ArrayList<>();
    /**
     * Read on bind and on delete taps; callers must rebind after toggling it for delete icons to
     * appear or hide.
     */
    public boolean editMode = false;
    private WallpaperClickListener listener;
    private Context context;

    public WallpaperAdapter2(Context context) {
        this.context = context;
        // Runs after context is assigned, since the file check needs getFilesDir.
        loadWallpapers();
    }

    @NonNull
    @Override
    public WallpaperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WallpaperViewHolder(SettingsLsWallpaperItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Replaces the whole list but does not notify the adapter; callers reloading after
     * construction must call a notify method themselves.
     */
    public void loadWallpapers() {
        wallpapers.clear();
        ArrayList<WallpaperDBItem> wallpaperDBItems = Application.getInstance2().getDatabase().getAllWallpapers();
        for (WallpaperDBItem item : wallpaperDBItems) {
            // keep the default wallpaper (id 1) and those whose image file exists
            if (item.getId() == 1 || new File(context.getFilesDir() + "/wallpaper/" + item.getId() + "/0.jpg").exists()) {
                wallpapers.add(item);
            }
        }
    }

    public void setListener(WallpaperClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the add tile, so an empty list still shows a single item.
        return wallpapers.size() + 1;
    }

    public ArrayList<WallpaperDBItem> getList() {
        return wallpapers;
    }

    class WallpaperViewHolder extends RecyclerView.ViewHolder {
        private SettingsLsWallpaperItemBinding binding;

        public WallpaperViewHolder(SettingsLsWallpaperItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Position wallpapers.size() is the add tile; -1 or anything larger is
                    // ignored.
                    if (getBindingAdapterPosition() >= 0 && getBindingAdapterPosition() <= wallpapers.size()) {
                        // Checked before indexing, since get at this position would be out of
                        // range.
                        if (getBindingAdapterPosition() == wallpapers.size()) {
                            if (listener != null) {
                                listener.onAddClick();
                            }
                        } else {
                            if (listener != null) {
                                listener.onWallpaperClick(wallpapers.get(getBindingAdapterPosition()));
                            }
                        }
                    }
                }
            });
            itemBinding.ivDelete.setOnClickListener(view -> {
                // Requires a position above 0, so the first wallpaper in the list never sends a
                // delete event even if its icon is shown; the upper bound excludes the add tile.
                if (editMode && getBindingAdapterPosition() > 0 && getBindingAdapterPosition() < wallpapers.size()) {
                    if (listener != null) {
                        listener.onDeleteClick(wallpapers.get(getBindingAdapterPosition()));
                    }
                }
            });
            // Tiles are sized from the screen once per holder: e.g. a 1080-pixel-wide screen gives
            // 1080 / 3.2 = 337.5, truncated to 337; height is derived the same way from
            // getPortraitHeight.
            itemBinding.cvAll.getLayoutParams().width = (int) (Application.getInstance2().getScreenWidth() / 3.2f);
            itemBinding.cvAll.getLayoutParams().height = (int) (Application.getInstance2().getPortraitHeight() / 3.2f);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull WallpaperViewHolder holder, int position) {
        // the last position is the "add new" item
        if (position == wallpapers.size()) {
            // Clears any bitmap left from a recycled wallpaper tile.
            holder.binding.ivBg.setImageBitmap(null);
            holder.binding.ivAdd.setVisibility(View.VISIBLE);
            holder.binding.ivCheck.setVisibility(View.GONE);
            // Outline shadow colours need API 28, so older devices keep the default shadow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                holder.binding.cvAll.setOutlineAmbientShadowColor(ContextCompat.getColor(context, R.color.black));
                holder.binding.cvAll.setOutlineSpotShadowColor(ContextCompat.getColor(context, R.color.black));
            }
            holder.binding.tvType.setText(R.string.add_new);
            holder.binding.ivDelete.setVisibility(View.GONE);
        } else {
            WallpaperDBItem item = wallpapers.get(position);
            // loadWallpaperBitmap returns a Bitmap directly, so the image is loaded during the
            // bind itself.
            holder.binding.ivBg.setImageBitmap(LauncherUtils.loadWallpaperBitmap(context, item));
            holder.binding.ivAdd.setVisibility(View.GONE);
            // Status 1 gets the check icon and a green shadow; any other value gets no check and a
            // black shadow.
            if (item.getStatus() == 1) {
                holder.binding.ivCheck.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    holder.binding.cvAll.setOutlineAmbientShadowColor(Color.parseColor("#00FF00"));
                    holder.binding.cvAll.setOutlineSpotShadowColor(Color.parseColor("#00FF00"));
                }
            } else {
                holder.binding.ivCheck.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    holder.binding.cvAll.setOutlineAmbientShadowColor(ContextCompat.getColor(context, R.color.black));
                    holder.binding.cvAll.setOutlineSpotShadowColor(ContextCompat.getColor(context, R.color.black));
                }
            }

            // DEVICE entries never show a delete icon; SINGLE and SHUFFLE show it only in
            // editMode.
            switch (item.getLsWallpaperStyle()) {
                case DEVICE:
                    holder.binding.tvType.setText(R.string.ls_wallpaper_device_title);
                    holder.binding.ivDelete.setVisibility(View.GONE);
                    break;
                case SINGLE:
                    holder.binding.tvType.setText(R.string.ls_wallpaper_single_photo);
                    holder.binding.ivDelete.setVisibility(editMode ? View.VISIBLE : View.GONE);
                    break;
                case SHUFFLE:
                    holder.binding.tvType.setText(R.string.ls_wallpaper_shuffle_title);
                    holder.binding.ivDelete.setVisibility(editMode ? View.VISIBLE : View.GONE);
                    break;
            }
        }
    }

    public interface WallpaperClickListener {
        void onAddClick();

        void onWallpaperClick(WallpaperDBItem item);

        void onDeleteClick(WallpaperDBItem item);
    }
}
