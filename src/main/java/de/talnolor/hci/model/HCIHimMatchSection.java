package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

/**
 * Match section for graph matching
 */
public class HCIHimMatchSection {

    /**
     * Match from stop
     *
     * @generated
     */
    @Expose
    private HCIJourneyStop fMatchSt;
    /**
     * Match to stop
     * <p/>
     * Default:
     * lMatchSt equals fMatchSt.
     *
     * @generated
     */
    @Expose
    private HCIJourneyStop lMatchSt;

    /**
     * @return Match from stop
     */
    @Nullable
    public HCIJourneyStop getFMatchSt() {
        return fMatchSt;
    }

    /**
     * @return Match to stop
     * <p/>
     * Default:
     * lMatchSt equals fMatchSt.
     */
    @Nullable
    public HCIJourneyStop getLMatchSt() {
        return lMatchSt;
    }

    /**
     * Sets the new value of "fMatchSt" property
     *
     * @param value Match from stop
     * @generated
     */
    public void setFMatchSt(HCIJourneyStop value) {
        this.fMatchSt = value;
    }

    /**
     * Sets the new value of "lMatchSt" property
     *
     * @param value Match to stop
     *              <p/>
     *              Default:
     *              lMatchSt equals fMatchSt.
     * @generated
     */
    public void setLMatchSt(HCIJourneyStop value) {
        this.lMatchSt = value;
    }

}
