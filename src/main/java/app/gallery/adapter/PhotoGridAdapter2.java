/*
 * Shows a grid of PhotoItems in which an item with a null path is a placeholder cell. A
 * placeholder shows a default drawable, and a tap on it goes to onPlaceholderClick. For a real
 * item, Glide loads the path with a placeholder drawable. A duration label appears for ".mp4"
 * paths unless MediaUtils.defaultRetries equals 7, and the selected overlay hides that label.
 * Every bind first calls onItemBound(position). In selection mode a tap flips the item's flag,
 * rebinds all rows and then reports onSelectionToggled; otherwise it calls onPhotoClick with the
 * tapped view.
 */
package app.gallery.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.MediaUtils;
import app.ids2.DrawableIds;
import app.ids2.LayoutIds;
import app.ids2.ViewIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import model.PhotoItem;

import java.util.List;

import viewmodel.PhotoViewModel;

public class PhotoGridAdapter2 extends RecyclerView.Adapter {

    // 1. Interface
    public interface OnPhotoEventListener {
        /**
         * Called at the start of every bind, for placeholders as well as photos.
         */
        void onItemBound(int position);
        void onPhotoClick(int position, View view);
        void onSelectionToggled(int position);
        /**
         * Called only for items whose path is null.
         */
        void onPlaceholderClick(int position);
    }

    // 2. Fields
    boolean selectionMode;
    /**
     * bindPhoto takes the context for its Glide requests from this fragment.
     */
    Fragment fragment;
    /**
     * Raw list of PhotoItem; a null path in an element marks a placeholder cell.
     */
    private List items;
    OnPhotoEventListener listener;
    PhotoViewModel viewModel;

    // 3. Constructor
    public PhotoGridAdapter2(PhotoViewModel viewModel, Fragment fragment, List itemsList, OnPhotoEventListener listener) {
        this.fragment = fragment;
        this.items = itemsList;
        this.viewModel = viewModel;
        this.listener = listener;
    }

    // 4. Load Photo & Video
    public void bindPhoto(PhotoViewHolder photoHolder, int position) {
        // Notify the listener that this item is being bound
        listener.onItemBound(position);

        // A null path selects the placeholder branch below.
        if (((PhotoItem) this.items.get(position)).getPath() != null) {
            // --- Video Duration Logic ---
            if (MediaUtils.defaultRetries != 7) {
                // Only reached when MediaUtils.defaultRetries is not 7; for that value the label
                // stays GONE in this block.
                if (((PhotoItem) this.items.get(position)).getPath().contains(".mp4")) {
                    photoHolder.durationText.setVisibility(View.VISIBLE);
                    // Both the text and the visibility are set, so a recycled holder never keeps
                    // an old item's duration.
                    photoHolder.durationText.setText(((PhotoItem) this.items.get(position)).getDuration());
                } else {
                    // A path that is not a video gets GONE, so the label takes no space in the
                    // cell.
                    photoHolder.durationText.setVisibility(View.GONE);
                }
            } else {
                photoHolder.durationText.setVisibility(View.GONE);
            }

            // --- Selection Logic ---
            if (((PhotoItem) this.items.get(position)).isSelected()) {
                // This runs after the duration block and overrides it: a selected video shows the
                // overlay and hides its duration.
                photoHolder.container.setVisibility(View.VISIBLE);
                photoHolder.durationText.setVisibility(View.GONE);
            } else {
                // Unselected cells hide the overlay, which a recycled holder may still show.
                photoHolder.container.setVisibility(View.GONE);
                // Re-check visibility if not selected
                if (((PhotoItem) this.items.get(position)).getPath().contains(".mp4")) {
                    // An unselected ".mp4" item always ends with the label visible here. This
                    // check does not look at defaultRetries.
                    photoHolder.durationText.setVisibility(View.VISIBLE);
                }
            }

            // --- Animation / Image Load ---
            photoHolder.thumbnail.setTransitionName("anyString" + position);

            // Load Thumbnail
            ((RequestBuilder) Glide.with(fragment.getContext())
                    .load(((PhotoItem) this.items.get(position)).getPath())
                    .placeholder(DrawableIds.placeholderDrawable))
                    .into(photoHolder.thumbnail);

        } else {
            // --- Placeholder Logic ---
            photoHolder.container.setVisibility(View.GONE);
            // Placeholders hide both the overlay and the label, because the recycled holder may
            // still show them from a real item.
            photoHolder.durationText.setVisibility(View.GONE);
            ((RequestBuilder) Glide.with(fragment.getContext())
                    .load(DrawableIds.defaultDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(photoHolder.thumbnail);
        }
    }

    // 5. Create ViewHolder
    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each cell is inflated from the shared photoGridItem layout with the parent's context.
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.photoGridItem, parent, false));
    }

    // 6. Standard Getters/Setters
    public void setSelectionMode(boolean selectionMode) {
        // Setting the mode does not rebind anything; cells keep their current look until rebound.
        this.selectionMode = selectionMode;
    }

    @Override
    public int getItemCount() {
        // The count covers placeholders as well as real photos.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder forViewHolder, int position) {
        // Just delegate to our method
        bindPhoto((PhotoViewHolder) forViewHolder, position);
    }

    // 7. ViewHolder Class
    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView durationText;
        ImageView thumbnail;

        public PhotoViewHolder(View itemView) {
            super(itemView);

            // The selected overlay is held as container and shown only for selected items.
            this.container = (RelativeLayout) itemView.findViewById(ViewIds.selectedOverlay);
            this.durationText = (TextView) itemView.findViewById(ViewIds.durationText);
            this.thumbnail = (ImageView) itemView.findViewById(ViewIds.thumbnail);

            // The click listener sits on the layout's itemRoot view, not directly on itemView.
            ConstraintLayout root = (ConstraintLayout) itemView.findViewById(ViewIds.itemRoot);

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Safety Check
                    if (PhotoViewHolder.this.getAdapterPosition() < 0) return;

                    // 1. Real photo clicked
                    if (((PhotoItem) items.get(PhotoViewHolder.this.getAdapterPosition())).getPath() != null) {

                        // 2. Selection Mode Active
                        if (selectionMode) {
                            // Toggle Selection
                            if (((PhotoItem) items.get(PhotoViewHolder.this.getAdapterPosition())).isSelected()) {
                                ((PhotoItem) items.get(PhotoViewHolder.this.getAdapterPosition())).setSelected(false);
                            } else {
                                ((PhotoItem) items.get(PhotoViewHolder.this.getAdapterPosition())).setSelected(true);
                            }

                            // The position is saved once so that the same value goes to the
                            // listener after the rebind is requested.
                            int position = PhotoViewHolder.this.getAdapterPosition();
                            // Refresh the UI for the selection state
                            notifyDataSetChanged();
                            // The rebind is requested before the listener runs, and the listener
                            // gets the position saved after the flag flip.
                            listener.onSelectionToggled(position);
                        }
                        // 3. Normal Photo Click
                        else {
                            // The tapped root view is passed along with the position read at tap
                            // time.
                            listener.onPhotoClick(PhotoViewHolder.this.getAdapterPosition(), view);
                        }
                    }
                    // 4. Empty Space Clicked
                    else {
                        // Placeholders report their position in both modes, even when selection
                        // mode is on.
                        listener.onPlaceholderClick(PhotoViewHolder.this.getAdapterPosition());
                    }
                }
            });
        }
    }
}
