/*
 * Shows a list of SoundItem rows and marks one or more as chosen with a highlight background and a
 * visible check icon. bindItem first paints each row from the locally tapped position. If the view
 * model's selected-alarm holder is non-null, it then repaints every row from the view model
 * instead, matching row titles by substring. A tap reports the position to OnFilterItemListener,
 * stores it in selectedPosition and rebinds every row through notifyDataSetChanged.
 */
package app.ui.records;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.res.IdRes;
import app.res.LayoutRes;

import data.AlarmViewModel;

import model.AlarmEntity;
import model.SoundItem;

public class FilterSelectionAdapter extends RecyclerView.Adapter {
    Context context;
    OnFilterItemListener listener;
    AlarmViewModel source;
    List items;
    /**
     * Holds -1 until a row is tapped; no adapter position equals -1, so the first paint in
     * bindItem highlights nothing before then.
     */
    int selectedPosition = -1;


    ///////////////////////////constructor and overrides///////////////////////////
    public FilterSelectionAdapter(AlarmViewModel viewmodel,List items,Context context,OnFilterItemListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.source=viewmodel;
    }

    public int getItemCount() {

        return items.size();
    }
    ////////////////////////////////interactions//////////////////////////////
    private void selectItem(FilterHolder selectionHolder, int i) {
        listener.onItemSelected(i);
        // The plain color is set on the tapped row here, but notifyDataSetChanged below rebinds
        // every row, and bindItem decides the final colors.
        selectionHolder.container.setBackgroundColor(Color.parseColor("#2D202020"));
        selectionHolder.checkIcon.setVisibility(View.VISIBLE);
        selectedPosition=i;
        notifyDataSetChanged();
    }




/////////////////////creating UI and binding data to the UI//////////////////////////
public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(LayoutRes.selectionItem , parent, false);
    return new FilterHolder(view);
}

public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    bindItem((FilterHolder) viewHolder, i);
}

    public class FilterHolder extends RecyclerView.ViewHolder {
        TextView name;
        RelativeLayout container;
        ImageView checkIcon;

        public FilterHolder(View checker) {
            super(checker);
            name = (TextView) checker.findViewById(IdRes.itemName);
            container = (RelativeLayout) checker.findViewById(IdRes.itemContainer);
            checkIcon = (ImageView) checker.findViewById(IdRes.checkIcon);


        }

    }
    public  void bindItem(final FilterHolder holder, final int position) {

            final SoundItem item = (SoundItem) items.get(position);
            holder.name.setText(item.title);
        // This is the first pass, driven only by the tapped position; the view model block below
        // can overwrite it.
        if (position == selectedPosition) {
            holder.container.setBackgroundColor(Color.parseColor("#2D232937"));
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.container.setBackgroundColor(Color.parseColor("#2D202020"));
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }

        // When the holder is non-null, both branches below set background and icon for every row,
        // so the tapped-position result is replaced.
        if (source.getSelectedAlarm() != null) {
            AlarmEntity selections = ((AlarmEntity) source.getSelectedAlarm().getValue());
            if (selections == null) {
                // With no alarm value, the ringtone name is matched as a substring: a ringtone
                // named "Bell" highlights "Bell" and "Bell Chime" alike. If the ringtone value is
                // null, every row is painted plain.
                if (source.getRingtone().getValue() != null && holder.name.getText().toString().contains(((SoundItem)source.getRingtone().getValue()).getName())) {

                    holder.container.setBackgroundColor(Color.parseColor("#2D232937"));
                    holder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.container.setBackgroundColor(Color.parseColor("#2D202020"));
                    holder.checkIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                // With an alarm chosen, rows are matched against the alarm's ringtone name by the
                // same substring test.
                if (holder.name.getText().toString().contains(selections.getRingtoneName())) {
                    holder.container.setBackgroundColor(Color.parseColor("#2D232937"));
                    holder.checkIcon.setVisibility(View.VISIBLE);
                }else {
                    holder.container.setBackgroundColor(Color.parseColor("#2D202020"));
                    holder.checkIcon.setVisibility(View.INVISIBLE);
                }
            }
        }

            // The listener is replaced on each bind, so a recycled holder reports the position it
            // was bound to last.
            holder.container.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    selectItem(holder, position);
                }
            });
        }
    /**
     * Receives the adapter position of the tapped row before the adapter repaints.
     */
    public interface OnFilterItemListener {
        void onItemSelected(int position);

    }
}
