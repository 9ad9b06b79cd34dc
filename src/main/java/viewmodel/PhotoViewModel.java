/*
 * Holds the photo screens' lists as LiveData and fills them from RxJava queries. A query runs on
 * the io scheduler and its list is set on the main thread. The library load then starts a second
 * io task that builds albums from that list and merges in the stored user albums. All
 * subscriptions share one CompositeDisposable, which is cleared when the model is cleared.
 * loadMedia(Context) works from whatever list the last library load delivered, so it depends on an
 * earlier loadMedia having finished.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.album.AlbumDetailRepository;
import app.gallery.AlbumFilter;
import app.gallery.FavouriteStore;
import app.gallery.MediaLoader;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import model.AlbumItem;
import model.PhotoItem;
import util.Logger;

/**
 * State of the photo app, shared by its screens: the media library (one list, read under several
 * names), its albums, favourites and trash.
 */
public class PhotoViewModel extends AndroidViewModel {
    public final MutableLiveData<List<PhotoItem>> photosLiveData = new MutableLiveData<>();
    /**
     * These four names are the same object as photosLiveData, not copies, so setValue on any of
     * them reaches observers of every name.
     */
    public final MutableLiveData<List<PhotoItem>> photoList = photosLiveData;
    public final MutableLiveData<List<PhotoItem>> allPhotos = photosLiveData;
    public final MutableLiveData<List<PhotoItem>> photos = photosLiveData;
    public final MutableLiveData<List<PhotoItem>> mediaItems = photosLiveData;
    public final MutableLiveData<List<AlbumItem>> albums = new MutableLiveData<>();
    public final MutableLiveData<List<PhotoItem>> albumPhotos = new MutableLiveData<>();
    /**
     * Starts as an empty list, so readers need no null check before the first selection is made.
     */
    public final MutableLiveData<List<PhotoItem>> selectedPhotos = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<List<PhotoItem>> favourites = new MutableLiveData<>();
    public final MutableLiveData<List<PhotoItem>> deletedPhotos = new MutableLiveData<>();
    /**
     * The same object as deletedPhotos.
     */
    public final MutableLiveData<List<PhotoItem>> trashedLiveData = deletedPhotos;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private AlbumDetailRepository repository;
    /**
     * Only setLoading sets this to true. A successful load clears it, while a failed load leaves
     * it unchanged.
     */
    private boolean loading;

    public PhotoViewModel(Application application) {
        super(application);
    }

    /**
     * The repository is created on first use, so it is only built when albums are built or an
     * album is added.
     */
    private AlbumDetailRepository repository() {
        if (repository == null) repository = new AlbumDetailRepository(getApplication());
        return repository;
    }

