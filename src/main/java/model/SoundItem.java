package model;

/**
 * One alarm sound. Its id is its uri, so a stored id can be played directly.
 */
public class SoundItem {
    public String title;
    public String uri;

    public SoundItem(String title, String uri) {
        this.title = title;
        this.uri = uri;
    }

    public String getId() {
        return uri;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return title;
    }

    public String getUri() {
        return uri;
    }
}
