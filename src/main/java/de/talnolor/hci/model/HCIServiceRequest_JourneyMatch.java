/*
 * Holds the parameters of one request as a mutable bean that extends HCIServiceRequest, with every
 * field exposed to Gson. Flags, the filter list and the combine mode start from the defaults given
 * in their @DefaultValue annotations and initializers. All string fields and maxJourneys start as
 * null, and their getters are marked @Nullable. Two fields carry a @Versions label that the class
 * never reads. Each method touches exactly one field, so nothing relates date to dateB and dateE,
 * or time to timeB and timeE.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import haf.Versions;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_JourneyMatch extends HCIServiceRequest {

    @Expose
    @DefaultValue("false")
    private Boolean clustering = false;

    @Expose
    @DefaultValue("NONE")
    private HCIJourneyMatchCombineMode combineMode = HCIJourneyMatchCombineMode.NONE;

    @Expose
    private String date;

    /**
     * dateB, dateE, timeB and timeE are plain strings with no parsing or ordering check, so a
     * begin value later than its end value is stored unchanged.
     */
    @Expose
    private String dateB;

    @Expose
    private String dateE;

    @Expose
    @Versions("DYNAMO.1")
    private String directions;

    @Expose
    private String extId;

    @Expose
    @Versions("DYNAMO.1")
    @DefaultValue("false")
    private Boolean getLineXml = false;

    @Expose
    private String input;

    /**
     * Starts as an empty ArrayList; the getter returns this list itself and the setter keeps the
     * caller's reference, so changes on either side are shared.
     */
    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<HCIJourneyFilter>();

    @Expose
    @DefaultValue("true")
    private Boolean matchLine = true;

    /**
     * Unlike the defaulted Integer fields in the sibling request classes, maxJourneys has no
     * initializer and stays null until setMaxJourneys is called.
     */
    @Expose
    private Integer maxJourneys;

    @Expose
    @DefaultValue("false")
    private Boolean onlyCR = false;

    @Expose
    @DefaultValue("false")
    private Boolean onlyRT = false;

    @Expose
    @DefaultValue("false")
    private Boolean onlyTN = false;

    @Expose
    private String time;

    @Expose
    private String timeB;

    @Expose
    private String timeE;

    @Expose
    private String tripId;

    /**
     * useAeqi and matchLine default to true, while the other Boolean flags in this class default
     * to false.
     */
    @Expose
    @DefaultValue("true")
    private Boolean useAeqi = true;

    public Boolean getClustering() {
        return clustering;
    }

    public HCIJourneyMatchCombineMode getCombineMode() {
        return combineMode;
    }

    @Nullable
    public String getDate() {
        return date;
    }

    @Nullable
    public String getDateB() {
        return dateB;
    }

    @Nullable
    public String getDateE() {
        return dateE;
    }

    @Nullable
    public String getDirections() {
        return directions;
    }

    @Nullable
    public String getExtId() {
        return extId;
    }

    public Boolean getGetLineXml() {
        return getLineXml;
    }

    @Nullable
    public String getInput() {
        return input;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public Boolean getMatchLine() {
        return matchLine;
    }

    @Nullable
    public Integer getMaxJourneys() {
        return maxJourneys;
    }

    public Boolean getOnlyCR() {
        return onlyCR;
    }

    public Boolean getOnlyRT() {
        return onlyRT;
    }

    public Boolean getOnlyTN() {
        return onlyTN;
    }

    @Nullable
    public String getTime() {
        return time;
    }

    @Nullable
    public String getTimeB() {
        return timeB;
    }

    @Nullable
    public String getTimeE() {
        return timeE;
    }

    @Nullable
    public String getTripId() {
        return tripId;
    }

    public Boolean getUseAeqi() {
        return useAeqi;
    }

    public void setClustering(Boolean param) {
        this.clustering = param;
    }

    public void setCombineMode(HCIJourneyMatchCombineMode param) {
        this.combineMode = param;
    }

    public void setDate(String param) {
        this.date = param;
    }

    public void setDateB(String param) {
        this.dateB = param;
    }

    public void setDateE(String param) {
        this.dateE = param;
    }

    public void setDirections(String param) {
        this.directions = param;
    }

    public void setExtId(String param) {
        this.extId = param;
    }

    public void setGetLineXml(Boolean param) {
        this.getLineXml = param;
    }

    public void setInput(String param) {
        this.input = param;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> param) {
        this.jnyFltrL = param;
    }

    public void setMatchLine(Boolean param) {
        this.matchLine = param;
    }

    public void setMaxJourneys(Integer param) {
        this.maxJourneys = param;
    }

    public void setOnlyCR(Boolean param) {
        this.onlyCR = param;
    }

    public void setOnlyRT(Boolean param) {
        this.onlyRT = param;
    }

    public void setOnlyTN(Boolean param) {
        this.onlyTN = param;
    }

    public void setTime(String param) {
        this.time = param;
    }

    public void setTimeB(String param) {
        this.timeB = param;
    }

    public void setTimeE(String param) {
        this.timeE = param;
    }

    public void setTripId(String param) {
        this.tripId = param;
    }

    public void setUseAeqi(Boolean param) {
        this.useAeqi = param;
    }

}
