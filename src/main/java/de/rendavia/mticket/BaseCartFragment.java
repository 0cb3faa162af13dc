/*
 * Abstract base for cart and checkout fragments that drives a ticket purchase from sending the buy
 * request to handling its outcome. Cart state comes from a CartContextProvider: the one stored in
 * the fragment arguments if present, otherwise the global CartContextManager. executeBuyRequest
 * checks login and removed products, then fireOrRefireBuyRequest sends a PurchaseRequest through a
 * CancelableRequest, and handleProductBuyInfo routes the response to app or browser payment, a
 * payment parameter screen, error screens or the success bookkeeping. Screens opened for more
 * input carry the BuyRequest in an extras Bundle back to onActivityResult, where retryBuyRequest
 * refills payment parameters and resends it. A request still pending when state is saved is
 * canceled and sent again from onViewCreated.
 */
package de.rendavia.mticket;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import de.rendavia.mticket.UserAuthenticationListener;
import de.rendavia.mticket.request.RequestResult;

import de.rendavia.mticket.backend.BackendConfig;
import de.rendavia.mticket.buyticket.payment.LocalPaymentStore;
import de.rendavia.mticket.buyticket.payment.PaymentIdProvider;
import de.rendavia.mticket.buyticket.payment.PaymentParameterFragment;
import de.rendavia.mticket.buyticket.payment.PaymentParameterUtils;
import de.rendavia.mticket.buyticket.product.ProductFragment;
import de.rendavia.mticket.buyticket.productlist.ProductListFragment;
import de.rendavia.mticket.buyticket.summary.SummaryFragment;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.common.TimeUtils;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.internal.InternalHelper;
import de.rendavia.mticket.fragment.ContextPurchaseHelper;
import de.rendavia.mticket.fragment.MessageDownloadListener;
import de.rendavia.mticket.fragment.context.CartContext;
import de.rendavia.mticket.fragment.context.CartContextManager;
import de.rendavia.mticket.fragment.context.CartContextProvider;
import de.rendavia.mticket.fragment.customerdata.CustomerDataFragment;
import de.rendavia.mticket.fragment.login.purchase.PurchaseConfirmationLoginFragment;
import de.rendavia.mticket.fragment.ticketlist.TicketListTabId;
import de.rendavia.mticket.fragment.web.information.InformationFragment;
import de.rendavia.mticket.fragment.web.interaction.BrowserInteractionFragment;
import de.rendavia.mticket.mobilepay.MobilePayUtils;
import de.rendavia.mticket.model.BrowserData;
import de.rendavia.mticket.model.buy.BuyRequest;
import de.rendavia.mticket.model.buy.BuyResponse;
import de.rendavia.mticket.model.cart.CartItem;
import de.rendavia.mticket.model.cart.CartPriceRequest;
import de.rendavia.mticket.model.cart.CartPriceResponse;
import de.rendavia.mticket.model.credit.Credit;
import de.rendavia.mticket.model.customer.CustomerData;
import de.rendavia.mticket.model.location.CartEntry;
import de.rendavia.mticket.model.message.DashboardMessage;
import de.rendavia.mticket.model.credit.CreditItem;
import de.rendavia.mticket.model.parameter.PaymentField;
import de.rendavia.mticket.model.payment.PaymentMethod;
import de.rendavia.mticket.model.payment.app.MobilePayAppData;
import de.rendavia.mticket.model.payment.app.PaymentAppData;
import de.rendavia.mticket.model.payment.app.PurchaseFlowListener;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.model.field.FieldError;
import de.rendavia.mticket.model.message.CartMessage;
import de.rendavia.mticket.persistence.EntityDao;
import de.rendavia.mticket.storage.location.LocationRepository;
import de.rendavia.mticket.dao.credit.TicketListRepository;
import de.rendavia.mticket.request.BaseRequest;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.request.purchase.PurchaseRequest;
import de.rendavia.mticket.sharedprefs.CredentialPrefs;
import de.rendavia.mticket.session.MobileShopAuthType;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.MobileShopPrefs;
import de.rendavia.mticket.tracking.Tracker;
import de.rendavia.mticket.tracking.TrackingCart;
import de.rendavia.mticket.util.AuthUtils;
import de.rendavia.mticket.util.ProgressHelper;
import de.tickeos.mobile.android.R;

import dk.galbeto.sdk.MobilePay;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the message, purchase flow, inline message and error handling listener interfaces so
 * that helpers such as ContextPurchaseHelper and InlineMessageView can call back into the fragment
 * that started the purchase.
 */
public abstract class BaseCartFragment extends BaseFragment implements MessageDownloadListener, PurchaseFlowListener, InlineMessageListener, ErrorHandlingListener {
    public static final String TAG = "BaseCartFragment";

    /**
     * Saved-state keys: onSaveInstanceState writes the pending flag and the request body under
     * them, and onViewCreated reads both back to resend the purchase.
     */
    public static final String KEY_REQUEST_PENDING = BaseCartFragment.class.getName() + ".REQUEST_PENDING";
    public static final String KEY_BUY_REQUEST_BODY = BaseCartFragment.class.getName() + ".BUY_REQUEST_BODY";

    /**
     * Request codes given to setTargetFragment and startActivityForResult; onActivityResult
     * switches on them, so each value must stay distinct, and codes it does not list go to the
     * superclass.
     */
    public static final int REQUEST_BROWSER_BUY = 24;
    public static final int REQUEST_BUY_CUSTOMER_DATA_MISSING = 25;
    public static final int REQUEST_PAYMENT_PARAMETER = 26;
    public static final int REQUEST_BUY_BY_DONE_URL = 27;
    public static final int REQUEST_MOBILEPAY_PAYMENT = 28;
    public static final int REQUEST_GOOGLE_PAY = 29;
    public static final int REQUEST_FIRST_SUB = 30;
    public static final String ARG_PAGE = ProductListFragment.class.getName() + ".PAGE";
    /**
     * When this key is present in the arguments, getCartContextProvider returns the parcelable
     * stored under it instead of the global CartContextManager.
     */
    public static final String ARG_CART_CONTEXT = BaseCartFragment.class.getName() + ".CART_CONTEXT";

