package app.gallery.listener;

import model.PhotoItem;

/**
 * Selection changes of a thumbnail grid.
 */
public interface SelectionListener {
    void addItem(int index, PhotoItem photo);

    void removeItem(int index, PhotoItem photo);
}
