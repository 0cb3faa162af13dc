package de.rendavia.mticket;

/**
 * Told when the backend rejects the stored credentials of a request.
 */
public interface UserAuthenticationListener {

    void onUserAuthentificationWrong();
}
