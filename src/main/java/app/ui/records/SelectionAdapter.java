/*
 * Shows a list of SoundItem rows and highlights the chosen one with a tinted background and a
 * check icon. Until a row is tapped, rows whose title contains the default name from
 * AlarmPreferences are highlighted instead. A tap reports the position to OnItemSelectedListener,
 * records it in selectedPosition and rebinds all rows so the highlight moves.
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

import data.AlarmPreferences;
import data.AlarmViewModel;

import model.SoundItem;

public class SelectionAdapter extends RecyclerView.Adapter {
    Context context;
    OnItemSelectedListener listener;
    AlarmViewModel source;
    List items;
    /**
     * Stays -1 until the first tap, which is what enables the default-name match in bindItem.
     */
    int selectedPosition = -1;

    /////////////overrides and consructors//////////////////////////////////
    public SelectionAdapter(AlarmViewModel viewmodel, List items, Context context, OnItemSelectedListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        source = viewmodel;
    }

    public int getItemCount() {

        return items.size();
    }

    ///////////////////////////////interactive methods//////////////////////////////////////////////////
    private void selectItem(SelectionHolder selectionHolder, int i) {
        listener.onItemSelected(i);
        // The plain color set here is overwritten when notifyDataSetChanged rebinds the row
        // through bindItem.
        selectionHolder.container.setBackgroundColor(Color.parseColor("#2D202020"));
        selectionHolder.checkIcon.setVisibility(View.VISIBLE);
        selectedPosition = i;
        notifyDataSetChanged();
    }

    ///////////////////////////////UI bindings and instantiation////////////////////////////////
    public SelectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutRes.selectionItem, parent, false);
        return new SelectionHolder(view);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((SelectionHolder) viewHolder, i);
    }


    ////////////////////binding my items to my viewhierarchy with data //////////////
    public void bindItem(final SelectionHolder holder, final int position) {

        final SoundItem item = (SoundItem) items.get(position);
        holder.name.setText(item.title);
        if (position == selectedPosition) {
            holder.container.setBackgroundColor(Color.parseColor("#2D232937"));
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.container.setBackgroundColor(Color.parseColor("#2D202020"));
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }
        // Before any tap, every row whose title contains the default name is highlighted, so
        // several can match. After a tap, this only repaints non-selected rows plain, repeating
        // the first pass.
        if (selectedPosition == -1 && holder.name.getText().toString().contains(AlarmPreferences.getInstance().getDefaultName())) {
            holder.container.setBackgroundColor(Color.parseColor("#2D232937"));
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else if (position != selectedPosition) {
            holder.container.setBackgroundColor(Color.parseColor("#2D202020"));
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }

        // The click listener is rebound each time, so it carries the position of the current
        // binding.
        holder.container.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                selectItem(holder, position);
            }
        });
    }

    public class SelectionHolder extends RecyclerView.ViewHolder {
        ImageView checkIcon;
        RelativeLayout container;
        TextView name;

        public SelectionHolder(View checker) {
            super(checker);
            name = (TextView) checker.findViewById(IdRes.itemName);
            container = (RelativeLayout) checker.findViewById(IdRes.itemContainer);
            checkIcon = (ImageView) checker.findViewById(IdRes.checkIcon);
        }
    }


    ///////////////////////////////Interface and listener//////
    public interface OnItemSelectedListener {
        /**
         * Called with the tapped row's adapter position before the list is repainted.
         */
        void onItemSelected(int i);
    }
}
