/*
 * Lists control-centre entries in one of two modes fixed at construction. Edit mode shows a remove
 * button and a drag handle. The other mode shows an add button and clears the handle's image.
 * Pressing the handle asks the listener to start a drag, and moveItem does the reordering: it
 * moves the row, swaps the shared list and reports onItemsChanged. Tapping the action button hands
 * the row's item to onItemClick. Each bind picks the icon by item id through the theme's
 * control-centre config and paints the icon's background a new random colour.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ControlCenterItemBinding;
import app.launcher.LauncherPrefs;

import com.ralrefen.openlauncher.model.ControlCenterItem;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.launcher.launcher2022.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import util.Logger;

public class ControlCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<ControlCenterItem> items = new ArrayList<>();
    private ControlCenterListener listener;
    /**
     * This is read only when a holder is created, so every holder uses the mode passed to the
     * constructor.
     */
    private boolean editMode = false;

    public ControlCenterAdapter(Context context, ArrayList<ControlCenterItem> items, boolean editMode) {
        this.context = context;
        // The caller's list is used directly, and moveItem reorders it in place, so the caller
        // already sees the new order when onItemsChanged fires.
        this.items = items;
        this.editMode = editMode;
    }

    class ControlCenterViewHolder extends RecyclerView.ViewHolder {
        private ControlCenterItemBinding binding;

        public ControlCenterViewHolder(ControlCenterItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.ivMove.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_DOWN starts a drag, so the drag begins as soon as the handle is
                    // pressed, with no long press. Returning false lets the handle view handle the
                    // event as usual.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (listener != null) {
                            listener.onStartDrag(ControlCenterViewHolder.this);
                        }
                    }
                    return false;
                }
            });
            binding.ivAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while the holder has no adapter position or its position is
                    // past the end of the list.
                    if (getBindingAdapterPosition() >= 0 && items.size() > getBindingAdapterPosition()) {
                        if (listener != null) {
                            listener.onItemClick(items.get(getBindingAdapterPosition()));
                        }
                    }
                }
            });
            // These icons are set once per holder, not once per bind; that works because all
            // holders share one editMode. Outside edit mode the handle shows no image, but its
            // touch listener stays attached.
            if (editMode) {
                binding.ivAction.setImageResource(R.drawable.slide_menu_settings_iv_remove);
            } else {
                binding.ivAction.setImageResource(R.drawable.slide_menu_settings_iv_add);
                binding.ivMove.setImageDrawable(null);
            }

            // Dark mode is checked once per holder, so a holder created before a mode switch keeps
            // its earlier tint until it is recreated. In light mode the layout's own colours are
            // left unchanged.
            if (LauncherPrefs.getInstance().isDarkMode()) {
                binding.ivMove.setColorFilter(ContextCompat.getColor(context, R.color.Dark_TextColorSec));
                binding.line0.setBackgroundColor(ContextCompat.getColor(context, R.color.white10));
            }

            // With icon_style 0 the icon is tinted with the theme's icon colour. Any other style
            // leaves the drawable's own colours.
            if (IconPackManager.get().themeConfig.cc.icon_style == 0) {
                binding.ivIcon.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
            }
        }
    }

    /**
     * The row is moved first and the list is swapped right after. Collections.swap exchanges the
     * two entries, so the result is the same whichever of the two positions is read first. For
     * example, dragging row 2 onto row 3 moves the view, swaps items 2 and 3, and then tells the
     * listener the order changed.
     */
    public void moveItem(RecyclerView.ViewHolder f1, RecyclerView.ViewHolder f2) {
        notifyItemMoved(f1.getBindingAdapterPosition(), f2.getBindingAdapterPosition());
        Collections.swap(items, f1.getBindingAdapterPosition(), f2.getBindingAdapterPosition());
        if (listener != null) {
            listener.onItemsChanged();
        }
    }

    public void setListener(ControlCenterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ControlCenterViewHolder viewHolder = (ControlCenterViewHolder) holder;
        // Ids 1 to 20 each map to one drawable, fetched through the theme config's getIc. Any
        // other id falls to the default case, which loads the launcher icon as a plain resource
        // without going through the config.
        ControlCenterItem item = items.get(position);

        viewHolder.binding.tvName.setText(item.getName());
        switch (item.getId()) {
            case 1:
                viewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_flash_off));
                break;

            case 2:
                viewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_location_on));
                break;

            case 3:
                viewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_brighness_auto_off));
                break;

            case 4:
                viewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_camera));
                break;

            case 5:
                viewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_alarm));
                break;

            case 6:
                viewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_calendar));
                break;

            case 7:
                viewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_battery));
                break;

            case 8:
                viewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_recorder));
                break;

            case 9:
                viewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_contact));
                break;

            case 10:
                viewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_phone_call));
                break;

            case 11:
                viewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_search));
                break;

            case 12:
                viewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_email));
                break;

            case 13:
                viewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_date));
                break;

            case 14:
                viewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_locale));
                break;

            case 15:
                viewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_security));
                break;

            case 16:
                viewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_storage));
                break;

            case 17:
                viewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_calculator));
                break;

            case 18:
                viewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_cast));
                break;

            case 19:
                viewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_dark));
                break;

            case 20:
                viewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.baseline_screen_rotation_24));
                break;

            default:
                viewHolder.binding.ivIcon.setImageResource(R.mipmap.ic_app_launcher);
                break;
        }
        // The cast throws if the icon's background is null or is not a GradientDrawable; the catch
        // then logs the error and leaves the icon as bound. nextInt(255) gives 0 to 254 for each
        // channel, so the colour changes whenever a row is rebound, for example when it is
        // recycled during scrolling.
        try {
            // random background colour behind the icon
            ((GradientDrawable) viewHolder.binding.ivIcon.getBackground()).setColor(Color.rgb(new Random().nextInt(255), new Random().nextInt(255), new Random().nextInt(255)));
        } catch (Exception e) {
            Logger.error("onBindViewHolder", e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row itself.
        ControlCenterItemBinding binding = ControlCenterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ControlCenterViewHolder(binding);
    }
}
