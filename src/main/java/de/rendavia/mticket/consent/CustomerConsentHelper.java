/*
 * Checks a product's consent items for required ones and marks every keyed consent as given on a
 * buy request; a null list counts as empty in both.
 */
package de.rendavia.mticket.consent;

import de.rendavia.mticket.model.buy.BuyRequest;
import de.rendavia.mticket.model.product.ConsentItem;

import java.util.List;

/**
 * The consents a purchase asks the customer for.
 */
public final class CustomerConsentHelper {

    private CustomerConsentHelper() {
    }

    public static boolean hasRequiredConsents(List<? extends ConsentItem> consents) {
        if (consents != null) {
            for (ConsentItem consent : consents) {
                // One required consent is enough, so the loop stops at the first it finds.
                if (consent.isRequired()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Buying means agreeing: the purchase carries the consents shown.
     */
    public static void applyConsents(BuyRequest buyRequest, List<? extends ConsentItem> consents) {
        if (consents == null) {
            return;
        }
        for (ConsentItem consent : consents) {
            // Items without a key are skipped, since there is nothing to put them under.
            if (consent.getKey() != null) {
                buyRequest.putConsent(consent.getKey(), true);
            }
        }
    }
}
