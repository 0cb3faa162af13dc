/*
 * Pairs a list of affected-route directions with a list of journey stops for Gson mapping; both
 * lists start empty and are only replaced through the setters.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIHimMatchAffectedRoute
{
    @Expose
    private List<HCIHimMatchAffectedRouteDirection> dirL = new ArrayList<>();

    @Expose
    private List<HCIJourneyStop> passL = new ArrayList<>();

    /**
     * Returns the stored list itself, so edits through it change this object.
     */
    public List<HCIHimMatchAffectedRouteDirection> getDirL()
    {
        return dirL;
    }

    public List<HCIJourneyStop> getPassL()
    {
        return passL;
    }

    public void setDirL(List<HCIHimMatchAffectedRouteDirection> dirL)
    {
        this.dirL = dirL;
    }

    public void setPassL(List<HCIJourneyStop> passL)
    {
        this.passL = passL;
    }
}
