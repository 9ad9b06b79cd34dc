/*
 * Shows lap entries newest-first, each with the lap title and a localized label followed by the
 * lap value. setItems copies the given list into the adapter's own list and reverses it, so the
 * last lap supplied appears at the top. Callers must refresh the view themselves after setItems.
 */
package app.ui.records;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import model.Lap;

import app.res.ClockStrings;
import app.res.IdRes;
import app.res.LayoutRes;

public class ItemListAdapter
        extends RecyclerView.Adapter {
    Context context;
    /**
     * setItems clears and refills this list, so it never keeps a reference to the caller's list.
     */
    public ArrayList items = new ArrayList();


    public ItemListAdapter(Context context) {
        this.context = context;
    }

    public int getItemCount() {
        ArrayList arrayList = this.items;
        return arrayList != null ? arrayList.size() : 0;
    }

    /**
     * It does not call notifyDataSetChanged, so the caller must do so. A null argument leaves the
     * adapter empty.
     */
    public final void setItems(ArrayList arrayList) {
        this.items.clear();
        if (arrayList != null) {
            this.items.addAll(arrayList);
            // For example, laps [A, B, C] are shown as C, B, A.
            Collections.reverse(this.items);
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView subtitle;
        TextView title;

        public ItemHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(IdRes.historyTitle);
            this.subtitle = (TextView) view.findViewById(IdRes.historyValue);
        }
    }

    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemHolder(LayoutInflater.from(this.context).inflate(LayoutRes.historyItem, viewGroup, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((ItemHolder) viewHolder, i);
    }

    public void bindItem(ItemHolder itemHolder, int i) {
        itemHolder.title.setText(((Lap) this.items.get(i)).getTitle());
        String string = this.context.getResources().getString(ClockStrings.label);
        // The subtitle joins the label and value with one space, e.g. label "Lap" and value
        // "00:12" give "Lap 00:12".
        itemHolder.subtitle.setText(string + " " + ((Lap) this.items.get(i)).getValue());
    }
}
