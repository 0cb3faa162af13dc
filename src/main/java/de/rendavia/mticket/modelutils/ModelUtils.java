package de.rendavia.mticket.modelutils;

import de.rendavia.mticket.model.product.ConsentItem;
import de.rendavia.mticket.model.product.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads of the models of a priced cart.
 */
public final class ModelUtils {

    private ModelUtils() {
    }

    /**
     * The consents of the products, only the required ones when asked.
     */
    public static List<ConsentItem> filterConsents(List<Product> products, boolean requiredOnly) {
        List<ConsentItem> result = new ArrayList<>();
        if (products != null) {
            for (Product product : products) {
                for (ConsentItem consent : product.getConsents()) {
                    if (!requiredOnly || consent.isRequired()) {
                        result.add(consent);
                    }
                }
            }
        }
        return result;
    }
}
