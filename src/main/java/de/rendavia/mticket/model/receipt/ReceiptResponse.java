/*
 * Lists the receipt items of an answer; the list starts as an empty list.
 */
package de.rendavia.mticket.model.receipt;

import java.util.ArrayList;
import java.util.List;

public class ReceiptResponse {

    private List<ReceiptItem> items = new ArrayList<>();

    public List<ReceiptItem> getItems() {
        return items;
    }
}
