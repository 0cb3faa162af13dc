package de.rendavia.mticket.fragment;

import android.app.Activity;

import de.rendavia.mticket.ErrorHandlingListener;
import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.fragment.context.CartContextProvider;
import de.rendavia.mticket.fragment.login.purchase.PurchaseConfirmationLoginFragment;
import de.rendavia.mticket.model.buy.BuyRequest;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.sharedprefs.CredentialPrefs;

/**
 * Handles a failed purchase request of a screen: a login the backend no longer accepts leads to
 * the purchase login, after which the purchase is tried again; other errors go back to the
 * screen.
 */
public class ContextPurchaseHelper {

    private final Activity activity;
    private final CartContextProvider cartContext;
    private final ErrorHandlingListener listener;
    private boolean active;

    public ContextPurchaseHelper(Activity activity, CartContextProvider cartContext, ErrorHandlingListener listener) {
        this.activity = activity;
        this.cartContext = cartContext;
        this.listener = listener;
    }

    /**
     * True while the purchase waits for a new login.
     */
    public boolean isActive() {
        return active;
    }

    public void handleError(HttpResponseStatus status, BuyRequest buyRequest) {
        listener.onStartingErrorHandling();
        if (status != null && status.getStatusCode() == HttpResponseStatus.UNAUTHORIZED && activity instanceof TickeosActivity) {
            active = true;
            CredentialPrefs.setCredentialsValid(activity, false);
            ((TickeosActivity) activity).getEosFragmentManager()
                    .showFragment(new PurchaseConfirmationLoginFragment(cartContext, buyRequest), "PurchaseConfirmationLoginFragment");
        } else {
            active = false;
            listener.onUnhandledError(status);
        }
    }
}
