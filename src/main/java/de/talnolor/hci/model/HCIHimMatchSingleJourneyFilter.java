package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter for a single journey (himfahrt)
 */
public class HCIHimMatchSingleJourneyFilter {

    /**
     * Location to be matched
     * <p/>
     * MUST be set with at least one locations
     *
     * @generated
     */
    @Expose
    private List<HCIMatchLocation> matchLocL = new ArrayList<HCIMatchLocation>();
    /**
     * number information (line, ...)
     *
     * @gen.type XTXT
     * @gen.required
     * @generated
     */
    @Expose
    private String numInfo;

    /**
     * @return Location to be matched
     * <p/>
     * MUST be set with at least one locations
     */
    public List<HCIMatchLocation> getMatchLocL() {
        return matchLocL;
    }

    /**
     * @return number information (line, ...)
     */
    public String getNumInfo() {
        return numInfo;
    }

    /**
     * Sets the new value of "matchLocL" property
     *
     * @param value Location to be matched
     *              <p/>
     *              MUST be set with at least one locations
     * @generated
     */
    public void setMatchLocL(List<HCIMatchLocation> value) {
        this.matchLocL = value;
    }

    /**
     * Sets the new value of "numInfo" property
     *
     * @param value number information (line, ...)
     * @gen.type XTXT
     * @gen.required
     * @generated
     */
    public void setNumInfo(@NonNull String value) {
        this.numInfo = value;
    }

}
