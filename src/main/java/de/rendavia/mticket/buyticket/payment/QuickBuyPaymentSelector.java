package de.rendavia.mticket.buyticket.payment;

import de.rendavia.mticket.PaymentAvailabilityChecker;
import de.rendavia.mticket.model.cart.CartPriceResponse;
import de.rendavia.mticket.model.payment.PaymentMethod;
import de.rendavia.mticket.model.payment.PaymentSelection;
import de.rendavia.mticket.session.MobileShopAuthType;

import java.util.ArrayList;
import java.util.List;

/**
 * The way to pay a quick buy uses: the one used last when it is still offered, else the default.
 */
public final class QuickBuyPaymentSelector {

    public static PaymentMethod selectPayment(List<PaymentMethod> payments, String lastUsedId) {
        if (payments == null) {
            return null;
        }
        if (lastUsedId != null) {
            for (PaymentMethod payment : payments) {
                if (lastUsedId.equals(payment.getId())) {
                    return payment;
                }
            }
        }
        return PaymentSelection.getDefaultPayment(payments);
    }

    /**
     * The ways to pay a quick buy can use: active ones that pay directly, for the login type of
     * the customer, whose provider can be used on this device.
     */
    public static List<PaymentMethod> getQuickBuyPayments(List<PaymentMethod> payments, CartPriceResponse response,
                                                          MobileShopAuthType authType, boolean anonymous,
                                                          PaymentAvailabilityChecker checker, String lastUsedId) {
        List<PaymentMethod> result = new ArrayList<>();
        if (payments == null) {
            return result;
        }
        for (PaymentMethod payment : payments) {
            if (!payment.isActive() || !payment.isDirectCheckout()) {
                continue;
            }
            if (payment.getProviderId() != null && checker.check(payment.getProviderId()) != 0) {
                continue;
            }
            if (anonymous && payment.isSaved()) {
                continue;
            }
            result.add(payment);
        }
        PaymentMethod last = selectPayment(result, lastUsedId);
        if (last != null && result.remove(last)) {
            result.add(0, last);
        }
        return result;
    }
}
