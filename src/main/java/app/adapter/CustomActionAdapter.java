/*
 * Lists custom actions and puts a check mark on the row whose index LauncherPrefs stores under
 * selectedId, then reports taps by row position. The stored value is compared with the row
 * position on each bind, so it acts as an index into this list. A click hands only the position to
 * the listener; saving the choice and redrawing the check are left to the listener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TouchSelectActionItemBinding;
import app.launcher.LauncherPrefs;

import com.ralrefen.openlauncher.model.CustomActionItem;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

public class CustomActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<CustomActionItem> items = new ArrayList<>();
    private CustomActionClickListener listener;
    /**
     * This is the key passed to getTouchCustomAction. It selects which stored choice is shown as
     * checked; it is not itself a row index.
     */
    private int selectedId;


    public CustomActionAdapter(Context context, ArrayList<CustomActionItem> items, int selectedId) {
        this.context = context;
        this.items = items;
        this.selectedId = selectedId;
    }

    public void setListener(CustomActionClickListener listener) {
        this.listener = listener;
    }

    class CustomActionViewHolder extends RecyclerView.ViewHolder {
        private TouchSelectActionItemBinding binding;

        public CustomActionViewHolder(TouchSelectActionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored while the holder has no adapter position or its position is
                    // past the end of the list.
                    if (getBindingAdapterPosition() >= 0 && items.size() > getBindingAdapterPosition()) {
                        // Only the index is reported. This adapter neither saves the choice nor
                        // rebinds, so the check moves only once the listener updates the
                        // preference and the rows are rebound.
                        if (listener != null)
                            listener.onClick(getBindingAdapterPosition());
                    }
                }
            });

            // Dark mode is read once per holder. In light mode the divider keeps the layout's
            // colour.
            if (LauncherPrefs.getInstance().isDarkMode()) {
                binding.line.setBackgroundColor(ContextCompat.getColor(context, R.color.white10));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CustomActionViewHolder viewHolder = (CustomActionViewHolder) holder;
        CustomActionItem item = items.get(position);
        viewHolder.binding.tvName.setText(item.getName());
        // The preference is read on every bind. For example, a stored 2 checks the third row and
        // clears the image on all other rows.
        if (LauncherPrefs.getInstance().getTouchCustomAction(selectedId) == position) {
            viewHolder.binding.ivCheck.setImageResource(R.drawable.touch_select_custom_ic_check);
        } else {
            viewHolder.binding.ivCheck.setImageDrawable(null);
        }
        // The divider is hidden only under the last row and shown again on other rows, because
        // holders are recycled between positions.
        if (position == items.size() - 1) {
            viewHolder.binding.line.setVisibility(View.GONE);
        } else {
            viewHolder.binding.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TouchSelectActionItemBinding binding = TouchSelectActionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CustomActionViewHolder(binding);
    }
}
