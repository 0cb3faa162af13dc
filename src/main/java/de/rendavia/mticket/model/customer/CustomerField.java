package de.rendavia.mticket.model.customer;

/**
 * A field of the customer data that was filled in elsewhere.
 */
public class CustomerField {

    private String section;
    private String key;
    private String value;

    public String getSection() {
        return section;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
