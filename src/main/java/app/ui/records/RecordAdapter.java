/*
 * Lists AlarmEntity rows with a formatted time, repeat or one-time text, a summary and an on/off
 * switch. Rows are tinted with the theme accent when enabled and dimmed when not. Switch toggles,
 * row taps and delete taps go to the AlarmItemListener. On API 33 and above, the switch and the
 * row tap work only while app notifications are enabled; otherwise a tap shows a toast.
 * setEditMode swaps the switch for a delete area and edit icon on every row.
 */
package app.ui.records;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.suke.widget.SwitchButton;

import java.util.List;

import theme.ThemeManager;

import core.AlarmItemListener;
import core.AlarmScheduler;
import data.AppInitializer;

import model.AlarmEntity;

import app.res.ClockStrings;
import app.res.IdRes;
import app.res.LayoutRes;

public class RecordAdapter extends RecyclerView.Adapter {
    List items;
    AlarmItemListener callback;
    Context context;
    boolean editMode;

    /////////////////constructor and overrides//////////////////////////////////////
    public RecordAdapter(Context context, List items, AlarmItemListener listener) {
        this.context = context;
        this.items = items;
        this.callback = listener;
        // The instance is not stored; the colors below are read through
        // ThemeManager.getInstance().
        new ThemeManager(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /////////////////UI  bindings and instantiations //////////////////////////////////
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutRes.alarmItem, parent, false);
        return (new RecordHolder(view));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((RecordHolder) holder, position);
    }

    /////////////////binding item to the ui //////////////////////////////////////////////////
    public void bindItem(final RecordHolder holder, final int position) {
        final AlarmEntity entity = (AlarmEntity) items.get(position);
        // entity.minutes is multiplied by 60 before formatting, so 90 is passed as 5400.
        SpannableString spannableString = AlarmScheduler.formatDuration(context, entity.minutes * 60, false, false);


        holder.title.setText(spannableString);

        holder.switchButton.setChecked(entity.enabled);
        // One-time alarms show a fixed string, and repeating ones show their formatted repeat
        // days.
        if (!entity.isOneTime()) {
            holder.detail.setText(AppInitializer.formatRepeatDays(context, entity.getRepeatDays()));
        } else {
            holder.detail.setText(context.getResources().getString(ClockStrings.oneTime));
        }
        holder.subtitle.setText(entity.getSummary());
        // The colors follow the switch, which was just set from entity.enabled: accent for title
        // and detail with white summary when on, and all three dimmed when off.
        if (holder.switchButton.isChecked()) {
            holder.title.setTextColor(ThemeManager.getInstance().getAccentColor());
            holder.detail.setTextColor(ThemeManager.getInstance().getAccentColor());
            holder.subtitle.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.detail.setTextColor(Color.parseColor("#73FFFFFF"));
            holder.title.setTextColor(Color.parseColor("#73FFFFFF"));
            holder.subtitle.setTextColor(Color.parseColor("#73FFFFFF"));
        }

        // Below API 33 the switch is always usable; from API 33 it is disabled while notifications
        // are off.
        if (Build.VERSION.SDK_INT >= 33) {

            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                holder.switchButton.setEnabled(true);
            } else {
                holder.switchButton.setEnabled(false);
            }
        } else {
            holder.switchButton.setEnabled(true);
        }
        holder.switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The same coloring as at bind time is reapplied so the row reflects the new state
                // immediately.
                if (holder.switchButton.isChecked()) {
                    holder.title.setTextColor(ThemeManager.getInstance().getAccentColor());
                    holder.detail.setTextColor(ThemeManager.getInstance().getAccentColor());
                    holder.subtitle.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    holder.detail.setTextColor(Color.parseColor("#73FFFFFF"));
                    holder.title.setTextColor(Color.parseColor("#73FFFFFF"));
                    holder.subtitle.setTextColor(Color.parseColor("#73FFFFFF"));
                }
                // The third argument joins title and summary with no separator, e.g. "7:30" and
                // "Wake" give "7:30Wake".
                callback.onAlarmToggled(entity.getId(), isChecked, holder.title.getText().toString() + holder.subtitle.getText().toString());
            }
        });

        // Every row applies the current mode on bind, which is why setEditMode rebinds all rows.
        if (!editMode) {
            holder.deleteArea.setVisibility(View.GONE);
            holder.switchButton.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.deleteArea.setVisibility(View.VISIBLE);
            holder.switchButton.setVisibility(View.GONE);
            holder.icon.setVisibility(View.VISIBLE);

        }
    }

    /**
     * This removes from the same List given to the constructor, so the caller's list changes too.
     * A position out of range throws IndexOutOfBoundsException from List.remove.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public void setEditMode(boolean mode) {
        editMode = mode;
        notifyDataSetChanged();
    }

    public class RecordHolder extends RecyclerView.ViewHolder {
        FrameLayout deleteArea;
        SwitchButton switchButton;
        TextView title;
        TextView subtitle;
        TextView detail;
        ImageView icon;

        public RecordHolder(View checker) {
            super(checker);
            switchButton = (SwitchButton) checker.findViewById(IdRes.alarmSwitch);
            subtitle = (TextView) checker.findViewById(IdRes.alarmSubtitle);
            title = (TextView) checker.findViewById(IdRes.alarmTitle);
            detail = (TextView) checker.findViewById(IdRes.alarmDetail);
            deleteArea = (FrameLayout) checker.findViewById(IdRes.deleteArea);
            icon = (ImageView) checker.findViewById(IdRes.editIcon);
            // These listeners are attached once per holder and read getAdapterPosition at click
            // time, so they follow the row the holder currently shows.
            deleteArea.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    RecordAdapter outer = RecordHolder.this.getOuter();
                    AlarmItemListener listener = outer.callback;
                    AlarmEntity entity = ((AlarmEntity) outer.items.get(getAdapterPosition()));
                    listener.delete(entity.getId());
                }
            });
            // A row tap passes the adapter position, not the alarm id, to onAlarmClicked, using
            // the same notification check as the switch.
            checker.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT >= 33) {

                        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                            getOuter().callback.onAlarmClicked(getAdapterPosition());
                        } else {
                            String string = context.getString(ClockStrings.notificationsDisabled);
                            Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        getOuter().callback.onAlarmClicked(getAdapterPosition());
                    }
                }
            });
        }

        /**
         * Lets the anonymous listeners inside the holder reach the adapter's callback and items.
         */
        final RecordAdapter getOuter() {
            return RecordAdapter.this;
        }
    }
}
