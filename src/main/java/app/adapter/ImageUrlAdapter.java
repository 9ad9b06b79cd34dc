/*
 * Shows a list of image URLs as preview pictures loaded with Picasso and reports the tapped row's
 * position to an OnUrlClickListener. The urls list is public and filled by callers, who must
 * notify the adapter after changing it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.binding.ThemeDetailItemBinding;

public class ImageUrlAdapter extends RecyclerView.Adapter {
    /**
     * Entries are cast to String when bound, so every entry must be a String.
     */
    public ArrayList urls = new ArrayList();
    private Context context;
    private OnUrlClickListener listener;

    public interface OnUrlClickListener {
        void onClick(int i);
    }

    public ImageUrlAdapter(Context context2, OnUrlClickListener onUrlClickListener) {
        context = context2;
        listener = onUrlClickListener;
    }

    @Override
    public UrlHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new UrlHolder(ThemeDetailItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.urls.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        UrlHolder urlHolder = (UrlHolder) viewHolder;
        // Any exception from the load is swallowed. The row's image view is then cleared.
        try {
            Picasso.get().load((String) this.urls.get(i)).into(urlHolder.binding.ivPreview);
        } catch (Exception unused) {
            // Cancelling first stops an earlier request for this reused view from filling it after
            // it has been cleared.
            Picasso.get().cancelRequest(urlHolder.binding.ivPreview);
            urlHolder.binding.ivPreview.setImageDrawable(null);
        }
    }

    class UrlHolder extends RecyclerView.ViewHolder {
        private ThemeDetailItemBinding binding;

        public UrlHolder(ThemeDetailItemBinding binding2) {
            super(binding2.getRoot());
            binding = binding2;
            binding2.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener gets the adapter position, not the URL, so the caller looks the
                    // URL up in urls.
                    if (getBindingAdapterPosition() >= 0 && getBindingAdapterPosition() < urls.size() && listener != null) {
                        listener.onClick(getBindingAdapterPosition());
                    }
                }
            });
        }
    }
}
