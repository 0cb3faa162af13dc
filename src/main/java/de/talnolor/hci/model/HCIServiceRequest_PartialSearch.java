/*
 * Holds the parameters of a partial search request as a mutable bean; its fields carry Gson's
 * @Expose, which decides what Gson writes and reads when it is built to skip fields without that
 * annotation. Each getter returns the field itself and each setter stores its argument as given,
 * with no copying, validation or fallback to a default. Scalar options start at the values
 * repeated in their @DefaultValue annotations. All nine list fields start empty, five through the
 * constructor and four through their declarations, so a new request holds no null list until a
 * setter stores one.
 */
package de.talnolor.hci.model;

import talnolor.TrfRequest;
import talnolor.GisLocation;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;
import haf.Versions;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds only partial-search fields and their accessors to HCIServiceRequest; nothing here overrides
 * the parent.
 */
public class HCIServiceRequest_PartialSearch extends HCIServiceRequest {

    /**
     * Has no initializer, so it is null until the constructor below replaces it with an empty
     * list.
     */
    @Expose
    private List<HCIAntiViaLocation> antiViaLocL;
    @Expose
    @Versions({"DB.R15.04.a","DB.R15.06.a","DB.R15.12.a","DB.R15.12.b","DB.R16.06.a","DB.R16.08.a","DB.R16.10.a","DB.R16.12.a","DB.R17.08.a","DB.R17.10.a","DB.R18.04.a","DB.R18.04.b","DB.R18.06.a","DB.R18.06.b","DB.R19.04.a","DB.R19.06.a","DB.R19.12.a"})
    private String bfAndroidEnd;

    @Expose
    @Versions({"DB.R15.04.a","DB.R15.06.a","DB.R15.12.a","DB.R15.12.b","DB.R16.06.a","DB.R16.08.a","DB.R16.10.a","DB.R16.12.a","DB.R17.08.a","DB.R17.10.a","DB.R18.04.a","DB.R18.04.b","DB.R18.06.a","DB.R18.06.b","DB.R19.04.a","DB.R19.06.a","DB.R19.12.a"})
    private String bfAndroidStart;

    @Expose
    @Versions({"DB.R15.04.a","DB.R15.06.a","DB.R15.12.a","DB.R15.12.b","DB.R16.06.a","DB.R16.08.a","DB.R16.10.a","DB.R16.12.a","DB.R17.08.a","DB.R17.10.a","DB.R18.04.a","DB.R18.04.b","DB.R18.06.a","DB.R18.06.b","DB.R19.04.a","DB.R19.06.a","DB.R19.12.a"})
    private String bfIOSEnd;
    @Expose
    @Versions({"DB.R15.04.a","DB.R15.06.a","DB.R15.12.a","DB.R15.12.b","DB.R16.06.a","DB.R16.08.a","DB.R16.10.a","DB.R16.12.a","DB.R17.08.a","DB.R17.10.a","DB.R18.04.a","DB.R18.04.b","DB.R18.06.a","DB.R18.06.b","DB.R19.04.a","DB.R19.06.a","DB.R19.12.a"})
    private String bfIOSStart;
    @Expose
    @DefaultValue("720")
    @Versions({"DB.R15.04.a","DB.R15.06.a","DB.R15.12.a","DB.R15.12.b","DB.R16.06.a","DB.R16.08.a","DB.R16.10.a","DB.R16.12.a","DB.R17.08.a","DB.R17.10.a","DB.R18.04.a","DB.R18.04.b","DB.R18.06.a","DB.R18.06.b","DB.R19.04.a","DB.R19.06.a","DB.R19.12.a"})
    private Integer cMZE = 720;
    @Expose
    @DefaultValue("0")
    @Versions({"DB.R15.04.a","DB.R15.06.a","DB.R15.12.a","DB.R15.12.b","DB.R16.06.a","DB.R16.08.a","DB.R16.10.a","DB.R16.12.a","DB.R17.08.a","DB.R17.10.a","DB.R18.04.a","DB.R18.04.b","DB.R18.06.a","DB.R18.06.b","DB.R19.04.a","DB.R19.06.a","DB.R19.12.a"})
    private Integer cTFS = 0;

