/*
 * Holds one connection as a flat bean that Gson reads from and writes to JSON. Every field carries
 * @Expose, so each one takes part when Gson is set to honour that annotation. Gson builds the
 * object through the implicit no-argument constructor, so fields with an initializer keep that
 * value when the key is absent. Fields without an initializer start as null, and their getters
 * carry @Nullable. No method computes anything: each getter returns its field as stored, and each
 * setter overwrites it without checks.
 */
package de.talnolor.hci.model;

import talnolor.ReiseplanStorageData;
import talnolor.HciConSection;
import talnolor.SubscriptionState;
import talnolor.JourneyFrequency2;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;
import haf.Versions;

import java.util.ArrayList;
import java.util.List;

public class HCIConnection {

	@Expose
    @Versions({"DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a"})
    private HCITrainComposition aTrnCmpSX;

	@Expose
    private HCIJourneyStop arr;

    /**
     * Boxed Integer, so an absent key leaves null rather than 0; unboxing the getter result into
     * an int needs a null check first, and chg behaves the same way.
     */
    @Expose
    private Integer badSecRefX;

    @Expose
    private Integer chg;

    @Expose
    private String cid;

    @Expose
    private String cksum;

    @Expose
    private String cksumDti;

    @Expose
    @Versions("SBB.ZPS.1")
    @DefaultValue("0")
    private Integer combinedCount = 0;

    @Expose
    @Versions("SBB.ZPS.1")
    private String combinedMinDuration;

    @Expose
    private HCIConnectionStatus conStatus;

	@Expose
    @DefaultValue("U")
    private SubscriptionState conSubscr = SubscriptionState.U;

	@Expose
    @Versions({"DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a"})
    private HCITrainComposition dTrnCmpSX;

    @Expose
    private String date;

	@Expose
    @Versions({"DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a"})
    private ReiseplanStorageData dbReiseplanStorageData;

	@Expose
    private HCIJourneyStop dep;

    /**
     * Defaults to 0 like combinedCount, so a connection without this key cannot be told apart from
     * one that sent 0.
     */
    @Expose
    @DefaultValue("0")
    private Integer dist = 0;

    /**
     * Kept as the raw string; nothing in this class parses it, and durR and durS are stored the
     * same way.
     */
    @Expose
    private String dur;

    @Expose
    private String durR;

    @Expose
    private String durS;

	@Expose
    private HCIEco eco;

	/**
	 * Starts as an empty mutable list, so a missing key yields an empty list rather than null;
	 * getEcoCmpL shares this same list with callers.
	 */
	@Expose
    private List<HCIEco> ecoCmpL = new ArrayList<>();

    @Expose
    private String ecoEntryUrl;

    @Expose
    @DefaultValue("OK")
    private HCIConnectionErrorType err = HCIConnectionErrorType.OK;

	@Expose
    private JourneyFrequency2 freq;

	@Expose
    private JourneyFrequency2 freqRT;

	/**
	 * Boolean flags use boxed Boolean.FALSE defaults; a setter call with null, or an explicit JSON
	 * null, makes the getter return null, and unboxing that into a boolean throws
	 * NullPointerException.
	 */
	@Expose
    @DefaultValue("false")
    private Boolean hasAlt = Boolean.FALSE;

    @Expose
    @Versions("SAM.3.0")
    @DefaultValue("false")
    private Boolean hasImpRem = Boolean.FALSE;

    @Expose
    @DefaultValue("false")
    private Boolean hasIndividualChangeTimes = Boolean.FALSE;

    @Expose
    @DefaultValue("U")
    private HCIIntvlSubscriptionState intvlSubscr = HCIIntvlSubscriptionState.U;

    @Expose
    @DefaultValue("false")
    private Boolean isAlt = Boolean.FALSE;

    @Expose
    @DefaultValue("false")
    private Boolean isNotRdbl = Boolean.FALSE;

	@Expose
    @DefaultValue("false")
    private Boolean isPref = Boolean.FALSE;

    @Expose
    @Versions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a"})
    @DefaultValue("false")
    private Boolean isSotCon = Boolean.FALSE;

