/*
 * Holds the fields of one media item as its loader sets them, and getters read them back. Two
 * values are derived rather than stored: getId parses the MediaStore id out of the content uri,
 * and getDate formats timestamp through DateFormatter. getUri and getUriString return the same
 * string, and isSelected and isMarked read the same flag. getBucket hands out the album id as
 * text. The class is Serializable, so every field has to stay serializable for the object to pass
 * whole; all of them are strings or primitives.
 */
package model;

import java.io.Serializable;

import app.gallery.DateFormatter;

/**
 * One image or video of the media library. Dates are epoch milliseconds; getDate is the day it
 * belongs to, used to group items.
 */
public class PhotoItem implements Serializable {
    private String path;
    private String contentUri;
    private String dateTaken;
    private String dateModified;
    private String dateText;
    /**
     * Epoch milliseconds that getDate turns into the day the item is grouped under.
     */
    private long timestamp;
    private long dateAdded;
    private long size;
    private String albumName;
    private long albumId;
    private String duration;
    private int width;
    private int height;
    /**
     * UI selection flag; isSelected and isMarked both read it.
     */
    private boolean selected;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUri() {
        return contentUri;
    }

    public String getUriString() {
        return contentUri;
    }

    public void setContentUri(String contentUri) {
        this.contentUri = contentUri;
    }

    // The MediaStore id, the last segment of the content uri.
    public long getId() {
        // With no uri the id is 0, and 0 also comes back when the last segment is not a number.
        if (contentUri == null) return 0;
        try {
            // lastIndexOf gives -1 when there is no slash, and adding 1 then takes the whole
            // string, so ".../media/42" and a bare "42" both give 42.
            return Long.parseLong(contentUri.substring(contentUri.lastIndexOf('/') + 1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getDateTaken() {
        return dateTaken;
    }

    public void setDateTaken(String dateTaken) {
        this.dateTaken = dateTaken;
    }

    public String getDateModified() {
        return dateModified;
    }

    public void setDateModified(String dateModified) {
        this.dateModified = dateModified;
    }

    public String getDateText() {
        return dateText;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    // The day, e.g. "05/03/2024".
    public String getDate() {
        // Computed again on every call, so calling setTimestamp moves the item to another day
        // group.
        return DateFormatter.formatDate(timestamp);
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getAlbum() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getBucket() {
        // An album id that was never set gives "0", not null.
        return String.valueOf(albumId);
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isMarked() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
