/*
 * Holds a named group of journeys for Gson, with name and nameS as two name fields. The journeys
 * list starts empty, so getJourneys returns null only after setJourneys(null).
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * (Internal) Benannte Gruppe von Fahrten
 */
public class HCIJourneyMatchGroup {

    @Expose
    private List<HCIJourney> journeys = new ArrayList<HCIJourney>();

    @Expose
    private String name;

    @Expose
    private String nameS;

    public HCIJourneyMatchGroup() {
        super();
    }

    public List<HCIJourney> getJourneys() {
        return this.journeys;
    }

    @Nullable
    public String getName() {
        return this.name;
    }

    @Nullable
    public String getNameS() {
        return this.nameS;
    }

    /**
     * Set journeys
     */
    public void setJourneys(List<HCIJourney> value) {
        // Keeps the caller's list itself, not a copy, so the caller's later changes to that list
        // show up through getJourneys.
        this.journeys = value;
    }

    /**
     * Set name
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Set nameS
     */
    public void setNameS(String value) {
        this.nameS = value;
    }

}
