/*
 * Offers a fixed palette of 15 swatches, highlights the one equal to the saved custom header
 * colour, and reports taps to a listener. The constructor builds the list and derives
 * selectedIndex from it. onBindViewHolder sets each swatch's selected flag from that index, and
 * the click handler moves the index and redraws every row. The final transparent entry acts
 * differently: a tap on it calls onCustomClick, not onColorSelected.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LayoutColorItemBinding;
import app.launcher.LauncherPrefs;

import com.ralrefen.openlauncher.model.SettingsColorItem;

import java.util.ArrayList;

public class ColorPaletteAdapter extends RecyclerView.Adapter<ColorPaletteAdapter.ColorPaletteViewHolder> {
    private Context context;
    private ArrayList<SettingsColorItem> colors = new ArrayList<>();
    private ColorPaletteListener listener;
    /**
     * This is the index into colors of the highlighted swatch. A value of -1 means none is
     * highlighted, which is the case when the saved colour matches no entry. The field is public,
     * but a change made from outside is drawn only after the rows are rebound.
     */
    public int selectedIndex = -1;

    public ColorPaletteAdapter(Context context) {
        this.context = context;

        colors.add(new SettingsColorItem(Color.BLACK));
        colors.add(new SettingsColorItem(Color.WHITE));

        colors.add(new SettingsColorItem(Color.parseColor("#a4e2fb")));
        colors.add(new SettingsColorItem(Color.parseColor("#bbcdfb")));
        colors.add(new SettingsColorItem(Color.parseColor("#d9ccfa")));
        colors.add(new SettingsColorItem(Color.parseColor("#d79af9")));
        colors.add(new SettingsColorItem(Color.parseColor("#e9aec4")));
        colors.add(new SettingsColorItem(Color.parseColor("#f6c9c3")));
        colors.add(new SettingsColorItem(Color.parseColor("#f7d2bf")));
        colors.add(new SettingsColorItem(Color.parseColor("#fae2be")));
        colors.add(new SettingsColorItem(Color.parseColor("#fcebbd")));
        colors.add(new SettingsColorItem(Color.parseColor("#fffbd8")));
        colors.add(new SettingsColorItem(Color.parseColor("#f5f8cd")));
        colors.add(new SettingsColorItem(Color.parseColor("#d5eabf")));

        colors.add(new SettingsColorItem(Color.TRANSPARENT));

        // The loop visits every entry and reads the preference once per entry. For example, a
        // saved Color.TRANSPARENT selects index 14, the last of the 15 entries, which is the
        // custom slot.
        for (SettingsColorItem color : colors) {
            if (color.getColor() == LauncherPrefs.getInstance().getLsCustomHeaderColor()) {
                selectedIndex = colors.indexOf(color);
            }
        }
    }

    @Override
    public ColorPaletteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutColorItemBinding binding = LayoutColorItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ColorPaletteViewHolder(binding);
    }

    public void setListener(ColorPaletteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onBindViewHolder(ColorPaletteViewHolder holder, int position) {
        // Both states are written on every bind so that a recycled holder never keeps a stale
        // highlight. The flag is assigned before the colour item is set.
        if (position == selectedIndex) {
            holder.binding.color.selected = true;
        } else {
            holder.binding.color.selected = false;
        }
        holder.binding.color.setSettingsColorItem(colors.get(position));
    }

    class ColorPaletteViewHolder extends RecyclerView.ViewHolder {
        private LayoutColorItemBinding binding;

        public ColorPaletteViewHolder(LayoutColorItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getBindingAdapterPosition() >= 0 && getBindingAdapterPosition() < colors.size()) {
                        // the last entry stands for a custom colour
                        if (getBindingAdapterPosition() == colors.size() - 1) {
                            if (listener != null) {
                                listener.onCustomClick();
                            }
                        } else {
                            if (listener != null) {
                                listener.onColorSelected(colors.get(getBindingAdapterPosition()));
                            }
                        }
                        // This also runs for the custom slot, so tapping it highlights the last
                        // swatch. A repeat tap on the highlighted swatch still reaches the
                        // listener but skips the redraw. notifyDataSetChanged rebinds every row,
                        // which clears the old highlight wherever it was.
                        if (selectedIndex != getBindingAdapterPosition()) {
                            ColorPaletteAdapter.this.selectedIndex = getBindingAdapterPosition();
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * This is the callback set through setListener. onColorSelected receives one of the first 14
     * entries, and onCustomClick fires only for the last entry.
     */
    public interface ColorPaletteListener {
        void onColorSelected(SettingsColorItem colorItem);

        void onCustomClick();
    }
}
