/*
 * Confirms a purchase with a password, the login dialog or the biometric prompt. It reads the
 * BuyRequest from its arguments and sets up the button row to suit the cart's payment method.
 * After a successful login it starts payment initialization, warns that products were removed, or
 * sends the purchase. The purchase runs as a CancelableRequest held in buyTask: success goes to
 * handleProductBuyInfo, HTTP 401 shows a confirmation-auth error, other errors go to
 * contextHelper, and doCleanup hides the progress UI. The phase value and a pending purchase are
 * saved with the instance state, so after recreation a phase 1 dialog or prompt is rebuilt and an
 * interrupted purchase is sent again.
 */
package de.rendavia.mticket.fragment.login.purchase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import de.rendavia.mticket.request.RequestResult;
import de.rendavia.mticket.BaseCartFragment;
import de.rendavia.mticket.CancelableRequest;
import de.rendavia.mticket.ErrorDialogs;
import de.rendavia.mticket.IntentExtras;
import de.rendavia.mticket.PayPalAvailability;
import de.rendavia.mticket.backend.BackendConfig;
import de.rendavia.mticket.buyticket.summary.SummaryFragment;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.common.PriceFormatter;
import de.rendavia.mticket.internal.InternalHelper;
import de.rendavia.mticket.fragment.ContextPurchaseHelper;
import de.rendavia.mticket.fragment.MessageDownloadListener;
import de.rendavia.mticket.fragment.context.CartContextProvider;
import de.rendavia.mticket.fragment.context.ParcelableCartContext;
import de.rendavia.mticket.fragment.login.BaseLoginFragment;
import de.rendavia.mticket.model.cart.CartContent;
import de.rendavia.mticket.model.cart.CartPriceResponse;
import de.rendavia.mticket.model.payment.PaymentMethod;
import de.rendavia.mticket.model.buy.BuyRequest;
import de.rendavia.mticket.model.buy.BuyResponse;
import de.rendavia.mticket.request.ApiResponse;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.request.purchase.PurchaseRequest;
import de.rendavia.mticket.sharedprefs.CredentialPrefs;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.MobileShopPrefs;
import de.rendavia.mticket.tracking.Tracker;
import de.rendavia.mticket.util.LocaleUtils;
import de.rendavia.mticket.util.ProgressHelper;
import de.rendavia.mticket.util.ViewUtils;
import de.tickeos.mobile.android.R;

import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.util.Objects;

/**
 * This is a variant of LoginFragment to be used just before a purchase is confirmed with a
 * password.
 */
