package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

/**
 * The style of a line and how to draw it.
 * 
 */
public class HCIDrawableLineStyle {

    /**
     * Background colour; null when absent.
     */
    @Expose
    private HCIColor bg;

    /**
     * Border colour; null when absent.
     */
    @Expose
    private HCIColor brd;

    /**
     * Image reference index; null when absent.
     */
    @Expose
    private Integer eIcoX;

    /**
     * Image reference index; null when absent.
     */
    @Expose
    private Integer sIcoX;

    /**
     * The type of this line - it's on top of the default one.
     * 
     */
    @DefaultValue("SOLID")
    @Expose
    private HCIDrawableLineStyleType type;

    /**
     * Z-order index; null when absent, so callers must choose their own ordering.
     */
    @Expose
    private Integer zIdx;

    public HCIDrawableLineStyle() {
        super();
        this.type = HCIDrawableLineStyleType.SOLID;
    }

    @Nullable
    public HCIColor getBg() {
        return this.bg;
    }

    @Nullable
    public HCIColor getBrd() {
        return this.brd;
    }

    @Nullable
    public Integer getEIcoX() {
        return this.eIcoX;
    }

    /**
     * Image reference.
     * 
     */
    @Nullable
    public Integer getSIcoX() {
        return this.sIcoX;
    }

    /**
     * The type of this line - it's on top of the default one.
     * 
     */
    public HCIDrawableLineStyleType getType() {
        return this.type;
    }

    /**
     * Z-order Index.
     * 
     */
    @Nullable
    public Integer getZIdx() {
        return this.zIdx;
    }

    public void setBg(HCIColor value) {
        this.bg = value;
    }

    public void setBrd(HCIColor value) {
        this.brd = value;
    }

    public void setEIcoX(Integer value) {
        this.eIcoX = value;
    }

    /**
     * Image reference.
     * 
     */
    public void setSIcoX(Integer value) {
        this.sIcoX = value;
    }

    /**
     * The type of this line - it's on top of the default one.
     * 
     */
    public void setType(HCIDrawableLineStyleType value) {
        // Accepts null, which overrides the SOLID default.
        this.type = value;
    }

    /**
     * Z-order Index.
     * 
     */
    public void setZIdx(Integer value) {
        this.zIdx = value;
    }
}
