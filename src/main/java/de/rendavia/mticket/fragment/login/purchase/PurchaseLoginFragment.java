/*
 * Handles the login step before a ticket purchase (password login, T-Connect authorization or
 * anonymous buying) and then re-prices the cart for the caller. The cart request comes in as a
 * parcelable argument. Each entry path calls startRequest with its own request type, which cancels
 * any running call and starts a CartPriceCall. A successful result is packed into an Intent with
 * the cart request and delivered with RESULT_OK, and the fragment then pops itself. Errors go to
 * ErrorHandler first, with a generic dialog and tracking event as the fallback.
 */
package de.rendavia.mticket.fragment.login.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.rendavia.mticket.BaseFragmentListener;
import app.core.common.fragment.LoginFragmentListener;

import de.rendavia.mticket.CancelableRequest;
import de.rendavia.mticket.ErrorDialogs;
import de.rendavia.mticket.backend.BackendConfig;
import de.rendavia.mticket.common.TimeUtils;
import de.rendavia.mticket.fragment.login.BaseLoginFragment;
import de.rendavia.mticket.helper.ErrorHandler;
import de.rendavia.mticket.model.cart.CartPriceRequest;
import de.rendavia.mticket.model.cart.CartPriceResponse;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.request.cart.CartPriceCall;
import de.rendavia.mticket.sharedprefs.CredentialPrefs;
import de.rendavia.mticket.tracking.Tracker;
import de.tickeos.mobile.android.R;

import java.net.HttpURLConnection;

/**
 * Fragment for user to input email and password
 */

public class PurchaseLoginFragment extends BaseLoginFragment implements BaseFragmentListener, LoginFragmentListener {

    /**
     * Argument key under which the constructor stores the cart request and onCreate reads it back.
     */
    public static final String REQUEST_BODY_KEY = PurchaseLoginFragment.class.getName() + ".REQUEST_BODY";
    /**
     * Result extra that carries the CartPriceResponse set by finishWithCartPrice.
     */
    public static final String CART_PRICE_RESPONSE_KEY = PurchaseLoginFragment.class.getName() + ".CART_PRICE_RESPONSE";
    /**
     * Result extra for the cart request; its string value is the same as REQUEST_BODY_KEY's.
     */
    public static final String CART_CONTEXT_KEY = PurchaseLoginFragment.class.getName() + ".REQUEST_BODY";

    /**
     * Request-type codes stored in requestType and passed on to CartPriceCall.create, one for each
     * path that leads to pricing.
     */
    private static final int REQUEST_ANONYMOUS_PURCHASE = 2;
    private static final int REQUEST_POST_LOGIN_PURCHASE = 3;
    private static final int REQUEST_T_CONNECT_LOGIN = 4;

    public ErrorHandler errorHandler;
    public CartPriceRequest cartContext;
    /**
     * The running cart price call, or null; startRequest cancels the old one before replacing it,
     * so at most one is active.
     */
    public CancelableRequest<?> pendingRequest;
    public int requestType;
    public boolean loggedIn;

    public PurchaseLoginFragment() {
    }

    /**
     * Keeps the cart request in the argument bundle, so a fragment rebuilt through the no-arg
     * constructor still finds it in onCreate.
     */
    public PurchaseLoginFragment(CartPriceRequest context) {
        this();
        initArguments().putParcelable(REQUEST_BODY_KEY, context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTConnectEnabled(true);

        // cartContext must be non-null from here on, because onCreateView and every request path
        // dereference it.
        this.cartContext = getArguments().getParcelable(REQUEST_BODY_KEY);
        this.errorHandler = new ErrorHandler(getActivity(), getEosFragmentManager(), getCartContextProvider());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Anonymous buying is offered only when the backend enables it, the auth mode is not
        // "none" and the cart itself allows it.
        setBuyAnonEnabled(BackendConfig.getInstance().isAnonymousPurchaseEnabled()
                && !"none".equals(TimeUtils.getAuthMode(mActivity))
                && cartContext.getCartContext().isBuyAnonAllowed());
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Replaces the base class's buttons with a single inline login button whose clicks go to
        // this fragment.
        mButtonContainer.removeAllViews();
        mButtonLogin = inflater.inflate(R.layout.tickeos_button_login_inline, mButtonContainer, true).findViewById(R.id.btn_login);
        mButtonLogin.setClickable(true);
        mButtonLogin.setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getNavigationController().setTitle(R.string.headline_login);
    }

    @Override
    public void onStop() {
        // Cancels the running call on stop, so no cart price result is delivered after the
        // fragment has stopped.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        super.onStop();
    }

    @Override
    public void doAnonymousPurchase() {
        // Stored credentials are cleared and the cart is marked anonymous before the pricing call
        // is built from it.
        CredentialPrefs.clearCredentials(getActivity());
        cartContext.getCartContext().markAnonymous();
        startRequest(REQUEST_ANONYMOUS_PURCHASE);
    }

    @Override
    public void onTConnectAuthorizeSuccessful(String hash) {
        // The hash is not passed on; only the request type sets this path apart.
        startRequest(REQUEST_T_CONNECT_LOGIN);
    }

    @Override
    public void onUserAuthentificationWrong() {
        // Turns wrong credentials into an HTTP 401 status for onWrongAuth.
        onWrongAuth(new HttpResponseStatus(HttpURLConnection.HTTP_UNAUTHORIZED));
    }

    private void startRequest(int reqType) {
        // Input is disabled and the spinner shown until the call finishes; onFinished hides the
        // spinner.
        setViewEnabled(false);
        updateProgressBar(true, "");
        this.requestType = reqType;
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        CartPriceCall request = CartPriceCall.create(mActivity, cartContext, reqType);
        pendingRequest = new CancelableRequest<CartPriceResponse>(this, this) {
            @Override
            public void onResult(CartPriceResponse result) {
                PurchaseLoginFragment.this.finishWithCartPrice(result);
            }

            @Override
            public void onFinished() {
                PurchaseLoginFragment.this.updateProgressBar(false, "");
                // Clears the field only if it still points at this call, so an older call that
                // finishes late cannot drop a newer one.
                if (PurchaseLoginFragment.this.pendingRequest == this) {
                    PurchaseLoginFragment.this.pendingRequest = null;
                }
                super.onFinished();
            }
        }.execute(request);
    }

    @Override
    public void onErrorOccurred(HttpResponseStatus status) {
        // When ErrorHandler reports the status as handled, no dialog is shown and nothing is
        // tracked.
        if (errorHandler.handle(status)) {
            return;
        }

        ErrorDialogs.createErrorDialog(getActivity(), status).show();
        Tracker.getInstance().trackErrorEvent("global",
                ErrorDialogs.getErrorMessage(getActivity(), status, null).toString());
    }

    @Override
    public void onLoginSuccessfull(boolean isAnonymous) {
        loggedIn = isAnonymous;
        startRequest(REQUEST_POST_LOGIN_PURCHASE);
    }

    /**
     * Both the price and the cart request, anonymized on the anonymous path, are handed back
     * before the fragment leaves the back stack.
     */
    private void finishWithCartPrice(CartPriceResponse result) {
        Intent intent = new Intent();
        intent.putExtra(CART_PRICE_RESPONSE_KEY, result);
        intent.putExtra(CART_CONTEXT_KEY, cartContext);
        deliverResult(Activity.RESULT_OK, intent);
        getEosFragmentManager().popBackStack();
    }

    @Override
    public boolean isAuthenticationRequired() {
        // The screen must open without a logged-in user.
        return false;
    }

}