public class PurchaseConfirmationLoginFragment extends BaseLoginFragment
        implements DialogInterface.OnCancelListener, MessageDownloadListener,
        ProductListView.LoginDialogListener {
    /**
     * Keys carry the class name as prefix, so they cannot collide with unprefixed keys in the same
     * arguments or saved-state bundles.
     */
    public static final String REQUEST_KEY = PurchaseConfirmationLoginFragment.class.getName() + ".REQUEST";
    public static final String USERNAME_KEY = PurchaseConfirmationLoginFragment.class.getName() + ".USERNAME";
    public static final String PASSWORD_KEY = PurchaseConfirmationLoginFragment.class.getName() + ".PASSWORD";
    public static final String REMEMBER_LOGIN_KEY = PurchaseConfirmationLoginFragment.class.getName()
            + ".REMEMBER_LOGIN";
    public static final String PHASE_KEY = PurchaseConfirmationLoginFragment.class.getName() + ".PHASE";
    public static final String REQUEST_PENDING_KEY = PurchaseConfirmationLoginFragment.class.getName()
            + ".REQUEST_PENDING";
    public static final String DIALOG_STATE_KEY = PurchaseConfirmationLoginFragment.class.getName()
            + ".DIALOG_STATE";

    /**
     * Created once in onCreateView and kept when the view is rebuilt; its isActive state decides
     * whether the keyboard opens, and it handles every purchase error other than 401.
     */
    public ContextPurchaseHelper contextHelper;
    /**
     * Read from REQUEST_KEY in onCreate; onLoginSuccessfull and fireBuyRequest dereference it, so
     * the arguments must contain it.
     */
    public BuyRequest buyRequest;

    /**
     * The most recent purchase request; fireBuyRequest replaces it on each call, and onDestroy and
     * onSaveInstanceState cancel it while it is still running.
     */
    public CancelableRequest<BuyResponse> buyTask;

    /**
     * The value last passed to onLoginSuccessfull, saved under REMEMBER_LOGIN_KEY so a pending
     * purchase can be replayed with it.
     */
    public boolean rememberLogin;

    /**
     * Saved under PHASE_KEY. Only 0 opens the keyboard in onCreateView, only 1 rebuilds the prompt
     * or dialog in onCreate, and 2 is set by cancel, dialog dismissal, the prompt's negative
     * button and every onResume.
     */
    public int phase = 0;

    /**
     * Created only in onCreate when phase 1 is restored below Android P; its state is saved under
     * DIALOG_STATE_KEY.
     */
    public ProductListView loginDialog = null;

    public BiometricPrompt biometricPrompt = null;

    public PurchaseConfirmationLoginFragment() {
        super();
    }

    /**
     * @param cartContext the CartContext to use
     * @param buyRequest  the BuyRequest
     */
    public PurchaseConfirmationLoginFragment(final CartContextProvider cartContext,
                                             final BuyRequest buyRequest) {
        // Putting values into getArguments() needs a bundle, so an empty one is created when none
        // is set yet.
        this();
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        // Only a non-global ParcelableCartContext is stored; a global cart context is left out of
        // the arguments.
        if (!cartContext.isGlobal() && cartContext instanceof ParcelableCartContext) {
            getArguments().putParcelable(
                    BaseCartFragment.ARG_CART_CONTEXT, (ParcelableCartContext) cartContext);
        }
        getArguments().putParcelable(REQUEST_KEY, buyRequest);
    }

    /**
     * Sets the phase to 2; used by the negative button of the biometric prompt.
     */
    private static void resetPhase(PurchaseConfirmationLoginFragment f) {
        f.phase = 2;
    }

    @Override
    public void setupNavigation() {
        super.setupNavigation();
        getNavigationController().setTitle(mActivity.getResources().getString(R.string.headline_confirm));
    }

    @Override
    public void doAnonymousPurchase() {
        //disabled
        throw new UnsupportedOperationException();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // For request code 28 or 29 with RESULT_OK, buy data from buyRequest is added to the
        // incoming intent before super handles the result, so the base class sees it; data must be
        // non-null in that case.
        if ((requestCode == 28 || requestCode == 29) && resultCode == Activity.RESULT_OK) {
            Bundle buyInfo = new Bundle();
            putBuyData(buyRequest, buyInfo);
            data.putExtra(IntentExtras.EXTRA_EXTRAS, buyInfo);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog moves to phase 2, so a later save and restore does not rebuild it.
        phase = 2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTrackLoginButton(getString(R.string.tickeos_tracking_purchase_confirmation_login_button_buy));
        setTrackForgotPasswordButton(getString(R.string.tickeos_tracking_purchase_confirmation_login_button_forgot_password));

        if (getArguments() != null) {
            if (getArguments().containsKey(REQUEST_KEY)) {
                buyRequest = getArguments().getParcelable(REQUEST_KEY);
                LogCat.v("PurchaseConfirmationLoginFragment", "onCreate getArguments().containsKey(ARG_REQUEST)");
            }
        }
        // On a fresh start nothing is restored and phase stays 0.
        if (savedInstanceState == null) {
            // nothing to do
        } else {
            // getInt returns 0 when the key is missing, which leaves the fragment in its initial
            // phase.
            this.phase = savedInstanceState.getInt(PHASE_KEY);
            if (this.phase == 1) {
                // BiometricPrompt exists only from Android P; older versions rebuild the login
                // dialog instead and restore its saved state into it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    BiometricPrompt.Builder builder = new BiometricPrompt.Builder(getContext());

                    builder.setTitle(getString(R.string.tickeos_msg_fingerprint));
                    // The negative button's callback runs on the context's main executor and sets
                    // phase 2; requireNonNull throws a NullPointerException with this message when
                    // no context is attached.
                    builder.setNegativeButton(getString(R.string.dialog_cancel),
                            Objects.requireNonNull(getContext(), "Biometric prompt builder negative Button needs context. Context has been null.").getMainExecutor(),
                            (dialog, which) -> resetPhase(PurchaseConfirmationLoginFragment.this));

                    biometricPrompt = builder.build();
                } else {
                    loginDialog = new ProductListView(getActivity(), this);
                    loginDialog.setOnCancelListener(this);
                    loginDialog.onRestoreInstanceState(savedInstanceState
                            .getBundle(DIALOG_STATE_KEY));
                }
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Anonymous purchase is turned off before super.onCreateView builds the views; name change
        // and register buttons are adjusted on the views after they are built.
        setBuyAnonEnabled(false);
        View result = super.onCreateView(inflater, container, savedInstanceState);
        setAllowNameChange(false);
        hideRegisterButtons();
        PaymentMethod paymentMethod = getCartContextProvider().getCartContext().getPayment();
        CartPriceResponse priceResponse = getCartContextProvider().getCartContext().getCartPriceResponse();
        // Checked in order: no method or the logpay Google Pay wallet keeps the base buttons.
        // PayPal gets a PayPal button only when check returns 0. Methods needing confirmation get
        // a button with login_btn_confirm text. All others get a buy button, whose text depends on
        // price data.
        if (paymentMethod == null) {
            // skip setting up Buttons
        } else if (paymentMethod.getIdentifier().equalsIgnoreCase("logpay_wallet_google_pay")) {
            // skip setting up Buttons
        } else if (paymentMethod.getProvider().equalsIgnoreCase("paypal")) {
            PayPalAvailability availability = new PayPalAvailability(getContext());
            if (availability.check(paymentMethod.getConfiguration()) == 0) {
                mButtonContainer.removeAllViews();
                // Direct purchase uses the buy layout with the logo on the left; otherwise German
                // gets the proceed layout with the logo on the right and any other language the
                // logo on the left. Inflating with attachToRoot false returns the button itself,
                // so it can get id 4321 before addView.
                if (paymentMethod.isDirectPurchase()) {
                    mButtonLogin = inflater.inflate(R.layout.tickeos_button_buy_with_paypal_logo_left,
                            mButtonContainer, false);
                } else if (LocaleUtils.getLanguage(getContext().getResources()).equals("de")) {
                    mButtonLogin = inflater.inflate(R.layout.tickeos_button_proceed_with_paypal_logo_right,
                            mButtonContainer, false);
                } else {
                    mButtonLogin = inflater.inflate(R.layout.tickeos_button_proceed_with_paypal_logo_left,
                            mButtonContainer, false);
                }
                mButtonLogin.setId(4321);
                mButtonContainer.addView(mButtonLogin);
                mButtonLogin.setOnClickListener(this);
            }
        } else if (paymentMethod.requiresConfirmation()) {
            mButtonContainer.removeAllViews();
            final View customButton = inflater.inflate(
                    R.layout.tickeos_button_login_inline,
                    mButtonContainer, true);
            mButtonLogin = customButton.findViewById(R.id.btn_login);
            mButtonLogin.setClickable(true);
            mButtonLogin.setOnClickListener(this);
            if (mButtonLogin instanceof Button) {
                ((Button) mButtonLogin).setText(getString(R.string.login_btn_confirm));
            }
        } else {
            if (priceResponse != null && priceResponse.getContent() != null) {
                CartContent content = priceResponse.getContent();
                // Uses the payment method's own price when it has one and it is available, else
                // the cart total, both in the cart currency. Example: total 4.50 with no method
                // price gives login_btn_buy_for formatted with 4.50. A total of 0 always takes the
                // zero branch below, even if a method price exists.
                final String priceText = paymentMethod.hasPrice() && paymentMethod.getPrice().isAvailable()
                        ? PriceFormatter.format(paymentMethod.getPrice().getAmount(), content.getCurrency())
                        : PriceFormatter.format(content.getTotalPrice(), content.getCurrency());
                mButtonContainer.removeAllViews();
                final View customButton = inflater.inflate(
                        R.layout.tickeos_button_login_inline,
                        mButtonContainer, true);
                mButtonLogin = customButton.findViewById(R.id.btn_login);
                mButtonLogin.setClickable(true);
                mButtonLogin.setOnClickListener(this);
                if (mButtonLogin instanceof Button) {
                    // compareTo rather than equals, so 0 and 0.00 both count as zero;
                    // BigDecimal.equals also compares scale.
                    if (content.getTotalPrice().compareTo(BigDecimal.ZERO) == 0) {
                        if (hasOnlyCreditsInCard()) {
                            ((Button) mButtonLogin).setText(
                                    getString(R.string.login_btn_buy_validate));
                        } else {
                            ((Button) mButtonLogin).setText(
                                    getString(R.string.login_btn_buy_price_zero));
                        }
                    } else {
                        ((Button) mButtonLogin).setText(
                                String.format(getString(R.string.login_btn_buy_for), priceText));
                    }
                }
            } else {
                // Without price data the inline button keeps the text from its layout.
                mButtonContainer.removeAllViews();
                final View customButton = inflater.inflate(
                        R.layout.tickeos_button_login_inline,
                        mButtonContainer, true);
                mButtonLogin = customButton.findViewById(R.id.btn_login);
                mButtonLogin.setClickable(true);
                mButtonLogin.setOnClickListener(this);
            }
        }
        // Created only once, so rebuilding the view reuses the same helper.
        if (contextHelper == null) {
            contextHelper = new ContextPurchaseHelper(getActivity(),
                    getCartContextProvider(), this);
        }
        // The keyboard opens only in phase 0 and only while the helper is not active.
        if (!contextHelper.isActive() && phase == 0) {
            ViewUtils.showKeyboard((View) mEditTextPassword);
        }

        // IME action id 101 is the id onEditorAction matches to press the buy button from the
        // keyboard.
        mEditTextPassword.setImeActionLabel(getResources().getString(R.string.login_btn_buy_short),
                101);
        mEditTextPassword.setOnEditorActionListener(this);

        // If CHECKBOX_LOGIN is false (default true), the box is unchecked and made INVISIBLE,
        // which keeps its space. Otherwise it shows the saved CHECKBOX_CONFIRM_PURCHASE state
        // (default false).
        if (mCheckboxStayLoggedIn != null) {
            // set text
            mCheckboxStayLoggedIn.setText(mActivity.getResources().getString(
                    R.string.login_confirm_chk_stay));
            // set the state to the shared preferences
            if (!MobileShopPrefs.getBoolean(mActivity,
                    MobileShopPrefKey.CHECKBOX_LOGIN, true)) {
                mCheckboxStayLoggedIn.setChecked(false);
                mCheckboxStayLoggedIn.setVisibility(View.INVISIBLE);
            } else {
                final boolean checked = MobileShopPrefs.getBoolean(mActivity,
                        MobileShopPrefKey.CHECKBOX_CONFIRM_PURCHASE, false);
                mCheckboxStayLoggedIn.setChecked(checked);
                mCheckboxStayLoggedIn.setVisibility(View.VISIBLE);
            }
        }

        return result;
    }

    @Override
    public void onDestroy() {
        // Stops a running purchase, cancels and drops the login dialog and releases the prompt,
        // all before the base cleanup.
        if (this.buyTask != null && this.buyTask.isRunning()) {
            this.buyTask.cancel();
        }
        if (this.loginDialog != null) {
            this.loginDialog.cancel();
            this.loginDialog = null;
        }
        if (biometricPrompt != null) {
            biometricPrompt = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // Action 101 is always consumed, and it presses the button only while the button is
        // enabled; any other action returns false and falls through.
        if (actionId == 101) {
            if (mButtonLogin.isEnabled()) {
                onClick(mButtonLogin);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onExecutePurchaseRetry(CartContextProvider cartContext, BuyRequest newRequest) {
        // A retry sends the stored buyRequest again through fireBuyRequest.
        fireBuyRequest();
    }

    @Override
    public void onLoginSuccessfull(final boolean rememberLogin) {
        // The flag goes into the field and into CredentialPrefs before branching, so it survives
        // whichever branch runs.
        this.rememberLogin = rememberLogin;

        CredentialPrefs.setRememberLogin(mActivity, rememberLogin);

        // Payment initialization takes priority. Next, removed products lead to a notice. Only
        // otherwise does progress start and the purchase go out.
        if (isPaymentInitRequired(getCartContextProvider(), buyRequest)) {
            initPayment(getCartContextProvider(), buyRequest);
        } else {
            if (buyRequest.getRemovedProductCount() > 0) {
                // SummaryFragment is told to acknowledge the change only when the cart still holds
                // products and a fragment with that tag exists.
                if (getCartContextProvider().getCartContext().getCartPriceRequestBody().getProductCount() > 0) {
                    // the cart still contains products
                    if (getEosFragmentManager().findFragmentByTag("SummaryFragment") !=
                            null) {
                        SummaryFragment summary =
                                (SummaryFragment) getEosFragmentManager().findFragmentByTag("SummaryFragment");
                        summary.onCartChangeAcknowledged();
                    }
                }

                // Back press and outside taps cannot dismiss the dialog, so leaving it always goes
                // through the button, which also pops the back stack.
                new AlertDialog.Builder(getContext())
                        .setTitle(R.string.dialog_buy_product_was_removed_title)
                        .setMessage(getContext().getResources().getString(
                                R.string.dialog_buy_product_was_removed))
                        .setPositiveButton(R.string.dialog_set,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        dialog.dismiss();
                                        getEosFragmentManager().popBackStack();
                                    }
                                }).setCancelable(false).show();
            } else {
                // Progress starts before sending; doCleanup in fireBuyRequest's request stops it
                // again.
                ProgressHelper.start(getActivity());
                updateProgressBar(true, getString(R.string.dialog_progress_wait_purchase));
                fireBuyRequest();
            }
        }
    }

    @Override
    public void onPrePurchaseRetry() {
        // Restarts the purchase progress UI before onPreRequest runs.
        ProgressHelper.start(getActivity());
        updateProgressBar(true, getString(R.string.dialog_progress_wait_purchase));
        onPreRequest();
    }

    @Override
    public void onPurchaseCanceled() {
        // Cancelling clears the purchase-failed flag, InternalHelper, the global cart context and
        // the whole back stack.
        CredentialPrefs.setPurchaseFailed(getActivity(), false);
        InternalHelper.clear();
        clearGlobalCartContext();
        mActivity.getEosFragmentManager().clearBackStack();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onResume() {
        super.onResume();
        // Fingerprint support is checked only in phase 0 or 1 and only when
        // CHECKBOX_FINGERPRINT_CONFIRMATION is on (default true). After that, each resume cancels
        // any login dialog and sets phase 2.
        if ((this.phase == 0 || this.phase == 1) &&
                MobileShopPrefs.getBoolean(getContext(), MobileShopPrefKey.CHECKBOX_FINGERPRINT_CONFIRMATION, true)) {
            BackendConfig.checkFingerprintSupport();
        }
        if (this.loginDialog != null) {
            this.loginDialog.cancel();
        }
        this.phase = 2;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(REMEMBER_LOGIN_KEY, rememberLogin);
        outState.putInt(PHASE_KEY, this.phase);
        // A running purchase is cancelled and flagged under REQUEST_PENDING_KEY; onViewCreated
        // sees the flag and sends it again.
        if (this.buyTask != null) {
            if (this.buyTask.isRunning()) {
                this.buyTask.cancel();
                outState.putBoolean(REQUEST_PENDING_KEY, true);
            }
        }
        // Saves the dialog state so onCreate can restore it when phase 1 comes back.
        if (this.loginDialog != null) {
            Bundle dialogState = this.loginDialog.onSaveInstanceState();
            outState.putBundle(DIALOG_STATE_KEY, dialogState);
        }
    }

    @Override
    public void onStartingErrorHandling() {
        // Resets the login UI and hides progress the same way doCleanup does, before the error is
        // handled.
        onPostLogin();
        // hide loading indicator
        updateProgressBar(false, "");
        ProgressHelper.stop(getActivity());
    }

    @Override
    public void onUnhandledError(final HttpResponseStatus error) {
        // Unhandled errors get the same error dialog and tracking as a wrong authentication.
        onWrongAuth(error);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null) {
            // Replays the login-success path with the saved remember flag, which runs payment
            // initialization, the removed-products check or a new purchase request again.
            if (savedInstanceState.getBoolean(REQUEST_PENDING_KEY, false)) {
                rememberLogin = savedInstanceState.getBoolean(REMEMBER_LOGIN_KEY);
                onLoginSuccessfull(rememberLogin);
            }
        }
    }

    @Override
    public void onWrongAuth(HttpResponseStatus error) {
        ErrorDialogs.createDialog(getActivity(), error).show();
        String trackingMessage = ErrorDialogs.getMessage(getActivity(), error, null).toString();
        Tracker.getInstance().trackErrorEvent("global", trackingMessage);
    }

    @Override
    public void saveCheckboxState(boolean checked) {
        // Checking the confirm-purchase box also switches fingerprint confirmation off; unchecking
        // it leaves that preference unchanged.
        MobileShopPrefs.put(getActivity(), MobileShopPrefKey.CHECKBOX_CONFIRM_PURCHASE, Boolean.valueOf(checked));
        if (checked) {
            MobileShopPrefs.put(getActivity(), MobileShopPrefKey.CHECKBOX_FINGERPRINT_CONFIRMATION, Boolean.FALSE);
        }
    }

    @Override
    public final void onLoginDialogDismissed(ProductListView productListView) {
        // Dismissing the dialog sets phase 2 first, then continues as a successful login without
        // remembering it.
        productListView.dismiss();
        this.phase = 2;
        onLoginSuccessfull(false);
    }

    private void fireBuyRequest() {
        LogCat.i("PurchaseConfirmationLoginFragment", "fireOrRefireBuyRequest() ");
        // prepare runs on the request before it is wrapped, and each call builds a new
        // CancelableRequest that replaces buyTask.
        buyRequest.prepare();
        final PurchaseRequest buyRequestRequestr = new PurchaseRequest(getActivity(), buyRequest);
        this.buyTask = new CancelableRequest<BuyResponse>(mActivity) {
            @Override
            public void onResponse(final ApiResponse response) {
            }

            @Override
            public void onSuccess(final BuyResponse responseObject) {
                PurchaseConfirmationLoginFragment.this.handleProductBuyInfo(buyRequest, responseObject);
            }

            @Override
            public void onError(final RequestResult<BuyResponse> result) {
                final HttpResponseStatus status = result.response.getStatus();
                // HTTP 401 shows the confirmation-auth error and tracks it; any other status goes
                // to contextHelper. Both paths then set the purchase-failed flag.
                if (status.getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    CharSequence title = PurchaseConfirmationLoginFragment.this.getActivity()
                            .getText(R.string.error_wrong_confirm_auth_title);
                    CharSequence errorMessage = PurchaseConfirmationLoginFragment.this.getActivity()
                            .getText(R.string.error_wrong_confirm_auth);
                    ErrorDialogs.createBuilder(PurchaseConfirmationLoginFragment.this.getActivity())
                            .setTitle(title).setMessage(errorMessage).show();
                    Tracker.getInstance().trackErrorEvent("global", errorMessage.toString());
                } else {
                    contextHelper.handleError(status, buyRequest);
                }
                CredentialPrefs.setPurchaseFailed(PurchaseConfirmationLoginFragment.this.mActivity, true);

            }

            @Override
            public void doCleanup() {
                // Resets the login UI and stops both progress indicators once the request is done.
                LogCat.i("PurchaseConfirmationLoginFragment", "doCleanup()");
                PurchaseConfirmationLoginFragment.this.onPostLogin();
                PurchaseConfirmationLoginFragment.this.updateProgressBar(false, "");
                ProgressHelper.stop(PurchaseConfirmationLoginFragment.this.getActivity());
            }
        };
        this.buyTask.execute(buyRequestRequestr);
    }
}
