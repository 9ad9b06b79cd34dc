/*
 * Shows the trash from the activity-wide PhotoViewModel in a three-column grid and lets the user
 * restore or permanently delete either the selected items or, when none is selected, all of them.
 * Each deletedPhotos value refills items, reuses or builds the adapter and resets the selection
 * UI. On Android R and later the work goes through MediaStore system requests, whose results
 * return to onActivityResult under 555 or 666 and reload both lists. On older versions files are
 * deleted directly or handled by PhotoDeleteHelper. EventBus is registered only between onStart
 * and onStop, so a RefreshEvent can reapply the bottom padding.
 */
package com.lorlarix.appcon.photo.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.gallery.MediaUtils;
import app.gallery.PhotoDeleteHelper;
import app.gallery.adapter.MediaStripAdapter;
import app.ids2.ColorIds;
import app.ids2.LayoutIds;
import app.ids2.StringIds;
import app.ids2.ViewIds;

import model.PhotoItem;
import model.RefreshEvent;

import com.lorlarix.appcon.photo.PhotosActivity;
import com.lorlarix.appcon.photo.view.DragHorizontalLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.launcher.launcher2022.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import viewmodel.PhotoViewModel;

import org.greenrobot.eventbus.ThreadMode;

import util.TaskRunner;

import databinding.RecentDeleteBinding;

public class RecentDeleteFragment extends Fragment {

    /**
     * Obtained from the activity's ViewModelProvider, so it outlives this fragment's view.
     */
    PhotoViewModel viewModel;
    /**
     * Set in onCreateView; updateBottomPadding does nothing while it is null.
     */
    RecentDeleteBinding binding;
    private MediaStripAdapter adapter;
    /**
     * This list object is passed to the adapter and read by ItemListener, so updates refill it in
     * place instead of assigning a new list.
     */
    List<PhotoItem> items = new ArrayList<>();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        binding = RecentDeleteBinding.inflate(getLayoutInflater());
        // Runs right after binding is set, since the method returns early while binding is null.
        updateBottomPadding();
        viewModel = new ViewModelProvider(getActivity()).get(PhotoViewModel.class);
        // Starts loading the trash; the result arrives through the deletedPhotos observer below.
        viewModel.loadDeletedPhotos(getContext());
        binding.backButton.setOnClickListener(view -> {
            binding.bottomBar.getRoot().setVisibility(View.GONE);
            ((PhotosActivity) getActivity()).getBottomNav().setVisibility(View.VISIBLE);
            getFragmentManager().popBackStackImmediate();
        });
        // Observing with the view lifecycle stops these callbacks once the view is destroyed.
        viewModel.deletedPhotos.observe(getViewLifecycleOwner(), items1 -> {
            List<PhotoItem> list = (List<PhotoItem>) items1;
            // A null value is ignored and leaves the current list and UI unchanged.
            if (list != null) {
                this.items.clear();
                this.items.addAll(list);
                // The adapter is built on the first non-null list for each view. Later lists reuse
                // it and only leave selection mode.
                if (adapter != null && binding.recyclerView.getAdapter() == adapter) {
                    adapter.setSelectionMode(false);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new MediaStripAdapter(viewModel, RecentDeleteFragment.this.items, getActivity(), new ItemListener(this));
                    binding.recyclerView.setAdapter(adapter);
                    binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    // Opens the grid scrolled to its last item.
                    binding.recyclerView.scrollToPosition(RecentDeleteFragment.this.items.size() - 1);
                    binding.bottomBar.getRoot().setVisibility(View.GONE);
                }
                // An empty trash hides the select button and shows the empty view. The button's
                // label is set to noPhotos, which the select handler matches to neither of its
                // branches.
                if (RecentDeleteFragment.this.items.size() == 0) {
                    binding.selectButton.setText(getString(StringIds.noPhotos));
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.selectButton.setVisibility(View.GONE);
                } else {
                    binding.selectButton.setVisibility(View.VISIBLE);
                    binding.selectButton.setText(getString(StringIds.select));
                    binding.emptyView.setVisibility(View.GONE);
                }
                // Every non-null update ends selection mode on screen: the bottom bar hides and
                // the activity's bottom navigation comes back.
                binding.bottomBar.getRoot().setVisibility(View.GONE);
                ((PhotosActivity) getActivity()).getBottomNav().setVisibility(View.VISIBLE);
            }
        });

