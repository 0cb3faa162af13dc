package de.rendavia.mticket.model.login;

/**
 * The answer of the backend to a login: the token the app uses from then on.
 */
public class LoginResponse {

    private String authToken;
    private String customerCode;

    public String getAuthToken() {
        return authToken;
    }

    public String getCustomerCode() {
        return customerCode;
    }
}
