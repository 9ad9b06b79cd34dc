/*
 * Shows a strip of PhotoItem thumbnails that switches between normal taps and selection mode
 * through setSelectionMode. Binding loads the URI if one is present, otherwise the path. It shows
 * a duration label for paths containing ".mp4" and shows an overlay plus a check icon when
 * isSelected() is true. In selection mode a tap flips the item's selected flag in the shared list,
 * calls onSelectionChanged and rebinds every row. Otherwise the tap goes to onItemClick with the
 * position and view. The selected state lives on the PhotoItem objects themselves, so it survives
 * rebinding and anyone holding the same list can see it.
 */
package app.gallery.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

import listener.ItemClickListener;

import com.bumptech.glide.Glide;

import model.PhotoItem;

import java.util.List;

import viewmodel.PhotoViewModel;

public class MediaStripAdapter extends RecyclerView.Adapter {

    // 1. Fields
    boolean selectionMode;
    /**
     * The raw list is shared with the caller; selection flags are written straight onto its
     * elements.
     */
    List items; // List<PhotoItem>
    ItemClickListener listener;
    PhotoViewModel viewModel;
    Context context;

    // 2. Constructor
    public MediaStripAdapter(PhotoViewModel viewModel, List items, Context context, ItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.viewModel = viewModel;
    }

    /**
     * This only sets the flag. Rows already on screen keep their look until something triggers a
     * rebind.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public StripItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the stored context, not the parent's.
        View view = LayoutInflater.from(context).inflate(LayoutIds.mediaStripItem, parent, false);
        return new StripItemHolder(view);
    }

    public void bindItem(StripItemHolder sHolder, int position) {
        // Cast to PhotoItem; the list must hold only that type.
        PhotoItem item = (PhotoItem) items.get(position);

        // 1. Load Image (URI if present, else path)
        if (item.getUriString() != null) {
            // Case A: Load from the URI
            Glide.with(context).load(Uri.parse(item.getUriString())).into(sHolder.thumbnail);
        } else {
            // Case B: Load the path directly
            Glide.with(context).load(item.getPath()).into(sHolder.thumbnail);
        }

        // 2. Show duration for videos
        if (item.getPath().contains(".mp4")) {
            // Video detection is a plain substring test on the path. "clip.mp4" matches, but
            // ".MP4" does not, and a null path would throw at the check.
            sHolder.durationText.setVisibility(View.VISIBLE);
            sHolder.durationText.setText(item.getDuration());
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so rows line up whether or not
            // they show a duration.
            sHolder.durationText.setVisibility(View.INVISIBLE);
        }

        // 3. Selection state
        if (item.isSelected()) {
            // A selected item shows both the dimming overlay and the check icon.
            sHolder.overlay.setVisibility(View.VISIBLE);
            sHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            // Both views are reset explicitly, because a recycled holder may still show them from
            // a selected item.
            sHolder.overlay.setVisibility(View.INVISIBLE);
            sHolder.selectedIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((StripItemHolder) holder, position);
    }

    // 5. ViewHolder Class
    public class StripItemHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ImageView selectedIcon;
        ImageView playIcon;
        TextView durationText;
        View overlay;

        public StripItemHolder(View itemView) {
            super(itemView);

            // All views come from the strip layout's own IDs, inflated in onCreateViewHolder.
            thumbnail = itemView.findViewById(ViewIds.stripThumbnail);
            selectedIcon = itemView.findViewById(ViewIds.stripCheckIcon);
            playIcon = itemView.findViewById(ViewIds.stripPlayIcon);
            durationText = itemView.findViewById(ViewIds.stripDurationText);
            overlay = itemView.findViewById(ViewIds.stripOverlay);

            // Whole Root Click
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    // A negative position is NO_POSITION (-1), which items.get cannot take.
                    if (pos < 0) return;

                    // selectionMode is read when the tap happens, so calling setSelectionMode
                    // changes the behavior of the very next tap.
                    if (selectionMode) {
                        // Toggle Logic
                        if (((PhotoItem) items.get(getAdapterPosition())).isSelected()) {
                            ((PhotoItem) items.get(getAdapterPosition())).setSelected(false);
                        } else {
                            ((PhotoItem) items.get(getAdapterPosition())).setSelected(true);
                        }
                        // The listener is told after the flag is flipped, so it sees the new
                        // state.
                        listener.onSelectionChanged();
                        // A full rebind redraws the overlay and check icon on every row, not just
                        // the one tapped.
                        notifyDataSetChanged(); // Update UI to show check
                    } else {
                        // Normal Click Logic
                        listener.onItemClick(getAdapterPosition(), v);
                    }
                    // Always refresh UI
                    notifyDataSetChanged();
                }
            });
        }
    }
}
