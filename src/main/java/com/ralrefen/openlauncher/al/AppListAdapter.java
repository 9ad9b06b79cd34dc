/*
 * Binds a list of apps into RecyclerView rows that show an icon, a label and a letter header, and
 * launches an app or opens its menu when its row is tapped or long-pressed. setApps wraps each App
 * in an AppListItem and stores it in the one items list that getItemCount, onBindViewHolder and
 * the row click handlers all read by position. Each row holder remembers the item it was last
 * bound to, so an icon that finishes loading after the row is recycled is dropped. Both click
 * paths notify the optional action listener.
 */
package com.ralrefen.openlauncher.al;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;

import java.util.ArrayList;
import java.util.List;

import app.binding.AppLibrarySearchItemBinding;
import app.launcher.ItemPopup;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;

public class AppListAdapter extends RecyclerView.Adapter {
    private ArrayList<AppListItem> items = new ArrayList<>();
    private Context context;
    private OnAppActionListener actionListener;


    public AppListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Iterates a copy of the given list, so changes to apps during the loop do not disturb it.
     * Every element must be an App or the cast throws. The existing items are replaced in place.
     */
    public void setApps(List apps) {
        this.items.clear();
        for (Object app : new ArrayList<>(apps)) {
            this.items.add(new AppListItem((App) app));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ArrayList<AppListItem> getList() {
        return items;
    }


    public void setActionListener(OnAppActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface OnAppActionListener {
        void onAction();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;
        AppListItem appItem = (AppListItem) items.get(position);
        // A row with an empty label gets blank header text and never calls getFirstChar, which
        // reads the label's first character.
        if (TextUtils.isEmpty(appItem.getApp().getLabel()))
            viewHolder.binding.tvHeader.setText("");
        else
            viewHolder.binding.tvHeader.setText(appItem.getApp().getFirstChar());

        // Recording the bound item before the icon load starts lets the callback detect that this
        // holder was rebound to another app. Clearing the image first keeps the previous app's
        // icon from showing while the new one loads.
        viewHolder.boundItem = appItem;
        viewHolder.binding.ivIcon.setImageDrawable(null);
        appItem.loadIcon(d -> viewHolder.binding.ivIcon.post(() -> {
            // The callback is posted to the icon view, so the image is set on the UI thread. The
            // identity check drops icons that arrive after the holder was recycled.
            if (viewHolder.boundItem == appItem)
                viewHolder.binding.ivIcon.setImageDrawable(d);
        }));
        viewHolder.binding.tvLabel.setText(appItem.getApp().getLabel());

        // Show the letter header only on the first app of each letter group
        if (position == 0) {
            // Example: for labels Apple, Avocado, Banana, Apple shows its header because it is at
            // position 0. Avocado hides it because A matches the previous row. Banana shows it
            // because B differs.
            viewHolder.binding.tvHeader.setVisibility(View.VISIBLE);
        } else if (((AppListItem) items.get(position - 1)).getApp().getFirstChar().equals(appItem.getApp().getFirstChar())) {
            viewHolder.binding.tvHeader.setVisibility(View.GONE);
        } else
            viewHolder.binding.tvHeader.setVisibility(View.VISIBLE);


        // Show the divider only between apps of the same letter group
        if (position == items.size() - 1)
            viewHolder.binding.line0.setVisibility(View.GONE);
        else if (((AppListItem) items.get(position + 1)).getApp().getFirstChar().equals(appItem.getApp().getFirstChar())) {
            // Same list: Apple shows a divider because Avocado follows with A. Avocado hides it
            // because Banana starts with B. Banana, as the last row, never shows one.
            viewHolder.binding.line0.setVisibility(View.VISIBLE);
        } else
            viewHolder.binding.line0.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppViewHolder(AppLibrarySearchItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class AppViewHolder extends RecyclerView.ViewHolder {
        public AppLibrarySearchItemBinding binding;
        AppListItem boundItem;

        public AppViewHolder(AppLibrarySearchItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.rlApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getBindingAdapterPosition is negative (NO_POSITION) while the holder is
                    // unbound or its item was removed. The second check rejects positions past the
                    // end of items, so taps in either state do nothing.
                    if (getBindingAdapterPosition() < 0 || items.size() <= getBindingAdapterPosition())
                        return;
                    LauncherUtils.launchAppWithView(context, ((AppListItem) items.get(getBindingAdapterPosition())).getApp(), binding.ivIcon);
                    if (actionListener != null)
                        actionListener.onAction();
                }
            });
            binding.rlApp.setOnLongClickListener(v -> {
                if (getBindingAdapterPosition() < 0 || items.size() <= getBindingAdapterPosition())
                    return false;
                // The listener is told before the popup is shown. The long press returns true and
                // consumes the event even when no Home instance exists to host the menu.
                if (actionListener != null)
                    actionListener.onAction();
                if (Home.instance != null)
                    ItemPopup.showItemMenu(Home.instance, binding.ivIcon, Item.newAppItem(((AppListItem) items.get(getBindingAdapterPosition())).getApp()), new ItemPopup.ItemMenuListener() {

                    }, true, false);
                return true;
            });
            // Label color is read once, when the holder is created, so a later preference change
            // reaches only newly created rows.
            binding.tvLabel.setTextColor(LauncherPrefs.getInstance().getLabelColor());
        }
    }
}