    /**
     * Boolean flags are boxed, so a setter can store null, and a caller that unboxes such a getter
     * result in an if or with && then gets a NullPointerException.
     */
    @Expose
    @DefaultValue("false")
    private Boolean economic = false;
    @Expose
    @DefaultValue("false") @Versions({"OEBB.2", "OEBB.3", "OEBB.4", "OEBB.5", "OEBB.6", "OEBB.7"})
    private Boolean einfachRaus = false;

    @Expose
    @DefaultValue("0")
    private Integer extChgTime = 0;

    @Expose
    @DefaultValue("false")
    private Boolean getAltCoordinates = false;
    @Expose
    @DefaultValue("false")
    private Boolean getAnnotations = false;
    @Expose
    @DefaultValue("false")
    private Boolean getEco = false;
    @Expose
    @DefaultValue("false")
    private Boolean getEcoCmp = false;
    @Expose
    @DefaultValue("false")
    private Boolean getIST = false;
    @Expose
    @DefaultValue("false")
    private Boolean getLastPass = false;
    @Expose
    @DefaultValue("false")
    private Boolean getPasslist = false;
    @Expose
    @DefaultValue("false")
    private Boolean getPolyline = false;
    @Expose
    @DefaultValue("false")
    private Boolean getSimpleTrainComposition = false;
    /**
     * The only Boolean here that starts as true; every other flag in this class starts false.
     */
    @Expose
    @DefaultValue("true")
    private Boolean getTariff = true;
    @Expose
    @DefaultValue("false")
    private Boolean getTrainComposition = false;

    @Expose
    @DefaultValue("1000")
    private Integer maxChg = 1000;
    @Expose
    @DefaultValue("-1")
    private Integer maxChgTime = -1;
    @Expose
    @DefaultValue("-1")
    private Integer minChgTime = -1;

    @Expose
    @DefaultValue("false")
    private Boolean polySplitting = false;
    @Expose
    private String program;
    @Expose
    private List<HCILocation> prefLocL;
    @Expose
    private HCIPartialSearchInput psInput;

    /**
     * Starts null and becomes empty in the constructor, like psRetReconL below; the two lists
     * share an element type but are kept apart.
     */
    @Expose
    private List<HCIReconstruction> psOutReconL;

    @Expose
    private List<HCIReconstruction> psRetReconL;

    @Expose
    private List<HCIViaLocation> viaLocL;

    @Expose
    @DefaultValue("-1")
    private Integer supplChgTime = -1;
    @Expose
    @DefaultValue("false")
    private Boolean ushrp = false;
    /**
     * These four lists are created at their declarations; field initializers run before the
     * constructor body, so they already exist when it runs.
     */
    @Expose
    private List<HCIGisFilter> gisFltrL = new ArrayList<>();
    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();
    @Expose
    private List<HCIGisPreferredLocation> gisPrefLocL = new ArrayList<>();
    @Expose
    private List<GisLocation> gisLocL = new ArrayList<>();

    @Expose
    private HCIEcoParams ecoParams;

    @Expose
    private TrfRequest trfReq;

    /**
     * Gives each of the five list fields that lack an initializer a new empty ArrayList; after
     * this body no list field is null.
     */
    public HCIServiceRequest_PartialSearch() {
        prefLocL = new ArrayList<>();
        viaLocL = new ArrayList<>();
        antiViaLocL = new ArrayList<>();
        psOutReconL = new ArrayList<>();
        psRetReconL = new ArrayList<>();
    }

    /**
     * Returns the stored list itself, so adding to the result changes what this request holds;
     * every list getter below behaves the same.
     */
    public List<HCIAntiViaLocation> getAntiViaLocL() {
        return antiViaLocL;
    }

    @Nullable
    public String getBfAndroidEnd() {
        return bfAndroidEnd;
    }

