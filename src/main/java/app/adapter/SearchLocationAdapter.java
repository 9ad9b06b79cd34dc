/*
 * Lists location search results, each row showing a name and an address. Callers fill the public
 * items list directly and then notify. A row tap passes the chosen SearchLocation to a
 * SearchLocationListener, and every touch on a row also calls onTouched.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.SearchLocation;

import java.util.ArrayList;

import app.binding.SearchLocationItemBinding;

public class SearchLocationAdapter extends RecyclerView.Adapter<SearchLocationAdapter.SearchLocationViewHolder> {
    public ArrayList<SearchLocation> items = new ArrayList<>();
    private Context context;
    private SearchLocationListener listener;

    public SearchLocationAdapter(Context context) {
        this.context = context;
    }

    public void setListener(SearchLocationListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SearchLocationViewHolder holder, int position) {
        SearchLocation location = items.get(position);
        holder.binding.nameTv.setText(location.getName());
        // The address gets a " - " prefix, so a row reads as the name followed by " - " and the
        // address.
        holder.binding.descTv.setText(" - " + location.getAddress());
    }

    @NonNull
    @Override
    public SearchLocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchLocationViewHolder(SearchLocationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class SearchLocationViewHolder extends RecyclerView.ViewHolder {
        private SearchLocationItemBinding binding;

        private SearchLocationViewHolder(SearchLocationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getBindingAdapterPosition() >= 0) {
                        if (getBindingAdapterPosition() < items.size()) {
                            // getOuterAdapter returns this same adapter, so the lookup reads the
                            // same items list that was just range-checked.
                            if (listener != null)
                                listener.onLocationSelected(getOuterAdapter().items.get(getBindingAdapterPosition()));
                        }
                    }
                }
            });
            binding.getRoot().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Called for every touch event on the row (down, move, up), so it can run
                    // several times in one gesture.
                    if (listener != null)
                        listener.onTouched();
                    // Returning false leaves the event unconsumed, so the click listener above
                    // still gets the tap.
                    return false;
                }
            });
        }

        SearchLocationAdapter getOuterAdapter() {
            return SearchLocationAdapter.this;
        }
    }
}
