/*
 * Shows a list of apps, each row with the app's icon and label, and reports a tapped row to an
 * optional AppClickListener as its adapter position. The list belongs to the caller and is read
 * when rows are bound and again when a row is tapped.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SettingsAppDefaultItemChooseBinding;

import com.ralrefen.openlauncher.model.App;

import java.util.ArrayList;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {
    private Context context;
    private ArrayList<App> apps = new ArrayList<>();
    private AppClickListener listener;

    public AppAdapter(Context context, ArrayList<App> apps) {
        this.context = context;
        // Replaces the empty default with the caller's own list object, so the caller's later
        // changes show up only after a notify call on this adapter.
        this.apps = apps;
    }

    public void setListener(AppClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        App app = apps.get(position);
        // The App model loads its icon straight into the row's image view, so the adapter never
        // holds the drawable itself.
        app.loadIconApp(holder.binding.iv);
        holder.binding.tv.setText(app.getLabel());
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppViewHolder(SettingsAppDefaultItemChooseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class AppViewHolder extends RecyclerView.ViewHolder {
        private SettingsAppDefaultItemChooseBinding binding;

        public AppViewHolder(SettingsAppDefaultItemChooseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is -1 when the row is not bound to an item. Together with the
                    // size check, this keeps a tap on a stale row from passing on an index the
                    // list no longer has.
                    if (getBindingAdapterPosition() >= 0) {
                        if (apps.size() > getBindingAdapterPosition()) {
                            if (listener != null)
                                listener.onClick(getBindingAdapterPosition());
                        }
                    }
                }
            });
        }
    }
}
