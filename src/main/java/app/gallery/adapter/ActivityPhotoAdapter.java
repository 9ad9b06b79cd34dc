/*
 * Shows a list of PhotoItem objects as thumbnails, each with a label giving its year from
 * DateFormatter.formatYear, and passes a tap on a thumbnail to an OnItemSelectListener.
 * onCreateViewHolder inflates each row with the Activity's inflater, and onBindViewHolder casts
 * the holder and hands it to bindItem. The click handler reads from the same items list that
 * getItemCount measures. The list is kept by reference, so changes the caller makes to it show up
 * after the next notify.
 */
package app.gallery.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.DateFormatter;
import app.ids2.LayoutIds;
import app.ids2.ViewIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import model.PhotoItem;

import java.util.List;

public class ActivityPhotoAdapter extends RecyclerView.Adapter {

    // 1. Interface for clicks
    public interface OnItemSelectListener {
        void onItemSelected(PhotoItem item);
    }

    // 2. Fields
    Activity activity;
    /**
     * Raw list that must hold only PhotoItem objects, because bindItem and the click handler cast
     * each element and any other type fails with ClassCastException.
     */
    private List items; // List<PhotoItem>
    OnItemSelectListener listener;

    // 3. Constructor
    public ActivityPhotoAdapter(Activity activity, List itemsList, OnItemSelectListener listener) {
        this.activity = activity;
        this.items = itemsList;
        this.listener = listener;
    }

    // 4. Loading Logic
    public void bindItem(ItemHolder holder, int position) {
        // The position comes from onBindViewHolder, so it falls between 0 and getItemCount()-1 of
        // the current list.
        PhotoItem item = (PhotoItem) items.get(position);

        // Show the item's date
        holder.sizeText.setText(DateFormatter.formatYear(item.getTimestamp()));

        // Load Image
        ((RequestBuilder) Glide.with(activity)
                .load(item.getPath()) // Path
                .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(holder.thumbnail);
    }

    // 5. ViewHolder Class
    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView sizeText;
        ImageView thumbnail;

        public ItemHolder(View v) {
            super(v);

            // This date-text view is the one bindItem fills with the year.
            sizeText = (TextView) v.findViewById(ViewIds.dateText);
            thumbnail = (ImageView) v.findViewById(ViewIds.thumbnail);

            // Setup Click Listener
            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the holder is being removed or the data is changing,
                    // getAdapterPosition returns NO_POSITION (-1), and calling items.get(-1) would
                    // throw.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The item is looked up when the tap happens, not cached at bind time, so the
                    // listener gets whatever now sits at that position.
                    listener.onItemSelected((PhotoItem) items.get(position));
                }
            });
        }
    }

    // 6. Standard Lifecycle Methods
    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        return new ItemHolder(activity.getLayoutInflater().inflate(LayoutIds.activityPhotoItem, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder forViewHolder, int position) {
        // We cast to ItemHolder and use bindItem
        bindItem((ItemHolder) forViewHolder, position);
    }

    @Override
    public int getItemCount() {
        // The count follows the live size of the shared list.
        return items.size();
    }
}
