package de.talnolor.hci.model;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

/**
 * Matching flags, all boxed Booleans; defaults are set in the constructor rather than on the
 * fields.
 */
public class HCIReconstructionFlags {

    /**
     * acceptGaps, matchCatStrict, matchIdNonBlank and matchNumStrict default to true; every other
     * flag defaults to false.
     */
    @Expose
    @DefaultValue("true")
    private Boolean acceptGaps;
    @Expose
    @DefaultValue("false")
    private Boolean allowDisabledStops;
    @Expose
    @DefaultValue("false")
    private Boolean allowDummySections;
    @Expose
    @DefaultValue("false")
    private Boolean enableLinkedFootpaths;
    @Expose
    @DefaultValue("false")
    private Boolean enableRtFullSearch;
    @Expose
    @DefaultValue("false")
    private Boolean filterFootpaths;
    @Expose
    @DefaultValue("false")
    private Boolean flagAllNonReachable;
    @Expose
    @DefaultValue("false")
    private Boolean ignoreTimes;
    @Expose
    @DefaultValue("true")
    private Boolean matchCatStrict;
    @Expose
    @DefaultValue("true")
    private Boolean matchIdNonBlank;
    @Expose
    @DefaultValue("false")
    private Boolean matchIdStrict;
    @Expose
    @DefaultValue("true")
    private Boolean matchNumStrict;
    @Expose
    @DefaultValue("false")
    private Boolean matchRtType;
    @Expose
    @DefaultValue("false")
    private Boolean replaceWithDetours;

    /**
     * Sets each flag to the value named in its DefaultValue annotation; if one is changed, change
     * the other to match, or a newly built object and a parsed one that omits the flag will
     * differ.
     */
    public HCIReconstructionFlags() {
        this.acceptGaps = true;
        this.allowDisabledStops = false;
        this.allowDummySections = false;
        this.enableLinkedFootpaths = false;
        this.enableRtFullSearch = false;
        this.filterFootpaths = false;
        this.flagAllNonReachable = false;
        this.ignoreTimes = false;
        this.matchCatStrict = true;
        this.matchIdNonBlank = true;
        this.matchIdStrict = false;
        this.matchNumStrict = true;
        this.matchRtType = false;
        this.replaceWithDetours = false;
    }

    /**
     * Liest das acceptGaps-Attribut aus.
     *
     * @return Mögliches Objekt von {@link Boolean }
     */
    public Boolean getAcceptGaps() {
        return acceptGaps;
    }

    /**
     * Liest das allowDisabledStops-Attribut aus.
     *
     * @return Mögliches Objekt von {@link Boolean }
     */
    public Boolean getAllowDisabledStops() {
        return allowDisabledStops;
    }

    /**
     * Liest das allowDummySections-Attribut aus.
     *
     * @return Mögliches Objekt von {@link Boolean }
     */
    public Boolean getAllowDummySections() {
        return allowDummySections;
    }

    /**
     * Liest das enableLinkedFootpaths-Attribut aus.
     *
     * @return Mögliches Objekt von {@link Boolean }
     */
    public Boolean getEnableLinkedFootpaths() {
        return enableLinkedFootpaths;
    }

    /**
     * Liest das enableRtFullSearch-Attribut aus.
     *
     * @return Mögliches Objekt von {@link Boolean }
     */
    public Boolean getEnableRtFullSearch() {
        return enableRtFullSearch;
    }

    /**
     * Liest das filterFootpaths-Attribut aus.
     *
     * @return Mögliches Objekt von {@link Boolean }
     */
    public Boolean getFilterFootpaths() {
        return filterFootpaths;
    }

    /**
     * Liest das flagAllNonReachable-Attribut aus.
     *
     * @return Mögliches Objekt von {@link Boolean }
     */
    public Boolean getFlagAllNonReachable() {
        return flagAllNonReachable;
    }

    /**
     * Liest das ignoreTimes-Attribut aus.
     *
     * @return Mögliches Objekt von {@link Boolean }
     */
    public Boolean getIgnoreTimes() {
        return ignoreTimes;
    }

    /**
     * Liest das matchCatStrict-Attribut aus.
     *
     * @return Mögliches Objekt von {@link Boolean }
     */
    public Boolean getMatchCatStrict() {
        return matchCatStrict;
    }

