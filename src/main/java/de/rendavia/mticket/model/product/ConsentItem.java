package de.rendavia.mticket.model.product;

import com.google.gson.JsonObject;

/**
 * A consent the customer gives with the purchase, e.g. to the terms.
 */
public class ConsentItem {

    private String text;
    private String label;
    private JsonObject extras;
    private String key;
    private boolean required;

    public String getKey() {
        return key;
    }

    public boolean isRequired() {
        return required;
    }

    public String getText() {
        return text;
    }

    public String getLabel() {
        return label;
    }

    public JsonObject getExtras() {
        return extras;
    }

    /**
     * A consent without a link is shown as plain text.
     */
    public boolean isPlainText() {
        return extras == null || !extras.has("url");
    }
}
