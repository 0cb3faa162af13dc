package de.rendavia.mticket.model.product;

import com.google.gson.JsonObject;

/**
 * What the app asks another shop for: the product and the values entered so far.
 */
public class ProductRequestData {

    private ProductReference reference;
    private JsonObject fields;

    public ProductRequestData(ProductReference reference) {
        this.reference = reference;
    }

    public ProductReference getReference() {
        return reference;
    }

    public JsonObject getFields() {
        return fields;
    }

    public void setFields(JsonObject fields) {
        this.fields = fields;
    }
}
