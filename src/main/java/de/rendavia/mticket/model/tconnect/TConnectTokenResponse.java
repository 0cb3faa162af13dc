/*
 * Holds one access token string; no code here sets it, so it stays null until filled.
 */
package de.rendavia.mticket.model.tconnect;

public class TConnectTokenResponse {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