    /**
     * Liest das matchIdNonBlank-Attribut aus.
     *
     * @return Mögliches Objekt von {@link Boolean }
     */
    public Boolean getMatchIdNonBlank() {
        return matchIdNonBlank;
    }

    /**
     * Liest das matchIdStrict-Attribut aus.
     *
     * @return Mögliches Objekt von {@link Boolean }
     */
    public Boolean getMatchIdStrict() {
        return matchIdStrict;
    }

    /**
     * Liest das matchNumStrict-Attribut aus.
     *
     * @return Mögliches Objekt von {@link Boolean }
     */
    public Boolean getMatchNumStrict() {
        return matchNumStrict;
    }

    /**
     * Liest das matchRtType-Attribut aus.
     *
     * @return Mögliches Objekt von {@link Boolean }
     */
    public Boolean getMatchRtType() {
        return matchRtType;
    }

    /**
     * Liest das replaceWithDetours-Attribut aus.
     *
     * @return Mögliches Objekt von {@link Boolean }
     */
    public Boolean getReplaceWithDetours() {
        return replaceWithDetours;
    }

    /**
     * Setzt das acceptGaps-Attribut.
     *
     * @param value Objekt von {@link Boolean }
     */
    public void setAcceptGaps(Boolean value) {
        this.acceptGaps = value;
    }

    /**
     * Setzt das allowDisabledStops-Attribut.
     *
     * @param value Objekt von {@link Boolean }
     */
    public void setAllowDisabledStops(Boolean value) {
        this.allowDisabledStops = value;
    }

    /**
     * Setzt das allowDummySections-Attribut.
     *
     * @param value Objekt von {@link Boolean }
     */
    public void setAllowDummySections(Boolean value) {
        this.allowDummySections = value;
    }

    /**
     * Setzt das enableLinkedFootpaths-Attribut.
     *
     * @param value Objekt von {@link Boolean }
     */
    public void setEnableLinkedFootpaths(Boolean value) {
        this.enableLinkedFootpaths = value;
    }

    /**
     * Setzt das enableRtFullSearch-Attribut.
     *
     * @param value Objekt von {@link Boolean }
     */
    public void setEnableRtFullSearch(Boolean value) {
        this.enableRtFullSearch = value;
    }

    /**
     * Setzt das filterFootpaths-Attribut.
     *
     * @param value Objekt von {@link Boolean }
     */
    public void setFilterFootpaths(Boolean value) {
        this.filterFootpaths = value;
    }

    /**
     * Setzt das flagAllNonReachable-Attribut.
     *
     * @param value Objekt von {@link Boolean }
     */
    public void setFlagAllNonReachable(Boolean value) {
        this.flagAllNonReachable = value;
    }

    /**
     * Setzt das ignoreTimes-Attribut.
     *
     * @param value Objekt von {@link Boolean }
     */
    public void setIgnoreTimes(Boolean value) {
        this.ignoreTimes = value;
    }

    /**
     * Setzt das matchCatStrict-Attribut.
     *
     * @param value Objekt von {@link Boolean }
     */
    public void setMatchCatStrict(Boolean value) {
        this.matchCatStrict = value;
    }

    /**
     * Setzt das matchIdNonBlank-Attribut.
     *
     * @param value Objekt von {@link Boolean }
     */
    public void setMatchIdNonBlank(Boolean value) {
        this.matchIdNonBlank = value;
    }

    /**
     * Setzt das matchIdStrict-Attribut.
     *
     * @param value Objekt von {@link Boolean }
     */
    public void setMatchIdStrict(Boolean value) {
        this.matchIdStrict = value;
    }

    /**
     * Setzt das matchNumStrict-Attribut.
     *
     * @param value Objekt von {@link Boolean }
     */
    public void setMatchNumStrict(Boolean value) {
        this.matchNumStrict = value;
    }

    /**
     * Setzt das matchRtType-Attribut.
     *
     * @param value Objekt von {@link Boolean }
     */
    public void setMatchRtType(Boolean value) {
        this.matchRtType = value;
    }

    /**
     * Setzt das replaceWithDetours-Attribut.
     *
     * @param value Objekt von {@link Boolean }
     */
    public void setReplaceWithDetours(Boolean value) {
        this.replaceWithDetours = value;
    }

}
