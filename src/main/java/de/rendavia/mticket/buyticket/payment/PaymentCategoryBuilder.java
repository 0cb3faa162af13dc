package de.rendavia.mticket.buyticket.payment;

import android.content.Context;

import de.rendavia.mticket.model.payment.PaymentMethod;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups ways to pay by their category, in the order the backend sent them; in a purchase only
 * active or addable ones are shown.
 */
final class PaymentCategoryBuilder {

    private PaymentCategoryBuilder() {
    }

    static ArrayList<PaymentCategory> build(Context context, boolean inPurchase, List<PaymentMethod> methods) {
        Map<String, PaymentCategory> byTitle = new LinkedHashMap<>();
        for (PaymentMethod method : methods) {
            if (inPurchase && !method.isActive() && !method.isAddable()) {
                continue;
            }
            String title = method.getCategory();
            PaymentCategory category = byTitle.get(title);
            if (category == null) {
                category = new PaymentCategory(title);
                byTitle.put(title, category);
            }
            category.getPaymentMethods().add(method);
        }
        return new ArrayList<>(byTitle.values());
    }
}
