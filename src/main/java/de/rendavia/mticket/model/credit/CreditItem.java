package de.rendavia.mticket.model.credit;

import de.rendavia.mticket.model.parameter.PaymentField;
import de.rendavia.mticket.model.product.ProductIdentifier;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A field of a form of the backend, or a credit that pays for products.
 */
public class CreditItem {

    private String key;
    private String label;
    private String value;
    private String type;
    private boolean required;
    private List<PaymentField> fields = new ArrayList<>();
    private ProductIdentifier productIdentifier;
    private BigDecimal amount;
    private boolean valid = true;
    private String paymentId;
    private boolean accountOnly;
    private int order;

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public boolean isRequired() {
        return required;
    }

    public List<PaymentField> getFields() {
        return fields;
    }

    public ProductIdentifier getProductIdentifier() {
        return productIdentifier;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * The way to pay the item belongs to, or null for all.
     */
    public String getPaymentId() {
        return paymentId;
    }

    /**
     * True when only a customer with an account is asked for it.
     */
    public boolean isAccountOnly() {
        return accountOnly;
    }

    public int getOrder() {
        return order;
    }
}
