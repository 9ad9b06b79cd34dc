/*
 * Shows a row of swatch images and tracks one selected index, which is the only swatch drawn with
 * a green border. A tap moves the selection, rebinds every row so the old border clears, and then
 * passes the new index to the optional listener.
 */
package app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.StartWallpaperItemBinding;

public class ColorSwatchAdapter extends RecyclerView.Adapter {
    /**
     * Each entry goes to setImageResource, so it must be a drawable resource id; a null array
     * gives an empty list.
     */
    private int[] colors;
    private OnSwatchClickListener listener;
    /**
     * Starts at 0, so the first swatch shows as selected before any tap; a caller that sets it
     * directly must then notify the adapter.
     */
    public int selectedPosition = 0;

    public interface OnSwatchClickListener {
        void onClick(int i);
    }

    public ColorSwatchAdapter(int[] iArr) {
        colors = iArr;
    }

    @Override
    public SwatchHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SwatchHolder(StartWallpaperItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    public void setListener(OnSwatchClickListener listener2) {
        listener = listener2;
    }

    @Override
    public int getItemCount() {
        int[] iArr = colors;
        if (iArr == null) {
            return 0;
        }
        return iArr.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SwatchHolder swatchHolder = (SwatchHolder) viewHolder;
        swatchHolder.binding.image.setImageResource(colors[i]);
        if (selectedPosition == i) {
            swatchHolder.binding.image.setBorderColor(Color.parseColor("#4AD764"));
        } else {
            // A border color of 0 is fully transparent, which hides the border on a row that may
            // have been recycled from the selected one.
            swatchHolder.binding.image.setBorderColor(0);
        }
    }

    class SwatchHolder extends RecyclerView.ViewHolder {
        private StartWallpaperItemBinding binding;

        public SwatchHolder(StartWallpaperItemBinding binding2) {
            super(binding2.getRoot());
            binding = binding2;
            binding2.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getBindingAdapterPosition() >= 0 && getBindingAdapterPosition() < getItemCount()) {
                        getOuter().selectedPosition = getBindingAdapterPosition();
                        // Every row is rebound because the previously selected position is not
                        // kept. Example: with 0 selected, tapping row 3 sets selectedPosition to
                        // 3, row 0 loses its border, row 3 gains it, and the listener gets 3.
                        notifyDataSetChanged();
                        if (listener != null) {
                            OnSwatchClickListener current = listener;
                            int i = selectedPosition;
                            current.onClick(i);
                        }
                    }
                }
            });
        }

        final ColorSwatchAdapter getOuter() {
            return ColorSwatchAdapter.this;
        }
    }
}
