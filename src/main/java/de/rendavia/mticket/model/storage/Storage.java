/*
 * Names a consumer and its storage items. The constructor stores the given list itself, replacing
 * the empty default, so a null passed in stays null.
 */
package de.rendavia.mticket.model.storage;

import java.util.ArrayList;
import java.util.List;

/**
 * The values of one consumer in the customer storage.
 */
public class Storage {

    private String name;
    private List<StorageItem> items = new ArrayList<>();

    public Storage(String name, List<StorageItem> items) {
        this.name = name;
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public List<StorageItem> getItems() {
        return items;
    }
}
