package de.rendavia.mticket.helper;

import android.content.Context;

import de.rendavia.mticket.FragmentNavigator;
import de.rendavia.mticket.fragment.context.CartContextProvider;
import de.rendavia.mticket.fragment.login.LoginFragment;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.sharedprefs.CredentialPrefs;

/**
 * Handles the errors of the purchase requests that need a step of their own: a login the backend
 * no longer accepts leads to the login screen. Other errors are left to the screen.
 */
public class ErrorHandler {

    private final Context context;
    private final FragmentNavigator navigator;
    private final CartContextProvider cartContext;

    public ErrorHandler(Context context, FragmentNavigator navigator, CartContextProvider cartContext) {
        this.context = context;
        this.navigator = navigator;
        this.cartContext = cartContext;
    }

    /**
     * True when the error was handled here.
     */
    public boolean handle(HttpResponseStatus status) {
        if (status != null && status.getStatusCode() == HttpResponseStatus.UNAUTHORIZED) {
            CredentialPrefs.setCredentialsValid(context, false);
            if (cartContext != null && cartContext.getCartContext() != null) {
                cartContext.getCartContext().setLoginAccepted(false);
            }
            navigator.showFragment(new LoginFragment(), "LoginFragment");
            return true;
        }
        return false;
    }

    public boolean handleError(HttpResponseStatus status) {
        return handle(status);
    }
}
