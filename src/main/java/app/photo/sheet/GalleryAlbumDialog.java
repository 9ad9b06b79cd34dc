/*
 * Collects an album name through a full-screen, untitled dialog opened from the gallery screen and
 * creates that album as a DCIM subfolder. show builds the dialog and wires its buttons; confirm
 * passes the text to createAlbum, which checks it, closes the dialog, makes the folder, inserts a
 * user-created AlbumItem at the head of the view model's list and notifies the export sheet. The
 * dialog field is set by show, which must precede createAlbum.
 */
package app.photo.sheet;

import android.app.Dialog;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import model.AlbumItem;

import com.lorlarix.appcon.photo.ui.gallery.GalleryFragment;

import java.io.File;
import java.util.List;

import app.ids2.LayoutIds;
import app.ids2.ViewIds;
import viewmodel.PhotoViewModel;

public class GalleryAlbumDialog {

    Dialog dialog;

    GalleryFragment fragment;
    PhotoViewModel viewModel;

    public GalleryAlbumDialog(GalleryFragment fragment, PhotoViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    private void createAlbum(String namex, GalleryExportSheet sheet) {
        // Whitespace around the name is removed before checking, so " Beach " becomes "Beach";
        // "a/b" or "x?y" is refused by the regex.
        String name = namex.trim();
        if (!name.isEmpty() && !name.matches(".*[/\n\r\t\0\f`?*\\<>|\":].*")) {
            dialog.dismiss();
        } else {
            // An empty or invalid name keeps the dialog open and creates nothing.
            return;
        }
        File rootDirectory = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/" + name);
        if (!rootDirectory.exists()) {
            rootDirectory.mkdirs();
        }
        AlbumItem albumItem = new AlbumItem();
        albumItem.setName(name);
        albumItem.setUserCreated(true);
        // If the LiveData holds no list, only the folder is created: the view model and the sheet
        // receive nothing.
        if (viewModel.albums.getValue() != null) {
            List<AlbumItem> albumItems = viewModel.albums.getValue();
            albumItems.add(0, albumItem);
            // The mutated list is the same instance the LiveData held; posting it again is what
            // notifies observers.
            viewModel.albums.postValue(albumItems);
            viewModel.addAlbum(albumItem);
            sheet.onAlbumCreated(albumItem);
        }

    }

    public void show(GalleryExportSheet sheet) {
        dialog = new Dialog(fragment.getContext());
        // The no-title feature must be requested before setContentView or Android throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setTitle(null);
        dialog.setContentView(LayoutIds.dialogNewAlbum);
        dialog.setCancelable(true);
        TextView ready = dialog.findViewById(ViewIds.textReady);
        TextView cancel = dialog.findViewById(ViewIds.textCancel);
        EditText input = dialog.findViewById(ViewIds.editAlbumName);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ready.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createAlbum(input.getText().toString(), sheet);
            }
        });

        dialog.show();
    }
}
