package app.gallery;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import model.PhotoItem;

/**
 * Album views of a media list. A null list gives an empty result.
 */
public abstract class AlbumFilter {

    // The first item of each album, in list order: one cover per album.
    public static List<PhotoItem> getAlbums(List<PhotoItem> items) {
        List<PhotoItem> covers = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        if (items == null) return covers;
        for (PhotoItem item : items) {
            if (item.getPath() != null && seen.add(item.getAlbum())) covers.add(item);
        }
        return covers;
    }

    public static List<PhotoItem> getAlbumImages(List<PhotoItem> items, String album) {
        List<PhotoItem> result = new ArrayList<>();
        if (items == null) return result;
        for (PhotoItem item : items) {
            if (item.getPath() != null && album.equals(item.getAlbum())) result.add(item);
        }
        return result;
    }

    public static List<PhotoItem> filterByFolder(List<PhotoItem> items, String folder) {
        return getAlbumImages(items, folder);
    }
}
