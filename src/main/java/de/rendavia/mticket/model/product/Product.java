package de.rendavia.mticket.model.product;

import java.util.ArrayList;
import java.util.List;

/**
 * A product of a priced cart with the consents buying it asks for.
 */
public class Product {

    private String id;
    private List<ConsentItem> consents = new ArrayList<>();

    public String getId() {
        return id;
    }

    public List<ConsentItem> getConsents() {
        return consents;
    }
}
