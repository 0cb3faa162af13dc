package de.talnolor.hci.model;

import talnolor.ReconstructionTimeDeviation;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

/**
 * Reconstruction options; flags and times stay null when absent, while useCombinedComparison
 * defaults to true.
 */
public class HCIReconstructionSettings {

    /**
     * Stays null when absent; the defaults in HCIReconstructionFlags apply only once an instance
     * is created.
     */
    @Expose
    private HCIReconstructionFlags flags;
    /**
     * Zeitabweichungen.
     *
     */
    @Expose
    private ReconstructionTimeDeviation times;
    /**
     * Legt fest, ob die kombinierte Vergleichsmethode verwendet werden soll.
     *
     */
    @Expose
    @DefaultValue("true")
    private Boolean useCombinedComparison = true;

    /**
     * Liest das flags-Attribut aus.
     *
     * @return Mögliches Objekt von {@link HCIReconstructionFlags }
     */
    @Nullable
    public HCIReconstructionFlags getFlags() {
        return flags;
    }

    /**
     * Liest das times-Attribut aus.
     *
     * @return Mögliches Objekt von {@link ReconstructionTimeDeviation }
     */
    @Nullable
    public ReconstructionTimeDeviation getTimes() {
        return times;
    }

    /**
     * Liest das useCombinedComparison-Attribut aus.
     *
     * @return Mögliches Objekt von {@link Boolean }
     */
    public Boolean getUseCombinedComparison() {
        return useCombinedComparison;
    }

    /**
     * Setzt das flags-Attribut.
     *
     * @param value Objekt von {@link HCIReconstructionFlags }
     */
    public void setFlags(HCIReconstructionFlags value) {
        this.flags = value;
    }

    /**
     * Setzt das times-Attribut.
     *
     * @param value Objekt von {@link ReconstructionTimeDeviation }
     */
    public void setTimes(ReconstructionTimeDeviation value) {
        this.times = value;
    }

    /**
     * Setzt das useCombinedComparison-Attribut.
     *
     * @param value Objekt von {@link Boolean }
     */
    public void setUseCombinedComparison(Boolean value) {
        this.useCombinedComparison = value;
    }

}
