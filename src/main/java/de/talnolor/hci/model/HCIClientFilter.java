/*
 * Describes one client filter: an id, an optional GUI description, a list of options and a persist
 * flag.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIClientFilter {

    @Expose
    private String fid;
    @Expose
    private HCIClientFilterGui gui;
    @Expose
    private List<HCIClientFilterOption> optL = new ArrayList<HCIClientFilterOption>();
    @Expose
    @DefaultValue("false")
    private Boolean persist = false;

    public String getFid() {
        return fid;
    }

    @Nullable
    public HCIClientFilterGui getGui() {
        return gui;
    }

    public List<HCIClientFilterOption> getOptL() {
        return optL;
    }

    public Boolean getPersist() {
        return persist;
    }

    public void setFid(@NonNull final String fid) {
        this.fid = fid;
    }

    public void setGui(final HCIClientFilterGui gui) {
        this.gui = gui;
    }

    public void setOptL(final List<HCIClientFilterOption> optL) {
        this.optL = optL;
    }

    public void setPersist(final Boolean persist) {
        this.persist = persist;
    }
}
