/*
 * Bottom sheet listing albums in a two-column grid; tapping an album starts moving the photos
 * collected in selectedItems through addItem and removeItem. On Android R and later, it builds a
 * MediaStore write request for their URIs and launches it with the hosting PhotosActivity's
 * permissionLauncher. On that path the sheet itself moves nothing. On older versions it posts a
 * PhotoDeleteHelper move and dismisses the sheet right after starting it. The close button, the
 * cancel button and any pause all dismiss the sheet.
 */
package app.photo.sheet;

import app.gallery.listener.SelectionListener;

import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.gallery.PhotoDeleteHelper;
import app.gallery.adapter.PhotoGridAdapter;
import app.ids2.ThemeStyles;

import com.lorlarix.appcon.photo.PhotosActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import model.AlbumItem;
import model.PhotoItem;
import app.ids.ViewIds;
import androidx.activity.result.IntentSenderRequest;
import viewmodel.PhotoViewModel;
import app.photo.databinding.PhotoSheetBinding;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PhotoFolderSheet extends BottomSheetDialogFragment implements SelectionListener {

    /**
     * Context supplied by the caller, used to build PhotoDeleteHelper on the pre-R path instead of
     * the fragment's own context.
     */
    Context context;
    PhotoViewModel viewModel;
    PhotoSheetBinding binding;
    /**
     * Destination for the pre-R move; the "folder" argument replaces it when arguments are
     * present.
     */
    String folder;
    List selectedItems = new ArrayList<PhotoItem>();

    public PhotoFolderSheet(Context context, String album) {
        folder = album;
        this.context = context;
    }


    /**
     * Selection callback; the index is ignored and duplicates are kept.
     */
    @Override
    public void addItem(int index, PhotoItem photo) {
        selectedItems.add(photo);
    }

    @Override
    public void removeItem(int index, PhotoItem photo) {
        // remove(Object) drops only the first element equal to photo.
        selectedItems.remove(photo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, ThemeStyles.bottomSheetStyle);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PhotoSheetBinding.inflate(getLayoutInflater());

        viewModel = new ViewModelProvider(getActivity()).get(PhotoViewModel.class);
        ConstraintLayout view = binding.getRoot();
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
                View bottomSheet = sheetDialog.findViewById(ViewIds.bottomSheet);
                // Open the sheet fully expanded, sized to the screen height
                BottomSheetBehavior.from(bottomSheet).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause closes the sheet, so it does not remain open when the user leaves the
        // screen.
        dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            folder = getArguments().getString("folder");
        }

        binding.closeButton.setOnClickListener(v -> {
            dismiss();
        });
        binding.cancelButton.setOnClickListener(v -> {
            dismiss();
        });

        if (viewModel.albums.getValue() != null) {
            PhotoGridAdapter gridAdapter = new PhotoGridAdapter(viewModel, (List) viewModel.albums.getValue(), getContext(), new PhotoGridAdapter.OnPhotoClickListener() {
                @Override
                public void onAlbumLongClick(AlbumItem folder) {
                }

                @Override
                public void onAlbumClick(AlbumItem album) {

                    // The raw ArrayList cast holds because selectedItems is created as an
                    // ArrayList.
                    List photos = toUriList((ArrayList) selectedItems);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        PendingIntent access = MediaStore.createWriteRequest(requireActivity().getContentResolver(), photos);
                        // The launch happens only when createWriteRequest returns a PendingIntent.
                        // The cast requires the host activity to be PhotosActivity, or it throws
                        // ClassCastException.
                        IntentSenderRequest.Builder arb = access != null ? new IntentSenderRequest.Builder(access.getIntentSender()) : null;
                        if (arb != null) {
                            ((PhotosActivity) getActivity()).permissionLauncher.launch(arb.build());
                        }
                    }else{
                        // The destination passed to moveToFolder is the folder field. dismiss runs
                        // right after moveToFolder returns, in the same posted runnable, with no
                        // completion callback.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                PhotoDeleteHelper helper = new PhotoDeleteHelper(context, viewModel);
                                helper.moveToFolder(folder, selectedItems);
                                dismiss();
                            }
                        });
                    }

                }
            });
            binding.albumList.setAdapter(gridAdapter);
            binding.albumList.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        }
    }

    /**
     * Parses each item's URI string, keeping list order. An empty input gives an empty list, which
     * is then passed to createWriteRequest as is.
     */
    public final List toUriList(ArrayList<PhotoItem> items) {
        List urilist = new LinkedList<Uri>();
        for(PhotoItem g : items){
            urilist.add(Uri.parse(g.getUri()));
        }

        return  urilist;
    }

}
