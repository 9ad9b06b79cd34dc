/*
 * Shows pets in a list that mixes three row kinds, chosen from the data. A null entry becomes a
 * native ad slot, an entry with id -1 at position 0 becomes the add-pet header, and any other
 * entry becomes a pet row with a name and thumbnail. Callers fill the list through getList and
 * then notify. Only pet rows respond to taps, passing their PetApiItem to a PetSelectListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.theme.PetApiItem;
import com.bumptech.glide.Glide;
import com.alnolor.base.ads.AdsNative;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

import ads.binding.AdContainerBinding;
import ads.AdsManager;
import ads.holder.AdViewHolder;
import app.BaseApplication;
import app.binding.FragmentPetCategoryTitleItemBinding;
import app.binding.ThemeCategoryItemBinding;
import com.bumptech.glide.request.RequestOptions;
import util.DimensionUtils;

public class PetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<PetApiItem> items = new ArrayList<>();
    private Context context;
    private PetSelectListener listener;

    public PetAdapter(Context context) {
        this.context = context;
    }

    public void setListener(PetSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The null test comes first so that getId is never called on an ad slot. An id of -1
        // counts as the header only at position 0; further down, the same id is treated as an
        // ordinary pet row.
        if (items.get(position) == null)
            return 1;
        else if (position == 0 && items.get(position).getId() == -1) {
            return 2;
        }
        // The values 0, 1 and 2 must match the branches in onCreateViewHolder and
        // onBindViewHolder.
        return 0;
    }

    public ArrayList<PetApiItem> getList() {
        // Returns the live list, not a copy. Changes made through it need a notify call on this
        // adapter.
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            // Emptied first because a recycled ad holder may still contain the previous ad view.
            adHolder.binding.container.removeAllViews();
            AdsNative adsNative = AdsManager.getNativeAd();
            // 6 dp of padding goes around a loaded ad. When AdsManager returns null, the padding
            // is set to 0 so the empty slot adds no spacing.
            int pd = DimensionUtils.dpToPx(context, 6);
            if (adsNative != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                adHolder.binding.container.addView(adsNative, params);
            } else {
                pd = 0;
            }
            // Padding is applied on every bind, so a recycled slot does not keep the padding from
            // its last use.
            adHolder.binding.container.setPadding(pd, pd, pd, pd);
        } else if (getItemViewType(position) == 0) {
            PetViewHolder petHolder = (PetViewHolder) holder;
            PetApiItem item = items.get(position);
            petHolder.binding.name.setText(item.getName());
            // Glide is tied to the application instance rather than the adapter's context. The
            // placeholder drawable is shown until the thumbnail loads.
            Glide.with(BaseApplication.getInstance()).load(item.getIcon()).apply(new RequestOptions().placeholder(R.drawable.pet_item_placeholder)).into(petHolder.binding.thumb);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new AddPetViewHolder(FragmentPetCategoryTitleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == 1) {
            return new AdViewHolder(AdContainerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        return new PetViewHolder(ThemeCategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class AddPetViewHolder extends RecyclerView.ViewHolder {

        private FragmentPetCategoryTitleItemBinding binding;

        public AddPetViewHolder(FragmentPetCategoryTitleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    class PetViewHolder extends RecyclerView.ViewHolder {
        private ThemeCategoryItemBinding binding;

        public PetViewHolder(ThemeCategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both bounds are checked, so a tap on a detached row, whose position is -1,
                    // is ignored.
                    if (items.size() > getBindingAdapterPosition() && getBindingAdapterPosition() >= 0) {
                        if (listener != null)
                            listener.onPetSelected(items.get(getBindingAdapterPosition()));
                    }
                }
            });
        }
    }

    public interface PetSelectListener {
        void onPetSelected(PetApiItem petApiItem);
    }
}
