/*
 * Data holder that Gson fills from JSON: a string id, an Integer index, optional name and tile
 * strings, and a coordinate type that starts as WGS_84.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.DefaultValue;

public class HCIView {

    @Expose
    private String id;

    @Expose
    private Integer index;

    @Expose
    private String name;

    @Expose
    private String tile;

    /**
     * Only type has an initializer; id and index stay null until set, though their setters are
     * marked NonNull, and name and tile may stay null, as their Nullable getters warn.
     */
    @Expose
    @DefaultValue(value = "WGS84")
    private HCICoordType type = HCICoordType.WGS_84;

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

    @Nullable
    public String getTile() {
        return tile;
    }

    /**
     * Coordinate type.
     */
    public HCICoordType getType() {
        return type;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setIndex(@NonNull Integer index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTile(String tile) {
        this.tile = tile;
    }

    /**
     * Set the coordinate type.
     */
    public void setType(HCICoordType type) {
        this.type = type;
    }

}
