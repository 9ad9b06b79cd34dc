/*
 * Shows photos in sections. groups is a list of inner lists of PhotoItem, and each inner list
 * forms one section. A section's header shows the month and year of its first photo. Each child
 * shows a thumbnail and a day-month-year date. The overrides give GroupedRecyclerAdapter the
 * section sizes and build and bind header and child holders. A tap on a child turns the flat
 * adapter position back into a group index and a child index through getGroupIndex and
 * getChildIndex, then passes that PhotoItem to OnItemClickListener.
 */
package app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.gallery.DateFormatter;
import app.ids2.LayoutIds;
import app.ids2.ViewIds;

import com.lorlarix.appcon.photo.view.GroupedRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import model.PhotoItem;

import java.util.List;

public class GroupedMediaAdapter extends GroupedRecyclerAdapter {

    // 1. Interface for clicks
    public interface OnItemClickListener {
        void onItemClick(PhotoItem item);
    }

    // 2. Fields
    Context context;
    /**
     * Raw list of inner lists of PhotoItem. Each inner list must be non-empty because the header
     * reads its element 0.
     */
    List groups;
    OnItemClickListener listener;

    // 3. Constructor
    public GroupedMediaAdapter(Context context, List groupedList, OnItemClickListener listener) {
        this.context = context;
        this.groups = groupedList;
        this.listener = listener;
    }

    // 4. Count Groups & Children
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // The child count for a section is the size of that section's inner list, e.g. 12 for a
        // group holding 12 photos.
        return ((List) groups.get(groupPosition)).size();
    }

    // 5. Bind Header Layout
    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int groupPosition) {
        // The cast depends on onCreateGroupViewHolder returning only GroupHeaderHolder.
        GroupHeaderHolder headerHolder = (GroupHeaderHolder) holder;

        // Get the date of the first photo in this group
        long groupDate = ((PhotoItem) ((List) groups.get(groupPosition)).get(0)).getTimestamp();

        // Joining with "" makes the formatter result a String; a null result would become the text
        // "null".
        String monthAndYear = "" + DateFormatter.formatMonthYear(groupDate);

        // Capitalize the first letter
        StringBuilder sb = new StringBuilder(monthAndYear);
        // Only the first character is uppercased, so a result starting with "j" starts with "J"
        // and the rest is unchanged. An empty string would throw StringIndexOutOfBoundsException
        // here.
        sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));

        headerHolder.titleView.setText(sb.toString());
    }

    // 6. Bind Child Layout
    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition) {
        // The cast depends on onCreateChildViewHolder returning only ChildItemHolder.
        ChildItemHolder itemHolder = (ChildItemHolder) holder;

        // Load Photo
        ((RequestBuilder) Glide.with(context)
                .load(((PhotoItem) ((List) groups.get(groupPosition)).get(childPosition)).getPath())
                .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(itemHolder.thumbnail);

        // This reads the same element again that the thumbnail was loaded from.
        itemHolder.infoText.setText(DateFormatter.formatDayMonthYear(((PhotoItem) ((List) groups.get(groupPosition)).get(childPosition)).getTimestamp()));
    }

    // 7. Create Child ViewHolder
    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated from the parent's context, not the stored one, so it takes the
        // parent's theme.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.groupedChildItem, parent, false);
        return new ChildItemHolder(view, this.context);
    }

    // 8. Create Group ViewHolder
    @Override
    public GroupHeaderHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.groupedHeaderItem, parent, false);
        return new GroupHeaderHolder(view);
    }

    // 9. Header ViewHolder Class
    private class GroupHeaderHolder extends GroupViewHolder {
        private TextView titleView;

        public GroupHeaderHolder(View itemView) {
            super(itemView);
            // This header text view is the one onBindGroupViewHolder fills.
            titleView = itemView.findViewById(ViewIds.headerText);
        }
    }

    // 10. Child ViewHolder Class
    private class ChildItemHolder extends ChildViewHolder {
        ImageView thumbnail;
        TextView infoText;

        public ChildItemHolder(View mediaView, Object outerListener) {
            super(mediaView);
            infoText = mediaView.findViewById(ViewIds.dateText);
            thumbnail = mediaView.findViewById(ViewIds.thumbnail);

            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calculate which group and child this is from the adapter position
                    int groupPos = getGroupIndex(getAdapterPosition());
                    // The group is resolved first because the child index is computed from that
                    // group index together with the same flat position.
                    int childPos = getChildIndex(groupPos, getAdapterPosition());
                    // The PhotoItem is looked up in groups at tap time, so the listener sees the
                    // current section contents.
                    listener.onItemClick((PhotoItem) ((List) groups.get(groupPos)).get(childPos));
                }
            });
        }
    }
}
