/*
 * Describes one node of a structure graph: an ID, a name, coordinates, a type and two indices, all
 * Gson-mapped under the same @Versions tag. Every getter except getMainNodeX is marked @Nullable,
 * because those fields start null, while mainNodeX starts at -1.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;
import haf.Versions;

public class HCIStructGraphNode {

    /**
     * GPS Koordinaten
     */
    @Expose
    @Versions("SMARTVMS.1")
    private HCICoord coord;
    /**
     * ID des Knotens
     */
    @Expose
    @Versions("SMARTVMS.1")
    private String id;
    /**
     * Index der Location des Knotens
     */
    @Expose
    @Versions("SMARTVMS.1")
    private Integer locX;
    /**
     * Index des Hauptknotens des aktuellen Knotens, standardmäßig -1.
     */
    @Expose
    @Versions("SMARTVMS.1")
    @DefaultValue(value = "-1")
    private Integer mainNodeX = -1;
    /**
     * Name des Knotens
     */
    @Expose
    @Versions("SMARTVMS.1")
    private String name;
    /**
     * Typ des Knotens
     */
    @Expose
    @Versions("SMARTVMS.1")
    private HCIStructGraphNodeType type;

    @Nullable
    public HCICoord getCoord() {
        return coord;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public Integer getLocX() {
        return locX;
    }

    public Integer getMainNodeX() {
        return mainNodeX;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public HCIStructGraphNodeType getType() {
        return type;
    }

    public void setCoord(HCICoord value) {
        this.coord = value;
    }

    public void setId(String value) {
        this.id = value;
    }

    public void setLocX(Integer value) {
        this.locX = value;
    }

    public void setMainNodeX(Integer value) {
        this.mainNodeX = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setType(HCIStructGraphNodeType value) {
        this.type = value;
    }

}
