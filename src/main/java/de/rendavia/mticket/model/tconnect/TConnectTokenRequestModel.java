/*
 * Wraps the one redirect URL given to the constructor; no member changes it later.
 */
package de.rendavia.mticket.model.tconnect;

public class TConnectTokenRequestModel {

    private String redirectUrl;

    public TConnectTokenRequestModel(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
