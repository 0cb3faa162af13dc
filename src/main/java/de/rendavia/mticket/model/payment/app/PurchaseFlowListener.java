package de.rendavia.mticket.model.payment.app;

import android.content.Intent;

import de.rendavia.mticket.fragment.context.CartContextProvider;
import de.rendavia.mticket.model.buy.BuyRequest;

import java.math.BigDecimal;

/**
 * The screen of a purchase: told about retries and cancels of the buy request and about the
 * outcome of a payment in the MobilePay app.
 */
public interface PurchaseFlowListener {

    void onPrePurchaseRetry();

    void onExecutePurchaseRetry(CartContextProvider cartContext, BuyRequest request);

    void onPurchaseCanceled();

    void onMobilePayResultSuccess(String orderId, String transactionId, String extraInfo, BigDecimal paidAmount, Intent data);

    void onMobilePayResultCancel();

    void onMobilePayResultFailure(int errorCode, String errorMessage, String errorData);
}
