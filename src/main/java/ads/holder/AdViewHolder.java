package ads.holder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ads.binding.AdContainerBinding;

/**
 * Holder for an ad row. Adapters mark these rows with null list entries.
 */
public class AdViewHolder extends RecyclerView.ViewHolder {
    public final AdContainerBinding binding;

    public AdViewHolder(@NonNull AdContainerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
