/*
 * Shows category names in a RecyclerView and marks one row as selected. Callers fill the mutable
 * list through getList, and binding and the row click handler share the currentPosition index. A
 * tap records the new position, tells the optional listener, and rebinds every row so the old
 * highlight is cleared and the new one drawn.
 */
package com.ralrefen.openlauncher.theme;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ThemeCategoryItemBinding2;

import com.launcher.launcher2022.R;

import java.util.ArrayList;

public class AdapterThemeCategory extends RecyclerView.Adapter<AdapterThemeCategory.ViewHolder> {
    private Context context;
    /**
     * Returned live by getList, so callers that change it must notify the adapter themselves,
     * since nothing here does.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Index of the highlighted row, starting at the first. It is not clamped when the list
     * shrinks, so an out-of-range value simply leaves no row highlighted.
     */
    public int currentPosition = 0;
    private AdapterThemeCategoryListener adapterThemeCategoryListener;

    public AdapterThemeCategory(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public ArrayList<String> getList() {
        return list;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.text.setText(list.get(position));
        // Both branches set the background and the text colour, because a recycled holder keeps
        // whatever the previous row left on it.
        if (position == currentPosition) {
            holder.binding.text.setBackgroundResource(R.drawable.theme_category_item_bg_selected);
            holder.binding.text.setTextColor(Color.WHITE);
        } else {
            holder.binding.text.setBackground(null);
            holder.binding.text.setTextColor(ContextCompat.getColor(context, R.color.theme_text_color));
        }
    }

    public void setAdapterThemeCategoryListener(AdapterThemeCategoryListener adapterThemeCategoryListener) {
        this.adapterThemeCategoryListener = adapterThemeCategoryListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ThemeCategoryItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ThemeCategoryItemBinding2 binding;

        public ViewHolder(@NonNull ThemeCategoryItemBinding2 _binding) {
            super(_binding.getRoot());
            binding = _binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getBindingAdapterPosition is negative while the holder is unbound or being
                    // removed, so this guard skips taps that don't map to a current item.
                    if (getBindingAdapterPosition() >= 0 && getBindingAdapterPosition() < list.size()) {
                        currentPosition = getBindingAdapterPosition();
                        if (adapterThemeCategoryListener != null) {
                            adapterThemeCategoryListener.onClick(currentPosition);
                        }
                        // The previous selection's index is not kept, so only a full rebind clears
                        // its highlight.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public interface AdapterThemeCategoryListener {
        void onClick(int position);
    }
}
