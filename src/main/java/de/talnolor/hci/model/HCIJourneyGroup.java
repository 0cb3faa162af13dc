package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree node for grouped journeys: items hold journey references and grpL holds nested subgroups of
 * the same type.
 */
public class HCIJourneyGroup {

    /**
     * (Internal) Einträge der Gruppe
     */
    @Expose
    private List<HCIJourneyGroupItem> grpItemL = new ArrayList<HCIJourneyGroupItem>();

    /**
     * (Internal) Untergruppen
     */
    @Expose
    private List<HCIJourneyGroup> grpL = new ArrayList<HCIJourneyGroup>();

    /**
     * (Internal) Ikonennummer fuer Element
     */
    @Expose
    private Integer icoX;

    /**
     * (Internal) Liste von Nachrichten
     */
    @Expose
    private List<HCIMessage> msgL = new ArrayList<HCIMessage>();

    /**
     * (Internal) Bezeichnung der Gruppe von Fahrten
     */
    @Expose
    private String name;

    /**
     * (Internal) Art der Gruppierung
     */
    @Expose
    @DefaultValue("ROOT")
    private HCIJourneyGroupType type = HCIJourneyGroupType.ROOT;

    public HCIJourneyGroup() {
        super();
    }

    /**
     * (Internal) Einträge der Gruppe
     */
    public List<HCIJourneyGroupItem> getGrpItemL() {
        return this.grpItemL;
    }

    /**
     * (Internal) Untergruppen
     */
    public List<HCIJourneyGroup> getGrpL() {
        return this.grpL;
    }

    /**
     * (Internal) Ikonennummer fuer Element
     */
    @Nullable
    public Integer getIcoX() {
        return this.icoX;
    }

    /**
     * (Internal) Liste von Nachrichten
     */
    public List<HCIMessage> getMsgL() {
        return this.msgL;
    }

    /**
     * (Internal) Bezeichnung der Gruppe von Fahrten
     */
    @Nullable
    public String getName() {
        return this.name;
    }

    /**
     * (Internal) Art der Gruppierung
     */
    public HCIJourneyGroupType getType() {
        return this.type;
    }

    /**
     * Set grpItemL
     */
    public void setGrpItemL(List<HCIJourneyGroupItem> value) {
        // Stores the caller's list itself; later changes to that list show through getGrpItemL.
        this.grpItemL = value;
    }

    /**
     * Set grpL
     */
    public void setGrpL(List<HCIJourneyGroup> value) {
        this.grpL = value;
    }

    /**
     * Set icoX
     */
    public void setIcoX(Integer value) {
        this.icoX = value;
    }

    /**
     * Set msgL
     */
    public void setMsgL(List<HCIMessage> value) {
        this.msgL = value;
    }

    /**
     * Set name
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Set type
     */
    public void setType(HCIJourneyGroupType value) {
        this.type = value;
    }

}
