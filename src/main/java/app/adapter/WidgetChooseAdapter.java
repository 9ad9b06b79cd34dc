/*
 * Lists widget groups for picking, each row showing the first provider's icon and the group's
 * label. Outside compact mode a header row at position 0 offers four built-in widget areas, so
 * positions are shifted by one when binding and handling clicks; compact mode drops the header.
 * Taps on a group call onWidgetSelected, while the header's weather, battery, photo and clock
 * areas call onPreviewClick, onSettingsClick, onShareClick and onDeleteClick. Callers fill the
 * groups through getList.
 */
package app.adapter;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.WidgetChooseItem;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

import app.BaseApplication;
import app.binding.ChooseDefaultWidgetBinding;
import app.binding.WidgetChooseItemBinding;
import util.Logger;

public class WidgetChooseAdapter extends RecyclerView.Adapter {
    private WidgetChooseListener listener;
    private Context context;
    private ArrayList widgetItems = new ArrayList<>();
    /**
     * Item count, view types and position mapping all depend on this, so changing it after display
     * needs a full notify.
     */
    private boolean compactMode = false;

    public WidgetChooseAdapter(Context context) {
        this.context = context;
    }

    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    public void setListener(WidgetChooseListener listener) {
        this.listener = listener;
    }

    // Outside compact mode the first item is the default-widgets header
    @Override
    public int getItemCount() {
        if (compactMode) {
            return widgetItems.size();
        }
        // Example: 4 groups give 5 rows.
        return widgetItems.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (compactMode) {
            // View type 0 is the header and 1 is a widget row.
            return 1;
        }
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    public ArrayList getList() {
        return widgetItems;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The header has no per-position data to bind.
            if (getItemViewType(position) == 0) {
                return;
            }

            WidgetViewHolder vh = (WidgetViewHolder) holder;
            if (!compactMode) {
                // Skips past the header: adapter position 1 maps to list index 0.
                position = position - 1;
            }
            // Only the first widget row hides its top separator line.
            if (position == 0) {
                vh.binding.headerLine.setVisibility(View.GONE);
            } else {
                vh.binding.headerLine.setVisibility(View.VISIBLE);
            }

            // The group's first provider supplies the icon at density 320 (xhdpi); an empty group
            // throws, which is caught and logged with the row left unfilled.
            AppWidgetProviderInfo info = (AppWidgetProviderInfo) ((WidgetChooseItem) widgetItems.get(position)).getList().get(0);
            vh.binding.ivIcon.setImageDrawable(info.loadIcon(context, 320));
            vh.binding.tvLabel.setText(((WidgetChooseItem) widgetItems.get(position)).getLabel());
        } catch (Exception e) {
            Logger.error("onBindViewHolder WidgetChooseAdapter", e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            ChooseDefaultWidgetBinding binding = ChooseDefaultWidgetBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new WidgetHeaderViewHolder(binding);
        }

        WidgetChooseItemBinding binding = WidgetChooseItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new WidgetViewHolder(binding);
    }

    class WidgetHeaderViewHolder extends RecyclerView.ViewHolder {
        private ChooseDefaultWidgetBinding binding;

        public WidgetHeaderViewHolder(ChooseDefaultWidgetBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // A no-op listener makes the root clickable, so taps outside the four areas do
            // nothing.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            binding.weatherLayout.setOnClickListener(v -> {
                if (outerAdapter().listener != null) {
                    outerAdapter().listener.onPreviewClick();
                }
            });
            binding.batteryLayout.setOnClickListener(v -> {
                if (outerAdapter().listener != null) {
                    outerAdapter().listener.onSettingsClick();
                }
            });
            binding.photoLayout.setOnClickListener(v -> {
                if (outerAdapter().listener != null) {
                    outerAdapter().listener.onShareClick();
                }
            });
            binding.clockLayout.setOnClickListener(v -> {
                if (outerAdapter().listener != null) {
                    outerAdapter().listener.onDeleteClick();
                }
            });
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.clockIcon.getLayoutParams();
            // Tablets size the clock from a fixed dimension, phones from half the screen width.
            if (BaseApplication.getInstance().getResources().getBoolean(R.bool.isTablet)) {
                params.width = BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.widget_choose_width) / 2;
            } else {
                params.width = BaseApplication.getInstance().getScreenWidth() / 2;
            }
            // The compound assignment runs first and its result also becomes the height, so the
            // icon is square: a 1080 px screen and 16 px padding give 540 - 32 = 508 for both.
            params.height = params.width -= (BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.widget_default_padding) * 2);
            binding.clockIcon.setLayoutParams(params);
        }

        private WidgetChooseAdapter outerAdapter() {
            return WidgetChooseAdapter.this;
        }
    }

    class WidgetViewHolder extends RecyclerView.ViewHolder {
        private WidgetChooseItemBinding binding;

        public WidgetViewHolder(WidgetChooseItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In compact mode positions map straight to the list.
                    if (compactMode) {
                        if (getBindingAdapterPosition() >= 0 && widgetItems.size() > getBindingAdapterPosition()) {
                            if (listener != null) {
                                listener.onWidgetSelected((WidgetChooseItem) widgetItems.get(getBindingAdapterPosition()));
                            }
                        }
                    } else {
                        // Position 0 is the header and NO_POSITION is -1, so only positions from 1
                        // are accepted and mapped to index position - 1.
                        if (getBindingAdapterPosition() > 0 && widgetItems.size() > getBindingAdapterPosition() - 1) {
                            if (listener != null) {
                                listener.onWidgetSelected((WidgetChooseItem) widgetItems.get(getBindingAdapterPosition() - 1));
                            }
                        }
                    }

                }
            });
        }
    }
}
