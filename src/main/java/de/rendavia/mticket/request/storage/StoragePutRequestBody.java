/*
 * Gson request body that wraps a list of Storage objects under the JSON key storages. It is built
 * from one item or from an existing list, offers lookup by name, and its equality and hash depend
 * on the list contents.
 */
package de.rendavia.mticket.request.storage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import de.rendavia.mticket.model.storage.Storage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StoragePutRequestBody {

    @SerializedName("storages")
    @Expose
    private java.util.List<Storage> storages = new ArrayList<>();

    public StoragePutRequestBody(Storage item) {
        storages.add(item);
    }

    /**
     * The given list is stored by reference, not copied, so later changes through either side are
     * shared. A null argument keeps the empty list.
     */
    public StoragePutRequestBody(List<Storage> item) {
        if (item != null) {
            storages = item;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        StoragePutRequestBody that = (StoragePutRequestBody) o;
        return Objects.equals(storages, that.storages);
    }

    /**
     * Linear scan that returns the first entry whose name equals item, or null when none match.
     */
    public Storage getStorage(String item) {
        for (Storage storage : storages) {
            if (storage.getName().equals(item))
                return storage;
        }
        return null;
    }

    @Override
    public int hashCode() {
        return Objects.hash(storages);
    }

    public void setStorage(Storage item) {
        // Appends without checking names, so duplicates are possible and getStorage returns the
        // earliest one.
        storages.add(item);
    }

    @Override
    public String toString() {
        return "StoragePutRequestBody{" + "item=" + storages + '}';
    }
}
