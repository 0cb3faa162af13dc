/*
 * Holds the display settings of one client filter as a Gson-mapped bean: two optional texts, a
 * state, a control type, optional zoom bounds and icoX. Its plain getters and setters read and
 * write these fields with no checks.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

public class HCIClientFilterGui {
    @Expose
    private String txt;
    @Expose
    private String txtA;

    /**
     * Starts at A, the same value its DefaultValue names. When Gson fills the object through the
     * implicit no-argument constructor and the JSON lacks this key, getState therefore returns A
     * rather than null.
     */
    @Expose
    @DefaultValue("A")
    private HCIClientFilterGuiState state = HCIClientFilterGuiState.A;

    /**
     * Same pattern as state: the value is U until a JSON value or setType replaces it.
     */
    @Expose
    @DefaultValue("U")
    private HCIClientFilterGuiType type = HCIClientFilterGuiType.U;

    @Expose
    private Integer zoomMax;
    @Expose
    private Integer zoomMin;
    @Expose
    private Integer icoX;

    @Nullable
    public Integer getIcoX() {
        return icoX;
    }

    public HCIClientFilterGuiState getState() {
        return this.state;
    }

    @Nullable
    public String getTxt() {
        return this.txt;
    }

    @Nullable
    public String getTxtA() {
        return this.txtA;
    }

    public HCIClientFilterGuiType getType() {
        return this.type;
    }

    @Nullable
    public Integer getZoomMax() {
        return this.zoomMax;
    }

    @Nullable
    public Integer getZoomMin() {
        return this.zoomMin;
    }

    /**
     * Setters store whatever they receive, null included, so setState(null) or setType(null)
     * overrides the A and U defaults.
     */
    public void setIcoX(final Integer request) {
        this.icoX = request;
    }

    public void setState(final HCIClientFilterGuiState request) {
        this.state = request;
    }

    public void setTxt(final String request) {
        this.txt = request;
    }

    public void setTxtA(final String request) {
        this.txtA = request;
    }

    public void setType(final HCIClientFilterGuiType request) {
        this.type = request;
    }

    public void setZoomMax(final Integer request) {
        this.zoomMax = request;
    }

    public void setZoomMin(final Integer request) {
        this.zoomMin = request;
    }
}
