/*
 * Lists every typeface style from BaseTypeface.getAlls as a preview row and highlights the row at
 * selectedPosition. A tap first reports the tapped FontItem to the listener, then moves the
 * highlight and rebinds all rows if the selection changed. selectedPosition starts at -1, so no
 * row is highlighted until a tap or a caller sets it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.dao.BaseTypeface;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

import app.binding.FontItemBinding;

public class FontStyleAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList fontItems = new ArrayList<>();
    private OnFontSelectListener listener;
    /**
     * Public so callers can preset the highlight; a direct write shows only after the adapter is
     * notified.
     */
    public int selectedPosition = -1;

    public FontStyleAdapter(Context context) {
        this.context = context;
        ArrayList<BaseTypeface.STYLE> alls = BaseTypeface.getAlls();
        for (BaseTypeface.STYLE style : alls) {
            // Every item gets size 1, which is later passed to getTypeface along with the style's
            // enum ordinal.
            fontItems.add(new FontItem(style, 1));
        }
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FontItemBinding binding = FontItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FontViewHolder(binding);
    }

    public void setOnFontSelectListener(OnFontSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return fontItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontViewHolder vh = (FontViewHolder) holder;
        FontItem item = (FontItem) fontItems.get(position);

        vh.binding.textView.setTypeface(BaseTypeface.getTypeface(item.getStyle().ordinal(), item.getSize()));
        if (position == selectedPosition) {
            vh.binding.textView.setBackgroundResource(R.drawable.ls_custom_layout_bg_font_select);
        } else {
            vh.binding.textView.setBackground(null);
        }
    }

    class FontViewHolder extends RecyclerView.ViewHolder {
        private FontItemBinding binding;

        public FontViewHolder(FontItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rejects NO_POSITION and positions beyond the list.
                    if (getBindingAdapterPosition() >= 0 && getBindingAdapterPosition() < fontItems.size()) {
                        if (listener != null) {
                            listener.onFontSelected((FontItem) fontItems.get(getBindingAdapterPosition()));
                        }
                        // Re-tapping the highlighted row still notifies the listener but skips the
                        // rebind.
                        if (outerAdapter().selectedPosition != getBindingAdapterPosition()) {
                            outerAdapter().selectedPosition = getBindingAdapterPosition();
                            // A full rebind is used because both the previously and newly
                            // highlighted rows change.
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }

        private FontStyleAdapter outerAdapter() {
            return FontStyleAdapter.this;
        }
    }

    public interface OnFontSelectListener {
        void onFontSelected(FontItem fontItem);
    }

    public class FontItem {
        private BaseTypeface.STYLE style;
        private int size;

        public FontItem(BaseTypeface.STYLE style, int size) {
            this.style = style;
            this.size = size;
        }

        public BaseTypeface.STYLE getStyle() {
            return style;
        }

        public int getSize() {
            return size;
        }
    }
}
