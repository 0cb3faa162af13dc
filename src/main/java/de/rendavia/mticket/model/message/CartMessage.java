package de.rendavia.mticket.model.message;

import de.rendavia.mticket.model.field.FieldError;

/**
 * A message of the backend about the cart or one of its products.
 */
public class CartMessage extends FieldError {

    private String type;

    public String getType() {
        return type;
    }

    /**
     * An error message blocks the purchase, an info message does not.
     */
    public boolean hasError() {
        return "error".equals(type);
    }
}
