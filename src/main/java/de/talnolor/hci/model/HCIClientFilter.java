package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import haf.JsonField;

import java.util.ArrayList;
import java.util.List;

/**
 * fid is required, marked only by the NonNull setter; it is null until assigned.
 */
public class HCIClientFilter {

    @JsonField
    private String fid;
    @JsonField
    private HCIClientFilterGui gui;
    @JsonField
    private List<HCIClientFilterOption> optL = new ArrayList<HCIClientFilterOption>();
    /**
     * persist defaults to false when the field is absent.
     */
    @JsonField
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

    /**
     * The setter may replace the empty default list with null.
     */
    public void setOptL(final List<HCIClientFilterOption> optL) {
        this.optL = optL;
    }

    public void setPersist(final Boolean persist) {
        this.persist = persist;
    }
}
