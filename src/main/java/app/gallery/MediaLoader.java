/*
 * Queries the Android MediaStore through the ContentResolver, maps each row to a PhotoItem, and
 * splits such lists by day and album. Each loader wraps its query in an RxJava 3
 * Observable.create, so the query runs on every subscription and either emits one list and
 * completes or sends an error. The loaders map a row alike: path, one combined timestamp, size,
 * content URI, album, duration and dimensions, kept only when the file has non-zero length. The
 * grouping helpers compare neighbouring items only, so they need input that is already ordered;
 * nothing is stored between calls.
 */
package app.gallery;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import model.PhotoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;


public abstract class MediaLoader {
    /**
     * Emits every image and video row on the primary external volume as one list, newest
     * modification first; unlike the other two loaders it neither reverses the list nor sets the
     * added date.
     */
    public static Observable<List<PhotoItem>> loadImages(Context context) {
        return Observable.create(emitter -> {
            try {
                List<PhotoItem> PhotoItems = new ArrayList<>();
                Uri externalUri = null;
                // From Android 10 the primary external volume is named through its constant;
                // earlier releases use the plain "external" volume name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    externalUri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                } else {
                    externalUri = MediaStore.Files.getContentUri("external");
                }
                // The two media-type constants are concatenated into an IN clause, so the Files
                // table returns image and video rows only and leaves out every other media type.
                String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + " in (" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + ", " + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ")";
                // A null projection returns all columns, which the later lookups by column name
                // depend on; the sort puts the most recently modified rows first.
                Cursor cursor = context.getContentResolver().query(
                        externalUri,
                        null,
                        selection,
                        null,
                        MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
                // The finally closes the cursor even when a column read throws, before the outer
                // catch turns that throw into an error.
                try {
                int dataColumnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
                int CursorSize = cursor.getCount();
                // Rows are read by position from 0 to count minus 1; an empty cursor gives an
                // empty list, which is still emitted.
                for (int i = 0; i < CursorSize; i++) {
                    cursor.moveToPosition(i);
                    int id = cursor.getInt(dataColumnIndex);
                    int pathColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                    int dateAddedColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED);
                    // Holds the DATA column, the row's file path, which later feeds the
                    // file-length check.
                    String uri = cursor.getString(pathColumn);
                    long date = cursor.getLong(dateAddedColumn);

                    PhotoItem PhotoItem = new PhotoItem();
                    PhotoItem.setPath(uri);

                    // use the later of date taken and date modified (seconds turned into milliseconds)
                    long takenDate = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_TAKEN));
                    long modifiedDate = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)) * 1000L;
                    long date_taken = 0;
                    // For example, taken 5000 ms and modified 6 s (6000 ms) choose 6000, while
                    // modified 4 s (4000 ms) keeps 5000; on a tie the taken value is kept, which
                    // is equal anyway.
                    if (modifiedDate > takenDate) {
                        date_taken = modifiedDate;
                    } else {
                        date_taken = takenDate;
                    }
                    // The one combined value fills all four time fields: three as decimal strings
                    // of milliseconds, the timestamp as a long.
                    PhotoItem.setDateTaken(String.valueOf(date_taken));
                    PhotoItem.setDateModified(String.valueOf(date_taken));
                    PhotoItem.setDateText(String.valueOf(date_taken));
                    PhotoItem.setTimestamp(date_taken);

                    // getColumnIndexOrThrow throws when SIZE is absent, and that throw fails the
                    // whole load rather than one row.
                    PhotoItem.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)));

                    // Only a row whose media type is video (a path containing ".mp4" where the
                    // row gives no media type) gets a Video content URI. Every other row gets an
                    // Images content URI built from the same _ID.
                    int mediaTypeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE);
                    if (mediaTypeColumn >= 0 ? cursor.getInt(mediaTypeColumn) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : PhotoItem.getPath().contains(".mp4")){
                        String internalPath = String.valueOf(ContentUris.withAppendedId(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID))));
                        PhotoItem.setContentUri(internalPath);
                    }
                    else {
                        String internalPath = String.valueOf(ContentUris.withAppendedId(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID))));
                        PhotoItem.setContentUri(internalPath);
                    }

                    // A row with no bucket display name gets the fixed placeholder "unknow_album",
                    // so the album name set here is never null.
                    String string = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    if(string == null){
                        string = "unknow_album";
                    }
                    PhotoItem.setAlbumName(string);
                    PhotoItem.setAlbumId(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)));
                    PhotoItem.setDuration(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION)));
                    PhotoItem.setWidth(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.WIDTH)));
                    PhotoItem.setHeight(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.HEIGHT)));

                    // File.length returns 0 both for a missing file and for an empty one, so rows
                    // whose file is gone or empty are dropped after their columns have already
                    // been read.
                    if (new File(PhotoItem.getPath()).length() > 0) {
                        PhotoItems.add(PhotoItem);
                    }
                }

                } finally {
                    if (cursor != null) cursor.close();
                }

                // The list is pushed only while emitter.isDisposed() returns false.
                if (!emitter.isDisposed()) {
                    // The whole list goes out in one onNext followed by onComplete; no partial
                    // lists are pushed while rows are read.
                    emitter.onNext(PhotoItems);
                    emitter.onComplete();
                }
            } catch (Throwable e) {
                // Any Throwable is passed on to the subscriber as an error.
                emitter.tryOnError(e);
            }
        });
    }

    /**
     * Emits the rows MediaStore reports as trashed. The query sorts them newest modification
     * first, and the list is then reversed, so the subscriber receives them oldest first.
     */
    public static Observable<List<PhotoItem>> loadTrashedMedia(Context context) {
        return Observable.create(emitter -> {
            try {
                List<PhotoItem> PhotoItems = new ArrayList<>();

                // The query arguments go in a Bundle: the match-trashed argument, an SQL selection
                // of is_trashed = 1, and the same DATE_MODIFIED descending sort the other loaders
                // use.
                Bundle extras = new Bundle();
                extras.putInt(MediaStore.QUERY_ARG_MATCH_TRASHED, 1);
                extras.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, "is_trashed = 1 ");
                extras.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
                Uri contentUri ;
                // From Android 11 the Files collection is queried, which covers both images and
                // videos; earlier releases query only the Images collection.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
                    contentUri = MediaStore.Files.getContentUri("external");
                else
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                Cursor cursor = null;
                // The Bundle overload of query exists only from Android 8; on lower versions no
                // query is made here and the cursor stays null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    cursor = context.getContentResolver().query(contentUri, null, extras, null);
                }

                int dataColumnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);

                int CursorSize = cursor.getCount();
                for (int i = 0; i < CursorSize; i++) {
                    cursor.moveToPosition(i);
                    int id = cursor.getInt(dataColumnIndex);

                    String directory = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH));
                    String filename = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));

                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)) ;
                    String _album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME));

                    int pathColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                    int dateAddedColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED);
                    String uri = cursor.getString(pathColumn);
                    long date = cursor.getLong(dateAddedColumn);

                    PhotoItem PhotoItem = new PhotoItem();
                    PhotoItem.setPath(uri);
                    // This loader and loadVideos set the added date from DATE_ADDED as read,
                    // without the times-1000 scaling that is applied to DATE_MODIFIED.
                    PhotoItem.setDateAdded(date);


                    // use the later of date taken and date modified (seconds turned into milliseconds)
                    long takenDate = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_TAKEN));
                    long modifiedDate = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)) * 1000L;
                    long date_taken = 0;
                    if (modifiedDate > takenDate) {
                        date_taken = modifiedDate;
                    } else {
                        date_taken = takenDate;
                    }
                    PhotoItem.setDateTaken(String.valueOf(date_taken));
                    PhotoItem.setDateModified(String.valueOf(date_taken));
                    PhotoItem.setDateText(String.valueOf(date_taken));
                    PhotoItem.setTimestamp(date_taken);

                    PhotoItem.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)));
                    // Whether an item counts as video depends only on the path containing ".mp4";
                    // every other path, whatever its media type, gets an Images content URI.
                    // loadImages checks the media type column first.
                    if (PhotoItem.getPath().contains(".mp4")){
                        String internalPath = String.valueOf(ContentUris.withAppendedId(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID))));
                        PhotoItem.setContentUri(internalPath);
                    }
                    else {
                        String internalPath = String.valueOf(ContentUris.withAppendedId(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID))));
                        PhotoItem.setContentUri(internalPath);
                    }
                    String string = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    if(string == null){
                        string = "unknow_album";
                    }
                    PhotoItem.setAlbumName(string);
                    PhotoItem.setAlbumId(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)));
                    PhotoItem.setDuration(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION)));
                    PhotoItem.setWidth(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.WIDTH)));
                    PhotoItem.setHeight(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.HEIGHT)));

                    if (new File(PhotoItem.getPath()).length() > 0) {
                        PhotoItems.add(PhotoItem);
                    }
                }
                // The query sorted newest first, so reversing puts the oldest modified item at
                // index 0, the opposite of the order loadImages emits.
                Collections.reverse(PhotoItems);
                cursor.close();

                if (!emitter.isDisposed()) {
                    emitter.onNext(PhotoItems);
                    emitter.onComplete();
                }
            } catch (Exception e) {
                // tryOnError, unlike onError, does not pass the error on to the global RxJava
                // handler when the subscriber has already disposed.
                emitter.tryOnError(e);
            }
        });
    }

    /**
     * Emits every row of the Video collection as one list. From Android 10 this covers all
     * external volumes, and the newest-first query order is reversed so the list runs oldest
     * first.
     */
    public static Observable<List<PhotoItem>> loadVideos(Context context) {
        return Observable.create(emitter -> {
            try {
                List<PhotoItem> PhotoItems = new ArrayList<>();
                Uri uri;
                // VOLUME_EXTERNAL covers every external volume, whereas loadImages limits itself
                // to the primary one.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    uri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
                } else {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }
                // No selection is passed because the Video collection holds only video rows; the
                // sort matches the other loaders.
                Cursor cursor = context.getContentResolver().query(uri, null, null, null,
                        MediaStore.MediaColumns.DATE_MODIFIED + " DESC");

                int dataColumnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);

                int CursorSize = cursor.getCount();
                for (int i = 0; i < CursorSize; i++) {
                    cursor.moveToPosition(i);
                    int id = cursor.getInt(dataColumnIndex);

                    int pathColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                    int dateAddedColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED);
                    String uriString = cursor.getString(pathColumn);
                    long date = cursor.getLong(dateAddedColumn);

                    PhotoItem PhotoItem = new PhotoItem();
                    PhotoItem.setPath(uriString);
                    PhotoItem.setDateAdded(date);


                    // use the later of date taken and date modified (seconds turned into milliseconds)
                    long takenDate = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_TAKEN));
                    long modifiedDate = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)) * 1000L;
                    long date_taken = 0;
                    if (modifiedDate > takenDate) {
                        date_taken = modifiedDate;
                    } else {
                        date_taken = takenDate;
                    }
                    PhotoItem.setDateTaken(String.valueOf(date_taken));
                    PhotoItem.setDateModified(String.valueOf(date_taken));
                    PhotoItem.setDateText(String.valueOf(date_taken));
                    PhotoItem.setTimestamp(date_taken);

                    PhotoItem.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)));
                        // Every row here gets a Video content URI from its _ID, with no test on
                        // media type or path.
                        String internalPath = String.valueOf(ContentUris.withAppendedId(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID))));
                        PhotoItem.setContentUri(internalPath);

                        String string = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                        if(string == null){
                            string = "unknow_album";
                        }
                        PhotoItem.setAlbumName(string);
                    PhotoItem.setAlbumId(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)));
                    PhotoItem.setDuration(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION)));
                    PhotoItem.setWidth(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.WIDTH)));
                    PhotoItem.setHeight(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.HEIGHT)));
                    if (new File(PhotoItem.getPath()).length() > 0) {
                        PhotoItems.add(PhotoItem);
                    }
                }
                // As in loadTrashedMedia, reversing turns the newest-first cursor order into
                // oldest first.
                Collections.reverse(PhotoItems);
                cursor.close();

                if (!emitter.isDisposed()) {
                    emitter.onNext(PhotoItems);
                    emitter.onComplete();
                }
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        });
    }

    /**
     * Splits a list of PhotoItems into runs of consecutive items whose getDate text is equal, and
     * reverses each run; equal dates that are not next to each other land in separate groups. For
     * example, dates [d1, d1, d2] on items a, b, c give [[b, a], [c]].
     */
    public static List groupByDay(List objectList) {
        List<List<PhotoItem>> result = new ArrayList<>();
        List<PhotoItem> items = new ArrayList<>();
        // Null or empty input returns the empty result without reading any item.
        if (objectList != null && objectList.size() > 0) {

            // The starting day comes from item 0 even when that item's path is null.
            String date = ((PhotoItem) objectList.get(0)).getDate();

            for (int i = 0; i < objectList.size(); i++) {
                   // Items with a null path join no group, but they still count toward the
                   // last-index check below.
                   if ((((PhotoItem) objectList.get(i)).getPath() != null)){
                       if (((PhotoItem) objectList.get(i)).getDate().equals(date)) {
                           items.add(((PhotoItem) objectList.get(i)));
                       } else {
                           date = ((PhotoItem) objectList.get(i)).getDate();
                           // Each run is reversed before it is stored, so with oldest-first input
                           // each day's items come out newest first.
                           Collections.reverse(items);
                           result.add(items);
                           items = new ArrayList<>();
                           items.add(((PhotoItem) objectList.get(i)));
                       }
                   }
                   // The last run is flushed when the loop reaches the final index, whether or not
                   // the final item had a path; the size check keeps an empty run from being added
                   // here.
                   if (i == objectList.size() - 1 && items.size() > 0) {
                       Collections.reverse(items);
                       result.add(items);
                   }
            }
        }
        return result;
    }

    /**
     * Splits the input wherever bucket or album changes. Each sublist starts with the first item
     * of its run and collects the last item of every day that ends inside that run, each item
     * once; the final one also ends with the last item. For example, [A/d1, A/d1, B/d2] gives
     * [[item0, item1], [item2]].
     */
    public static List groupByDayAndBucket(List objectList) {
        List<List<PhotoItem>> result = new ArrayList<>();
        List<PhotoItem> list = new ArrayList<>();
        if (objectList != null && objectList.size() > 0) {
            // Three running keys start from item 0: the current day, bucket and album. A change of
            // day and a change of bucket or album are tracked separately.
            String date = ((PhotoItem) objectList.get(0)).getDate();
            String bucketName = ((PhotoItem) objectList.get(0)).getBucket();
            String album = ((PhotoItem) objectList.get(0)).getAlbum();
                // Item 0 is added before the loop, even when its path is null; at i = 0 it matches
                // all three keys, so it triggers nothing.
                list.add((PhotoItem) objectList.get(0));
                for (int i = 0; i < objectList.size(); i++) {
                    if (((PhotoItem) objectList.get(i)).getPath() != null) {
                        // i is at least 1 here, because item 0 always equals its own date, so item
                        // i - 1 is the last item of the previous day.
                        if (!((PhotoItem) objectList.get(i)).getDate().equals(date)) {
                            date = ((PhotoItem) objectList.get(i)).getDate();
                            // The day check runs before the bucket check, so when both change at
                            // the same i, item i - 1 joins the list that is about to close, its
                            // own run. The contains test, which relies on PhotoItem equality,
                            // skips an item the list already holds, such as the run's first item.
                            if (!list.contains(objectList.get(i - 1))) list.add(((PhotoItem) objectList.get(i - 1)));
                        }
                        // A change in either key closes the run, so adjacent items with the same
                        // bucket but different albums, or the reverse, start separate groups.
                        if (!((PhotoItem) objectList.get(i)).getBucket().equals(bucketName) || !((PhotoItem) objectList.get(i)).getAlbum().equals(album)) {
                            bucketName = ((PhotoItem) objectList.get(i)).getBucket();
                            album = ((PhotoItem) objectList.get(i)).getAlbum();
                            result.add(list);
                            // Each later list starts with the first item of its run, as the first
                            // list starts with item 0, so no group is left empty.
                            list = new ArrayList<>();
                            list.add((PhotoItem) objectList.get(i));
                        }
                    }
                }
                // After the loop the last input item is appended unless it is already present,
                // even when its path is null, and the open list is always added, so non-empty
                // input gives at least one group.
                if (!list.contains(objectList.get(objectList.size() - 1))) list.add(((PhotoItem) objectList.get(objectList.size()-1))); //add last item
                result.add(list);
        }
        return result;
    }

    /**
     * Returns a flat list rather than groups: the last item of each run of equal getAlbum values,
     * plus the final item. For example, albums [A, A, B] give [item1, item2], a single item gives
     * [item0], and null or empty input gives an empty list.
     */
    public static List groupByBucket(List objectList) {
        List<PhotoItem> list = new ArrayList<>();
        if (objectList != null && objectList.size() > 0) {
            // Only the album is compared; bucket and date play no part here.
            String album = ((PhotoItem) objectList.get(0)).getAlbum();
            for (int i = 0; i < objectList.size(); i++) {
                if(((PhotoItem) objectList.get(i)).getPath() != null) {
                    // On an album change, item i - 1 is added as the end of the previous run, even
                    // when its own path is null.
                    if (!((PhotoItem) objectList.get(i)).getAlbum().equals(album)) {
                        album = ((PhotoItem) objectList.get(i)).getAlbum();
                        list.add(((PhotoItem) objectList.get(i - 1)));
                    }
                    // This check sits inside the path test, so when the final item has a null path
                    // it is not added and the last run contributes no item.
                    if (i == objectList.size() - 1)
                        list.add(((PhotoItem) objectList.get(i)));
                }
            }
        }
        return list;
    }
}
