/*
 * Loads preview images of PhotoItems into a RecyclerView. It prefers the item's URI string and
 * falls back to its file path. When the URI request fails, a Glide RequestListener posts a second
 * request, by path, into the same ImageView. Items with no URI string go straight to the path. A
 * tap reports only the adapter position to OnImageClickListener, and the caller resolves it
 * against its own list.
 */
package app.gallery.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import model.PhotoItem;

import java.util.List;

public class ImagePreviewAdapter extends RecyclerView.Adapter {

    // 1. Interface for clicks
    public interface OnImageClickListener {
        void onImageClick(int position);
    }

    // 2. Fields
    List items;
    Context context;
    OnImageClickListener listener;

    // 3. Constructor
    public ImagePreviewAdapter(Context context, List items, OnImageClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    // 4. Bind Logic
    public void bindImage(ImageHolder holder, int position) {
        // Cast to PhotoItem; the list must hold only that type.
        PhotoItem item = (PhotoItem) items.get(position);

        // Use the URI if the item has one
        if (item.getUriString() != null) {
            // Case A: Load the URI, falling back to the path on failure
            Glide.with(context)
                    .load(Uri.parse(item.getUriString()))
                    .listener(new RequestListener<Drawable>() {
                        // Called when the URI load fails, e.g. for a content URI that no longer
                        // resolves.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object obj, Target<Drawable> target, boolean isFirst) {
                            // On failure, load from the path instead
                            holder.imageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The request by path is posted to the view, so it starts
                                    // after this Glide callback has returned rather than inside
                                    // it. It then replaces whatever the failed request left on the
                                    // view.
                                    Glide.with(context)
                                            .load(item.getPath())
                                            .into(holder.imageView);
                                }
                            });
                            // Returning false lets Glide carry on with its usual failure handling
                            // on the target before the posted request by path runs.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable obj, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirst) {
                            // This hands off to resourceReady, whose false result lets Glide put
                            // the drawable on the ImageView as usual.
                            return resourceReady(obj, model, target, dataSource, isFirst);
                        }

                        // Always false, so a successful load is never consumed here.
                        public boolean resourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(holder.imageView);

        } else {
            // Case B: Load the path
            Glide.with(context)
                    .load(item.getPath())
                    .into(holder.imageView);
        }
    }

    // 5. Standard Lifecycle Methods
    @Override
    public int getItemCount() {
        // The count follows the live size of the shared list.
        return items.size();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.imagePreviewItem, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder forViewHolder, int position) {
        // The cast depends on onCreateViewHolder returning only ImageHolder.
        bindImage((ImageHolder) forViewHolder, position);
    }

    // 6. ViewHolder Class
    public class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageHolder(View itemView) {
            super(itemView);
            // The same ImageView receives the image from both the URI path and the fallback by
            // path.
            imageView = (ImageView) itemView.findViewById(ViewIds.thumbnail);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the position is passed on, and it is read at tap time.
                    listener.onImageClick(getAdapterPosition());
                }
            });
        }
    }
}
