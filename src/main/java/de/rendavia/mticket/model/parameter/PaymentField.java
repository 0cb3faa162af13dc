package de.rendavia.mticket.model.parameter;

import de.rendavia.mticket.model.product.FormField;

/**
 * A value a way to pay asks for.
 */
public class PaymentField extends FormField {
}
