package de.rendavia.mticket.model.logo;

/**
 * A logo of a way to pay, by the id the backend gave it.
 */
public class LogoInfo {

    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
