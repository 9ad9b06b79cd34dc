/*
 * Adapts a list of day groups, each a list of PhotoItem, to SectionAdapter's group and child
 * model. Each group binds a header with its first item's date, and each child binds a Glide-loaded
 * thumbnail with a selection overlay. When a row is tapped, its holder turns its flat position
 * back into a group and child index. The selectionMode flag, set by the owner, decides whether the
 * tap toggles the item's selected flag and redraws the row, or passes the thumbnail view and the
 * item to the listener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorlarix.appcon.photo.view.SectionAdapter;

import java.util.List;

import app.gallery.DateFormatter;
import app.ids2.DrawableIds;
import app.ids2.LayoutIds;
import app.ids2.ViewIds;
import model.PhotoItem;
import viewmodel.PhotoViewModel;

/**
 * The photos grouped by day: a date header, then the day's photos. In selection mode a tap marks
 * or unmarks a photo; otherwise it goes to the listener with the tapped thumbnail.
 */
public class DateGroupAdapter extends SectionAdapter {

    /**
     * The view passed is the thumbnail ImageView, not the whole row.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, PhotoItem item);
    }

    private final PhotoViewModel viewModel;
    private final Context context;
    private final List<List<PhotoItem>> groups;
    private final OnItemClickListener listener;
    /**
     * Changing the mode redraws nothing by itself; overlays always follow each item's own selected
     * flag.
     */
    private boolean selectionMode;

    public DateGroupAdapter(PhotoViewModel viewModel, Context context, List<List<PhotoItem>> groups, OnItemClickListener listener) {
        this.viewModel = viewModel;
        this.context = context;
        this.groups = groups;
        this.listener = listener;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildCount(int group) {
        return groups.get(group).size();
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(context).inflate(LayoutIds.groupedHeaderItem, parent, false));
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(context).inflate(LayoutIds.photoGridItem, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int group) {
        TextView header = holder.itemView.findViewById(ViewIds.headerText);
        // Reads the first item of the group, so every group must hold at least one photo or get(0)
        // throws.
        header.setText(DateFormatter.formatDayMonthYear(groups.get(group).get(0).getTimestamp()));
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int group, int child) {
        PhotoHolder h = (PhotoHolder) holder;
        PhotoItem item = groups.get(group).get(child);
        // The overlay is driven by the item's own flag, so a selection survives scrolling and
        // rebinding.
        h.overlay.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        // The duration label is always hidden in this grid.
        h.duration.setVisibility(View.GONE);
        Glide.with(context).load(item.getPath()).placeholder(DrawableIds.placeholderDrawable).into(h.thumbnail);
    }

    class PhotoHolder extends ChildViewHolder {
        final ImageView thumbnail;
        final View overlay;
        final View duration;

        PhotoHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(ViewIds.thumbnail);
            overlay = itemView.findViewById(ViewIds.selectedOverlay);
            duration = itemView.findViewById(ViewIds.durationText);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // A negative position means the holder is no longer bound to a row, for example
                // while it is being removed, so the tap is ignored.
                if (position < 0) return;
                // Maps the flat adapter position to a group index, then to the child index within
                // that group.
                int group = getGroupIndex(position);
                PhotoItem item = groups.get(group).get(getChildIndex(group, position));
                if (selectionMode) {
                    item.setSelected(!item.isSelected());
                    // Rebinds only this row, which shows or hides its overlay.
                    notifyItemChanged(position);
                } else {
                    listener.onItemClick(thumbnail, item);
                }
            });
        }
    }
}
