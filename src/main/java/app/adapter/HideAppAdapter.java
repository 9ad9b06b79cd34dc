/*
 * Shows the caller's HideAppItem list as rows of icon and label, with a check badge and highlight
 * on entries whose state is Gone. Tapping a row flips its state between Gone and visible through
 * the item itself and rebinds only that row. The list is not copied, so state changes made here
 * are seen by anything holding the same items. Icon and badge sizes come from LauncherPrefs when
 * each holder is created.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.HideAppItem;
import com.ralrefen.openlauncher.model.Item;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

import app.binding.HideAppSelectItemBinding;
import app.launcher.DefaultAppResolver;
import app.launcher.LauncherPrefs;
import util.Logger;

public class HideAppAdapter extends RecyclerView.Adapter {
    private ArrayList hideItems;
    private Context context;

    public HideAppAdapter(Context context, ArrayList list) {
        hideItems = list;
        this.context = context;
    }

    @Override
    public HideAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HideAppSelectItemBinding binding = HideAppSelectItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HideAppViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return hideItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HideAppViewHolder vh = (HideAppViewHolder) holder;
        HideAppItem hideAppItem = (HideAppItem) hideItems.get(position);
        Item item = hideAppItem.getItem();
        // Entries with no Item return before any view is touched.
        if (item == null) return;
        vh.binding.icon.setImageDrawable(item.getIconIT());
        vh.binding.label.setText(item.getLabel());
        try {
            // Gone marks an app as hidden: the check badge and selection background are shown for
            // it.
            if (hideAppItem.getCurrentState() == DefaultAppResolver.ItemVisibility.Gone) {
                vh.binding.check.setVisibility(View.VISIBLE);
                vh.binding.icon.setBackgroundResource(R.drawable.hide_app_select_bg);
            } else {
                vh.binding.check.setVisibility(View.GONE);
                vh.binding.icon.setBackground(null);
            }
        } catch (Exception e) {
            Logger.error("onBindViewHolder", e);
        }
    }

    class HideAppViewHolder extends RecyclerView.ViewHolder {
        private HideAppSelectItemBinding binding;

        public HideAppViewHolder(HideAppSelectItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getBindingAdapterPosition() >= 0 && getBindingAdapterPosition() < hideItems.size()) {
                        HideAppItem hideAppItem = (HideAppItem) hideItems.get(getBindingAdapterPosition());
                        try {
                            // Gone goes back through changeToVisible and any other state becomes
                            // Gone; an exception from the item is logged and the row is still
                            // rebound.
                            if (hideAppItem.getCurrentState() == DefaultAppResolver.ItemVisibility.Gone) {
                                hideAppItem.changeToVisible();
                            } else {
                                hideAppItem.setCurrentState(DefaultAppResolver.ItemVisibility.Gone);
                            }
                        } catch (Exception e) {
                            Logger.error("AppSearchViewHolder", e);
                        }
                        // Only this row's look changes, so a single-item notify is enough.
                        outerAdapter().notifyItemChanged(getBindingAdapterPosition());
                    }
                }
            });

            // The casts throw if the views are not in a RelativeLayout; the error is logged and
            // the layout sizes stay, and a failure on the icon also skips the badge.
            try {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.icon.getLayoutParams();
                params.width = LauncherPrefs.getInstance().getIconSize();
                params.height = LauncherPrefs.getInstance().getIconSize();
                binding.icon.setLayoutParams(params);

                RelativeLayout.LayoutParams paramsCheck = (RelativeLayout.LayoutParams) binding.check.getLayoutParams();
                // The badge is the icon size divided by 2.5: a 120 px icon gives a 48 px check.
                paramsCheck.width = (int) (LauncherPrefs.getInstance().getIconSize() / 2.5f);
                paramsCheck.height = (int) (LauncherPrefs.getInstance().getIconSize() / 2.5f);
                binding.check.setLayoutParams(paramsCheck);
            } catch (Exception e) {
                Logger.error("AppSearchViewHolder 1", e);
            }
        }

        private HideAppAdapter outerAdapter() {
            return HideAppAdapter.this;
        }
    }
}