    /**
     * Key under which the BuyRequest travels inside an extras Bundle; putBuyData and
     * showPaymentParameterFragment write it and retryBuyRequest reads it.
     */
    public static final String EXTRA_BUY_BODY = BaseCartFragment.class.getName() + ".BUY_BODY";
    public static final String EXTRA_BUY_CONTEXT = BaseCartFragment.class.getName() + ".BUY_CONTEXT";

    /**
     * Handle returned by CancelableRequest.execute for the latest purchase; onSaveInstanceState
     * checks isPending on it and cancels it.
     */
    public CancelableRequest<BuyResponse> mRequestHandler;
    /**
     * Last BuyRequest handed to the send path, kept so onSaveInstanceState can store it for a
     * resend.
     */
    public BuyRequest mBuyRequestBody;
    /**
     * Set to true by handleBrowserData when a done redirect URI is registered with the activity.
     */
    public boolean mSaveTempCartPriceResponse;
    /**
     * Created lazily on the first send and then reused, so it keeps the activity and
     * CartContextProvider of that first fireOrRefireBuyRequest call.
     */
    public ContextPurchaseHelper mErrorHandler;

    /**
     * Panel for inline dashboard messages; a subclass must assign it before upDateMessagesView
     * runs, because that method sets its visibility directly, while
     * notifyMessageInlineDialogCancelClick accepts null.
     */
    public LinearLayout mInlineMessagePanel;

    /**
     * Hooks for subclasses, empty by default: onPreRequest runs before each send and on a purchase
     * retry, onPostRequest runs from the request handler's onFinished.
     */
    public void onPreRequest() {}
    public void onPostRequest() {}

    /**
     * Shows the wait indicator and calls onPreRequest before a retry; the retry itself is sent
     * through onExecutePurchaseRetry.
     */
    @Override
    public void onPrePurchaseRetry() {
        ProgressHelper.start(getActivity());
        updateProgressBar(true, getString(R.string.dialog_progress_wait_purchase));
        onPreRequest();
    }

    /**
     * Ends a canceled purchase: stops progress, notifies InternalHelper, clears the global cart
     * context (not an argument-supplied one) and empties the back stack.
     */
    @Override
    public void onPurchaseCanceled() {
        updateProgressBar(false, "");
        ProgressHelper.stop(getActivity());
        InternalHelper.notifyPurchaseCanceled();
        clearGlobalCartContext();
        mActivity.getEosFragmentManager().clearBackStack();
    }

    @Override
    public void onUnhandledError(HttpResponseStatus status) {
        mActivity.onErrorOccurred(status);
    }

    /**
     * Called before error handling shows its own UI, so navigation is re-enabled and progress
     * stopped first, leaving the error dialogs usable.
     */
    @Override
    public void onStartingErrorHandling() {
        getNavigationController().setEnabled(true);
        updateProgressBar(false, "");
        ProgressHelper.stop(getActivity());
    }

    /**
     * The private getters return null when no provider exists; the setters below call the provider
     * without that check.
     */
    private CartPriceResponse getCartPriceResponse() {
        if (getCartContextProvider() == null) return null;
        return getCartContextProvider().getCartContext().getCartPriceResponse();
    }

    private void setCartPriceResponse(CartPriceResponse cartPriceResponse) {
        getCartContextProvider().getCartContext().setCartPriceResponse(cartPriceResponse, getContext());
    }

    private CartPriceRequest getCartPriceRequestBody() {
        if (getCartContextProvider() == null) return null;
        return getCartContextProvider().getCartContext().getCartPriceRequestBody();
    }

    private void setCartPriceRequestBody(CartPriceRequest cartRequestBody) {
        getCartContextProvider().getCartContext().setCartPriceRequestBody(cartRequestBody);
    }

    public PaymentMethod getPayment() {
        if (getCartContextProvider() == null) return null;
        return getCartContextProvider().getCartContext().getPayment();
    }

    private void setPayment(PaymentMethod payment) {
        getCartContextProvider().getCartContext().setPayment(payment);
    }

    /**
     * Always reads the global manager, even when the arguments supply a different
     * CartContextProvider.
     */
    public CartContext getGlobalCartContext() {
        return CartContextManager.getInstance(getContext()).getCartContext();
    }

    private MobileShopAuthType getCartAuthType() {
        if (getCartContextProvider() == null) return null;
        return getCartContextProvider().getCartContext().getAuthType();
    }

    private void setCartAuthType(MobileShopAuthType authType) {
        getCartContextProvider().getCartContext().setAuthType(authType);
    }

    /**
     * Arguments take precedence over the global manager, so a fragment created with
     * ARG_CART_CONTEXT works on its own cart context for every getter and setter in this class.
     */
    public CartContextProvider getCartContextProvider() {
        if (getArguments() != null && getArguments().containsKey(ARG_CART_CONTEXT)) {
            return getArguments().getParcelable(ARG_CART_CONTEXT);
        } else {
            return CartContextManager.getInstance(getContext());
        }
    }

    /**
     * Clears the global manager only; an argument-supplied context is left as it is.
     */
    public void clearGlobalCartContext() {
        CartContextManager.getInstance(getContext()).clear();
    }

