/*
 * Shows a grid of PhotoItems like the other grid adapter, but an item with a null path gets view
 * type 2. That type is an empty plain View with no binding and no click handling, and only type 1
 * items get a PhotoViewHolder. Each bind of a photo first calls onItemBound. In selection mode a
 * tap flips the item's flag, writes the item back into viewModel.mediaItems' current list at the
 * same index, rebinds everything and reports onSelectionToggled. That write assumes this adapter's
 * positions match the ViewModel list.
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

import model.PhotoItem;

import java.util.List;

import viewmodel.PhotoViewModel;

public class PhotoListAdapter extends RecyclerView.Adapter {

    // 1. Listener interface
    public interface OnPhotoActionListener {
        /**
         * Called only when a real photo is bound, never for placeholders.
         */
        void onItemBound(int position);
        void onPhotoClick(int position, View view);
        void onSelectionToggled(int position);
    }

    // 2. Fields
    boolean selectionMode;
    Fragment fragment;
    private List items;
    /**
     * Handles photo taps and selection toggles; placeholders never reach it.
     */
    PhotoListAdapter.OnPhotoActionListener listener;
    PhotoViewModel viewModel;

    // 3. Constructor
    public PhotoListAdapter(PhotoViewModel viewModel, Fragment fragment, List itemsList, PhotoListAdapter.OnPhotoActionListener listener) {
        this.fragment = fragment;
        // Raw list of PhotoItem shared with the caller; the selection flags live on its elements.
        this.items = itemsList;
        this.viewModel = viewModel;
        this.listener = listener;
    }

    /**
     * This only sets the flag; no rows are rebound here.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    @Override
    public int getItemCount() {
        // The count includes placeholder positions, which take up empty cells.
        return items.size();
    }

    // 4. Handle Placeholder vs Photo
    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder branches on the same numbers, 2 for a placeholder and 1 for a photo,
        // so the two methods must change together.
        if (((PhotoItem) items.get(position)).getPath() == null) {
            return 2;
        } else {
            return 1;
        }
    }

    // 5. Bind Photo
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder forViewHolder, int position) {
        // If path is null, do NOTHING.
        if (((PhotoItem) items.get(position)).getPath() == null) {
            // Returning here skips the PhotoViewHolder cast, which would fail on the plain holder
            // made for type 2. It also skips onItemBound.
            return;
        }

        // Safe to cast here only because a non-null path always got view type 1.
        PhotoViewHolder myHolder = (PhotoViewHolder) forViewHolder;

        // Notify the listener that this item was bound
        listener.onItemBound(position);

        // UI Updates
        if (MediaUtils.defaultRetries != 7) {
            // Only reached when MediaUtils.defaultRetries is not 7; for that value the label stays
            // GONE in this block.
            if (((PhotoItem) this.items.get(position)).getPath().contains(".mp4")) {
                myHolder.durationText.setVisibility(View.VISIBLE);
                myHolder.durationText.setText(((PhotoItem) this.items.get(position)).getDuration());
            } else {
                myHolder.durationText.setVisibility(View.GONE);
            }
        } else {
            myHolder.durationText.setVisibility(View.GONE);
        }

        // The selection block runs last, so a selected video shows the overlay and hides its
        // duration.
        if (((PhotoItem) this.items.get(position)).isSelected()) {
            myHolder.container.setVisibility(View.VISIBLE);
            myHolder.durationText.setVisibility(View.GONE);
        } else {
            myHolder.container.setVisibility(View.GONE);
            // Re-check video duration visibility if not selected
            if (((PhotoItem) this.items.get(position)).getPath().contains(".mp4")) {
                myHolder.durationText.setVisibility(View.VISIBLE);
            }
        }

        // Animations
        if (fragment != null) {
            // The name is "anyString" followed by the position, e.g. "anyString5" for position 5.
            myHolder.thumbnail.setTransitionName("anyString" + position);
        }

        // Load Thumbnail
        ((RequestBuilder) Glide.with(fragment.getContext())
                .load(((PhotoItem) this.items.get(position)).getPath())
                .placeholder(DrawableIds.placeholderDrawable))
                .into(myHolder.thumbnail);
    }

    // 6. Create ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps a bare View
        // for placeholder cells.
        if (viewType == 2) return new RecyclerView.ViewHolder(new View(parent.getContext())) {}; // No UI for empty spaces

        // Inflated with the fragment's context rather than the parent's.
        View view = LayoutInflater.from(fragment.getContext()).inflate(LayoutIds.photoGridItem, parent, false);
        return new PhotoViewHolder(view);
    }

    // 7. The ViewHolder Class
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

            // The click listener sits on the layout's itemRoot view.
            ConstraintLayout root = (ConstraintLayout) itemView.findViewById(ViewIds.itemRoot);

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selection Mode Logic
                    if (selectionMode && PhotoViewHolder.this.getAdapterPosition() >= 0) {
                        // The toggle is skipped for a null or empty list.
                        if (items != null && items.size() > 0) {

                            // This flips the flag, then writes the same object back into the
                            // ViewModel list at this index. Calling set on the value of a LiveData
                            // does not notify its observers.
                            if (((PhotoItem) items.get(PhotoViewHolder.this.getAdapterPosition())).isSelected()) {
                                ((PhotoItem) items.get(PhotoViewHolder.this.getAdapterPosition())).setSelected(false);
                            } else {
                                ((PhotoItem) items.get(PhotoViewHolder.this.getAdapterPosition())).setSelected(true);
                            }
                            // Update ViewModel & UI
                            ((List) viewModel.mediaItems.getValue()).set(PhotoViewHolder.this.getAdapterPosition(), items.get(PhotoViewHolder.this.getAdapterPosition()));
                            int toggledPosition = PhotoViewHolder.this.getAdapterPosition();
                            // A full rebind redraws every cell's overlay and duration state.
                            notifyDataSetChanged();
                            // The listener gets the position saved before the rebind request.
                            listener.onSelectionToggled(toggledPosition);

                        }
                    }
                    // Normal Click (Open Photo)
                    else if (PhotoViewHolder.this.getAdapterPosition() >= 0) {
                        // Outside selection mode, a tap with a valid position opens the photo and
                        // passes the tapped root view.
                        listener.onPhotoClick(PhotoViewHolder.this.getAdapterPosition(), view);
                    }
                }
            });
        }
    }
}
