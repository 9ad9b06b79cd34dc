package model;

import java.io.Serializable;

/**
 * One photo album: a media bucket, or a folder the user created (a row of the albums table).
 */
public class AlbumItem implements Serializable {
    private int id;
    private String path;
    private String name;
    private long bucketId;
    private int count;
    private boolean userCreated;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    // The cover: path or uri of one of the album's items.
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getBucketId() {
        return bucketId;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isUserCreated() {
        return userCreated;
    }

    public void setUserCreated(boolean userCreated) {
        this.userCreated = userCreated;
    }
}
