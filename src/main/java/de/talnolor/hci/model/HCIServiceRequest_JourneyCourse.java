/*
 * Holds the parameters of one request as a mutable bean that extends HCIServiceRequest. Every
 * field carries Gson's @Expose, so a Gson instance set to honour that annotation reads and writes
 * all of them. Fields with a @DefaultValue start with that value from their initializer. The rest
 * start as null, and their getters are marked @Nullable. No method checks or combines values, so
 * any consistency between fields is up to the caller.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_JourneyCourse extends HCIServiceRequest {

    @Expose
    private HCILocation arrLoc;

    @Expose
    private String date;

    @Expose
    private HCILocation depLoc;

    @Expose
    @DefaultValue("FB")
    private HCIDirectionType dir = HCIDirectionType.FB;

    @Expose
    @DefaultValue("false")
    private Boolean getEdgeAni = false;

    @Expose
    @DefaultValue("false")
    private Boolean getEdgeCourse = false;

    /**
     * Boolean is boxed, so a setter called with null leaves this field null, and unboxing it, for
     * example in an if test, throws NullPointerException; the same holds for every Boolean and
     * Integer field here.
     */
    @Expose
    @DefaultValue("true")
    private Boolean getIST = true;

    @Expose
    @DefaultValue("false")
    private Boolean getMainAni = false;

    @Expose
    @DefaultValue("true")
    private Boolean getMainCourse = true;

    @Expose
    @DefaultValue("false")
    private Boolean getPassLoc = false;

    @Expose
    @DefaultValue("false")
    private Boolean getPolyline = false;

    @Expose
    private String jid;

    /**
     * Starts as an empty ArrayList rather than null, so filters can be added on a fresh request
     * through getJnyFltrL without calling the setter first.
     */
    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<HCIJourneyFilter>();

    @Expose
    @DefaultValue("0")
    private Integer perSize = 0;

    @Expose
    @DefaultValue("5000")
    private Integer perStep = 5000;

    @Expose
    private String time;

    @Expose
    @DefaultValue("CALC_ONLY")
    private HCIJourneyTrainPosMode trainPosMode = HCIJourneyTrainPosMode.CALC_ONLY;

    @Nullable
    public HCILocation getArrLoc() {
        return arrLoc;
    }

    @Nullable
    public String getDate() {
        return date;
    }

    @Nullable
    public HCILocation getDepLoc() {
        return depLoc;
    }

    public HCIDirectionType getDir() {
        return dir;
    }

    public Boolean getGetEdgeAni() {
        return getEdgeAni;
    }

    public Boolean getGetEdgeCourse() {
        return getEdgeCourse;
    }

    public Boolean getGetIST() {
        return getIST;
    }

    public Boolean getGetMainAni() {
        return getMainAni;
    }

    public Boolean getGetMainCourse() {
        return getMainCourse;
    }

    public Boolean getGetPassLoc() {
        return getPassLoc;
    }

    public Boolean getGetPolyline() {
        return getPolyline;
    }

    @Nullable
    public String getJid() {
        return jid;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this request.
     */
    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public Integer getPerSize() {
        return perSize;
    }

    public Integer getPerStep() {
        return perStep;
    }

    @Nullable
    public String getTime() {
        return time;
    }

    public HCIJourneyTrainPosMode getTrainPosMode() {
        return trainPosMode;
    }

    public void setArrLoc(HCILocation param) {
        this.arrLoc = param;
    }

    public void setDate(String param) {
        this.date = param;
    }

    public void setDepLoc(HCILocation param) {
        this.depLoc = param;
    }

    public void setDir(HCIDirectionType param) {
        this.dir = param;
    }

    public void setGetEdgeAni(Boolean param) {
        this.getEdgeAni = param;
    }

    public void setGetEdgeCourse(Boolean param) {
        this.getEdgeCourse = param;
    }

    public void setGetIST(Boolean param) {
        this.getIST = param;
    }

    public void setGetMainAni(Boolean param) {
        this.getMainAni = param;
    }

    public void setGetMainCourse(Boolean param) {
        this.getMainCourse = param;
    }

    public void setGetPassLoc(Boolean param) {
        this.getPassLoc = param;
    }

    public void setGetPolyline(Boolean param) {
        this.getPolyline = param;
    }

    public void setJid(String param) {
        this.jid = param;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up in this request;
     * passing null replaces the empty default with null.
     */
    public void setJnyFltrL(List<HCIJourneyFilter> param) {
        this.jnyFltrL = param;
    }

    public void setPerSize(Integer param) {
        this.perSize = param;
    }

    public void setPerStep(Integer param) {
        this.perStep = param;
    }

    public void setTime(String param) {
        this.time = param;
    }

    public void setTrainPosMode(HCIJourneyTrainPosMode param) {
        this.trainPosMode = param;
    }

}
