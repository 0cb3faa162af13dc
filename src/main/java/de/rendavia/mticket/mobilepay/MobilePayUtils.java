/*
 * Wraps the MobilePay SDK singleton for a purchase: it checks whether the app is installed, builds
 * the intent that starts a payment from the app data, and turns the activity result into calls on
 * a PurchaseFlowListener.
 */
package de.rendavia.mticket.mobilepay;

import android.content.Context;
import android.content.Intent;

import de.rendavia.mticket.model.payment.app.MobilePayAppData;
import de.rendavia.mticket.model.payment.app.PurchaseFlowListener;
import dk.galbeto.sdk.MobilePay;
import dk.galbeto.sdk.model.Payment;
import dk.galbeto.sdk.model.SuccessResult;

/**
 * The purchase's side of a payment in the MobilePay app.
 */
public final class MobilePayUtils {

    private MobilePayUtils() {
    }

    public static boolean isAppInstalled(Context context, MobilePayAppData appData) {
        return MobilePay.getInstance().isMobilePayInstalled(context);
    }

    public static Intent createPaymentIntent(MobilePayAppData appData) {
        Payment payment = new Payment();
        payment.setOrderId(appData.getOrderId());
        // The order id is always set, the price only when an amount is given; otherwise the
        // payment goes out without a price.
        if (appData.getAmount() != null) {
            payment.setProductPrice(appData.getAmount());
        }
        return MobilePay.getInstance().createPaymentIntent(payment);
    }

    public static void handleResult(int resultCode, final Intent data, final PurchaseFlowListener listener) {
        // On success the listener never gets a null intent, because an empty Intent replaces
        // missing data. On failure null is passed as the third argument. Cancel carries no data.
        MobilePay.getInstance().handleResult(resultCode, data, new MobilePay.ResultCallback() {
            @Override
            public void onSuccess(SuccessResult result) {
                listener.onMobilePayResultSuccess(result.getOrderId(), result.getTransactionId(), result.getSignature(),
                        result.getAmountWithdrawnFromCard(), data == null ? new Intent() : data);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                listener.onMobilePayResultFailure(errorCode, errorMessage, null);
            }

            @Override
            public void onCancel() {
                listener.onMobilePayResultCancel();
            }
        });
    }
}
