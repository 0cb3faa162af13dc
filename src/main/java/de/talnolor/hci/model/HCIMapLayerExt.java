package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

public class HCIMapLayerExt {

    /**
     * The index of the map layer.
     * 
     */
    @Expose
    private Integer mapLayX;

    /**
     * The flag indicating whether the map layer is selectable.
     * 
     */
    @Expose
    @DefaultValue("true")
    private Boolean selectable = true;

    /**
     * The flag indicating whether the map layer should be shown.
     * 
     */
    @Expose
    @DefaultValue("false")
    private Boolean show = false;

    /**
     * The index of the map layer.
     * 
     * @return
     *     The mapLayX
     */
    @Nullable
    public Integer getMapLayX() {
        // Null when no layer index was given; check before unboxing.
        return mapLayX;
    }

    /**
     * The flag indicating whether the map layer is selectable.
     * 
     */
    public Boolean getSelectable() {
        return selectable;
    }

    /**
     * The flag indicating whether the map layer should be shown.
     * 
     */
    public Boolean getShow() {
        return show;
    }

    /**
     * The index of the map layer.
     * 
     * @param mapLayX
     *     The mapLayX
     */
    public void setMapLayX(Integer mapLayX) {
        this.mapLayX = mapLayX;
    }

    /**
     * The flag indicating whether the map layer is selectable.
     * 
     */
    public void setSelectable(Boolean selectable) {
        // Boxed Boolean, so storing null makes any unboxing of getSelectable throw
        // NullPointerException.
        this.selectable = selectable;
    }

    /**
     * The flag indicating whether the map layer should be shown.
     * 
     */
    public void setShow(Boolean show) {
        // Same for show: a null stored here breaks callers that unbox getShow.
        this.show = show;
    }

}
