package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

/**
 * Serializable location filter. All fields start as null and have no defaults.
 */
public class HCILocationFilter {

    @Expose
    private HCILocationFilterMode mode;
    @Expose
    private HCILocationNGrammFilter ngramm;
    @Expose
    private HCILocationFilterType type;
    @Expose
    private String value;

    /**
     * Leaves every field null. The type field is declared non-null only at setType, so callers
     * must set it before use.
     */
    public HCILocationFilter() {

    }

    /**
     * Filter Mode
     *
     * @return
     *         possible object is
     *         {@link HCILocationFilterMode}
     */
    @Nullable
    public HCILocationFilterMode getMode() {
        return this.mode;
    }

    /**
     * Filter for location name query types
     *
     * @return
     *         possible object is
     *         {@link HCILocationNGrammFilter}
     */
    @Nullable
    public HCILocationNGrammFilter getNgramm() {
        return this.ngramm;
    }

    /**
     * Filter type
     *
     * @return
     *         possible object is
     *         {@link HCILocationFilterType}
     */
    public HCILocationFilterType getType() {
        return this.type;
    }

    /**
     * Value
     *
     * @return
     *         possible object is
     *         {@link String}
     */
    @Nullable
    public String getValue() {
        return this.value;
    }

    /**
     * Set the filter mode
     */
    public void setMode(HCILocationFilterMode value) {
        this.mode = value;
    }

    /**
     * Set the filter for location name query types
     */
    public void setNgramm(HCILocationNGrammFilter value) {
        this.ngramm = value;
    }

    /**
     * Set the filter type
     */
    public void setType(@NonNull HCILocationFilterType value) {
        this.type = value;
    }

    /**
     * Set the filter value
     */
    public void setValue(String value) {
        this.value = value;
    }
}
