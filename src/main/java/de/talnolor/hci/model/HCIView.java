package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.Element;
import haf.DefaultValue;

public class HCIView {

    @Element
    private String id;

    @Element
    private Integer index;

    @Element
    private String name;

    @Element
    private String tile;

    @Element
    @DefaultValue(value = "WGS84")
    private HCICoordType type = HCICoordType.WGS_84;

    public String getId() {
        return id;
    }

    public Integer getIndex() {
        return index;
    }

    /**
     * name and tile are the only getters marked Nullable here.
     */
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
