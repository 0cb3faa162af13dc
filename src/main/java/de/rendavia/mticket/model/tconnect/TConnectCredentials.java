/*
 * Pairs a username with a JSON string. Both are set once in the constructor, and no member changes
 * them afterwards.
 */
package de.rendavia.mticket.model.tconnect;

public class TConnectCredentials {

    private String username;
    private String json;

    public TConnectCredentials(String username, String json) {
        this.username = username;
        this.json = json;
    }

    public String getUsername() {
        return username;
    }

    public String getJson() {
        return json;
    }
}
