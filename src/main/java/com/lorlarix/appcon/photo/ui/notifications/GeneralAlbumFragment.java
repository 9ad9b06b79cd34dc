/*
 * Lists the albums of the shared PhotoViewModel in a two-column grid and opens either an album
 * page or the Recently Deleted page on top of itself. The grid's list mirrors viewModel.albums:
 * the observer replaces it on each change, and onAlbumCreated does the same when called after
 * NewAlbumDialog.
 */
package com.lorlarix.appcon.photo.ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;
import com.lorlarix.appcon.photo.ui.ImageAlbumFragment;
import com.lorlarix.appcon.photo.ui.RecentDeleteFragment;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import app.gallery.adapter.PhotoGridAdapter;
import app.ids2.ViewIds;
import app.photo.sheet.NewAlbumDialog;
import model.AlbumItem;
import viewmodel.PhotoViewModel;

/**
 * The Albums tab: the album grid, a New Album action and the Recently Deleted entry.
 */
public class GeneralAlbumFragment extends Fragment {
    /**
     * Owned here and passed to the adapter; it is refilled in place so the adapter's reference
     * stays valid.
     */
    private final List<AlbumItem> albums = new ArrayList<>();
    private PhotoViewModel viewModel;
    private PhotoGridAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_list_page, container, false);
        viewModel = new ViewModelProvider(requireActivity()).get(PhotoViewModel.class);
        ((TextView) view.findViewById(R.id.pageTitle)).setText(R.string.albumsTab);
        TextView add = view.findViewById(R.id.pageAction);
        add.setText(R.string.photos_new_album);
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(v -> new NewAlbumDialog(this, viewModel).show());
        TextView deleted = view.findViewById(R.id.pageLink);
        deleted.setText(R.string.photos_recently_deleted);
        deleted.setVisibility(View.VISIBLE);
        deleted.setOnClickListener(v -> open(new RecentDeleteFragment()));
        adapter = new PhotoGridAdapter(viewModel, albums, getContext(), new PhotoGridAdapter.OnPhotoClickListener() {
            @Override
            public void onAlbumClick(AlbumItem album) {
                // The album page filters the library by this name to find its photos.
                open(ImageAlbumFragment.newInstance(album.getName()));
            }

            @Override
            public void onAlbumLongClick(AlbumItem album) {
            }
        });
        RecyclerView list = view.findViewById(R.id.pageList);
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        list.setAdapter(adapter);
        // A null value leaves the grid empty instead of failing.
        viewModel.albums.observe(getViewLifecycleOwner(), items -> {
            albums.clear();
            if (items != null) albums.addAll(items);
            adapter.notifyDataSetChanged();
        });
        return view;
    }

    private void open(Fragment fragment) {
        // Uses add, not replace, so this page stays under the new one; the back stack entry lets
        // Back return to it.
        getParentFragmentManager().beginTransaction().setReorderingAllowed(true)
                .add(ViewIds.fragmentContainer, fragment).addToBackStack(null).commit();
    }

    // NewAlbumDialog has put the album into viewModel.albums.
    public void onAlbumCreated(String name) {
        // Reads the current value directly, so the grid shows the new album without waiting for
        // the observer. A null value keeps the old list.
        if (viewModel.albums.getValue() != null) {
            albums.clear();
            albums.addAll(viewModel.albums.getValue());
        }
        // The adapter is null if this runs before onCreateView.
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
