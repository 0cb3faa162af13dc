/*
 * Describes one filter option as a Gson-mapped bean: a val string, an EXC or INC mode, req and set
 * flags, and an optional HCIClientFilterGui for display.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

public class HCIClientFilterOption {
    @Expose
    private HCIClientFilterGui gui;

    /**
     * mode, req and set start at INC, false and false, matching their DefaultValue annotations. A
     * no-argument construction keeps these values when the JSON omits the keys.
     */
    @Expose
    @DefaultValue("INC")
    private HCIClientFilterMode mode = HCIClientFilterMode.INC;

    @Expose
    @DefaultValue("false")
    private Boolean req = false;

    @Expose
    @DefaultValue("false")
    private Boolean set = false;

    @Expose
    private String val;

    @Nullable
    public HCIClientFilterGui getGui() {
        return this.gui;
    }

    public HCIClientFilterMode getMode() {
        return this.mode;
    }

    /**
     * Returns a boxed Boolean; after setReq(null) it is null, and unboxing it in a condition then
     * throws NullPointerException.
     */
    public Boolean getReq() {
        return this.req;
    }

    public Boolean getSet() {
        return this.set;
    }

    public String getVal() {
        return this.val;
    }

    public void setGui(final HCIClientFilterGui request) {
        this.gui = request;
    }

    public void setMode(final HCIClientFilterMode request) {
        this.mode = request;
    }

    public void setReq(final Boolean request) {
        this.req = request;
    }

    public void setSet(final Boolean request) {
        this.set = request;
    }

    public void setVal(@NonNull final String request) {
        this.val = request;
    }
}
