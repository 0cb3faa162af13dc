/*
 * One key-value pair of the customer storage, with an update time.
 */
package de.rendavia.mticket.model.storage;

import java.util.Objects;

/**
 * A value the host app keeps in the customer storage of the backend.
 */
public class StorageItem {

    private String key;
    private String value;
    /**
     * No constructor or method here sets it, so an item built here keeps 0.
     */
    private long updatedAt;

    public StorageItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by key alone, so items with the same key but different values are equal;
        // e.g. a set keeps only the first of them.
        return o instanceof StorageItem && Objects.equals(key, ((StorageItem) o).key);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(key);
    }
}
