/*
 * Carries an email, a password, an access token and a refresh token as plain strings. No
 * constructor or setter assigns them, so they stay null unless code that writes fields directly
 * fills them.
 */
package de.rendavia.mticket.model.tconnect;

public class TConnectAuthResponse {

    private String email;
    private String password;
    private String accessToken;
    private String refreshToken;

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
