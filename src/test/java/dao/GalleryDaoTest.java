/*
 * Opens the gallery database through its singleton and runs the album queries in sequence: a batch
 * and a single insert, a read of the list, a cover update on one album and a delete of another,
 * then a second read to see both changes. The list is read with blockingFirst, so each read waits
 * for the first emission of the observable.
 */
package dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorlarix.appcon.photo.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import model.AlbumItem;

/** The user's albums in gallery.db: stored, listed, given a cover, deleted. */
@RunWith(RobolectricTestRunner.class)
public class GalleryDaoTest {

    @After
    public void tearDown() {
        // Clears the singleton by reflection so the next test opens a new database rather than
        // reusing this one.
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
    }

    /**
     * Each album gets a fixed count of 2; only the name and the user-created flag vary.
     */
    private static AlbumItem album(String name, boolean userCreated) {
        AlbumItem a = new AlbumItem();
        a.setName(name);
        a.setUserCreated(userCreated);
        a.setCount(2);
        return a;
    }

    @Test
    public void albumsAreStoredCoveredAndDeleted() {
        GalleryDao dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).galleryDao();
        dao.insertAlbums(Arrays.asList(album("Trip", true), album("Camera", false)));
        dao.insertAlbum(album("Pets", true));
        List<AlbumItem> stored = dao.getAlbumsObservable().blockingFirst();
        assertEquals(3, stored.size());
        // The list comes back in insertion order: Trip, Camera, then Pets.
        AlbumItem trip = stored.get(0);
        assertEquals("Trip", trip.getName());
        assertTrue(trip.isUserCreated() && !stored.get(1).isUserCreated());
        dao.updateCover("content://media/external/images/media/7", trip.getId());
        // Deletes Camera by id, so Trip and Pets remain.
        dao.deleteByAlbumId(stored.get(1).getId());
        stored = dao.getAlbumsObservable().blockingFirst();
        assertEquals(2, stored.size());
        // The cover update is stored as Trip's path.
        assertEquals("content://media/external/images/media/7", stored.get(0).getPath());
        assertEquals("Pets", stored.get(1).getName());
    }
}