    /**
     * withAlbums is true only for the library load, so loading the trash never rebuilds the
     * albums.
     */
    private void load(Observable<List<PhotoItem>> source, MutableLiveData<List<PhotoItem>> target, boolean withAlbums) {
        disposables.add(source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // setValue works here only because observeOn moved delivery to the main
                    // thread, since LiveData rejects setValue from other threads.
                    target.setValue(list);
                    if (withAlbums) publishAlbums(list);
                    loading = false;
                }, e -> Logger.e("PhotoViewModel load failed: " + e.getMessage())));
    }

    // Builds the albums off the main thread, then publishes them.
    private void publishAlbums(List<PhotoItem> list) {
        disposables.add(Observable.fromCallable(() -> buildAlbums(list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(albums::setValue, e -> Logger.e("PhotoViewModel albums: " + e.getMessage())));
    }

    // One album per media bucket, then the user's albums that hold nothing yet.
    private List<AlbumItem> buildAlbums(List<PhotoItem> list) {
        List<AlbumItem> result = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Each item that AlbumFilter returns supplies an album's name, cover path and bucket. The
        // count comes from filtering the whole list again by that name, so the work grows with
        // albums times items.
        for (PhotoItem cover : AlbumFilter.getAlbums(list)) {
            AlbumItem album = new AlbumItem();
            album.setName(cover.getAlbum());
            album.setPath(cover.getPath());
            // A bucket that is not a number makes parseLong throw. That exception fails the whole
            // build, publishAlbums logs it, and albums keeps its previous value.
            album.setBucketId(Long.parseLong(cover.getBucket()));
            album.setCount(AlbumFilter.getAlbumImages(list, cover.getAlbum()).size());
            result.add(album);
            names.add(album.getName());
        }
        try {
            // blockingFirst waits on this io thread for the repository's first emission. Each
            // stored album whose name matches no bucket is inserted at index 0, so stored [A, B]
            // becomes [B, A, bucket albums…].
            for (AlbumItem stored : repository().observeAlbums().blockingFirst()) {
                if (!names.contains(stored.getName())) result.add(0, stored);
            }
        } catch (Exception e) {
            // If the repository fails, the bucket albums are still returned and published.
            Logger.e("PhotoViewModel albums: " + e.getMessage());
        }
        return result;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    // Reloads the library and its albums.
    public void loadMedia() {
        load(MediaLoader.loadImages(getApplication()), photosLiveData, true);
    }

    // Rebuilds what derives from the loaded library; the library itself is not reloaded.
    public void loadMedia(Context context) {
        publishAlbums(photosLiveData.getValue());
        loadFavourites();
    }

    public void loadPhotos(Context context) {
        loadMedia();
    }

    public void loadAlbums() {
        loadMedia();
    }

    public void refreshMedia() {
        loadMedia();
    }

    // The library query already holds the videos.
    public void loadVideos() {
    }

    public void loadFavourites() {
        // Must run on the main thread because it uses setValue. The store's favourites are copied
        // into a new list before being published.
        favourites.setValue(new ArrayList<PhotoItem>(FavouriteStore.getFavourites()));
    }

    public void refresh() {
        loadFavourites();
    }

    // The trash exists from API 30; its list is reloaded.
    public void refreshMediaStore() {
        loadDeletedPhotos(getApplication());
    }

    public void loadDeletedPhotos(Context context) {
        load(MediaLoader.loadTrashedMedia(context), deletedPhotos, false);
    }

    // Below API 30: lets the media store see the files in the user's album folders.
    public void scanLegacyMedia() {
        List<String> paths = new ArrayList<>();
        List<AlbumItem> list = albums.getValue();
        // Nothing is scanned until the albums have been published at least once.
        if (list == null) return;
        for (AlbumItem album : list) {
            if (!album.isUserCreated()) continue;
            // Each user album is looked up as a folder of the same name under DCIM on external
            // storage. A missing folder makes listFiles return null, and that album is skipped.
            File[] files = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM
                    + "/" + album.getName()).listFiles();
            if (files != null) for (File f : files) paths.add(f.getPath());
        }
        if (!paths.isEmpty()) {
            // All paths go to the scanner in one request with no callback, so the caller is not
            // told when the scan ends.
            MediaScannerConnection.scanFile(getApplication(), paths.toArray(new String[0]), null, null);
        }
    }

    // Clears every selection mark.
    public void refreshSelection() {
        // The flag is cleared on the items themselves, and these lists are not republished.
        for (MutableLiveData<List<PhotoItem>> data : Arrays.asList(photosLiveData, deletedPhotos, favourites)) {
            if (data.getValue() != null) for (PhotoItem item : data.getValue()) item.setSelected(false);
        }
        // A new empty list is set, rather than clearing the old one, so observers receive a
        // change.
        selectedPhotos.setValue(new ArrayList<>());
    }

    // Stores an album the user created.
    public void addAlbum(AlbumItem album) {
        repository().insertAlbum(album);
    }

    @Override
    protected void onCleared() {
        // Pending loads and album builds are disposed, so their results are never set.
        disposables.clear();
    }
}
