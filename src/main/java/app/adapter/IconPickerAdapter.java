/*
 * Shows app icons, each taken from the App's default drawable, and reports the tapped position to
 * the PositionClickListener2 given to the constructor. Rows are inflated from a layout resource,
 * and the icon view is found by id rather than through a binding.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.App;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

public class IconPickerAdapter extends RecyclerView.Adapter<IconPickerAdapter.IconViewHolder> {
    private Context context;
    private ArrayList<App> apps;
    private PositionClickListener2 listener;

    public IconPickerAdapter(Context context, ArrayList<App> apps, PositionClickListener2 listener) {
        this.context = context;
        this.apps = apps;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(@NonNull IconViewHolder holder, int position) {
        App app = apps.get(position);
        // The default icon is shown, not any custom icon the app may have.
        holder.icon.setImageDrawable(app.getIconDefault());
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IconViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.select_icon_activity_item, parent, false));
    }

    class IconViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;

        public IconViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is passed on without a range check. It is -1 when the row is no
                    // longer bound, so the listener must check it before using it as an index.
                    if (listener != null)
                        listener.onClick(getBindingAdapterPosition());
                }
            });
            // onBindViewHolder uses this view without a null check, so the item layout must
            // contain this id.
            icon = itemView.findViewById(R.id.select_icon_item_iv);
        }
    }
}
