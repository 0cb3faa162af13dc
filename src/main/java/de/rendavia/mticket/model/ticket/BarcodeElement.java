package de.rendavia.mticket.model.ticket;

/**
 * The barcode of the ticket.
 */
public class BarcodeElement extends TextElement {

    private String format;

    public String getFormat() {
        return format;
    }
}
