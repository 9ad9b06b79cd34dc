/*
 * Shows a list of apps, each row with its label and icon, and reports the tapped App to an
 * AppSelectListener. The constructor stores the caller's list by reference without copying it, so
 * the rows follow that list. Each holder reads both the list and the listener from the outer
 * adapter when a click arrives.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.App;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

import app.binding.TouchChooseAppItemBinding;
import app.launcher.LauncherPrefs;

public class AppListAdapter extends RecyclerView.Adapter {
    private ArrayList apps;
    private Context context;
    private AppSelectListener listener;

    /**
     * The list is stored as given, so changes the caller makes to it need a notify call on this
     * adapter before the RecyclerView redraws.
     */
    public AppListAdapter(Context context2, AppSelectListener appSelectListener, ArrayList arrayList) {
        new ArrayList();
        context = context2;
        apps = arrayList;
        listener = appSelectListener;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AppListHolder appListHolder = (AppListHolder) viewHolder;
        App app = (App) apps.get(i);
        appListHolder.binding.tvLabel.setText(app.getLabel());
        app.loadIconApp(appListHolder.binding.ivIcon);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AppListHolder(TouchChooseAppItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    class AppListHolder extends RecyclerView.ViewHolder {
        private TouchChooseAppItemBinding binding;

        private AppListHolder(TouchChooseAppItemBinding binding2) {
            super(binding2.getRoot());
            binding = binding2;
            binding2.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getBindingAdapterPosition returns -1 while the row is not bound, and a tap
                    // can arrive after the list has shrunk; both bounds checks keep apps.get in
                    // range.
                    if (listener != null && apps.size() > getBindingAdapterPosition() && getBindingAdapterPosition() >= 0) {
                        listener.onAppSelected((App) apps.get(getBindingAdapterPosition()));
                    }
                }
            });
            // Dark mode is read once, when the holder is created; in light mode the divider keeps
            // the background set in its layout.
            if (LauncherPrefs.getInstance().isDarkMode()) {
                binding2.line0.setBackgroundColor(ContextCompat.getColor(context, R.color.white10));
            }
        }
    }
}