    @Expose
    private List<HCIMessage> msgL = new ArrayList<>();

    @Expose
    @DefaultValue("INITIAL")
    private HCIConnectionOriginType originType = HCIConnectionOriginType.INITIAL;

	@Expose
    private List<HCITariffRef> ovwTrfRefL = new ArrayList<>();

    /**
     * Holds further HCIConnection objects, so the type nests inside itself; each entry keeps its
     * own lists and defaults, independent of this one.
     */
    @Expose
    private List<HCIConnection> parConL = new ArrayList<>();

    @Expose
    @DefaultValue("U")
    private HCIReconstructionState recState = HCIReconstructionState.U;

	@Expose
    private HCIReconstruction recon;

	@Expose
    private HCIConnectionReliability reliability;

    @Expose
    @Versions({"DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a"})
    @DefaultValue("U")
    private HCIReservationRecommendation resRecommendation = HCIReservationRecommendation.U;

    @Expose
    @Versions({"DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a"})
    @DefaultValue("U")
    private HCIReservationState resState = HCIReservationState.U;

	@Expose
    private HCIServiceDays sDays;

    @Expose
    private List<HciConSection> secL = new ArrayList<>();

    @Expose
    @Versions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a"})
    @DefaultValue("false")
    private Boolean showARSLink = Boolean.FALSE;

    @Expose
    @Versions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a"})
    @DefaultValue("0")
    private Integer sotRating = 0;

    @Expose
    @Versions({"DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6"})
    private HCISOTContext sotCtxt;

    @Expose
    @DefaultValue("-1")
    private Integer useableTime = -1;

    /**
     * A list of boxed Integer values that starts empty, so a missing key gives an empty list.
     */
    @Expose
    private List<Integer> tcocXL = new ArrayList<>();

	@Expose
    private HCITariffResult trfRes;

    @Expose
    private List<HCIUser> userL = new ArrayList<>();

    /**
     * Returns the field as stored; with no initializer behind it, null comes back whenever the key
     * was absent.
     */
    @Nullable
	public HCITrainComposition getATrnCmpSX() {
        return aTrnCmpSX;
    }

	@Nullable
	public HCIJourneyStop getArr() {
        return arr;
    }

	@Nullable
    public Integer getBadSecRefX() {
        return badSecRefX;
    }

	@Nullable
    public Integer getChg() {
        return chg;
    }

	@Nullable
    public String getCid() {
        return cid;
    }

	@Nullable
    public String getCksum() {
        return cksum;
    }

	@Nullable
    public String getCksumDti() {
        return cksumDti;
    }

    public Integer getCombinedCount() {
        return combinedCount;
    }

	@Nullable
    public String getCombinedMinDuration() {
        return combinedMinDuration;
    }

	@Nullable
    public HCIConnectionStatus getConStatus() {
        return conStatus;
    }

    public SubscriptionState getConSubscr() {
        return conSubscr;
    }

    @Nullable
	public HCITrainComposition getDTrnCmpSX() {
        return dTrnCmpSX;
    }

	@Nullable
    public String getDate() {
        return date;
    }

	@Nullable
    public ReiseplanStorageData getDbReiseplanStorageData() {
        return dbReiseplanStorageData;
    }

	@Nullable
    public HCIJourneyStop getDep() {
        return dep;
    }

    public Integer getDist() {
        return dist;
    }

	@Nullable
    public String getDur() {
        return dur;
    }

	@Nullable
    public String getDurR() {
        return durR;
    }

	@Nullable
    public String getDurS() {
        return durS;
    }

	@Nullable
    public HCIEco getEco() {
        return eco;
    }

    /**
     * Returns the live list, not a copy, so adding to or clearing the result changes this
     * connection.
     */
    public List<HCIEco> getEcoCmpL() {
        return ecoCmpL;
    }

	@Nullable
    public String getEcoEntryUrl() {
        return ecoEntryUrl;
    }

    public HCIConnectionErrorType getErr() {
        return err;
    }

	@Nullable
    public JourneyFrequency2 getFreq() {
        return freq;
    }

