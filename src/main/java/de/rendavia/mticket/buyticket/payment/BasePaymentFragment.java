/*
 * Base for fragments that manage payment methods: setting a default, removing one, and submitting
 * a payment body whose answer may demand a browser round trip. Each server call goes through
 * startRequest, which keeps at most one request in pendingRequest and cancels the previous one
 * first. Results come back through PaymentRequest callbacks into overridable hooks. A payment body
 * either yields a selection, which may be put on the cart, or a redirect whose result returns in
 * onActivityResult under request code 30 and is submitted again through requestPaymentBody. The
 * standalone flag, read from the arguments in onCreate, decides whether a single active method is
 * applied to the cart.
 */
package de.rendavia.mticket.buyticket.payment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import de.rendavia.mticket.AlertDialogFactory;
import de.rendavia.mticket.BaseCartFragment;
import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.BaseFragmentListener;
import de.rendavia.mticket.CancelableRequest;
import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.fragment.web.interaction.BrowserInteractionFragment;
import de.rendavia.mticket.model.BrowserData;
import de.rendavia.mticket.model.payment.PaymentBody;
import de.rendavia.mticket.model.payment.PaymentMethod;
import de.rendavia.mticket.model.payment.PaymentMethodRemoval;
import de.rendavia.mticket.model.payment.PaymentMethodSetDefault;
import de.rendavia.mticket.model.payment.PaymentSelection;
import de.rendavia.mticket.request.RequestTask;
import de.rendavia.mticket.request.payment.PaymentBodyRequest;
import de.rendavia.mticket.request.payment.RemovePaymentMethodRequest;
import de.rendavia.mticket.request.payment.SetDefaultPaymentMethodRequest;
import de.rendavia.mticket.tracking.Tracker;
import de.tickeos.mobile.android.R;

public abstract class BasePaymentFragment extends BaseCartFragment {

    public static final String STANDALONE_KEY = BasePaymentFragment.class.getName() + ".STANDALONE";

    public static final String PAYMENT_ADD_BODY_KEY = BasePaymentFragment.class.getName() + ".PAYMENT_ADD_BODY";

    /**
     * Set only in onCreate from the arguments; when true, handlePaymentOptions never writes to the
     * cart or opens the summary.
     */
    public boolean standalone;

    /**
     * The one request this fragment tracks; replaced and cancelled by startRequest, cancelled in
     * onStop, and cleared by PaymentRequest.onFinished.
     */
    public CancelableRequest<?> pendingRequest;

    public BasePaymentFragment() {
    }

    public BasePaymentFragment(boolean standalone) {
        // Stored in the arguments bundle rather than the field, so the value is read back in
        // onCreate whenever the fragment is created.
        initArguments().putBoolean(STANDALONE_KEY, standalone);
    }

    public final boolean getStandalone() {
        return standalone;
    }

    public final void setDefaultPaymentMethod(PaymentMethod paymentMethod) {
        SetDefaultPaymentMethodRequest request = new SetDefaultPaymentMethodRequest(getActivity(), paymentMethod);
        startRequest(new PaymentRequest<PaymentMethodSetDefault>(mActivity) {
            @Override
            public void onResult(final PaymentMethodSetDefault result) {
                onPaymentMethodSetDefault(result);
            }
        }, request);
    }

    public final void removePaymentMethod(PaymentMethod paymentMethod) {
        RemovePaymentMethodRequest request = new RemovePaymentMethodRequest(getActivity(), paymentMethod);
        startRequest(new PaymentRequest<PaymentMethodRemoval>(mActivity) {
            @Override
            public void onResult(final PaymentMethodRemoval result) {
                onPaymentMethodRemoved(result);
            }
        }, request);
    }

    public final void requestPaymentBody(final PaymentBody body) {
        PaymentBodyRequest request = new PaymentBodyRequest(getActivity(), body);
        startRequest(new PaymentRequest<PaymentSelection>(mActivity) {
            @Override
            public void onResult(final PaymentSelection selection) {
                handlePaymentOptions(body, selection);
            }
        }, request);
    }

    /**
     * Shows a confirmation naming the new default method; a null result or a result without a
     * method shows nothing.
     */
    public void onPaymentMethodSetDefault(PaymentMethodSetDefault result) {
        if (result != null && result.getPaymentMethod() != null) {
            PaymentMethod defaultItem = result.getPaymentMethod();
            AlertDialogFactory.createBuilder(mActivity)
                    .setTitle(getText(R.string.menu_set_default))
                    .setMessage(getString(R.string.info_payment_method_set_default, defaultItem.getName())).show();
        }
    }

    /**
     * Same pattern as onPaymentMethodSetDefault, confirming which method was removed.
     */
    public void onPaymentMethodRemoved(PaymentMethodRemoval result) {
        if (result != null && result.getPaymentMethod() != null) {
            PaymentMethod removedItem = result.getPaymentMethod();

            AlertDialogFactory.createBuilder(mActivity)
                    .setTitle(R.string.menu_remove)
                    .setMessage(getString(R.string.info_payment_method_removed, removedItem.getName())).show();
        }
    }