    /**
     * Expects extras holding a BuyRequest under EXTRA_BUY_BODY. The request's payment parameters
     * are replaced wholesale by the values filled from the current payment method, and the request
     * then goes back through executeBuyRequest, so the login, payment-init and removed-product
     * checks run again.
     */
    private void retryBuyRequest(Bundle extras) {
        BuyRequest buyRequest = extras.getParcelable(EXTRA_BUY_BODY);

        // fill BuyRequest with payment parameter ids and values from the
        // fragment
        final HashMap<String, String> buyParameter = new HashMap<>(3);
        // The map starts with capacity 3 only as a sizing hint; fillParameters may add any number
        // of entries.
        PaymentParameterUtils.fillParameters(mActivity, getCartContextProvider().getCartContext().getPayment(), buyParameter);
        buyRequest.setPaymentParameters(buyParameter);

        // re-fire request
        executeBuyRequest(getCartContextProvider(), buyRequest);
    }

    /**
     * Entry point of a purchase. Throws IllegalArgumentException for an empty product list. Then
     * it either opens the login screen, starts payment initialisation, reports removed products,
     * or sends the request, checked in that order.
     */
    public void executeBuyRequest(final CartContextProvider cartContext, final BuyRequest buyRequest) {
        if (buyRequest.getProducts().size() <= 0) {
            throw new IllegalArgumentException("Missing products in buy request");
        }

        final MobileShopAuthType authType = cartContext.getCartContext().getAuthType();
        // Because && binds tighter than ||, login is required when the auth type is AUTHORIZATION
        // or USER_PASSWORD and no credentials are stored, or when it is AUTHORIZATION and the
        // stored authorization is not valid. Example: USER_PASSWORD with stored credentials goes
        // on; AUTHORIZATION with credentials but an invalid authorization opens login.
        if ((authType == MobileShopAuthType.AUTHORIZATION || authType == MobileShopAuthType.USER_PASSWORD) &&
                !CredentialPrefs.hasCredentials(getContext()) ||
                authType == MobileShopAuthType.AUTHORIZATION && !AuthUtils.hasValidAuthorization(getContext())) {
            // The login fragment receives the same provider and request objects it would have
            // sent.
            final PurchaseConfirmationLoginFragment loginFragment = new PurchaseConfirmationLoginFragment(cartContext, buyRequest);
            startFragment(loginFragment, null);
        } else {
            // When payment initialisation is required, initPayment runs instead of sending; no
            // request leaves this branch.
            if (isPaymentInitRequired(cartContext, buyRequest)) {
                initPayment(cartContext, buyRequest);
            } else {
                // Products were removed from the request, so nothing is sent: the summary screen
                // is told the change was seen (only while the cart still has a positive total
                // quantity), and a non-cancelable dialog pops one back-stack entry on
                // confirmation.
                if (buyRequest.getRemovedProductCount() > 0) {
                    final CartPriceRequest priceRequest = cartContext.getCartContext().getCartPriceRequestBody();
                    final int quantitySum = priceRequest.getTotalQuantity();
                    if (quantitySum > 0 && getEosFragmentManager().findFragmentByTag("SummaryFragment") != null) {
                        final SummaryFragment fragment = (SummaryFragment) getEosFragmentManager().findFragmentByTag("SummaryFragment");
                        fragment.onCartChangeAcknowledged();
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                            .setTitle(R.string.dialog_buy_product_was_removed_title)
                            .setMessage(getContext().getResources().getString(R.string.dialog_buy_product_was_removed))
                            .setPositiveButton(R.string.dialog_set, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    getEosFragmentManager().popBackStack();
                                }
                            })
                            .setCancelable(false);
                    builder.show();
                } else {
                    // Send path: the body is remembered for state saving, and the progress bar
                    // views are looked up from getView before updateProgressBar uses them, so this
                    // path needs the fragment's view to exist.
                    mBuyRequestBody = buyRequest;
                    ProgressHelper.start(getActivity());
                    mProgressbarHorizontal = (RelativeLayout) getView().findViewById(R.id.progressbar_horizontal);
                    mProgressbarText = (TextView) getView().findViewById(R.id.progressbar_text);
                    updateProgressBar(true, getString(R.string.dialog_progress_wait_purchase));
                    fireOrRefireBuyRequest(cartContext, buyRequest);
                }
            }

        }
    }


    /**
     * Acts only for a payment whose provider equals the wallet provider string: with or without
     * init data it shows the payment-failed message dialog and tracks it as a "global" error
     * event. For any other provider, or a null payment, nothing happens.
     */
    public void initPayment(final CartContextProvider cartContext, final BuyRequest buyRequest) {
        final PaymentMethod payment = cartContext.getCartContext().getPayment();
        final CartPriceResponse priceResponse = cartContext.getCartContext().getCartPriceResponse();
        if (payment != null && "logpay_wallet_google_pay".equals(payment.getProvider())) {
            if (payment.getInitData() != null) {
                getContext();
                final String message = getString(R.string.tickeos_payment_failed_googlepay);
                ErrorDialogs.buildMessageDialog(getContext(), message).show();
                Tracker.getInstance().trackErrorEvent("global", message);
            } else {
                final String message = getString(R.string.tickeos_payment_failed_googlepay);
                ErrorDialogs.buildMessageDialog(getContext(), message).show();
                Tracker.getInstance().trackErrorEvent("global", message);
            }
        }
    }

    /**
     * True only for the wallet provider when some field of some payment item is missing from the
     * request's payment parameters or maps to null. Example: one item with fields a and b and
     * parameters {a=1} gives true; no items gives false. For that provider the parameter map must
     * not be null.
     */
    public boolean isPaymentInitRequired(final CartContextProvider cartContext, final BuyRequest buyRequest) {
        final PaymentMethod payment = cartContext.getCartContext().getPayment();
        final Map<String, String> filledPaymentFields = buyRequest.getPaymentParameters();

        LogCat.v(TAG, "isPaymentInitRequired payment=" + payment + " filledPaymentFields=" + filledPaymentFields);

        if (payment != null && "logpay_wallet_google_pay".equals(payment.getProvider())) {
            for (CreditItem item : payment.getItems()) {
                for (PaymentField field : item.getFields()) {
                    if (!filledPaymentFields.containsKey(field.getKey()) || filledPaymentFields.get(field.getKey()) == null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Sends the purchase without the checks in executeBuyRequest; onExecutePurchaseRetry calls it
     * directly for that reason.
     */
    public void fireOrRefireBuyRequest(final CartContextProvider contextProvider, final BuyRequest buyRequest) {
        LogCat.i(TAG, "fireOrRefireBuyRequest() ");
        mBuyRequestBody = buyRequest;
        onPreRequest();

        final BaseRequest<BuyResponse> request = new PurchaseRequest(getActivity(), buyRequest);

        // A failed purchase is not resent automatically; failures reach onError and the error
        // handler.
        request.setRetryOnFailure(false);

        // Handles rejected credentials: for a stored auth type of USER_PASSWORD or AUTHORIZATION
        // the credentials are marked invalid and a 401 status dialog offers a button that opens
        // the login screen with the same provider and request; other auth types are passed to the
        // activity.
        UserAuthenticationListener authListener = new UserAuthenticationListener() {
            @Override
            public void onUserAuthentificationWrong() {
                // Reads the auth type stored in CredentialPrefs, not the one kept in the cart
                // context.
                final MobileShopAuthType authType = CredentialPrefs.getAuthType(getContext());
                if (authType == MobileShopAuthType.USER_PASSWORD || authType == MobileShopAuthType.AUTHORIZATION) {
                    CredentialPrefs.setCredentialsValid(getActivity(), false);
                    AlertDialog.Builder builder = ErrorDialogs.buildStatusDialog(getActivity(), new HttpResponseStatus(401));
                    builder.setNeutralButton(R.string.dialog_set, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            final PurchaseConfirmationLoginFragment loginFragment = new PurchaseConfirmationLoginFragment(contextProvider, buyRequest);
                            startFragment(loginFragment, null);
                        }
                    });
                    builder.create().show();
                    Tracker.getInstance().trackErrorEvent("global", ErrorDialogs.getStatusMessage(getActivity(), new HttpResponseStatus(401), null).toString());
                } else {
                    mActivity.onUserAuthentificationWrong();
                }
            }

        };

        // Built once per fragment instance; later calls reuse it, even with a different
        // CartContextProvider.
        if (mErrorHandler == null) {
            final FragmentActivity activity = getActivity();
            mErrorHandler = new ContextPurchaseHelper(activity, contextProvider, this);
        }

        final Context context = getActivity();
        // Callback routing: onLoginRequired opens the login screen, onError passes the response
        // status and request to mErrorHandler, onSuccess evaluates the BuyResponse, and onFinished
        // stops progress and calls onPostRequest.
        final CancelableRequest<BuyResponse> handler = new CancelableRequest<BuyResponse>(authListener, mActivity) {

            @Override
            public void onLoginRequired() {
                final PurchaseConfirmationLoginFragment loginFragment = new PurchaseConfirmationLoginFragment(contextProvider, buyRequest);
                startFragment(loginFragment, null);
            }

            @Override
            public void onError(final RequestResult<BuyResponse> requestResult) {
                final HttpResponseStatus status = requestResult.response.getStatus();
                mErrorHandler.handleError(status, buyRequest);
            }

            @Override
            public void onFinished() {
                ProgressHelper.stop(getActivity());
                updateProgressBar(false, "");
                onPostRequest();
            }

            @Override
            public void onSuccess(final BuyResponse response) {
                handleProductBuyInfo(buyRequest, response);
            }
        };

        // Keeps the handle so a pending request can be canceled when instance state is saved.
        mRequestHandler = handler.execute(request);
    }

    /**
     * Evaluates the response of a buy request: starts app or browser payment,
     * asks for payment parameters, shows product or account errors or
     * finishes the purchase.
     */
    public void handleProductBuyInfo(BuyRequest buyRequest, BuyResponse response) {
        // Progress is stopped here as well, so the dialogs and screens opened below are not
        // covered by the wait indicator.
        ProgressHelper.stop(getActivity());
        updateProgressBar(false, "");

        // A response that needs no app or browser step resets the credentials-checked flag to
        // false.
        if (!response.hasBrowserData()
                && !response.hasAppData()) {
            CredentialPrefs.setCredentialsChecked(getActivity(), false);
        }

        // Order matters: app data wins over browser data, which wins over a payment needing
        // parameters, and each returns early, so product and account errors are examined only when
        // none of these is present.
        if (response.hasAppData()) {
            final PaymentAppData app = response.getAppData();
            handleAppData(app, response);
            return;

        } else if (response.hasBrowserData()) {
            final BrowserData browserData = response.getBrowserData();

            handleBrowserData(browserData, buyRequest);
            return;
        } else if (response.getPayment() != null) {
            addPayment(response.getPayment(), buyRequest);
            return;
        }

        // Changed, unavailable and invalid products are combined in that order; a regular purchase
        // shows them on the summary screen, any other purchase on the product screen.
        if (response.hasChangedProducts() || response.hasUnavailableProducts() ||
                response.hasInvalidProducts()) {
            final ArrayList<CartProduct> cartProductsToShow = new ArrayList<>();
            cartProductsToShow.addAll(response.getChangedProducts());
            cartProductsToShow.addAll(response.getUnavailableProducts());
            cartProductsToShow.addAll(response.getInvalidProducts());

            if (getCartContextProvider().isRegularPurchase()) {
                handleRegularPurchase(cartProductsToShow);
            } else {
                handleQuickCheckout(cartProductsToShow);
            }
        } else if (response.hasProductErrors()) {
            // Product errors are checked before account errors, and success needs a non-null,
            // successful purchase result; anything else ends in handleUnknownError.
            handleProductErrors(response);
        } else if (response.hasAccountErrors()) {
            handleAccountErrors(buyRequest, response);
        } else if (response.getPurchaseResult() != null && response.getPurchaseResult().isSuccessful()) {
            // Order of the success steps: payment storage reads the payment through the cart
            // context, so it must run before clearGlobalCartContext, which discards that context;
            // the back stack is cleared and InternalHelper notified last.
            trackPurchaseFinished(buyRequest);
            storePaymentLocally();
            saveLocation(buyRequest);
            handleAnonymousPurchase(buyRequest);
            choseTabToShowFromTicketValidityBegin(response);
            clearGlobalCartContext();
            mActivity.getEosFragmentManager().clearBackStack();
            InternalHelper.notifyPurchaseFinished();
        } else {
            handleUnknownError();
        }
    }

    /**
     * Shows the status dialog for status -1 and tracks the same status message as a "global" error
     * event.
     */
    private void handleUnknownError() {
        HttpResponseStatus status = new HttpResponseStatus(-1);
        ErrorDialogs.buildStatusDialog(getActivity(), status).show();
        Tracker.getInstance().trackErrorEvent("global", ErrorDialogs.getStatusMessage(getActivity(), new HttpResponseStatus(-1), null).toString());
    }

    /**
     * Works only if a ProductFragment is registered: it receives the products as info items, and
     * when it is not visible the back stack is popped to SummaryFragment. Without a
     * ProductFragment nothing is shown.
     */
    private void handleQuickCheckout(ArrayList<CartProduct> cartProductsToShow) {
        final Fragment fragment = mActivity.getEosFragmentManager().findFragmentByTag("ProductFragment");
        if (fragment != null) {
            final ProductFragment productFragment = (ProductFragment) fragment;
            productFragment.setInfoItems(new ArrayList<CartMessage>(cartProductsToShow));
            if (!productFragment.isVisible()) {
                mActivity.getEosFragmentManager().popBackStackTo("SummaryFragment");
            }
        }
    }

    /**
     * An existing SummaryFragment gets the products as pending entries and either restores its
     * inputs when visible or is brought back by popping the stack; without one, a new
     * SummaryFragment is started with the entries under the same tag.
     */
    private void handleRegularPurchase(ArrayList<CartProduct> cartProductsToShow) {
        final Fragment fragment = mActivity.getEosFragmentManager().findFragmentByTag("SummaryFragment");
        if (fragment != null) {
            final SummaryFragment summaryFragment = (SummaryFragment) fragment;
            // Copying into a FieldError list compiles because CartProduct is assignable to
            // FieldError.
            summaryFragment.setPendingProducts(new ArrayList<FieldError>(cartProductsToShow));

            if (summaryFragment.isVisible()) {
                summaryFragment.restoreInputs();
            } else {
                mActivity.getEosFragmentManager().popBackStackTo("SummaryFragment");
            }
        } else {
            LogCat.w(TAG, "handleProductBuyInfo: summary fragment not found to display errors");
            final SummaryFragment summaryFragment = new SummaryFragment();
            summaryFragment.setPendingProducts(new ArrayList<FieldError>(cartProductsToShow));
            startFragment(summaryFragment, "SummaryFragment");
        }
    }

    /**
     * Pops back to the ProductFragment before setting its error items; without a ProductFragment
     * the errors are not shown.
     */
    private void handleProductErrors(BuyResponse response) {
        final Fragment fragment = mActivity.getEosFragmentManager().findFragmentByTag("ProductFragment");
        if (fragment != null) {
            final ProductFragment productFragment = (ProductFragment) fragment;
            mActivity.getEosFragmentManager().popBackStackTo("ProductFragment");
            productFragment.setInfoItems(response.getProductErrors());
        }
    }

    /**
     * Opens the customer data screen with the missing fields and a copy of the returned customer
     * data. Its target is this fragment with REQUEST_BUY_CUSTOMER_DATA_MISSING, and the extras
     * carry the BuyRequest so onActivityResult can resend it on RESULT_OK.
     */
    private void handleAccountErrors(BuyRequest buyRequest, BuyResponse response) {
        final CustomerData customerData = new CustomerData(response.getCustomerData());
        final ArrayList fields = new ArrayList<>(response.getMissingFields());
        final CustomerDataFragment customerDataFragment = new CustomerDataFragment(fields, customerData);
        customerDataFragment.setTargetFragment(BaseCartFragment.this, REQUEST_BUY_CUSTOMER_DATA_MISSING);

        final Bundle extras = new Bundle();
        putBuyData(buyRequest, extras);
        customerDataFragment.initArguments().putParcelable(EXTRA_EXTRAS, extras);
        startFragment(customerDataFragment, null);
    }

    private void handleAnonymousPurchase(BuyRequest buyRequest) {
        if (BackendConfig.getCurrent().isAnonymousPurchaseEnabled()) {
            BackendConfig.getCurrent();
        }
    }

    /**
     * Runs only while attached to an activity. A set validity begin stores the VALID tab as the
     * last active tab, and the stored ticket list for the current backend identifier is replaced
     * by the tickets in the response.
     */
    private void choseTabToShowFromTicketValidityBegin(BuyResponse response) {
        final Context context = getActivity();
        if (getActivity() != null) {
            // if a validity begin is set, the valid tab is shown next
            if (response.getPurchaseResult().getValidityBegin() != null) {
                MobileShopPrefs.put(getActivity(), MobileShopPrefKey.LAST_ACTIVE_TAB, TicketListTabId.VALID.toInt());
            }
            final TicketListRepository repository = new TicketListRepository(context, DatabaseProvider.getInstance(context), BackendConfig.getCurrent().getIdentifier());
            // since user has bought item, we have to invalidate current ticket
            // list
            repository.replaceList(response.getTickets());
        }
    }

    /**
     * Tracks the sale from the request's cart; skipped when the fragment has no context.
     */
    private void trackPurchaseFinished(BuyRequest buyRequest) {
        final Context context = getContext();
        if (context != null) {
            Tracker.getInstance().trackSaleEvent(getString(R.string.tickeos_tracking_sale_event_purchase_finished), TrackingCart.getTrackingCartFromCart(buyRequest.getCart(), context));
        }
    }

    /**
     * Stores the payment method of the cart context through PaymentIdProvider backed by
     * LocalPaymentStore; nothing is stored when there is no payment.
     */
    private void storePaymentLocally() {
        final PaymentMethod payment = getPayment();
        if (payment != null) {
            final PaymentIdProvider creditPaymentProvider = new PaymentIdProvider(new LocalPaymentStore(getContext()));
            creditPaymentProvider.store(payment);
        }
    }

    /**
     * Saves the locations used in the purchase. For each cart item the start, end and additional
     * entries are taken in that order, stamped with timestamps that fall by one from the current
     * time, and inserted together. Example: now = 1000, an item with start and end gives 1000 and
     * 999, and the next item's start gets 998.
     */
    private void saveLocation(BuyRequest buyRequest) {
        final Context context = getActivity();
        if (context != null) {
            final EntityDao<CartEntry> locationDao = new LocationRepository(context, DatabaseProvider.getInstance(context));
            final Collection<CartItem> items = buyRequest.getCartItems();

            final long timestamp = TimeUtils.currentTimeMillis(locationDao.getContext());
            long toOffset = timestamp;

            final List<CartEntry> toBeReason = new ArrayList<>();

            for (CartItem i : items) {
                final ArrayList<CartEntry> entries = new ArrayList<>();
                if (i.getStartEntry() != null) {
                    entries.add(i.getStartEntry());
                }
                if (i.getEndEntry() != null) {
                    entries.add(i.getEndEntry());
                }
                if (i.getAdditionalEntries() != null && i.getAdditionalEntries().size() > 0) {
                    entries.addAll(i.getAdditionalEntries());
                }
                // Null entries in the additional list are skipped without using up a timestamp;
                // the timestamp is set on the entry objects themselves.
                for (CartEntry e : entries) {
                    if (e != null) {
                        e.setTimestamp(toOffset);
                        toBeReason.add(e);
                        toOffset--;
                    }
                }
            }

            locationDao.insertAll(toBeReason);
        }
    }

    /**
     * Both branches put the BuyRequest into the extras. Type "browser" registers the request's
     * done redirect URI, when present, with the activity under REQUEST_BUY_BY_DONE_URL. Other
     * types open a BrowserInteractionFragment on a redirect URL generated by the activity, with
     * the response's done and cancel URLs.
     */
    public void handleBrowserData(BrowserData browserData, BuyRequest buyRequest) {
        final Bundle extras = new Bundle();
        putBuyData(buyRequest, extras);

        if ("browser".equals(browserData.getType())) {
            if (browserData.getWarning() != null) {
                getContext();
                browserData.getWarning();
            }
            final Uri doneRedirectUri = buyRequest.getDoneRedirectUri();
            if (doneRedirectUri != null) {
                mActivity.putBrowserData(doneRedirectUri, this, REQUEST_BUY_BY_DONE_URL, extras);
                mSaveTempCartPriceResponse = true;
            }
            final Uri browserUrl = Uri.parse(browserData.getUrl());
            LogCat.e("CustomtabsAccessor", "startBrowser: not available on this build");

        } else {
            // The redirect URL is generated with REQUEST_BROWSER_BUY while the fragment's target
            // code is REQUEST_BUY_BY_DONE_URL; onActivityResult resends the request on RESULT_OK
            // for either code.
            final Uri redirectUri = mActivity.generateRedirectUrl(browserData, this, REQUEST_BROWSER_BUY, buyRequest);
            final String title = getString(R.string.headline_payment_list);

            final BrowserInteractionFragment browserFragment = new BrowserInteractionFragment(redirectUri.toString(), browserData.getDoneUrl(), browserData.getCancelUrl(), title, true);
            browserFragment.initArguments().putParcelable(EXTRA_EXTRAS, extras);
            browserFragment.setTargetFragment(this, REQUEST_BUY_BY_DONE_URL);

            mActivity.getEosFragmentManager().addFragment(browserFragment, "BrowserInteractionFragment");
        }
    }

    /**
     * For type "mobile_pay" the data is cast to MobilePayAppData; if the app is installed, its
     * payment intent is started for REQUEST_MOBILEPAY_PAYMENT, otherwise the app's download intent
     * is started without a result. Other types start nothing here.
     */
    public void handleAppData(PaymentAppData appData, final BuyResponse response) {
        if ("mobile_pay".equals(appData.getType())) {
            final Context context = getContext();
            if (MobilePayUtils.isAppInstalled(context, (MobilePayAppData) appData)) {
                getContext();
                startActivityForResult(MobilePayUtils.createPaymentIntent((MobilePayAppData) appData), REQUEST_MOBILEPAY_PAYMENT);
            } else {
                final Context downloadContext = getContext();
                startActivity(MobilePay.getInstance().createDownloadMobilePayIntent(downloadContext));
            }
        } else if ("google_pay".equals(appData.getType())) {
            final Context context = getContext();
        }
    }

    /**
     * A completed payment needs nothing; one with parameters opens the parameter screen; any other
     * payment shows and tracks the unknown-error message.
     */
    private void addPayment(PaymentMethod payment, BuyRequest buyRequest) {
        if (payment.isCompleted()) {
            return;
        }
        if (payment.hasParameters()) {
            showPaymentParameterFragment(payment, buyRequest);
        } else {
            final String message = getString(R.string.error_unknown_error_occured);
            // shows an error dialog with the given message
            ErrorDialogs.buildMessageDialog(getContext(), message).show();
            Tracker.getInstance().trackErrorEvent("global", message);
        }
    }

    /**
     * The parameter screen gets the BuyRequest in its extras and this fragment as target with
     * REQUEST_PAYMENT_PARAMETER, so a RESULT_OK leads to retryBuyRequest.
     */
    private void showPaymentParameterFragment(PaymentMethod payment, BuyRequest buyRequest) {
        final PaymentParameterFragment fragment = new PaymentParameterFragment(payment, buyRequest);
        final Bundle extras = new Bundle();
        extras.putParcelable(EXTRA_BUY_BODY, buyRequest);
        fragment.initArguments().putParcelable(EXTRA_EXTRAS, extras);
        fragment.setTargetFragment(BaseCartFragment.this, REQUEST_PAYMENT_PARAMETER);
        getEosFragmentManager().addFragment(fragment, "PaymentParameterFragment");
    }

    /**
     * Single place that decides where the BuyRequest goes in an extras Bundle; retryBuyRequest
     * reads the same key.
     */
    public void putBuyData(BuyRequest buyRequest, Bundle extras) {
        extras.putParcelable(EXTRA_BUY_BODY, buyRequest);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // if request is pending at this moment, cancel it and remember to redo
        if (mRequestHandler != null && mRequestHandler.isPending()) {
            // The request is canceled rather than left running, and the flag plus body let
            // onViewCreated send it again after recreation.
            mRequestHandler.cancel();
            outState.putBoolean(KEY_REQUEST_PENDING, true);
            outState.putParcelable(KEY_BUY_REQUEST_BODY, mBuyRequestBody);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Expects the result intent to carry the extras Bundle under EXTRA_EXTRAS; the BuyRequest
     * inside it is resent with freshly filled payment parameters.
     */
    @Override
    public void onMobilePayResultSuccess(String orderId, String transaction, String extraInfo, BigDecimal paidAmount, Intent data) {
        final Bundle extras = data.getParcelableExtra(EXTRA_EXTRAS);
        retryBuyRequest(extras);
    }

    @Override
    public void onMobilePayResultCancel() {
        // do nothing
    }

    /**
     * Shows the error message from the payment app and tracks it as a "global" error event.
     */
    @Override
    public void onMobilePayResultFailure(int errorCode, String errorMessage, String errorData) {
        ErrorDialogs.buildMessageDialog(getContext(), errorMessage).create().show();
        Tracker.getInstance().trackErrorEvent("global", errorMessage);
    }


    @Override
    public void notifyMessageFullscreenDialogCancelClick() { /* no-op */  }

    /**
     * Hides the inline message panel when one is set.
     */
    @Override
    public void notifyMessageInlineDialogCancelClick() {
        if (mInlineMessagePanel != null) {
            mInlineMessagePanel.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the store link with an ACTION_VIEW intent; a null link only shows a short toast.
     */
    @Override
    public void notifyMessageOpenStoreLinkClicked(String link) {
        if (link != null) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(link));
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), "Link Uri ERROR", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the link in an InformationFragment shown through the activity's fragment manager; the
     * host must be a TickeosActivity or an IllegalStateException is thrown, and a null link only
     * shows a toast.
     */
    @Override
    public void notifyMessageOpenWebLinkClicked(String link) {
        if (link != null) {
            if (getActivity() instanceof TickeosActivity) {
                final TickeosActivity activity = (TickeosActivity) getActivity();

                final String title = activity.getResources().getString(R.string.headline_information);
                final InformationFragment informationFragment = new InformationFragment(link, title);
                activity.getEosFragmentManager().showFragment(informationFragment, null, true, "ViewInformationFragment");

            } else {
                throw new IllegalStateException("Couldn't perform Action without TickeosActivity");
            }
        } else {
            Toast.makeText(getContext(), "Link Uri ERROR", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only when credits are stored and the cart holds as many items matching a stored
     * credit's product as it has items. An item matching two credits counts once.
     */
    public boolean hasOnlyCreditsInCard() {
        final ArrayList<CartItem> creditsInCart = new ArrayList<>();
        final ArrayList<Credit> storedCredits = new ArrayList<>();
        // TicketListRepository serves as the credit DAO here, scoped to the current backend
        // identifier.
        final EntityDao<Credit> creditDao = new TicketListRepository(getActivity(), DatabaseProvider.getInstance(getActivity()), BackendConfig.getCurrent().getIdentifier());
        final List<Credit> creditQueryResult = creditDao.queryAll(null, true, null);
        storedCredits.addAll(creditQueryResult);

        // With no stored credits the result is false, even for an empty cart.
        if (!storedCredits.isEmpty()) {
            // Reads the cart through getCartPriceRequestBody, so a cart price request must exist
            // at this point.
            final List<CartItem> productRealQuantityInCart = getCartPriceRequestBody().getCart().getItems();

            for (CartItem creditInCart : productRealQuantityInCart) {
                for (Credit credit : storedCredits) {
                    if (creditInCart.getProductId().equals(credit.getProductId())) {
                        creditsInCart.add(creditInCart);
                        break;
                    }
                }
            }
            // Example: cart items A, B, A with a stored credit for A gives 2 matches for 3 items,
            // so false; credits for A and B give 3, so true. An empty cart with stored credits
            // gives 0 == 0, so true.
            if (creditsInCart.size() == productRealQuantityInCart.size()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null) {
            // A purchase canceled in onSaveInstanceState is resumed here once the view exists,
            // since the send path looks up progress views from getView.
            final boolean requestPending = savedInstanceState.getBoolean(KEY_REQUEST_PENDING, false);
            if (requestPending && savedInstanceState.containsKey(KEY_BUY_REQUEST_BODY)) {
                // resume request, without dialog
                final BuyRequest buyRequest = savedInstanceState.getParcelable(KEY_BUY_REQUEST_BODY);
                // Goes through executeBuyRequest, so the login and removed-product checks run
                // again before resending.
                executeBuyRequest(getCartContextProvider(), buyRequest);
            }
        }
    }

    /**
     * Enabling the options menu makes onPrepareOptionsMenu and onOptionsItemSelected run for this
     * fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogCat.v(TAG, "onCreate() this=" + this);
        setHasOptionsMenu(true);
    }

    /**
     * Sends the retry directly, skipping the checks of executeBuyRequest.
     */
    @Override
    public void onExecutePurchaseRetry(CartContextProvider cartContext, BuyRequest request) {
        fireOrRefireBuyRequest(cartContext, request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The cart action opens the summary; other items go to the superclass.
        switch ((item.getItemId())){
            case R.id.action_cart:
                showSummaryFragment();
                return true;
                default:
                    return super.onOptionsItemSelected(item);
        }
    }

    public void showSummaryFragment() {
        // If this fragment was opened from a SummaryFragment, one pop returns to it; otherwise an
        // existing SummaryFragment is reached by popping to its tag, and only when none exists is
        // a new one added.
        if (getTargetFragment() instanceof SummaryFragment) {
            // go back to Summary View
            getEosFragmentManager().popBackStack();
        } else if (mActivity.getEosFragmentManager().findFragmentByTag("SummaryFragment") != null) {
            // show SummaryFragment from backstack
            mActivity.getEosFragmentManager().popBackStackTo("SummaryFragment");
        } else {
            // add fragment
            final SummaryFragment summaryFragment = new SummaryFragment();
            mActivity.getEosFragmentManager().addFragment(summaryFragment, "SummaryFragment");
        }
    }

    /**
     * Both a successful download and an unchanged result refresh the panel; a failed download
     * leaves it as it is.
     */
    @Override
    public void onMessageDownloadSuccessful() {
        upDateMessagesView();
    }

    @Override
    public void onMessageDownloadNoChanges() {
        upDateMessagesView();
    }

    @Override
    public void onMessageDownloadFailed() {

    }

    /**
     * Only the first stored "inline_dashboard" message is shown; a null or empty list hides the
     * panel.
     */
    public void upDateMessagesView() {
        // get all inline dashboard messages
        DashboardMessageStore.getInstance();
        final List<DashboardMessage> dashboardInlineMessages = DashboardMessageStore.getMessages(getContext(), "inline_dashboard");

        if (dashboardInlineMessages != null && dashboardInlineMessages.size() != 0) {
            // Show new Message in View
            mInlineMessagePanel.setVisibility(View.VISIBLE);
            final InlineMessageView dashboardInlineMessage = new InlineMessageView();
            dashboardInlineMessage.setListener(this);
            dashboardInlineMessage.show(getContext(), dashboardInlineMessages.get(0), mInlineMessagePanel);

        } else {
            mInlineMessagePanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes results back into the purchase flow; REQUEST_GOOGLE_PAY is consumed here and does
        // not reach the superclass.
        switch (requestCode) {
            case REQUEST_GOOGLE_PAY:
                final Context fragmentContext = getContext();
                break;
            case REQUEST_MOBILEPAY_PAYMENT:
                // Passes the result to MobilePayUtils with this fragment as the listener for the
                // payment result callbacks.
                MobilePayUtils.handleResult(resultCode, data, this);
                break;

            case REQUEST_PAYMENT_PARAMETER:
            case REQUEST_BUY_CUSTOMER_DATA_MISSING:
                // Only RESULT_OK resends; the result intent must then carry the extras Bundle with
                // the BuyRequest.
                if (resultCode == Activity.RESULT_OK) {
                    final Bundle extras = data.getParcelableExtra(EXTRA_EXTRAS);
                    retryBuyRequest(extras);
                }

                break;

            case REQUEST_BROWSER_BUY:
                if (resultCode == Activity.RESULT_OK) {
                    final Bundle extras = data.getParcelableExtra(EXTRA_EXTRAS);
                    retryBuyRequest(extras);
                }
                break;

            case REQUEST_BUY_BY_DONE_URL:
                // The registered done URI is removed before the result is checked, so it is
                // dropped for every outcome.
                mActivity.removeDoneUri(data);

                if (resultCode == Activity.RESULT_OK) {
                    final Bundle fragmentEx = data.getParcelableExtra(EXTRA_EXTRAS);
                    // Prefers the extras the activity attached to the done redirect and falls back
                    // to the extras passed with the fragment result.
                    Bundle buyEx = data.getBundleExtra(TickeosActivity.EXTRA_DONE_EXTRAS);
                    if (buyEx == null) {
                        buyEx = fragmentEx;
                    }
                    retryBuyRequest(buyEx);
                }

                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item;
        // Whenever the menu has the cart action, it is hidden here.
        item = menu.findItem(R.id.action_cart);
        if (item != null) {
            getGlobalCartContext().getCartPriceRequestBody();
            BackendConfig.getCurrent();
            item.setVisible(false);
        }

        super.onPrepareOptionsMenu(menu);

    }

    @Override
    public void onPause() {
        // Saves the global cart state before pausing; an argument-supplied context is not saved
        // here.
        CartContextManager.getInstance(getContext()).save();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilds the options menu only when the global cart already has a price request.
        if (getGlobalCartContext().getCartPriceRequestBody() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

}
