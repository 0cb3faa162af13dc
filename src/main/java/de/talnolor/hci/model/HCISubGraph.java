/*
 * Identifies a subgraph by ID and index, with an optional name. The ID and index setters are
 * marked non-null and their getters lack @Nullable, yet both fields start null. So getIndex
 * returns null on a fresh object, and unboxing that to int throws NullPointerException.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCISubGraph {

    /**
     * ID des Graphen
     */
    @Expose
    private String id;
    /**
     * Index des Graphen
     */
    @Expose
    private Integer index;
    /**
     * Optionaler Name des Graphen
     */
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

    public void setIndex(@NonNull Integer value) {
        this.index = value;
    }

    public void setName(String value) {
        this.name = value;
    }

}
