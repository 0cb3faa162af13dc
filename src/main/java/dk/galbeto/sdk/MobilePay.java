package dk.galbeto.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import dk.galbeto.sdk.model.Payment;
import dk.galbeto.sdk.model.SuccessResult;

/**
 * Stand-in for the MobilePay AppSwitch SDK: the MobilePay app is never installed here, so a
 * payment started through it never completes and every result handed back is a cancel (unpaid).
 * Only a test may set the next result paid, with setNextResultForTest.
 */
public class MobilePay {

    public static final String MOBILEPAY_PACKAGE = "dk.danskebank.mobilepay";
    private static final MobilePay INSTANCE = new MobilePay();

    private SuccessResult nextResult;

    private MobilePay() {
    }

    public static MobilePay getInstance() {
        return INSTANCE;
    }

    public boolean isMobilePayInstalled(Context context) {
        return false;
    }

    public Intent createPaymentIntent(Payment payment) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mobilepay://payment"));
        intent.setPackage(MOBILEPAY_PACKAGE);
        intent.putExtra("orderId", payment.getOrderId());
        return intent;
    }

    public Intent createDownloadMobilePayIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MOBILEPAY_PACKAGE));
    }

    /**
     * Tells the callback how the payment ended: a cancel, unless a test set a paid result.
     */
    public void handleResult(int resultCode, Intent data, ResultCallback callback) {
        SuccessResult result = nextResult;
        nextResult = null;
        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onCancel();
        }
    }

    /**
     * For tests only: the next handled result is this successful payment.
     */
    public void setNextResultForTest(SuccessResult result) {
        nextResult = result;
    }

    /**
     * The outcome of a payment in the MobilePay app.
     */
    public interface ResultCallback {

        void onSuccess(SuccessResult result);

        void onFailure(int errorCode, String errorMessage);

        void onCancel();
    }
}
