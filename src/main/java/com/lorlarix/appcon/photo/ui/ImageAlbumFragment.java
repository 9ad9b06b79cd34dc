/*
 * Shows one album's photos in a three-column grid by filtering the shared PhotoViewModel's library
 * by the album name from the "album" argument. Each change of photosLiveData rebuilds the grid
 * through reloadPhotos, which also publishes the filtered list to albumPhotos. A tap opens
 * DetailImageFragment over the page. The Add action opens AlbumExportSheet, whose selection is
 * handed to PhotoDeleteHelper when the consent result arrives.
 */
package com.lorlarix.appcon.photo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;

import java.util.ArrayList;
import java.util.List;

import album.AlbumFragment;
import app.gallery.AlbumFilter;
import app.gallery.MediaUtils;
import app.gallery.PhotoDeleteHelper;
import app.gallery.adapter.MediaStripAdapter;
import app.ids2.ViewIds;
import app.photo.sheet.AlbumExportSheet;
import listener.ItemClickListener;
import model.PhotoItem;
import viewmodel.PhotoViewModel;

/**
 * The photos of one album (argument "album"). Add opens AlbumExportSheet to move photos in; from
 * API 30 the move runs here once the user consents (request 333).
 */
public class ImageAlbumFragment extends AlbumFragment {
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    private final List<PhotoItem> items = new ArrayList<>();
    private PhotoViewModel viewModel;
    private String album;
    /**
     * Set only when Add is tapped. It stays null if the sheet was never opened, which
     * onActivityResult checks.
     */
    private AlbumExportSheet exportSheet;
    private MediaStripAdapter adapter;
    private TextView emptyText;

    public static ImageAlbumFragment newInstance(String album) {
        Bundle args = new Bundle();
        args.putString("album", album);
        ImageAlbumFragment fragment = new ImageAlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_list_page, container, false);
        // Scoped to the activity, so the library and albumPhotos are shared with the other photo
        // pages and the viewer.
        viewModel = new ViewModelProvider(requireActivity()).get(PhotoViewModel.class);
        album = requireArguments().getString("album");
        ((TextView) view.findViewById(R.id.pageTitle)).setText(album);
        View back = view.findViewById(R.id.pageBack);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        TextView add = view.findViewById(R.id.pageAction);
        add.setText(R.string.photos_add);
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(v -> {
            // Builds a new sheet on each tap, replacing the reference that onActivityResult later
            // reads the selection from.
            exportSheet = new AlbumExportSheet(this, album);
            exportSheet.show(getChildFragmentManager(), "export");
        });
        emptyText = view.findViewById(R.id.pageEmpty);
        emptyText.setText(R.string.noPhotos);
        adapter = new MediaStripAdapter(viewModel, items, getContext(), new ItemClickListener() {
            @Override
            public void onItemClick(int position, View item) {
                // Keeps the tapped position in MediaUtils.lastWidth before the viewer opens.
                MediaUtils.lastWidth = position;
                ImageView image = item.findViewById(ViewIds.stripThumbnail);
                int[] location = new int[2];
                image.getLocationOnScreen(location);
                // Adds the viewer over this page instead of replacing it, passing type 1 and the
                // thumbnail's on-screen position and size. Back pops the viewer and returns here.
                getParentFragmentManager().beginTransaction().setReorderingAllowed(true)
                        .add(ViewIds.fragmentContainer, DetailImageFragment.newInstanceWithType(1, location, image.getWidth(), image.getHeight()))
                        .addToBackStack(null).commit();
            }

            @Override
            public void onSelectionChanged() {
            }
        });
        RecyclerView list = view.findViewById(R.id.pageList);
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list.setAdapter(adapter);
        // Observing the shared LiveData also delivers its current value once the view is active,
        // so the grid fills without a separate first call.
        viewModel.photosLiveData.observe(getViewLifecycleOwner(), photos -> reloadPhotos());
        return view;
    }

    // Shows the album's photos of the loaded library; the viewer pages through the same list.
    public void reloadPhotos() {
        // Before onCreateView there is no adapter or emptyText yet, so the call does nothing.
        if (adapter == null) return;
        items.clear();
        items.addAll(AlbumFilter.getAlbumImages(viewModel.photosLiveData.getValue(), album));
        // Publishes a copy, so the next clear of items does not change the list already published.
        viewModel.albumPhotos.setValue(new ArrayList<>(items));
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refresh() {
        // Reloads the whole library; the photosLiveData observer then calls reloadPhotos.
        viewModel.loadMedia();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 333 && resultCode == Activity.RESULT_OK && exportSheet != null) {
            // Runs the helper with this album's name and the sheet's selected items; when it
            // finishes it calls reloadPhotos.
            new PhotoDeleteHelper(getContext(), viewModel, this::reloadPhotos).execute(album, exportSheet.getSelectedItems());
        }
    }
}
