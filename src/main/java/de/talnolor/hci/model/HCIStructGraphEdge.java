/*
 * Describes one edge of a structure graph as an ID plus two node indices. All three fields are
 * mapped by Gson, may be null and carry the same @Versions tag. The indices are stored as given,
 * with no range check against any node list.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.Versions;

public class HCIStructGraphEdge {

    /**
     * Index des Knotens des Startpunktes
     */
    @Expose
    @Versions("SMARTVMS.1")
    private Integer fromNodeX;
    /**
     * ID der Kante
     */
    @Expose
    @Versions("SMARTVMS.1")
    private String id;
    /**
     * Index des Knotens des Endpunktes
     */
    @Expose
    @Versions("SMARTVMS.1")
    private Integer toNodeX;

    @Nullable
    public Integer getFromNodeX() {
        return fromNodeX;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public Integer getToNodeX() {
        return toNodeX;
    }

    public void setFromNodeX(Integer value) {
        this.fromNodeX = value;
    }

    public void setId(String value) {
        this.id = value;
    }

    public void setToNodeX(Integer value) {
        this.toNodeX = value;
    }

}
