/*
 * Answer to linking a ticket from elsewhere; hasErrors is false when the error list is null or
 * empty.
 */
package de.rendavia.mticket.model.entitlement;

import de.rendavia.mticket.model.cartprice.CartProduct;

import java.util.List;

public class ExternalEntitlementResult {

    private List<CartProduct> errors;

    public boolean hasErrors() {
        return errors != null && !errors.isEmpty();
    }

    public List<CartProduct> getErrors() {
        return errors;
    }
}
