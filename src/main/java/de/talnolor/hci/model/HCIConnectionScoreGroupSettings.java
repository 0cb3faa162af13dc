package de.talnolor.hci.model;

import talnolor.ConnectionScoreGroup;
import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Collection of scoring groups used to interpret the (bit-encoded) scores transmitted in HCIConnectionScore.
 * 
 */
public class HCIConnectionScoreGroupSettings {

    /**
     * Scoring group.
     * 
     */
    @Expose
    private List<ConnectionScoreGroup> conGrpL = new ArrayList<ConnectionScoreGroup>();

    /**
     * Selection/ choice filter that combines filtering on the bump filter component with weighting on scoring components.
     * 
     */
    @Expose
    private List<HCIConnectionScoreGroupSelection> selectL = new ArrayList<HCIConnectionScoreGroupSelection>();

    /**
     * Types for setting selection options.
     * 
     */
    @DefaultValue("RADIO")
    @Expose
    private HCIConnectionScoreGroupSelectionVariant variant = HCIConnectionScoreGroupSelectionVariant.RADIO;

    /**
     * Scoring group.
     * 
     */
    public java.util.List<ConnectionScoreGroup> getConGrpL() {
        // Returns the live list, not a copy; callers that modify it change this object. Starts
        // empty rather than null unless setConGrpL is given null.
        return this.conGrpL;
    }

    /**
     * Selection/ choice filter that combines filtering on the bump filter component with weighting on scoring components.
     * 
     */
    public java.util.List<HCIConnectionScoreGroupSelection> getSelectL() {
        return this.selectL;
    }

    /**
     * Types for setting selection options.
     * 
     */
    public HCIConnectionScoreGroupSelectionVariant getVariant() {
        // Defaults to RADIO both by field initializer and by @DefaultValue, so a message without
        // this element still yields RADIO.
        return this.variant;
    }

    /**
     * Scoring group.
     * 
     */
    public void setConGrpL(java.util.List<ConnectionScoreGroup> value) {
        // Stores the given reference as is; passing null makes getConGrpL return null.
        this.conGrpL = value;
    }

    /**
     * Selection/ choice filter that combines filtering on the bump filter component with weighting on scoring components.
     * 
     */
    public void setSelectL(java.util.List<HCIConnectionScoreGroupSelection> value) {
        // Stores the given reference as is; passing null replaces the empty default list.
        this.selectL = value;
    }

    /**
     * Types for setting selection options.
     * 
     */
    public void setVariant(HCIConnectionScoreGroupSelectionVariant value) {
        // Accepts null, which overrides the RADIO default.
        this.variant = value;
    }
}
