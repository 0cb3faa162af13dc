package haf;

/**
 * Told when the backend rejects the authorization of a call.
 */
public interface AuthenticationErrorHandler {

    void onAuthenticationError();
}
