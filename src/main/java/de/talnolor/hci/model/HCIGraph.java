/*
 * A plain Gson bean holding an id, an index and a name. The id and index setters are marked
 * NonNull, while only the name getter is marked Nullable.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIGraph {

    @Expose
    private String id;
    @Expose
    private Integer index;
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public Integer getIndex() {
        return index;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setId(@NonNull String value) {
        this.id = value;
    }

    /**
     * NonNull is a static-analysis hint and does not reject null at run time. Until this is set,
     * getIndex returns null.
     */
    public void setIndex(@NonNull Integer value) {
        this.index = value;
    }

    public void setName(String value) {
        this.name = value;
    }

}
