package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import haf.Extension;
import haf.RequestParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Request model for matching journeys; the date/time and dateB/dateE/timeB/timeE fields are
 * independent strings, with no format or ordering checked here.
 */
public class HCIServiceRequest_JourneyMatch extends HCIServiceRequest {

    @RequestParam
    @DefaultValue("false")
    private Boolean clustering = false;

    @RequestParam
    @DefaultValue("NONE")
    private HCIJourneyMatchCombineMode combineMode = HCIJourneyMatchCombineMode.NONE;

    @RequestParam
    private String date;

    @RequestParam
    private String dateB;

    @RequestParam
    private String dateE;

    /**
     * directions and getLineXml carry the DYNAMO.1 extension label.
     */
    @RequestParam
    @Extension("DYNAMO.1")
    private String directions;

    @RequestParam
    private String extId;

    @RequestParam
    @Extension("DYNAMO.1")
    @DefaultValue("false")
    private Boolean getLineXml = false;

    @RequestParam
    private String input;

    @RequestParam
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<HCIJourneyFilter>();

    /**
     * matchLine and useAeqi are the only flags defaulting to true; the only* filters all start
     * false.
     */
    @RequestParam
    @DefaultValue("true")
    private Boolean matchLine = true;

    @RequestParam
    private Integer maxJourneys;

    @RequestParam
    @DefaultValue("false")
    private Boolean onlyCR = false;

    @RequestParam
    @DefaultValue("false")
    private Boolean onlyRT = false;

    @RequestParam
    @DefaultValue("false")
    private Boolean onlyTN = false;

    @RequestParam
    private String time;

    @RequestParam
    private String timeB;

    @RequestParam
    private String timeE;

    @RequestParam
    private String tripId;

    @RequestParam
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