	@Nullable
    public JourneyFrequency2 getFreqRT() {
        return freqRT;
    }

    public Boolean getHasAlt() {
        return hasAlt;
    }

    public Boolean getHasImpRem() {
        return hasImpRem;
    }

    public Boolean getHasIndividualChangeTimes() {
        return hasIndividualChangeTimes;
    }

    public HCIIntvlSubscriptionState getIntvlSubscr() {
        return intvlSubscr;
    }

    public Boolean getIsAlt() {
        return isAlt;
    }

    public Boolean getIsNotRdbl() {
        return isNotRdbl;
    }

    public Boolean getIsPref() {
        return isPref;
    }

    public Boolean getIsSotCon() {
        return isSotCon;
    }

    /**
     * Like every list getter here, returns the stored reference; it is empty by default, but null
     * if a setter or the JSON supplied null.
     */
    public List<HCIMessage> getMsgL() {
        return msgL;
    }

    public HCIConnectionOriginType getOriginType() {
        return originType;
    }

    public List<HCITariffRef> getOvwTrfRefL() {
        return ovwTrfRefL;
    }

    /**
     * Each returned element is a full HCIConnection whose own getters follow the same rules as
     * this one.
     */
    public List<HCIConnection> getParConL() {
        return parConL;
    }

    public HCIReconstructionState getRecState() {
        return recState;
    }

	@Nullable
    public HCIReconstruction getRecon() {
        return recon;
    }

	@Nullable
    public HCIConnectionReliability getReliability() {
        return reliability;
    }

    public HCIReservationRecommendation getResRecommendation() {
        return resRecommendation;
    }

    public HCIReservationState getResState() {
        return resState;
    }

	@Nullable
    public HCIServiceDays getSDays() {
        return sDays;
    }

    /**
     * Returns the live section list; callers that reorder or filter it for display should copy it
     * first to leave this connection unchanged.
     */
    public List<HciConSection> getSecL() {
        return secL;
    }

    public Boolean getShowARSLink() {
        return showARSLink;
    }

	@Nullable
    public HCISOTContext getSotCtxt() {
        return sotCtxt;
    }

    public Integer getSotRating() {
        return sotRating;
    }

    public List<Integer> getTcocXL() {
        return tcocXL;
    }

	@Nullable
    public HCITariffResult getTrfRes() {
        return trfRes;
    }

    /**
     * Returns -1 when the key was absent, and null only if null was stored explicitly.
     */
    public Integer getUseableTime() {
        return useableTime;
    }

    public List<HCIUser> getUserL() {
        return userL;
    }

    /**
     * Stores the argument directly with no null or range check; every setter below works the same
     * way.
     */
    public void setATrnCmpSX(HCITrainComposition aTrnCmpSX) {
        this.aTrnCmpSX = aTrnCmpSX;
    }

    public void setArr(HCIJourneyStop arr) {
        this.arr = arr;
    }

    public void setBadSecRefX(Integer badSecRefX) {
        this.badSecRefX = badSecRefX;
    }