    @Nullable
    public String getBfAndroidStart() {
        return bfAndroidStart;
    }

    @Nullable
    public String getBfIOSEnd() {
        return bfIOSEnd;
    }

    @Nullable
    public String getBfIOSStart() {
        return bfIOSStart;
    }

    /**
     * Returns 720 on a new request and null only after setCMZE(null).
     */
    public Integer getCMZE() {
        return cMZE;
    }

    public Integer getCTFS() {
        return cTFS;
    }

    @Nullable
    public HCIEcoParams getEcoParams() {
        return ecoParams;
    }

    public Boolean getEconomic() {
        return economic;
    }

    public Boolean getEinfachRaus() {
        return einfachRaus;
    }

    public Integer getExtChgTime() {
        return extChgTime;
    }

    public Boolean getGetAltCoordinates() {
        return getAltCoordinates;
    }

    public Boolean getGetAnnotations() {
        return getAnnotations;
    }

    public Boolean getGetEco() {
        return getEco;
    }

    public Boolean getGetEcoCmp() {
        return getEcoCmp;
    }

    public Boolean getGetIST() {
        return getIST;
    }

    public Boolean getGetLastPass() {
        return getLastPass;
    }

    public Boolean getGetPasslist() {
        return getPasslist;
    }

    public Boolean getGetPolyline() {
        return getPolyline;
    }

    public Boolean getGetSimpleTrainComposition() {
        return getSimpleTrainComposition;
    }

    public Boolean getGetTariff() {
        return getTariff;
    }

    public Boolean getGetTrainComposition() {
        return getTrainComposition;
    }

    public List<HCIGisFilter> getGisFltrL() {
        return gisFltrL;
    }

    public List<GisLocation> getGisLocL() {
        return gisLocL;
    }

