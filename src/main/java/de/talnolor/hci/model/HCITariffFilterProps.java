package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Tariff filter options. The four lists start empty and maxPers starts null.
 */
public class HCITariffFilterProps {

    @Expose
    private List<HCITariffReductionCard> cardL;
    @Expose
    private List<HCITariffComfortClass> classL;
    @Expose
    private Integer maxPers;
    @Expose
    private List<HCITariffTravellerType> typePersL;
    @Expose
    private List<HCITariffUsage> usageL;

    /**
     * Empty lists here mean nothing was chosen, so readers can iterate without null checks until a
     * setter stores null.
     */
    public HCITariffFilterProps() {
        cardL = new ArrayList<HCITariffReductionCard>();
        classL = new ArrayList<HCITariffComfortClass>();
        typePersL = new ArrayList<HCITariffTravellerType>();
        usageL = new ArrayList<HCITariffUsage>();
    }

    /**
     * possible reduction card for the trip
     * <p>
     *
     */
    public List<HCITariffReductionCard> getCardL() {
        return cardL;
    }

    /**
     * list of possible comfort classes for the trip
     * <p>
     *
     */
    public List<HCITariffComfortClass> getClassL() {
        return classL;
    }

    /**
     * maximum number of travelers
     * <p>
     *
     */
    @Nullable
    public Integer getMaxPers() {
        // Null means no limit was given. It is never defaulted to zero here.
        return maxPers;
    }

    /**
     * list of possible traveler types for the trip
     * <p>
     *
     */
    public List<HCITariffTravellerType> getTypePersL() {
        return typePersL;
    }

    /**
     * list of possible usages for the trip
     * <p>
     *
     */
    public List<HCITariffUsage> getUsageL() {
        return usageL;
    }

    /**
     * possible reduction card for the trip
     * <p>
     *
     */
    public void setCardL(List<HCITariffReductionCard> value) {
        this.cardL = value;
    }

    /**
     * list of possible comfort classes for the trip
     * <p>
     *
     */
    public void setClassL(List<HCITariffComfortClass> value) {
        this.classL = value;
    }

    /**
     * maximum number of travelers
     * <p>
     *
     */
    public void setMaxPers(Integer value) {
        this.maxPers = value;
    }

    /**
     * list of possible traveler types for the trip
     * <p>
     *
     */
    public void setTypePersL(List<HCITariffTravellerType> value) {
        this.typePersL = value;
    }

    /**
     * list of possible usages for the trip
     * <p>
     *
     */
    public void setUsageL(List<HCITariffUsage> value) {
        this.usageL = value;
    }

}
