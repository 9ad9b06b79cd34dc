/*
 * Shows a caller-owned list of PhotoItem as thumbnails, each with a selection overlay whose
 * visibility follows the item's selected flag. A tap flips that flag on the shared item, reports
 * the change to the SelectionListener with its position, and rebinds the cell so the overlay
 * updates. prepare() clears every flag through PhotoDeleteHelper.removeFromList and redraws the
 * whole grid.
 */
package app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.gallery.PhotoDeleteHelper;
import app.gallery.listener.SelectionListener;
import app.ids2.DrawableIds;
import app.ids2.LayoutIds;
import app.ids2.ViewIds;
import model.PhotoItem;

/**
 * Grid of photos to pick from: a tap marks or unmarks the photo and reports it to the listener.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbHolder> {
    private final List<PhotoItem> items;
    private final Context context;
    private final SelectionListener listener;

    public ThumbnailAdapter(List<PhotoItem> items, Context context, SelectionListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    // Starts with nothing marked.
    public void prepare() {
        // The flags live on the PhotoItem objects themselves, so marks from an earlier pass would
        // otherwise appear again.
        PhotoDeleteHelper.removeFromList(items);
        // Rebinds every cell, since any of them may have had its overlay showing.
        notifyDataSetChanged();
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbHolder(LayoutInflater.from(context).inflate(LayoutIds.photoGridItem, parent, false));
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, int position) {
        PhotoItem item = items.get(position);
        holder.overlay.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        // The duration view is hidden for every item, whatever its type.
        holder.duration.setVisibility(View.GONE);
        Glide.with(context).load(item.getPath()).placeholder(DrawableIds.placeholderDrawable).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ThumbHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final View overlay;
        final View duration;

        ThumbHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(ViewIds.thumbnail);
            overlay = itemView.findViewById(ViewIds.selectedOverlay);
            duration = itemView.findViewById(ViewIds.durationText);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // A position of -1 during a pending data change is ignored, so items is never
                // indexed with it.
                if (position < 0) return;
                PhotoItem item = items.get(position);
                item.setSelected(!item.isSelected());
                // The flag is flipped before the call, so addItem means the photo is now selected
                // and removeItem means it is now unselected.
                if (item.isSelected()) listener.addItem(position, item);
                else listener.removeItem(position, item);
                // Rebinding only this cell lets onBindViewHolder show or hide the overlay from the
                // new flag.
                notifyItemChanged(position);
            });
        }
    }
}
