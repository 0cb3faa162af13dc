/*
 * Holds the username and password given at construction plus an autoLogout flag that stays false
 * until setAutoLogout is called; every field has a setter, so one instance can carry changed
 * values later.
 */
package de.rendavia.mticket.model.login;

/**
 * What the app sends to log in.
 */
public class LoginCredentials {

    private String username;
    private String password;
    private boolean autoLogout;

    public LoginCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isAutoLogout() {
        return autoLogout;
    }

    public void setAutoLogout(boolean autoLogout) {
        this.autoLogout = autoLogout;
    }
}