        // Bound to the view lifecycle and created enabled, so while the view exists it takes every
        // back press and acts like the back button.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                binding.bottomBar.getRoot().setVisibility(View.GONE);
                ((PhotosActivity) getActivity()).getBottomNav().setVisibility(View.VISIBLE);
                getFragmentManager().popBackStackImmediate();
            }
        });

        binding.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's current label is the only record of the mode. Select enters
                // selection mode, cancel leaves it, and any other label does nothing.
                if (binding.selectButton.getText().equals(getResources().getText(StringIds.select))) {
                    binding.bottomBar.getRoot().setVisibility(View.VISIBLE);
                    ((PhotosActivity) getActivity()).getBottomNav().setVisibility(View.GONE);
                    binding.selectButton.setText(getResources().getText(StringIds.cancel));
                    adapter.setSelectionMode(true);
                    // Nothing is selected yet, so the buttons start as restore all and delete all,
                    // the same labels ItemListener sets when the count is zero.
                    binding.bottomBar.restoreButton.setText(getContext().getString(StringIds.restoreAll));
                    binding.bottomBar.deleteButton.setText(getContext().getString(StringIds.deleteAll));
                    adapter.notifyDataSetChanged();
                } else if (binding.selectButton.getText().equals(getResources().getText(StringIds.cancel))) {
                    binding.bottomBar.getRoot().setVisibility(View.GONE);
                    ((PhotosActivity) getActivity()).getBottomNav().setVisibility(View.VISIBLE);
                    // Clears each item's selection and posts the list back. The observer then runs
                    // later on the main thread and rebuilds the empty or filled state.
                    List<PhotoItem> photoItemList = new ArrayList<>();
                    for (PhotoItem photoItem : items) {
                        photoItem.setSelected(false);
                        photoItemList.add(photoItem);
                    }
                    viewModel.deletedPhotos.postValue(photoItemList);
                    binding.selectButton.setText(getResources().getText(StringIds.select));
                    adapter.setSelectionMode(false);
                    adapter.notifyDataSetChanged();
                }
            }
        });


        binding.dragLayout.setDragListener(new DragHorizontalLayout.DragListener() {
            @Override
            public void onDragStart(float size, float percent) {
            }

            @Override
            public void onDragEnd(float offset, float percent) {
                // Dragged past half the screen width: close the screen
                if (offset > MediaUtils.getScreenWidth() / 2) {
                    binding.getRoot().setVisibility(View.GONE);
                    binding.bottomBar.getRoot().setVisibility(View.GONE);
                    ((PhotosActivity) getActivity()).getBottomNav().setVisibility(View.VISIBLE);
                    getFragmentManager().popBackStackImmediate();
                }
            }

            @Override
            public void onDragMove(float size, float percent) {
            }
        });

        binding.bottomBar.deleteButton.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On R and later the delete goes ahead only when mediaItems already holds a value;
                // otherwise the click does nothing.
                if (viewModel.mediaItems.getValue() != null) {
                    List<Uri> uriList = new ArrayList<>();
                    List<PhotoItem> photoItemList = (viewModel.deletedPhotos.getValue());
                    for (PhotoItem photoItem : photoItemList) {
                        if (photoItem.isSelected()) {
                            uriList.add(Uri.parse(photoItem.getUri()));
                        }
                    }
                    // With nothing selected, every item in the list is sent, which matches the
                    // delete all label.
                    if (uriList.size() == 0) {
                        for (PhotoItem f : items) {
                            uriList.add(Uri.parse(f.getUri()));
                        }
                    }
                    // The system delete request is built and launched through TaskRunner. The
                    // user's answer returns to onActivityResult with code 555, and any exception
                    // while starting it is caught and ignored.
                    TaskRunner.run(() -> {
                        PendingIntent pendingIntent = MediaStore.createDeleteRequest(getContext().getContentResolver(), uriList);
                        try {
                            startIntentSenderForResult(pendingIntent.getIntentSender(), 555, null, 0, 0, 0, null);
                        } catch (Exception e) {
                        }
                    });
                }
            } else {
                List<PhotoItem> photosListRename = new ArrayList<>();
                List<PhotoItem> photoItemList = (viewModel.deletedPhotos.getValue());
                for (PhotoItem photoItem : photoItemList) {
                    if (photoItem.isSelected()) {
                        photosListRename.add(photoItem);
                    }
                }
                // Before R, with nothing selected, each item's file is deleted directly from its
                // path. The trash is then reloaded so the grid shows what remains.
                if (photosListRename.size() == 0) {
                    for (PhotoItem photoItem : photoItemList) {
                        File file = new File(photoItem.getPath());
                        file.delete();

                    }
                    viewModel.loadDeletedPhotos(getContext());

                } else {
                    // PhotoDeleteHelper.deleteSelected receives the view model and context, not
                    // the list collected above.
                    PhotoDeleteHelper.deleteSelected(viewModel, getContext());
                }
            }
        });
        binding.bottomBar.restoreButton.setOnClickListener(view -> {
            showDeleteDialog();
        });
        return binding.getRoot();
    }

    /**
     * The delete (555) and restore (666) requests are started from this fragment, so their results
     * arrive here; both lists are reloaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user declining the system dialog, leaves both lists as
        // they were.
        if ((requestCode == 555 || requestCode == 666) && resultCode == Activity.RESULT_OK) {
            viewModel.loadDeletedPhotos(getContext());
            viewModel.loadPhotos(getContext());
        }
    }

    /**
     * Sticky, so the latest RefreshEvent posted before registration arrives as soon as onStart
     * registers. It is delivered on the main thread because it changes views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        updateBottomPadding();
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when an already registered subscriber registers again, so this check
        // lets onStart run more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here means events reach the fragment only while it is started.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Shows a bottom-aligned confirmation dialog. Its confirm button, labelled restorePhotos,
     * restores the selected items, or all of them when none is selected.
     */
    void showDeleteDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.Base_Theme_AppCompat_Dialog_Alert);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(LayoutIds.confirmDialog);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        TextView save = dialog.findViewById(ViewIds.dialogConfirm);
        save.setText(getString(StringIds.restorePhotos));
        save.setTextColor(getResources().getColor(ColorIds.defaultColor));
        TextView cancel = dialog.findViewById(ViewIds.dialogCancel);
        cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        save.setOnClickListener(view -> {
            // The dialog closes before the restore starts, on either branch.
            dialog.dismiss();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                List<Uri> uriList = new ArrayList<>();
                List<PhotoItem> photoItemList = (viewModel.deletedPhotos.getValue());
                for (PhotoItem photoItem : photoItemList) {
                    if (photoItem.isSelected()) {
                        uriList.add(Uri.parse(photoItem.getUri()));
                    }
                }
                if (uriList.size() == 0) {
                    // With nothing selected, every trashed item is untrashed, which matches the
                    // restore all label.
                    for (PhotoItem f : photoItemList) {
                        uriList.add(Uri.parse(f.getUri()));
                    }
                }
                // false: take the items out of the trash
                PendingIntent pendingIntent = MediaStore.createTrashRequest(getContext().getContentResolver(), uriList, false);
                try {
                    // The answer to the system dialog returns to onActivityResult with code 666; a
                    // failure to start the request is only logged.
                    startIntentSenderForResult(pendingIntent.getIntentSender(), 666, null, 0, 0, 0, null);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            } else {
                List<PhotoItem> deletePhotos = new ArrayList<>();
                List<PhotoItem> photoItemList = (viewModel.deletedPhotos.getValue());
                for (PhotoItem photoItem : photoItemList) {
                    if (photoItem.isSelected()) {
                        deletePhotos.add(photoItem);
                    }
                }
                // With nothing selected, every item in deletedPhotos is restored.
                if (deletePhotos.size() == 0) {
                    deletePhotos.addAll(viewModel.deletedPhotos.getValue());
                }
                // Before R, the restore goes through PhotoDeleteHelper, with the fragment wrapped
                // in DeleteCallbackHolder as its completion callback.
                PhotoDeleteHelper helper = new PhotoDeleteHelper(getContext(), viewModel, new DeleteCallbackHolder(this));
                helper.restore("Camera", deletePhotos);
            }
        });
        dialog.show();
    }

    public void updateBottomPadding() {
        if (binding != null) {
            View view = binding.bottomBar.getRoot();
            int left = view.getPaddingLeft();
            int top = view.getPaddingTop();
            int right = view.getPaddingRight();
            int bottom = view.getPaddingBottom();
            // Left, top and right padding are kept and the bottom is set to a fixed 150 pixels,
            // the unit setPadding uses, so repeated calls give the same result.
            binding.bottomBar.getRoot().setPadding(left, top, right, 150);
        }
    }
}
