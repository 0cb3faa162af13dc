package de.rendavia.mticket.model.credential;

/**
 * A login: the username, its password and e-mail, and the host it is for.
 */
public class CredentialEntry {

    private String url;
    private String username;
    private String password;
    private String email;

    public CredentialEntry() {
    }

    public CredentialEntry(String url, String username, String password) {
        this.url = url;
        this.username = username;
        this.password = password;
    }

    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getEmail() {
        return email;
    }
}
