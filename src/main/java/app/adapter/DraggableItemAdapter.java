/*
 * Shows category items as rows that can be opened, edited or dragged. Pressing the move handle
 * asks the listener to start a drag with that holder. Each drag step is then reported back through
 * swapItems, which moves the entry in the backing list and notifies RecyclerView. Open and edit
 * taps read the item from the current list at tap time, so after moves they get the item now shown
 * in that row.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;

import app.binding.SettingsAlItemBinding;
import com.ralrefen.openlauncher.model.CategoryItem;
import util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class DraggableItemAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * This list is held by reference, so moves reorder the caller's list too.
     */
    private ArrayList<CategoryItem> items = new ArrayList<>();
    private ItemListener listener;

    public DraggableItemAdapter(Context context, ArrayList<CategoryItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Both the move notification and the list move take the positions from the two holders. The backing
     * list must change with the move, or later binds and clicks read the wrong entries.
     */
    public void swapItems(RecyclerView.ViewHolder a, RecyclerView.ViewHolder b) {
        // Both positions are read before the list changes, so the notification describes the same
        // move the list made.
        int from = a.getBindingAdapterPosition();
        int to = b.getBindingAdapterPosition();
        // The entry at from is taken out and inserted at to, shifting the ones between. For
        // example, [A,B,C] with from 0 and to 2 becomes [B,C,A].
        items.add(to, items.remove(from));
        notifyItemMoved(from, to);
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    class DraggableViewHolder extends RecyclerView.ViewHolder {

        private SettingsAlItemBinding binding;

        public DraggableViewHolder(SettingsAlItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(view -> {
                // A negative position means the holder is unbound, and the upper bound guards
                // against a list that shrank. Either way the tap is dropped.
                if (getBindingAdapterPosition() >= 0 && items.size() > getBindingAdapterPosition()) {
                    if (listener != null)
                        listener.onItemOpen(items.get(getBindingAdapterPosition()));
                }
            });
            binding.ivMove.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the initial press starts a drag. Returning false leaves the touch
                    // unconsumed, so other handlers still see the gesture.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (listener != null)
                            listener.onStartDrag(DraggableViewHolder.this);
                    }
                    return false;
                }
            });
            binding.ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getBindingAdapterPosition() >= 0 && items.size() > getBindingAdapterPosition()) {
                        if (listener != null)
                            listener.onItemSelect(items.get(getBindingAdapterPosition()));
                    }
                }
            });
            // Tints are applied once per holder, so a mode change after holders exist does not
            // recolour them.
            if (app.launcher.LauncherPrefs.getInstance().isDarkMode()) {
                binding.ivEdit.setColorFilter(ContextCompat.getColor(context, R.color.Dark_TextColor));
                binding.ivMove.setColorFilter(ContextCompat.getColor(context, R.color.Dark_TextColorSec));
                binding.line0.setBackgroundColor(ContextCompat.getColor(context, R.color.white10));
            }
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DraggableViewHolder viewHolder = ((DraggableViewHolder) holder);
        CategoryItem item = items.get(position);
        viewHolder.binding.tvName.setText(item.getName());
        viewHolder.binding.ivIcon.setImageResource(item.getIconRes());
        try {
            // The cast assumes the icon background is a GradientDrawable. If it is not, the error
            // is logged and the colour is left as it was.
            GradientDrawable gradientDrawable = (GradientDrawable) viewHolder.binding.ivIcon.getBackground();
            // Each channel is drawn from 0 to 254 on every bind, so a row can change colour
            // whenever it is rebound.
            gradientDrawable.setColor(Color.rgb(new Random().nextInt(255), new Random().nextInt(255), new Random().nextInt(255)));
        } catch (Exception e) {
            Logger.error("onBindViewHolder", e);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DraggableViewHolder(SettingsAlItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
