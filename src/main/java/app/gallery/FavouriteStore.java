/*
 * Stores a favourites list and a recently-deleted list in Paper's default book under two fixed
 * keys. Favourite reads fall back to a new empty list when the key is absent or the read throws,
 * and favourite writes swallow exceptions; the recently-deleted read and write add no such guard.
 * getFavouritesObservable performs the favourites read once per subscription and emits that list,
 * then completes.
 */
package app.gallery;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public abstract class FavouriteStore {

    public static boolean hasRecentlyDeleted() {
        return Paper.book().contains("RecenlyDelete");
    }

    public static List getFavourites() {
        try {
            // The key is read twice when present; a stored value that is not a List fails the cast
            // inside the try and also yields an empty list.
            if (Paper.book().read("Favourate") == null) {
                return new ArrayList<>();
            } else
                return Paper.book().read("Favourate");
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static Observable getFavouritesObservable() {
        return Observable.create(new Observable.OnSubscribe<List>() {
            @Override
            public void call(Subscriber<? super List> subscriber) {
                List favourites = getFavourites();
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(favourites);
                    subscriber.onCompleted();
                }
            }
        });
    }

    public static List getRecentlyDeleted() {
        return Paper.book().read("RecenlyDelete");
    }

    public static void saveFavourites(List items) {
        try {
            Paper.book().write("Favourate", items);
        } catch (Exception e) {
        }
    }

    public static void saveRecentlyDeleted(List items) {
        Paper.book().write("RecenlyDelete", items);
    }
}
