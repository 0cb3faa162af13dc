/*
 * Result payload that collects many lists about affected items (operators, regions, routes,
 * stations, lines, journeys, train names), together with error and warning lists, an optional
 * common block and two result counts. The constructor gives all nine lists an empty default, so
 * callers can iterate any of them without a null check. The counts start at zero and every field
 * is exposed to Gson. Each setter replaces its field wholesale and does not copy the list.
 */
package de.talnolor.hci.model;

import talnolor.OperationItem;
import talnolor.HimMatchJourney;
import talnolor.HimMatchLine;
import talnolor.HimMatchAffectedRegion;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_HimMatch extends HCIServiceResult {
    @Expose
    private List<OperationItem> affOpL;

    @Expose
    private List<HimMatchAffectedRegion> affRegL;

    @Expose
    private List<HCIHimMatchAffectedRoute> affRouteL;

    @Expose
    private List<HCILocation> affStL;

    @Expose
    private HCICommon common;

    @Expose
    private List<HimMatchLine> lineL;

    @Expose
    private List<HCIHimMatchError> matchErrL;

    @Expose
    private List<HimMatchJourney> matchJnyL;

    @Expose
    private List<HCIHimMatchWarning> matchWarnL;

    /**
     * Boxed Integer initialized to 0 next to a matching DefaultValue of "0", so a response without
     * the key reads as zero; setNumOfHimJrnRes(null) can still make the getter return null.
     */
    @Expose
    @DefaultValue(value = "0")
    private Integer numOfHimJrnRes = 0;

    /**
     * Same zero default as numOfHimJrnRes; the shown code never ties either count to the size of
     * any list.
     */
    @Expose
    @DefaultValue(value = "0")
    private Integer numOfRes = 0;

    @Expose
    private List<String> trainNameL;

    /**
     * Assignment order here does not match field order, which has no effect because each list is
     * independent; common is the only reference field left null.
     */
    public HCIServiceResult_HimMatch() {
        matchErrL = new ArrayList<>();
        affOpL = new ArrayList<>();
        matchJnyL = new ArrayList<>();
        matchWarnL = new ArrayList<>();
        trainNameL = new ArrayList<>();
        affStL = new ArrayList<>();
        affRegL = new ArrayList<>();
        affRouteL = new ArrayList<>();
        lineL = new ArrayList<>();
    }

    /**
     * Like the other list getters, returns the live list, so a caller's changes alter this result.
     */
    public List<OperationItem> getAffOpL() {
        return affOpL;
    }

    public List<HimMatchAffectedRegion> getAffRegL() {
        return affRegL;
    }

    public List<HCIHimMatchAffectedRoute> getAffRouteL() {
        return affRouteL;
    }

    public List<HCILocation> getAffStL() {
        return affStL;
    }

    @Nullable
    public HCICommon getCommon() {
        return common;
    }

    public List<HimMatchLine> getLineL() {
        return lineL;
    }

    public List<HCIHimMatchError> getMatchErrL() {
        return matchErrL;
    }

    public List<HimMatchJourney> getMatchJnyL() {
        return matchJnyL;
    }

    public List<HCIHimMatchWarning> getMatchWarnL() {
        return matchWarnL;
    }

    /**
     * Unboxing this value into an int throws a NullPointerException if a setter stored null.
     */
    public Integer getNumOfHimJrnRes() {
        return numOfHimJrnRes;
    }

    public Integer getNumOfRes() {
        return numOfRes;
    }

    public List<String> getTrainNameL() {
        return trainNameL;
    }

    public void setAffOpL(final List<OperationItem> affOpL) {
        this.affOpL = affOpL;
    }

    public void setAffRegL(final List<HimMatchAffectedRegion> affRegL) {
        this.affRegL = affRegL;
    }

    public void setAffRouteL(final List<HCIHimMatchAffectedRoute> affRouteL) {
        this.affRouteL = affRouteL;
    }

    public void setAffStL(final List<HCILocation> affStL) {
        this.affStL = affStL;
    }

    public void setCommon(final HCICommon common) {
        this.common = common;
    }

    public void setLineL(final List<HimMatchLine> lineL) {
        this.lineL = lineL;
    }

    public void setMatchErrL(final List<HCIHimMatchError> matchErrL) {
        this.matchErrL = matchErrL;
    }

    public void setMatchJnyL(final List<HimMatchJourney> matchJnyL) {
        this.matchJnyL = matchJnyL;
    }

    public void setMatchWarnL(final List<HCIHimMatchWarning> matchWarnL) {
        this.matchWarnL = matchWarnL;
    }

    /**
     * Accepts null, unlike the zero default, so callers should keep the value non-null to protect
     * unboxing readers.
     */
    public void setNumOfHimJrnRes(final Integer numOfHimJrnRes) {
        this.numOfHimJrnRes = numOfHimJrnRes;
    }

    public void setNumOfRes(final Integer numOfRes) {
        this.numOfRes = numOfRes;
    }

    public void setTrainNameL(final List<String> trainNameL) {
        this.trainNameL = trainNameL;
    }
}
