package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Leaf entry of a journey group; jnyRef is an index into a journey list held elsewhere, not an
 * object reference.
 */
public class HCIJourneyGroupItem {

    /**
     * (Internal) Ikonennummer fuer Element
     */
    @Expose
    private Integer icoX;

    /**
     * (Internal) Referenz auf eine Fahrt
     */
    @Expose
    private Integer jnyRef;

    /**
     * (Internal) Liste von Nachrichten
     */
    @Expose
    private List<HCIMessage> msgL = new ArrayList<HCIMessage>();

    public HCIJourneyGroupItem() {
        super();
    }

    /**
     * (Internal) Ikonennummer fuer Element
     */
    @Nullable
    public Integer getIcoX() {
        return this.icoX;
    }

    /**
     * (Internal) Referenz auf eine Fahrt
     */
    @Nullable
    public Integer getJnyRef() {
        return this.jnyRef;
    }

    /**
     * (Internal) Liste von Nachrichten
     */
    public List<HCIMessage> getMsgL() {
        return this.msgL;
    }

    /**
     * Set icoX
     */
    public void setIcoX(Integer value) {
        this.icoX = value;
    }

    /**
     * Set jnyRef
     */
    public void setJnyRef(Integer value) {
        // Null means the entry points to no journey.
        this.jnyRef = value;
    }

    /**
     * Set msgL
     */
    public void setMsgL(List<HCIMessage> value) {
        this.msgL = value;
    }

}