    public void setChg(Integer chg) {
        this.chg = chg;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCksum(String cksum) {
        this.cksum = cksum;
    }

    public void setCksumDti(String cksumDti) {
        this.cksumDti = cksumDti;
    }

    public void setCombinedCount(Integer combinedCount) {
        this.combinedCount = combinedCount;
    }

    public void setCombinedMinDuration(String combinedMinDuration) {
        this.combinedMinDuration = combinedMinDuration;
    }

    public void setConStatus(HCIConnectionStatus conStatus) {
        this.conStatus = conStatus;
    }

    public void setConSubscr(SubscriptionState conSubscr) {
        this.conSubscr = conSubscr;
    }

    public void setDTrnCmpSX(HCITrainComposition dTrnCmpSX) {
        this.dTrnCmpSX = dTrnCmpSX;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDbReiseplanStorageData(ReiseplanStorageData dbReiseplanStorageData) {
        this.dbReiseplanStorageData = dbReiseplanStorageData;
    }

    public void setDep(HCIJourneyStop dep) {
        this.dep = dep;
    }

    public void setDist(Integer dist) {
        this.dist = dist;
    }

    public void setDur(String dur) {
        this.dur = dur;
    }

    public void setDurR(String durR) {
        this.durR = durR;
    }

    public void setDurS(String durS) {
        this.durS = durS;
    }

    public void setEco(HCIEco eco) {
        this.eco = eco;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show up here, and
     * passing null replaces the empty default.
     */
    public void setEcoCmpL(List<HCIEco> ecoCmpL) {
        this.ecoCmpL = ecoCmpL;
    }

    public void setEcoEntryUrl(String ecoEntryUrl) {
        this.ecoEntryUrl = ecoEntryUrl;
    }

    public void setErr(HCIConnectionErrorType err) {
        this.err = err;
    }

    public void setFreq(JourneyFrequency2 freq) {
        this.freq = freq;
    }

    public void setFreqRT(JourneyFrequency2 freqRT) {
        this.freqRT = freqRT;
    }

    public void setHasAlt(Boolean hasAlt) {
        this.hasAlt = hasAlt;
    }

    public void setHasImpRem(Boolean hasImpRem) {
        this.hasImpRem = hasImpRem;
    }

    public void setHasIndividualChangeTimes(Boolean hasIndividualChangeTimes) {
        this.hasIndividualChangeTimes = hasIndividualChangeTimes;
    }

    public void setIntvlSubscr(HCIIntvlSubscriptionState intvlSubscr) {
        this.intvlSubscr = intvlSubscr;
    }

    public void setIsAlt(Boolean isAlt) {
        this.isAlt = isAlt;
    }

    public void setIsNotRdbl(Boolean isNotRdbl) {
        this.isNotRdbl = isNotRdbl;
    }

    public void setIsPref(Boolean isPref) {
        this.isPref = isPref;
    }

    public void setIsSotCon(Boolean isSotCon) {
        this.isSotCon = isSotCon;
    }

    public void setMsgL(List<HCIMessage> msgL) {
        this.msgL = msgL;
    }

    public void setOriginType(HCIConnectionOriginType originType) {
        this.originType = originType;
    }

    public void setOvwTrfRefL(List<HCITariffRef> ovwTrfRefL) {
        this.ovwTrfRefL = ovwTrfRefL;
    }

    /**
     * Replaces the whole nested list; the entries are not copied or checked.
     */
    public void setParConL(List<HCIConnection> parConL) {
        this.parConL = parConL;
    }

    public void setRecState(HCIReconstructionState recState) {
        this.recState = recState;
    }

    public void setRecon(HCIReconstruction recon) {
        this.recon = recon;
    }

    public void setReliability(HCIConnectionReliability reliability) {
        this.reliability = reliability;
    }

    public void setResRecommendation(HCIReservationRecommendation resRecommendation) {
        this.resRecommendation = resRecommendation;
    }

    public void setResState(HCIReservationState resState) {
        this.resState = resState;
    }

    public void setSDays(HCIServiceDays sDays) {
        this.sDays = sDays;
    }

    public void setSecL(List<HciConSection> secL) {
        this.secL = secL;
    }

    public void setShowARSLink(Boolean showARSLink) {
        this.showARSLink = showARSLink;
    }

    public void setSotCtxt(HCISOTContext sotCtxt) {
        this.sotCtxt = sotCtxt;
    }

    public void setSotRating(Integer sotRating) {
        this.sotRating = sotRating;
    }

    public void setTcocXL(List<Integer> tcocXL) {
        this.tcocXL = tcocXL;
    }

    public void setTrfRes(HCITariffResult trfRes) {
        this.trfRes = trfRes;
    }

    /**
     * Accepts any Integer, including null, which is distinct from the -1 default.
     */
    public void setUseableTime(Integer useableTime) {
        this.useableTime = useableTime;
    }

    /**
     * Like the other list setters, swaps in the given list reference rather than copying its
     * entries.
     */
    public void setUserL(List<HCIUser> userL) {
        this.userL = userL;
    }
}
