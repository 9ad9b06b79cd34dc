package dao;

import java.util.List;

import io.reactivex.rxjava3.core.Flowable;
import model.AlbumItem;

/**
 * Album rows of gallery.db: the user's albums with their cover.
 */
public interface GalleryDao {
    void insertAlbum(AlbumItem album);

    void insertAlbums(List<AlbumItem> albums);

    // One emission of all albums, read when subscribed.
    Flowable<List<AlbumItem>> getAlbumsObservable();

    void updateCover(String uri, int albumId);

    void deleteByAlbumId(int albumId);
}
