/*
 * Binds a caller-owned list of AlbumItem to grid cells, loading each cover path through Glide with
 * a placeholder and showing the album's name and item count. Taps and long taps on a cell go to
 * the listener with the album at the holder's current position. The list is held by reference, so
 * the caller must call a notify method after changing it.
 */
package app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.launcher.launcher2022.R;

import java.util.List;

import model.AlbumItem;
import viewmodel.PhotoViewModel;

/**
 * Grid of albums: cover, name and item count.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.AlbumHolder> {

    public interface OnPhotoClickListener {
        void onAlbumClick(AlbumItem album);

        void onAlbumLongClick(AlbumItem album);
    }

    private final PhotoViewModel viewModel;
    private final List<AlbumItem> albums;
    private final Context context;
    private final OnPhotoClickListener listener;

    public PhotoGridAdapter(PhotoViewModel viewModel, List<AlbumItem> albums, Context context, OnPhotoClickListener listener) {
        this.viewModel = viewModel;
        this.albums = albums;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, since RecyclerView attaches the cell itself.
        return new AlbumHolder(LayoutInflater.from(context).inflate(R.layout.album_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AlbumHolder holder, int position) {
        AlbumItem album = albums.get(position);
        holder.name.setText(album.getName());
        // The count is converted to a String first, because setText with an int would be read as a
        // resource id.
        holder.count.setText(String.valueOf(album.getCount()));
        // Glide replaces any earlier load into this recycled ImageView, so a reused cell does not
        // keep showing the previous album's cover.
        Glide.with(context).load(album.getPath()).placeholder(R.drawable.placeholder_drawable).into(holder.cover);
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public class AlbumHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView count;

        AlbumHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.albumCover);
            name = itemView.findViewById(R.id.albumName);
            count = itemView.findViewById(R.id.albumCount);
            // getAdapterPosition is -1 while the item is being removed or the data is changing;
            // the check skips such clicks instead of indexing with -1.
            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() >= 0) listener.onAlbumClick(albums.get(getAdapterPosition()));
            });
            itemView.setOnLongClickListener(v -> {
                if (getAdapterPosition() >= 0) listener.onAlbumLongClick(albums.get(getAdapterPosition()));
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            });
        }
    }
}
