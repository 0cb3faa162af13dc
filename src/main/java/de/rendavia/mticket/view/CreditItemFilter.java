package de.rendavia.mticket.view;

import de.rendavia.mticket.model.credit.CreditItem;
import de.rendavia.mticket.model.credit.CreditPosition;
import de.rendavia.mticket.model.payment.PaymentMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * Narrows the credit items of a priced cart to those the customer fills in now.
 */
public final class CreditItemFilter {

    private CreditItemFilter() {
    }

    /**
     * The items that belong to the chosen way to pay, or to none.
     */
    public static List<CreditPosition> filterByPayment(List<? extends CreditItem> items, PaymentMethod payment) {
        List<CreditPosition> result = new ArrayList<>();
        if (items != null) {
            for (CreditItem item : items) {
                if (item.getPaymentId() == null || payment != null && item.getPaymentId().equals(payment.getId())) {
                    result.add(CreditPosition.of(item));
                }
            }
        }
        return result;
    }

    /**
     * Without the item of the way to pay, which the payment screen already asked for.
     */
    public static List<CreditPosition> filterByCreditItem(List<CreditPosition> items, CreditItem paymentItem) {
        if (paymentItem == null || paymentItem.getKey() == null) {
            return items;
        }
        List<CreditPosition> result = new ArrayList<>();
        for (CreditPosition item : items) {
            if (!paymentItem.getKey().equals(item.getKey())) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Only the items an anonymous purchase asks for.
     */
    public static List<CreditPosition> filterForAnonymous(List<CreditPosition> items) {
        List<CreditPosition> result = new ArrayList<>();
        for (CreditPosition item : items) {
            if (!item.isAccountOnly()) {
                result.add(item);
            }
        }
        return result;
    }
}
