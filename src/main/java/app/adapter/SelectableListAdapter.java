/*
 * Lists the desktop page transitions from DefaultAppResolver.transitions as single-choice rows and
 * checks the row whose index equals the saved desktop effect. Choosing a row passes that
 * transition's PageTransformer to the SelectionListener, saves the row index as the effect and
 * rebinds all rows so that only one stays checked. Taps on the row and taps on the checkbox itself
 * are handled by two separate listeners.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SettingsTransformerItemBinding;
import app.launcher.DefaultAppResolver;
import app.launcher.LauncherPrefs;

public class SelectableListAdapter extends RecyclerView.Adapter<SelectableListAdapter.CheckableViewHolder> {

    private Context context;
    private SelectionListener listener;

    public SelectableListAdapter(Context context, SelectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Position i stands for transitions[i], and the saved effect is an index into the same
        // array. Reordering the array changes which transition a saved index refers to.
        return DefaultAppResolver.transitions.length;
    }

    @Override
    public void onBindViewHolder(@NonNull CheckableViewHolder holder, int position) {
        holder.binding.tvName.setText(DefaultAppResolver.transitions[position].getTitle());
        // The box is set in both branches because holders are reused, so a recycled row must be
        // unchecked explicitly.
        if (LauncherPrefs.getInstance().getDesktopEffect() == position)
            holder.binding.checkBox.setChecked(true);
        else {
            holder.binding.checkBox.setChecked(false);
        }
    }

    @NonNull
    @Override
    public CheckableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CheckableViewHolder(SettingsTransformerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class CheckableViewHolder extends RecyclerView.ViewHolder {
        private SettingsTransformerItemBinding binding;

        public CheckableViewHolder(SettingsTransformerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getBindingAdapterPosition() >= 0) {
                        if (DefaultAppResolver.transitions.length > getBindingAdapterPosition()) {
                            // The listener hears of every row tap, including a tap on the row that
                            // is already selected. Saving and rebinding happen only when this row
                            // was not checked.
                            if (listener != null)
                                listener.onSelected(DefaultAppResolver.transitions[getBindingAdapterPosition()].getTransformer());
                            if (!binding.checkBox.isChecked()) {
                                binding.checkBox.setChecked(!binding.checkBox.isChecked());
                                LauncherPrefs.getInstance().setEffectDesktop(getBindingAdapterPosition());
                                // Rebinding every row from the saved preference unchecks the row
                                // that was selected before.
                                notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
            binding.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getBindingAdapterPosition() >= 0) {
                        if (DefaultAppResolver.transitions.length > getBindingAdapterPosition()) {
                            // the box has already been toggled by the click
                            if (!binding.checkBox.isChecked()) {
                                // The box is now unchecked only when the user tapped the row that
                                // was already selected. It is checked again so the selection
                                // cannot be cleared, and the saved effect stays as it was.
                                binding.checkBox.setChecked(true);
                                if (listener != null)
                                    listener.onSelected(DefaultAppResolver.transitions[getBindingAdapterPosition()].getTransformer());
                            } else {
                                // The box went from unchecked to checked, so this row becomes the
                                // new selection. Its index is saved before the rebind, so
                                // onBindViewHolder reads the new value.
                                LauncherPrefs.getInstance().setEffectDesktop(getBindingAdapterPosition());
                                if (listener != null)
                                    listener.onSelected(DefaultAppResolver.transitions[getBindingAdapterPosition()].getTransformer());
                                notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        }
    }
}
