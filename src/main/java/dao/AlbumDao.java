package dao;

/**
 * DAO of the albums table for AppDatabase.albumDao(); album rows are written through GalleryDao.
 */
public interface AlbumDao {
}
