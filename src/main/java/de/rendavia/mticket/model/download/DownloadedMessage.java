package de.rendavia.mticket.model.download;

/**
 * A file the library downloaded, by the url it came from.
 */
public class DownloadedMessage {

    private String url;
    private String name;

    public DownloadedMessage(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