    public List<HCIGisPreferredLocation> getGisPrefLocL() {
        return gisPrefLocL;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public Integer getMaxChg() {
        return maxChg;
    }

    public Integer getMaxChgTime() {
        return maxChgTime;
    }

    public Integer getMinChgTime() {
        return minChgTime;
    }

    public Boolean getPolySplitting() {
        return polySplitting;
    }

    public List<HCILocation> getPrefLocL() {
        return prefLocL;
    }

    @Nullable
    public String getProgram() {
        return program;
    }

    public HCIPartialSearchInput getPsInput() {
        return psInput;
    }

    public List<HCIReconstruction> getPsOutReconL() {
        return psOutReconL;
    }

    public List<HCIReconstruction> getPsRetReconL() {
        return psRetReconL;
    }

    public Integer getSupplChgTime() {
        return supplChgTime;
    }

    @Nullable
    public TrfRequest getTrfReq() {
        return trfReq;
    }

    public Boolean getUshrp() {
        return ushrp;
    }

    public List<HCIViaLocation> getViaLocL() {
        return viaLocL;
    }

    /**
     * Stores the caller's list by reference, without a copy or null check; passing null replaces
     * the empty default, and later getAntiViaLocL calls return null.
     */
    public void setAntiViaLocL(List<HCIAntiViaLocation> antiViaLocL) {
        this.antiViaLocL = antiViaLocL;
    }

    public void setBfAndroidEnd(String bfAndroidEnd) {
        this.bfAndroidEnd = bfAndroidEnd;
    }

    public void setBfAndroidStart(String bfAndroidStart) {
        this.bfAndroidStart = bfAndroidStart;
    }

    public void setBfIOSEnd(String bfIOSEnd) {
        this.bfIOSEnd = bfIOSEnd;
    }

    public void setBfIOSStart(String bfIOSStart) {
        this.bfIOSStart = bfIOSStart;
    }

    /**
     * Overwrites the 720 default with no range check, so any Integer, negative values and null
     * included, is kept as given.
     */
    public void setCMZE(Integer cMZE) {
        this.cMZE = cMZE;
    }

    public void setCTFS(Integer cTFS) {
        this.cTFS = cTFS;
    }

    public void setEcoParams(HCIEcoParams ecoParams) {
        this.ecoParams = ecoParams;
    }

    public void setEconomic(Boolean economic) {
        this.economic = economic;
    }

    public void setEinfachRaus(Boolean einfachRaus) {
        this.einfachRaus = einfachRaus;
    }

    public void setExtChgTime(Integer extChgTime) {
        this.extChgTime = extChgTime;
    }

    public void setGetAltCoordinates(Boolean getAltCoordinates) {
        this.getAltCoordinates = getAltCoordinates;
    }

    public void setGetAnnotations(Boolean getAnnotations) {
        this.getAnnotations = getAnnotations;
    }

    public void setGetEco(Boolean getEco) {
        this.getEco = getEco;
    }

    public void setGetEcoCmp(Boolean getEcoCmp) {
        this.getEcoCmp = getEcoCmp;
    }

    public void setGetIST(Boolean getIST) {
        this.getIST = getIST;
    }

    public void setGetLastPass(Boolean getLastPass) {
        this.getLastPass = getLastPass;
    }

    public void setGetPasslist(Boolean getPasslist) {
        this.getPasslist = getPasslist;
    }

    public void setGetPolyline(Boolean getPolyline) {
        this.getPolyline = getPolyline;
    }

    public void setGetSimpleTrainComposition(Boolean getSimpleTrainComposition) {
        this.getSimpleTrainComposition = getSimpleTrainComposition;
    }

    /**
     * Passing false clears the one flag that starts true; passing null leaves it neither true nor
     * false for callers that unbox it.
     */
    public void setGetTariff(Boolean getTariff) {
        this.getTariff = getTariff;
    }

    public void setGetTrainComposition(Boolean getTrainComposition) {
        this.getTrainComposition = getTrainComposition;
    }

    /**
     * Replaces the list created at declaration; later changes the caller makes to the passed list
     * show up in this request.
     */
    public void setGisFltrL(List<HCIGisFilter> gisFltrL) {
        this.gisFltrL = gisFltrL;
    }

    public void setGisLocL(List<GisLocation> gisLocL) {
        this.gisLocL = gisLocL;
    }

    public void setGisPrefLocL(List<HCIGisPreferredLocation> gisPrefLocL) {
        this.gisPrefLocL = gisPrefLocL;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    /**
     * Replaces the 1000 default unchecked; for example setMaxChg(0) stores 0 and getMaxChg then
     * returns 0.
     */
    public void setMaxChg(Integer maxChg) {
        this.maxChg = maxChg;
    }

    public void setMaxChgTime(Integer maxChgTime) {
        this.maxChgTime = maxChgTime;
    }

    public void setMinChgTime(Integer minChgTime) {
        this.minChgTime = minChgTime;
    }

    public void setPolySplitting(Boolean polySplitting) {
        this.polySplitting = polySplitting;
    }

    public void setPrefLocL(List<HCILocation> prefLocL) {
        this.prefLocL = prefLocL;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    /**
     * The only way psInput leaves its initial null; the argument is stored as passed.
     */
    public void setPsInput(@NonNull HCIPartialSearchInput psInput) {
        this.psInput = psInput;
    }

    public void setPsOutReconL(List<HCIReconstruction> psOutReconL) {
        this.psOutReconL = psOutReconL;
    }

    public void setPsRetReconL(List<HCIReconstruction> psRetReconL) {
        this.psRetReconL = psRetReconL;
    }

    public void setSupplChgTime(Integer supplChgTime) {
        this.supplChgTime = supplChgTime;
    }

    public void setTrfReq(TrfRequest trfReq) {
        this.trfReq = trfReq;
    }

    public void setUshrp(Boolean ushrp) {
        this.ushrp = ushrp;
    }

    /**
     * Stores the list by reference, so the caller and this request share it afterwards.
     */
    public void setViaLocL(List<HCIViaLocation> viaLocL) {
        this.viaLocL = viaLocL;
    }
}
