/*
 * Shows search-result contacts, capped at three rows collapsed or six expanded, each with a
 * Glide-loaded round thumbnail, name, number and a divider that is hidden on the last visible row.
 * A row tap opens the contact, the call button opens the dialer and the SMS button views an sms:
 * URI, each only if some activity resolves the intent. Every tap then notifies the
 * ContactActionListener. The adapter owns its list and hands it out through getContacts for
 * callers to fill, after which they must notify the adapter themselves.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.ContactItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

import app.binding.HomeSearchContactsItemBinding;

public class ContactAdapter extends RecyclerView.Adapter {
    /**
     * Read by getItemCount; writing it directly skips the rebind that toggleExpanded does.
     */
    public boolean expanded = false;
    private ArrayList contacts = new ArrayList<>();
    private Context context;
    private ContactActionListener listener;

    public ContactAdapter(Context context) {
        this.context = context;
    }

    public boolean toggleExpanded() {
        expanded = !expanded;
        // The row count depends on the flag, so the whole list is rebound.
        notifyDataSetChanged();
        return expanded;
    }

    public ArrayList getContacts() {
        return contacts;
    }

    public void setListener(ContactActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (expanded) {
            // Example: 10 contacts show 6 rows expanded and 3 collapsed; 2 contacts show 2 either
            // way.
            return Math.min(contacts.size(), 6);
        } else {
            return Math.min(contacts.size(), 3);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder vh = (ContactViewHolder) holder;
        ContactItem item = (ContactItem) contacts.get(position);
        // Clearing the holder's previous request first stops a slow load for a recycled row from
        // landing on the newly bound contact.
        Glide.with(context).clear(vh.thumbnailTarget);
        // Disk and memory caches are both skipped, so every bind reloads the thumbnail from its
        // URI.
        vh.thumbnailTarget = Glide.with(context).load(item.getUriThumbnail())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.ic_person_white_48dp))
                .into(new CustomTarget<Drawable>() {
                    public void showThumbnail(Drawable resource, Transition<? super Drawable> transition) {
                        vh.binding.ivThumbnail.setImageDrawable(resource);
                        vh.binding.tvThumbnail.setVisibility(View.GONE);
                    }

                    // Nothing is reset on clear, so the row keeps its last image until a new
                    // result or failure arrives.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // On failure the image is removed and the name's first letter shows
                        // instead, e.g. "Anna" gives "A".
                        vh.binding.ivThumbnail.setImageDrawable(null);
                        vh.binding.tvThumbnail.setVisibility(View.VISIBLE);
                        try {
                            // An empty or null name throws here; the exception is dropped and the
                            // text is cleared.
                            vh.binding.tvThumbnail.setText(item.getName().substring(0, 1));
                        } catch (Exception ignored) {
                            vh.binding.tvThumbnail.setText("");
                        }
                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        showThumbnail(resource, transition);
                    }
                });
        vh.binding.tvName.setText(item.getName());
        vh.binding.tvPhoneNumber.setText(item.getPhoneNumber());

        // The last shown row depends on the cap: with 10 contacts collapsed the divider is hidden
        // at position 2.
        if (position == getItemCount() - 1) {
            vh.binding.line.setVisibility(View.GONE);
        } else {
            vh.binding.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HomeSearchContactsItemBinding binding = HomeSearchContactsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ContactViewHolder(binding);
    }

    class ContactViewHolder extends RecyclerView.ViewHolder {
        private HomeSearchContactsItemBinding binding;
        private CustomTarget<Drawable> thumbnailTarget;

        public ContactViewHolder(HomeSearchContactsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bounds check rejects NO_POSITION (-1) and positions that no longer exist
                    // in the list.
                    if (getBindingAdapterPosition() >= 0 && contacts.size() > getBindingAdapterPosition()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, ((ContactItem) contacts.get(getBindingAdapterPosition())).getUriPerson());
                        // resolveActivity returns null when no app handles the intent, so nothing
                        // is started.
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        }
                    }

                    // The listener fires even when no activity was started or the position was
                    // rejected.
                    if (listener != null) {
                        listener.onContactClick();
                    }
                }
            });
            binding.ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getBindingAdapterPosition() >= 0 && contacts.size() > getBindingAdapterPosition()) {
                        // Uri.fromParts puts the phone number in the scheme-specific part of a
                        // tel: URI, encoding it as needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", ((ContactItem) contacts.get(getBindingAdapterPosition())).getPhoneNumber(), null));
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        }
                    }

                    if (listener != null) {
                        listener.onContactClick();
                    }
                }
            });
            binding.ivSms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getBindingAdapterPosition() >= 0 && contacts.size() > getBindingAdapterPosition()) {
                        // Same checks as the call button, but the sms: URI is viewed rather than
                        // dialed.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", ((ContactItem) contacts.get(getBindingAdapterPosition())).getPhoneNumber(), null));
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        }
                    }

                    if (listener != null) {
                        listener.onContactClick();
                    }
                }
            });
        }
    }
}
