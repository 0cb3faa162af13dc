package de.rendavia.mticket.model.login;

/**
 * The login sent to a page of the backend as a query parameter.
 */
public class AuthorizationParameter {

    private String authorization;

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }
}
