/*
 * Shows a fixed set of 18 colour swatches for choosing a colour, highlights at most one, and
 * passes each tap to a listener. Every entry, white and black included, is reported through
 * onColorSelected, and the constructor preselects nothing, so selectedIndex stays -1 until a tap
 * or a caller changes it. The click handler moves the index and calls notifyDataSetChanged, and
 * onBindViewHolder sets each swatch's selected flag from the index.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LayoutColorItemBinding;

import com.ralrefen.openlauncher.model.SettingsColorItem;

import java.util.ArrayList;

public class ColorPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<SettingsColorItem> colors = new ArrayList<>();
    private ColorSelectListener listener;
    /**
     * The field is public so a caller can preselect a swatch after construction. Any value outside
     * 0 to 17 highlights nothing.
     */
    public int selectedIndex = -1;

    public ColorPickerAdapter(Context context) {
        this.context = context;

        colors.add(new SettingsColorItem(Color.parseColor("#58d7fa")));
        colors.add(new SettingsColorItem(Color.parseColor("#76a8fd")));
        colors.add(new SettingsColorItem(Color.parseColor("#b18dfc")));
        colors.add(new SettingsColorItem(Color.parseColor("#d158fc")));
        colors.add(new SettingsColorItem(Color.parseColor("#ed719e")));
        colors.add(new SettingsColorItem(Color.parseColor("#fc8d84")));
        colors.add(new SettingsColorItem(Color.parseColor("#fca480")));
        colors.add(new SettingsColorItem(Color.parseColor("#fdc57d")));
        colors.add(new SettingsColorItem(Color.parseColor("#fdd77c")));
        colors.add(new SettingsColorItem(Color.parseColor("#fef998")));
        colors.add(new SettingsColorItem(Color.parseColor("#eaf293")));
        colors.add(new SettingsColorItem(Color.parseColor("#b3dd8e")));
        colors.add(new SettingsColorItem(Color.parseColor("#b0c2ab")));
        colors.add(new SettingsColorItem(Color.parseColor("#9fb7bc")));
        colors.add(new SettingsColorItem(Color.parseColor("#b8a7b7")));
        colors.add(new SettingsColorItem(Color.parseColor("#b9b0a7")));

        colors.add(new SettingsColorItem(Color.WHITE));
        colors.add(new SettingsColorItem(Color.BLACK));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutColorItemBinding binding = LayoutColorItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ColorViewHolder(binding);
    }

    public void setListener(ColorSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a ColorViewHolder.
        ColorViewHolder viewHolder = (ColorViewHolder) holder;
        // Both states are written on every bind, since a recycled holder would otherwise keep the
        // last row's flag.
        if (position == selectedIndex) {
            viewHolder.binding.color.selected = true;
        } else {
            viewHolder.binding.color.selected = false;
        }
        viewHolder.binding.color.setSettingsColorItem(colors.get(position));
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {
        private LayoutColorItemBinding binding;

        public ColorViewHolder(LayoutColorItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while the holder has no adapter position (-1) or its
                    // position points past the list.
                    if (getBindingAdapterPosition() >= 0 && getBindingAdapterPosition() < colors.size()) {
                        if (listener != null) {
                            listener.onColorSelected(colors.get(getBindingAdapterPosition()));
                        }
                        // The redraw happens only when the choice moves, so a second tap on the
                        // highlighted swatch reaches the listener but changes nothing on screen.
                        // The full refresh rebinds both the row that was highlighted and the new
                        // one.
                        if (selectedIndex != getBindingAdapterPosition()) {
                            ColorPickerAdapter.this.selectedIndex = getBindingAdapterPosition();
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    public interface ColorSelectListener {
        void onColorSelected(SettingsColorItem colorItem);
    }
}
