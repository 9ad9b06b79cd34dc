/*
 * Wraps the photo database's gallery DAO for album screens: each write runs as an RxJava
 * Completable on the io scheduler and reports back on the Android main thread. Inserts and deletes
 * set the shared isLoading LiveData when they start and clear it when they finish or fail;
 * insertAlbums and deleteAlbum also call an OnDoneListener from the caller at that point. Reads
 * come from FavouriteStore or as a Flowable of albums from the DAO.
 */
package app.album;

import listener.OnDoneListener;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.gallery.FavouriteStore;

import dao.AlbumDao;
import dao.GalleryDao;

import model.AlbumItem;

import com.lorlarix.appcon.photo.AppDatabase;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class AlbumDetailRepository {
    /**
     * Set TRUE when insertAlbum, insertAlbums or deleteAlbum starts and FALSE in that call's
     * onComplete or onError. updateCover never touches it.
     */
    MutableLiveData<Boolean> isLoading = new MutableLiveData<Boolean>();
    /**
     * Every write here, the album ones included, goes through this gallery DAO.
     */
    private GalleryDao photoDao;
    private AlbumDao albumDao;
    AppDatabase database;

    /**
     * Opens the database through AppDatabase.getInstance with the application context and takes
     * both DAOs from it.
     */
    public AlbumDetailRepository(Application application) {
        database = AppDatabase.getInstance(application.getApplicationContext());
        photoDao = database.galleryDao();
        albumDao = database.albumDao();
    }

    /**
     * Returns FavouriteStore's favourites on the calling thread, with no Rx wrapping.
     */
    public List loadMedia() {
        return FavouriteStore.getFavourites();
    }

    public void insertAlbum(AlbumItem albumItem) {
        // postValue queues the update for the main thread instead of setting it at once, so
        // observers see TRUE shortly after this call returns.
        isLoading.postValue(Boolean.TRUE);
        Completable.fromAction(new Action() {
                    @Override
                    public void run() {
                        // Runs on an io-scheduler thread because subscribeOn below moves the
                        // action off the caller's thread.
                        photoDao.insertAlbum(albumItem);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d("AlbumDetailRepository", "onSubscribe: Called");
                    }

                    @Override
                    public void onComplete() {
                        Log.d("AlbumDetailRepository", "onComplete: Called");
                        isLoading.postValue(Boolean.FALSE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("AlbumDetailRepository", "onError: Called" + e.getMessage());
                        // Failures are only logged; isLoading still goes back to FALSE so it does
                        // not stay TRUE.
                        isLoading.postValue(Boolean.FALSE);
                    }
                });
    }

    /**
     * onDoneListener is called in onComplete or onError before isLoading goes FALSE. It must be non-null, or
     * completion throws.
     */
    public void insertAlbums(OnDoneListener onDoneListener, List<AlbumItem> albumList) {
        isLoading.postValue(Boolean.TRUE);
        Completable.fromAction(new Action() {
                    @Override
                    public void run() {
                        // The whole list goes to the DAO in a single call.
                        photoDao.insertAlbums(albumList);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d("AlbumDetailRepository", "onSubscribe: Called");
                    }

                    @Override
                    public void onComplete() {
                        onDoneListener.onDone();
                        Log.d("AlbumDetailRepository", "onComplete: Called");
                        isLoading.postValue(Boolean.FALSE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("AlbumDetailRepository", "onError: Called" + e.getMessage());
                        onDoneListener.onDone();
                        isLoading.postValue(Boolean.FALSE);
                    }
                });
    }

    /**
     * Returns the DAO's Flowable as it is, with no scheduler set, so the caller chooses threads
     * and owns the subscription.
     */
    public Flowable<List<AlbumItem>> observeAlbums() {
        return photoDao.getAlbumsObservable();
    }

    /**
     * Sets the cover image of the album with id mDetailAlbumId in the background; it has no
     * loading state or callback, and failures are only logged.
     */
    public void updateCover(String imageUri, int mDetailAlbumId) {
        Completable.fromAction(new Action() {
                    @Override
                    public void run() {
                        photoDao.updateCover(imageUri, mDetailAlbumId);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d("AlbumDetailRepository", "onSubscribe: Called");
                    }

                    @Override
                    public void onComplete() {
                        Log.d("AlbumDetailRepository", "onComplete: Called");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("AlbumDetailRepository", "onError: Called" + e.getMessage());
                    }
                });
    }

    /**
     * Deletes by the album's id, not by the whole item, so albumItem must carry its stored id.
     * Unlike insertAlbums, isLoading goes FALSE before onDoneListener runs, and onDone is called
     * on failure as well.
     */
    public void deleteAlbum(OnDoneListener onDoneListener, AlbumItem albumItem) {
        isLoading.postValue(Boolean.TRUE);
        Completable.fromAction(new Action() {
                    @Override
                    public void run() {
                        photoDao.deleteByAlbumId(albumItem.getId());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d("AlbumDetailRepository", "onSubscribe: Called");
                    }

                    @Override
                    public void onComplete() {
                        Log.d("AlbumDetailRepository", "onComplete: Called");
                        isLoading.postValue(Boolean.FALSE);
                        onDoneListener.onDone();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("AlbumDetailRepository", "onError: " + e.getMessage());
                        isLoading.postValue(Boolean.FALSE);
                        onDoneListener.onDone();
                    }
                });
    }
}
