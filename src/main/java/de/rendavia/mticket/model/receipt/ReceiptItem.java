/*
 * A receipt entry of a message and a URL, with getters only.
 */
package de.rendavia.mticket.model.receipt;

public class ReceiptItem {

    private String message;
    private String url;

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
