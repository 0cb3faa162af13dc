/*
 * Pairs two reliability values, original and alternative, as a Gson bean; both default to UNDEF
 * when the key is missing, and the setters store any value, including null.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

public class HCIConnectionReliability {

    @Expose
    @DefaultValue("UNDEF")
    private HCIConnectionReliabilityType original = HCIConnectionReliabilityType.UNDEF;

    @Expose
    @DefaultValue("UNDEF")
    private HCIConnectionReliabilityType alternative = HCIConnectionReliabilityType.UNDEF;

    public HCIConnectionReliabilityType getAlternative() {
        return alternative;
    }

    public HCIConnectionReliabilityType getOriginal() {
        return original;
    }

    public void setAlternative(HCIConnectionReliabilityType alternative) {
        this.alternative = alternative;
    }

    public void setOriginal(HCIConnectionReliabilityType original) {
        this.original = original;
    }
}