    /**
     * Returns false when there is no selection or when a redirect was started instead, and true
     * once the added-method dialog has been shown.
     */
    public boolean handlePaymentOptions(final PaymentBody body, PaymentSelection selection) {
        if (selection == null) {
            return false;
        }

        if (selection.requiresRedirect()) {
            startPaymentRedirect(selection.getBrowserData(), body);
            return false;
        }

        // Counts only active methods. For example, three methods of which one is active give 1, so
        // a non-standalone fragment puts the selection's method on the cart.
        int numberCardsOfSelection = 0;
        for (PaymentMethod method : selection.getPaymentMethods()) {
            if (method.isActive()) {
                numberCardsOfSelection++;
            }
        }

        if (numberCardsOfSelection == 1 && !standalone) {
            // Uses selection.getPaymentMethod(), not an element of the counted list.
            getCartContextProvider().getCart().setPayment(selection.getPaymentMethod());

            showSummaryFragment();
        }

        // Runs in every non-redirect case, including right after the summary was shown.
        showPaymentMethodAdded(selection.getPaymentMethod());

        return true;
    }

    /**
     * Hook that runs once the tracked pending request finishes; empty by default.
     */
    public void onPaymentRequestFinished() {
    }

    public final <T> CancelableRequest<T> startRequest(PaymentRequest<T> checkable, RequestTask<T> task) {
        // Cancelling first keeps a stale callback from an earlier request from acting after a
        // newer one has started.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        // pendingRequest holds what execute returns, while the caller gets the PaymentRequest
        // itself back.
        pendingRequest = checkable.execute(task);
        return checkable;
    }

    public final void startPaymentRedirect(final BrowserData browserData, final PaymentBody paymentBody) {
        Bundle bundle = new Bundle();
        // The payment body travels in this bundle so onActivityResult can submit it again after
        // the redirect.
        bundle.putParcelable(PAYMENT_ADD_BODY_KEY, paymentBody);

        if ("browser".equals(browserData.getType())) {
            if (browserData.getCookies() != null) {
                getContext();
                browserData.getCookies();
            }

            Uri returnUri = paymentBody.getReturnUri();
            if (returnUri != null) {
                // Registers this fragment and request code 30 with the activity under the return
                // URI, only when the body has one.
                mActivity.putBrowserData(returnUri, this, 30, bundle);
            }
            // the external browser cannot be started on this build
            getActivity();
            Uri.parse(browserData.getUrl());
            LogCat.e("CustomtabsAccessor", "startBrowser: not available on this build");
        } else {
            // In-app path: the activity builds the redirect URL, and the browser fragment is shown
            // with this fragment as target under code 30, so its result reaches onActivityResult.
            Uri returnUri = mActivity.generateRedirectUrl(browserData, this, 30, paymentBody);
            String title = getString(R.string.headline_payment_list);

            final BrowserInteractionFragment browserFragment = new BrowserInteractionFragment(returnUri.toString(),
                    browserData.getRequestMethod(), browserData.getRequestBody(), title, true);
            // Puts the bundle under EXTRA_EXTRAS, the fallback key that onActivityResult reads.
            browserFragment.initArguments().putParcelable(BaseFragment.EXTRA_EXTRAS, bundle);
            browserFragment.setTargetFragment(this, 30);
            mActivity.getEosFragmentManager().showFragment(browserFragment, "BrowserInteractionFragment");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 30 marks results of the payment redirects started above; every other code goes to
        // the superclass.
        if (requestCode == 30) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    mActivity.removeDoneUri(data);
                    // Browser extras are tried first, then EXTRA_EXTRAS from the in-app browser
                    // fragment; if both are missing, or the body is, the result is only logged.
                    Bundle extras = data.getParcelableExtra(TickeosActivity.EXTRA_BROWSER_EXTRAS);

                    if (extras == null) {
                        extras = data.getParcelableExtra(BaseFragment.EXTRA_EXTRAS);
                    }
                    if (extras != null) {
                        PaymentBody body = (PaymentBody) extras.getParcelable(PAYMENT_ADD_BODY_KEY);
                        if (body != null) {
                            // Submits the same body again, so its answer goes through
                            // handlePaymentOptions and may redirect once more.
                            requestPaymentBody(body);
                        } else {
                            LogCat.e("BasePaymentFragment", "onActivityResult body == null");
                        }
                    } else {
                        LogCat.e("BasePaymentFragment", "onActivityResult extras == null");
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    LogCat.e("BasePaymentFragment", "onActivityResult: Activity.ResultCanceled");
                    break;
                default:
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getBoolean gives false when the key is missing.
        this.standalone = getArguments().getBoolean(STANDALONE_KEY);
    }

    @Override
    public void onStop() {
        // Cancels any request still pending when the fragment stops.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        super.onStop();
    }

    public final void showPaymentMethodAdded(PaymentMethod method) {
        String msgText = String.format(getResources().getString(R.string.info_payment_method_added), method.getName());
        // The detail sentence is added after a space only when the details are non-null and not
        // empty.
        if (method.getDetails() != null && method.getDetails().length() > 0) {
            msgText += " " + String.format(getResources().getString(R.string.info_payment_method_added_details),
                    method.getDetails());
        }
        final String trackingEvent = getString(R.string.tickeos_tracking_payment_button_payment_added_success);
        AlertDialogFactory.createBuilder(mActivity).setMessage(msgText)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The tracking event is sent when the dialog is dismissed, not when it is
                        // shown, and carries the method's type.
                        Tracker.getInstance().trackButtonEvent(trackingEvent, method.getType());
                    }
                }).show();
    }

    /**
     * Inner class, so each request can compare itself with the enclosing fragment's
     * pendingRequest.
     */
    public abstract class PaymentRequest<T> extends CancelableRequest<T> {
        public PaymentRequest(BaseFragmentListener context) {
            super(context);
        }

        @Override
        public void onFinished() {
            super.onFinished();
            // Only the request still stored as pending clears the field and fires the hook; a
            // replaced request finishing later changes nothing.
            if (this == pendingRequest) {
                pendingRequest = null;
                onPaymentRequestFinished();
            }
        }
    }
}
