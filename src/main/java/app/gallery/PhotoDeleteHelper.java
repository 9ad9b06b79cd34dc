package app.gallery;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.PhotoItem;
import util.Logger;
import util.TaskRunner;
import viewmodel.PhotoViewModel;

/**
 * File operations on media items: moving them into an album folder under DCIM and deleting them.
 * From API 30 a move changes the item's relative path and needs the user's write consent first.
 */
public class PhotoDeleteHelper {

    public interface DeleteCallback {
        void onComplete();
    }

    private final Context context;
    private final PhotoViewModel viewModel;
    private final DeleteCallback callback;

    public PhotoDeleteHelper(Context context, PhotoViewModel viewModel) {
        this(context, viewModel, null);
    }

    public PhotoDeleteHelper(Context context, PhotoViewModel viewModel, DeleteCallback callback) {
        this.context = context.getApplicationContext();
        this.viewModel = viewModel;
        this.callback = callback;
    }

    // Moves the items into DCIM/folder, then reloads the library and reports on the main thread.
    public void moveToFolder(String folder, List items) {
        move(folder, items);
        done();
    }

    // The same move on a background thread.
    public void execute(String folder, List items) {
        List<PhotoItem> copy = new ArrayList<PhotoItem>(items);
        TaskRunner.runInBackground(() -> {
            move(folder, copy);
            new Handler(Looper.getMainLooper()).post(this::done);
        });
    }

    // Puts items back into an album folder (below API 30 there is no trash to restore from).
    public void restore(String album, List<PhotoItem> items) {
        moveToFolder(album, items);
    }

    private void move(String folder, List items) {
        for (Object o : items) {
            PhotoItem item = (PhotoItem) o;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + folder);
                    context.getContentResolver().update(Uri.parse(item.getUri()), values, null, null);
                } else {
                    File src = new File(item.getPath());
                    File dir = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/" + folder);
                    dir.mkdirs();
                    File dst = new File(dir, src.getName());
                    if (src.renameTo(dst)) {
                        MediaScannerConnection.scanFile(context, new String[]{src.getPath(), dst.getPath()}, null, null);
                    }
                }
            } catch (Exception e) {
                Logger.e("PhotoDeleteHelper move failed: " + e.getMessage());
            }
        }
    }

    private void done() {
        if (viewModel != null) viewModel.loadMedia();
        if (callback != null) callback.onComplete();
    }

    // Deletes the items' files and media rows on a background thread; the callback runs there.
    public static void deletePhotos(Context context, List items, DeleteCallback callback) {
        Context app = context.getApplicationContext();
        List<PhotoItem> copy = new ArrayList<PhotoItem>(items);
        TaskRunner.runInBackground(() -> {
            for (PhotoItem item : copy) {
                try {
                    if (item.getUri() != null) app.getContentResolver().delete(Uri.parse(item.getUri()), null, null);
                    if (item.getPath() != null) new File(item.getPath()).delete();
                } catch (Exception e) {
                    Logger.e("PhotoDeleteHelper delete failed: " + e.getMessage());
                }
            }
            if (callback != null) callback.onComplete();
        });
    }

    // Deletes the selected items of the trash list, then reloads it.
    public static void deleteSelected(PhotoViewModel viewModel, Context context) {
        List<PhotoItem> selected = new ArrayList<>();
        if (viewModel.deletedPhotos.getValue() != null) {
            for (PhotoItem item : viewModel.deletedPhotos.getValue()) {
                if (item.isSelected()) selected.add(item);
            }
        }
        Context app = context.getApplicationContext();
        deletePhotos(app, selected, () -> new Handler(Looper.getMainLooper()).post(() -> viewModel.loadDeletedPhotos(app)));
    }

    // Clears the selection marks.
    public static void removeFromList(List<PhotoItem> items) {
        for (PhotoItem item : items) {
            item.setSelected(false);
        }
    }
}
