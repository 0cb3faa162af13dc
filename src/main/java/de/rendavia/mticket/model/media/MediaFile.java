package de.rendavia.mticket.model.media;

/**
 * A file of the backend (an icon, a logo) by name.
 */
public class MediaFile {

    private String name;
    private String url;
    private String hash;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getHash() {
        return hash;
    }
}
