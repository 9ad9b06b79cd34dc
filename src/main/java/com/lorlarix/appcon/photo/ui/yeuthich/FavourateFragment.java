/*
 * Shows the favourites from the shared PhotoViewModel in a three-column grid and opens a tapped
 * item in DetailImageFragment on top of the page. The observer is registered before loadFavourites
 * is requested, so the loaded list reaches the grid and the empty text through it.
 */
package com.lorlarix.appcon.photo.ui.yeuthich;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;
import com.lorlarix.appcon.photo.ui.DetailImageFragment;

import java.util.ArrayList;
import java.util.List;

import app.gallery.MediaUtils;
import app.gallery.adapter.MediaStripAdapter;
import app.ids2.ViewIds;
import listener.ItemClickListener;
import model.PhotoItem;
import viewmodel.PhotoViewModel;

/**
 * The Favourites tab: a grid of the favourite items; a tap opens them in the viewer (type 4).
 */
public class FavourateFragment extends Fragment {
    /**
     * Kept on the fragment and refilled in place, because the adapter holds this reference.
     */
    private final List<PhotoItem> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_list_page, container, false);
        // Scoped to the activity, so it is shared with the viewer and the other photo tabs; it is
        // a local because only the callbacks below use it.
        PhotoViewModel viewModel = new ViewModelProvider(requireActivity()).get(PhotoViewModel.class);
        ((TextView) view.findViewById(R.id.pageTitle)).setText(R.string.photos_nav_favourites);
        TextView empty = view.findViewById(R.id.pageEmpty);
        empty.setText(R.string.noPhotos);
        MediaStripAdapter adapter = new MediaStripAdapter(viewModel, items, getContext(), new ItemClickListener() {
            @Override
            public void onItemClick(int position, View item) {
                // Stores the tapped position in MediaUtils.lastWidth before opening the viewer.
                MediaUtils.lastWidth = position;
                ImageView image = item.findViewById(ViewIds.stripThumbnail);
                int[] location = new int[2];
                image.getLocationOnScreen(location);
                // Sends the thumbnail's screen position and size to the viewer with type 4, where
                // the album page passes 1. This page stays underneath, and Back returns to it.
                getParentFragmentManager().beginTransaction().setReorderingAllowed(true)
                        .add(ViewIds.fragmentContainer, DetailImageFragment.newInstanceWithType(4, location, image.getWidth(), image.getHeight()))
                        .addToBackStack(null).commit();
            }

            @Override
            public void onSelectionChanged() {
            }
        });
        RecyclerView list = view.findViewById(R.id.pageList);
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list.setAdapter(adapter);
        // A null value clears the grid; the empty text shows whenever no item is left.
        viewModel.favourites.observe(getViewLifecycleOwner(), favourites -> {
            items.clear();
            if (favourites != null) items.addAll(favourites);
            adapter.notifyDataSetChanged();
            empty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        });
        // Requested on each view creation, so returning to the tab reloads the favourites.
        viewModel.loadFavourites();
        return view;
    }
}
