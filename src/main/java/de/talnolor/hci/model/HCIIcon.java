package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

/**
 * the icon can consist either of a background icon (shape + color) or one or more picture-in-picture icons.
 */
public class HCIIcon {

    /**
     * the icon shape
     */
    @Expose
    @DefaultValue("U")
    private HCIShapeType shp = HCIShapeType.U;

    /**
     * the graphic resources to use as background shape
     */
    @Expose
    private String shpRes;

    /**
     * style variant for shape or picture-in-picture icons
     */
    @Expose
    @DefaultValue("U")
    private HCIStyleType sty = HCIStyleType.U;

    /**
     * primary background color
     */
    @Expose
    private HCIColor bg;

    /**
     * secondary background color
     */
    @Expose
    private HCIColor fg;

    /**
     * border color
     */
    @Expose
    private HCIColor brd;

    /**
     * background text
     */
    @Expose
    private String txtA;

    /**
     * small-format background text
     */
    @Expose
    private String txtS;

    /**
     * content text, foreground
     */
    @Expose
    private String txt;

    /**
     * the graphic resources to use for drawing the icon
     */
    @Expose
    private String res;

    /**
     * z-order for icons with a background shape, greater z-order means front
     */
    @Expose
    private Integer zIdx;


    /**
     * @return primary background color
     */
    @Nullable
    public HCIColor getBg() {
        // Null when no primary color is set; there is no default color.
        return bg;
    }

    /**
     * @return border color
     */
    @Nullable
    public HCIColor getBrd() {
        return brd;
    }

    /**
     * @return secondary background color
     */
    @Nullable
    public HCIColor getFg() {
        return fg;
    }

    /**
     * @return the graphic resources to use for drawing the icon
     */
    @Nullable
    public String getRes() {
        return res;
    }

    /**
     * @return the icon shape
     */
    @NonNull
    public HCIShapeType getShp() {
        // Starts as HCIShapeType.U, matching the DefaultValue annotation, so it is never null
        // unless null is set.
        return shp;
    }

    /**
     * @return the graphic resources to use as background shape
     */
    @Nullable
    public String getShpRes() {
        return shpRes;
    }

    /**
     * @return style variant for shape or picture-in-picture icons
     */
    @NonNull
    public HCIStyleType getSty() {
        // Starts as HCIStyleType.U, like the shape, and keeps that value unless set.
        return sty;
    }

    /**
     * @return content text, foreground
     */
    @Nullable
    public String getTxt() {
        return txt;
    }

    /**
     * @return background text
     */
    @Nullable
    public String getTxtA() {
        return txtA;
    }

    /**
     * @return small-format background text
     */
    @Nullable
    public String getTxtS() {
        return txtS;
    }

    /**
     * @return z-order for icons with a background shape, greater z-order means front
     */
    @Nullable
    public Integer getZIdx() {
        // Null when no order is given; callers must handle the missing value before comparing
        // orders.
        return zIdx;
    }


    /**
     * @param bg New value of field
     */
    public void setBg(@Nullable final HCIColor bg) {
        this.bg = bg;
    }

    /**
     * @param brd New value of field
     */
    public void setBrd(@Nullable final HCIColor brd) {
        this.brd = brd;
    }

    /**
     * @param fg New value of field
     */
    public void setFg(@Nullable final HCIColor fg) {
        this.fg = fg;
    }

    /**
     * @param res New value of field
     */
    public void setRes(@Nullable final String res) {
        this.res = res;
    }

    /**
     * @param shp New value of field
     */
    public void setShp(@NonNull final HCIShapeType shp) {
        // The getter promises non-null, so null should not be passed here; the U default is only
        // applied at creation.
        this.shp = shp;
    }

    /**
     * @param shpRes New value of field
     */
    public void setShpRes(@Nullable final String shpRes) {
        this.shpRes = shpRes;
    }

    /**
     * @param sty New value of field
     */
    public void setSty(@NonNull final HCIStyleType sty) {
        // Replaces the U default; null should not be passed, as the getter is marked non-null.
        this.sty = sty;
    }

    /**
     * @param txt New value of field
     */
    public void setTxt(@Nullable final String txt) {
        this.txt = txt;
    }

    /**
     * @param txtA New value of field
     */
    public void setTxtA(@Nullable final String txtA) {
        this.txtA = txtA;
    }

    /**
     * @param txtS New value of field
     */
    public void setTxtS(@Nullable final String txtS) {
        this.txtS = txtS;
    }

    /**
     * @param zIdx New value of field
     */
    public void setZIdx(@Nullable final Integer zIdx) {
        this.zIdx = zIdx;
    }

}
