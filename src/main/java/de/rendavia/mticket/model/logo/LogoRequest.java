/*
 * Holds one url, fixed at construction because the field is final.
 */
package de.rendavia.mticket.model.logo;

/**
 * A logo LogoCache loads.
 */
public class LogoRequest {

    private final String url;

    public LogoRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
