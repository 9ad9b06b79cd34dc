/*
 * Lists font styles, showing each title and sample in that style's regular typeface. Tapping a row
 * passes the style to FontSelectListener. Tapping the heart flips that style's favourite flag in
 * Prefs and redraws all rows. Favourite and current-font state both live in Prefs, keyed by the
 * style's enum name, and the adapter keeps no selection of its own. The current font gets a check,
 * a "using" background and a green title. Other rows take their colours from the dark-mode
 * setting.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.dao.BaseTypeface;
import com.launcher.launcher2022.R;

import app.binding.SettingsFontsItemBinding;
import app.launcher.LauncherPrefs;
import util.Prefs;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter {
    private Context context;
    private FontSelectListener listener;
    /**
     * This empty list is always replaced by the constructor argument. Each entry's name() is the
     * key used in Prefs.
     */
    private ArrayList<BaseTypeface.STYLE> items = new ArrayList<>();

    public FontAdapter(Context context, ArrayList<BaseTypeface.STYLE> items, FontSelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class FontViewHolder extends RecyclerView.ViewHolder {
        private SettingsFontsItemBinding binding;

        public FontViewHolder(SettingsFontsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on unbound holders (negative position) or past the end of the list are
                    // ignored.
                    if (getBindingAdapterPosition() >= 0 && items.size() > getBindingAdapterPosition()) {
                        if (listener != null)
                            listener.onFontSelected(items.get(getBindingAdapterPosition()));
                    }
                }
            });
            binding.ivFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getBindingAdapterPosition() >= 0 && items.size() > getBindingAdapterPosition()) {
                        // Reads the stored flag and writes its opposite, so a favourite becomes a
                        // non-favourite and the reverse.
                        boolean b = !Prefs.getInstance().isFavorite(items.get(getBindingAdapterPosition()).name());
                        Prefs.getInstance().setFavorite(items.get(getBindingAdapterPosition()).name(), b);
                        // Every row is redrawn, although only one heart changed, so that row's
                        // icon is rebuilt from Prefs.
                        notifyDataSetChanged();
                    }
                }
            });
            // The heart tint is set once per holder and is not undone for light mode.
            if (LauncherPrefs.getInstance().isDarkMode()) {
                binding.ivFavorite.setColorFilter(ContextCompat.getColor(context, R.color.Dark_TextColor));
            }
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FontViewHolder viewHolder = ((FontViewHolder) holder);
        BaseTypeface.STYLE item = items.get(position);
        viewHolder.binding.tvTitle.setText(item.getRealName());
        viewHolder.binding.tvTitle.setTypeface(item.getRegular());
        viewHolder.binding.tvDemo.setTypeface(item.getRegular());
        // Both heart states are set on every bind, so a recycled holder always matches Prefs.
        if (Prefs.getInstance().isFavorite(item.name())) {
            viewHolder.binding.ivFavorite.setImageResource(R.drawable.settings_fonts_ic_heart_fill);
        } else {
            viewHolder.binding.ivFavorite.setImageResource(R.drawable.settings_fonts_ic_heart_border);
        }
        // The current-font row gets a green title and the "using" background in either mode.
        if (Prefs.getInstance().getCurrentFont().equals(item.name())) {
            viewHolder.binding.ivCheck.setVisibility(View.VISIBLE);
            viewHolder.binding.rlAll.setBackgroundResource(R.drawable.settings_fonts_item_bg_using);
            viewHolder.binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.green));
        } else {
            // Non-current rows must reset the check, background and title colour, because the
            // recycled holder may have shown the current font before.
            viewHolder.binding.ivCheck.setVisibility(View.GONE);
            if (LauncherPrefs.getInstance().isDarkMode()) {
                viewHolder.binding.rlAll.setBackgroundResource(R.drawable.settings_fonts_item_bg_dark);
                viewHolder.binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.Dark_TextColor));
            } else {
                viewHolder.binding.rlAll.setBackgroundResource(R.drawable.settings_fonts_item_bg);
                viewHolder.binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.Light_TextColor));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FontViewHolder(SettingsFontsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
