/*
 * Holds one stop of a journey as a Gson data object whose fields all carry @Expose, so a Gson set
 * to skip unexposed fields still maps every one, while other code reaches them only through
 * getters and setters that store and return references without checks or copies. Many fields come
 * in pairs named with a d or an a prefix, and each side has its own accessors. Fields without an
 * initializer stay null until set; each DefaultValue field is initialized to that same value, and
 * only those getters and getMsgL lack a Nullable mark. No field depends on another, so calls may
 * come in any order.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;
import haf.Versions;

import java.util.ArrayList;
import java.util.List;

public class HCIJourneyStop {

    /**
     * Starts as an empty list, so a stop made by the implicit no-argument constructor, which Gson
     * also uses, returns an empty list rather than null when the data has no messages.
     */
    @Expose
    private List<HCIMessage> msgL = new ArrayList<>();
    /**
     * Times are kept as the raw strings from the data; nothing in this class parses them or checks
     * their format, so callers must do that.
     */
    @Expose
    private String dTimeS;
    @Expose
    private String aTimeS;
    @Expose
    private HCITimeFormat dTimeFS;
    @Expose
    private HCITimeFormat aTimeFS;
    @Expose
    private String dTimeR;
    @Expose
    private String aTimeR;
    @Expose
    private HCITimeFormat dTimeFR;
    @Expose
    private HCITimeFormat aTimeFR;
    @Expose
    private HCITimeFormat dTimeFC;
    @Expose
    private HCITimeFormat aTimeFC;
    /**
     * Starts true, matching its DefaultValue, while the paired dInR below has neither, so getDInS
     * gives true and getDInR gives null for a stop whose data omits both.
     */
    @Expose
    @DefaultValue("true")
    private Boolean dInS = true;
    @Expose
    private Boolean dInR;
    @Expose
    @DefaultValue("true")
    private Boolean aOutS = true;
    @Expose
    private Boolean aOutR;
    @Expose
    private HCIPlatform dPltfS;
    @Expose
    private HCIPlatform dPltfR;
    @Expose
    private HCIPlatform aPltfS;
    @Expose
    private HCIPlatform aPltfR;
    /**
     * Plain boxed index with no default: it is null, not 0, when absent, so unboxing it without a
     * check throws NullPointerException.
     */
    @Expose
    private Integer locX;
    @Expose
    private Integer dLocX;
    @Expose
    private Integer aLocX;
    /**
     * Opaque strings passed through unchanged; nothing here builds or reads them.
     */
    @Expose
    private String psCtxDepL;
    @Expose
    private String psCtxArrE;
    /**
     * This and the nine boolean flags after it start false, matching their DefaultValue, so a stop
     * built without them reads false rather than null.
     */
    @Expose
    @DefaultValue("false")
    private Boolean dTimeSCh = false;
    @Expose
    @DefaultValue("false")
    private Boolean aTimeSCh = false;
    @Expose
    @DefaultValue("false")
    private Boolean dCaS = false;
    @Expose
    @DefaultValue("false")
    private Boolean aCaS = false;
    @Expose
    @DefaultValue("false")
    private Boolean dCncl = false;
    @Expose
    @DefaultValue("false")
    private Boolean aCncl = false;
    @Expose
    @DefaultValue("false")
    private Boolean dPlatfCh = false;
    @Expose
    @DefaultValue("false")
    private Boolean aPlatfCh = false;
    @Expose
    @DefaultValue("false")
    private Boolean dHide = false;
    @Expose
    @DefaultValue("false")
    private Boolean aHide = false;
    /**
     * The Versions annotation limits this field to the listed profiles; under other profiles it
     * stays null.
     */
    @Expose
    @Versions({"ZVV.1", "ZVV.2", "ZVV.3", "DB.R18.06.b", "DB.R19.04.a","DB.R19.06.a","DB.R19.12.a"})
    private Integer dIconRX;
    @Expose
    @Versions({"ZVV.1", "ZVV.2", "ZVV.3", "DB.R18.06.b", "DB.R19.04.a","DB.R19.06.a","DB.R19.12.a"})
    private Integer aIconRX;
    @Expose
    private Integer idx;
    /**
     * Starts at 0 rather than null, so a missing value and an explicit 0 look the same to
     * getDDirGeo; the text fields dDirFlg and dDirTxt have no default and stay null.
     */
    @Expose
    @DefaultValue("0")
    private Integer dDirGeo = 0;
    @Expose
    private String dDirFlg;
    @Expose
    private String dDirTxt;
    @Expose
    @DefaultValue("0")
    private Integer aDirGeo = 0;
    @Expose
    private String aDirFlg;
    @Expose
    private String aDirTxt;

    /**
     * Nested train-composition objects; their getters hand back the stored instance itself, so
     * changes to it show up in this stop.
     */
    @Expose
    private HCITrainComposition dTrnCmpSX;
    @Expose
    private HCITrainComposition aTrnCmpSX;
    /**
     * Held as the enum, which Gson maps from the letters H, N, S and V through their
     * SerializedName marks; null means no type was set, and an unknown letter read by Gson's
     * default enum handling also ends up null instead of throwing as fromValue does.
     */
    @Expose
    private HCIJourneyStopType type;
    @Expose
    private HCIJourneyStatistics dStat;
    @Expose
    private HCIJourneyStatistics aStat;
    @Expose
    @DefaultValue("false")
    private Boolean border = false;
    @Expose
    private HCIJourneyStopMatchData matchData;
    @Expose
    private HCILocation mcp;
    @Expose
    private HCIJourneyProgType dProgType;
    @Expose
    private HCIJourneyProgType aProgType;
    /**
     * Starts at -1 rather than null or 0, so getDCnclRtSrcX returns -1 until data or a setter
     * supplies a value; a stored 0 therefore always came from outside.
     */
    @Expose
    @DefaultValue("-1")
    private Integer dCnclRtSrcX = -1;
    @Expose
    @DefaultValue("-1")
    private Integer aCnclRtSrcX = -1;
    /**
     * No default, so it is null when the data has none, and int offset = getDTZOffset() throws
     * NullPointerException for such a stop.
     */
    @Expose
    private Integer dTZOffset;
    @Expose
    private Integer aTZOffset;
    @Expose
    private Integer dProdX;
    @Expose
    private Integer aProdX;
    /**
     * This flag and isImp start false, matching their DefaultValue.
     */
    @Expose
    @DefaultValue("false")
    private Boolean isAdd = false;
    @Expose
    @DefaultValue("false")
    private Boolean isImp = false;

    /**
     * Returns the boxed flag as stored: false by default, but null after setIsImp(null) or a JSON
     * null, so callers that unbox it need a guard.
     */
    public Boolean getIsImp() {
        return isImp;
    }

    /**
     * The parameter is named dIsImp yet writes isImp; no other field is touched.
     */
    public void setIsImp(Boolean dIsImp) {
        this.isImp = dIsImp;
    }

    public Boolean getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(Boolean dIsAdd) {
        this.isAdd = dIsAdd;
    }

    @Nullable
    public Integer getDTZOffset() {
        return dTZOffset;
    }

    public void setDTZOffset(Integer dTZOffset) {
        this.dTZOffset = dTZOffset;
    }

    @Nullable
    public Integer getATZOffset() {
        return aTZOffset;
    }

    public void setATZOffset(Integer aTZOffset) {
        this.aTZOffset = aTZOffset;
    }

    /**
     * Gives -1 until a value is set or read from data, per the field's initializer.
     */
    public Integer getDCnclRtSrcX() {
        return dCnclRtSrcX;
    }

    public void setDCnclRtSrcX(Integer dCnclRtSrcX) {
        this.dCnclRtSrcX = dCnclRtSrcX;
    }

    public Integer getACnclRtSrcX() {
        return aCnclRtSrcX;
    }

    public void setACnclRtSrcX(Integer aCnclRtSrcX) {
        this.aCnclRtSrcX = aCnclRtSrcX;
    }

    @Nullable
    public HCIJourneyProgType getDProgType() {
        return dProgType;
    }

    public void setDProgType(HCIJourneyProgType dProgType) {
        this.dProgType = dProgType;
    }

    @Nullable
    public HCIJourneyProgType getAProgType() {
        return aProgType;
    }

    public void setAProgType(HCIJourneyProgType aProgType) {
        this.aProgType = aProgType;
    }

    @Nullable
    public HCILocation getMcp() {
        return mcp;
    }

    public void setMcp(HCILocation mcp) {
        this.mcp = mcp;
    }

    @Nullable
    public Integer getLocX() {
        return locX;
    }

    public void setLocX(Integer locX) {
        this.locX = locX;
    }

    /**
     * False by default; null only if setBorder(null) or a JSON null stored it.
     */
    public Boolean getBorder() {
        return border;
    }

    public void setBorder(Boolean border) {
        this.border = border;
    }

    @Nullable
    public HCIJourneyStopType getType() {
        return type;
    }

    public void setType(HCIJourneyStopType type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this stop's
     * messages directly.
     */
    public List<HCIMessage> getMsgL() {
        return msgL;
    }

    /**
     * Keeps the caller's list reference with no copy; passing null makes getMsgL return null even
     * though it carries no Nullable mark.
     */
    public void setMsgL(List<HCIMessage> msgL) {
        this.msgL = msgL;
    }

    @Nullable
    public String getDTimeS() {
        return dTimeS;
    }

    public void setDTimeS(String dTimeS) {
        this.dTimeS = dTimeS;
    }

    @Nullable
    public String getATimeS() {
        return aTimeS;
    }

    public void setATimeS(String aTimeS) {
        this.aTimeS = aTimeS;
    }

    @Nullable
    public HCITimeFormat getDTimeFS() {
        return dTimeFS;
    }

    public void setDTimeFS(HCITimeFormat dTimeFS) {
        this.dTimeFS = dTimeFS;
    }

    @Nullable
    public HCITimeFormat getATimeFS() {
        return aTimeFS;
    }

    public void setATimeFS(HCITimeFormat aTimeFS) {
        this.aTimeFS = aTimeFS;
    }

    @Nullable
    public String getDTimeR() {
        return dTimeR;
    }

    public void setDTimeR(String dTimeR) {
        this.dTimeR = dTimeR;
    }

    @Nullable
    public String getATimeR() {
        return aTimeR;
    }

    public void setATimeR(String aTimeR) {
        this.aTimeR = aTimeR;
    }

    @Nullable
    public HCITimeFormat getDTimeFR() {
        return dTimeFR;
    }

    public void setDTimeFR(HCITimeFormat dTimeFR) {
        this.dTimeFR = dTimeFR;
    }

    @Nullable
    public HCITimeFormat getATimeFR() {
        return aTimeFR;
    }

    public void setATimeFR(HCITimeFormat aTimeFR) {
        this.aTimeFR = aTimeFR;
    }

    @Nullable
    public HCITimeFormat getDTimeFC() {
        return dTimeFC;
    }

    public void setDTimeFC(HCITimeFormat dTimeFC) {
        this.dTimeFC = dTimeFC;
    }

    @Nullable
    public HCITimeFormat getATimeFC() {
        return aTimeFC;
    }

    public void setATimeFC(HCITimeFormat aTimeFC) {
        this.aTimeFC = aTimeFC;
    }

    /**
     * True by default, matching the field's initializer; after that it returns whatever boxed
     * value a setter or the data stored.
     */
    public Boolean getDInS() {
        return dInS;
    }

    public void setDInS(Boolean dInS) {
        this.dInS = dInS;
    }

    @Nullable
    public Boolean getDInR() {
        return dInR;
    }

    public void setDInR(Boolean dInR) {
        this.dInR = dInR;
    }

    public Boolean getAOutS() {
        return aOutS;
    }

    public void setAOutS(Boolean aOutS) {
        this.aOutS = aOutS;
    }

    @Nullable
    public Boolean getAOutR() {
        return aOutR;
    }

    public void setAOutR(Boolean aOutR) {
        this.aOutR = aOutR;
    }

    @Nullable
    public HCIPlatform getDPltfS() {
        return dPltfS;
    }

    public void setDPltfS(HCIPlatform dPltfS) {
        this.dPltfS = dPltfS;
    }

    @Nullable
    public HCIPlatform getDPltfR() {
        return dPltfR;
    }

    public void setDPltfR(HCIPlatform dPltfR) {
        this.dPltfR = dPltfR;
    }

    @Nullable
    public HCIPlatform getAPltfS() {
        return aPltfS;
    }

    public void setAPltfS(HCIPlatform aPltfS) {
        this.aPltfS = aPltfS;
    }

    @Nullable
    public HCIPlatform getAPltfR() {
        return aPltfR;
    }

    public void setAPltfR(HCIPlatform aPltfR) {
        this.aPltfR = aPltfR;
    }

    @Nullable
    public String getPsCtxDepL() {
        return psCtxDepL;
    }

    public void setPsCtxDepL(String psCtxDepL) {
        this.psCtxDepL = psCtxDepL;
    }

    @Nullable
    public String getPsCtxArrE() {
        return psCtxArrE;
    }

    public void setPsCtxArrE(String psCtxArrE) {
        this.psCtxArrE = psCtxArrE;
    }

    /**
     * False until set; this getter and the flag getters down to getAHide return null only if a
     * null was stored.
     */
    public Boolean getDTimeSCh() {
        return dTimeSCh;
    }

    public void setDTimeSCh(Boolean dTimeSCh) {
        this.dTimeSCh = dTimeSCh;
    }

    public Boolean getATimeSCh() {
        return aTimeSCh;
    }

    public void setATimeSCh(Boolean aTimeSCh) {
        this.aTimeSCh = aTimeSCh;
    }

    public Boolean getDCaS() {
        return dCaS;
    }

    public void setDCaS(Boolean dCaS) {
        this.dCaS = dCaS;
    }

    public Boolean getACaS() {
        return aCaS;
    }

    public void setACaS(Boolean aCaS) {
        this.aCaS = aCaS;
    }

    public Boolean getDCncl() {
        return dCncl;
    }

    public void setDCncl(Boolean dCncl) {
        this.dCncl = dCncl;
    }

    public Boolean getACncl() {
        return aCncl;
    }

    public void setACncl(Boolean aCncl) {
        this.aCncl = aCncl;
    }

    public Boolean getDPlatfCh() {
        return dPlatfCh;
    }

    public void setDPlatfCh(Boolean dPlatfCh) {
        this.dPlatfCh = dPlatfCh;
    }

    public Boolean getAPlatfCh() {
        return aPlatfCh;
    }

    public void setAPlatfCh(Boolean aPlatfCh) {
        this.aPlatfCh = aPlatfCh;
    }

    public Boolean getDHide() {
        return dHide;
    }

    public void setDHide(Boolean dHide) {
        this.dHide = dHide;
    }

    public Boolean getAHide() {
        return aHide;
    }

    public void setAHide(Boolean aHide) {
        this.aHide = aHide;
    }

    /**
     * Null when the data omits it and, going by the field's Versions mark, under any profile not
     * listed there.
     */
    @Nullable
    public Integer getDIconRX() {
        return dIconRX;
    }

    public void setDIconRX(Integer dIconRX) {
        this.dIconRX = dIconRX;
    }

    @Nullable
    public Integer getAIconRX() {
        return aIconRX;
    }

    public void setAIconRX(Integer aIconRX) {
        this.aIconRX = aIconRX;
    }

    @Nullable
    public Integer getIdx() {
        return idx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    /**
     * Returns 0 by default, so a caller cannot tell a missing value from a real 0.
     */
    public Integer getDDirGeo() {
        return dDirGeo;
    }

    public void setDDirGeo(Integer dDirGeo) {
        this.dDirGeo = dDirGeo;
    }

    @Nullable
    public String getDDirFlg() {
        return dDirFlg;
    }

    public void setDDirFlg(String dDirFlg) {
        this.dDirFlg = dDirFlg;
    }

    @Nullable
    public String getDDirTxt() {
        return dDirTxt;
    }

    public void setDDirTxt(String dDirTxt) {
        this.dDirTxt = dDirTxt;
    }

    public Integer getADirGeo() {
        return aDirGeo;
    }

    public void setADirGeo(Integer aDirGeo) {
        this.aDirGeo = aDirGeo;
    }

    @Nullable
    public String getADirFlg() {
        return aDirFlg;
    }

    public void setADirFlg(String aDirFlg) {
        this.aDirFlg = aDirFlg;
    }

    @Nullable
    public String getADirTxt() {
        return aDirTxt;
    }

    public void setADirTxt(String aDirTxt) {
        this.aDirTxt = aDirTxt;
    }

    @Nullable
    public HCITrainComposition getDTrnCmpSX() {
        return dTrnCmpSX;
    }

    public void setDTrnCmpSX(HCITrainComposition dTrnCmpSX) {
        this.dTrnCmpSX = dTrnCmpSX;
    }

    @Nullable
    public HCITrainComposition getATrnCmpSX() {
        return aTrnCmpSX;
    }

    public void setATrnCmpSX(HCITrainComposition aTrnCmpSX) {
        this.aTrnCmpSX = aTrnCmpSX;
    }

    @Nullable
    public HCIJourneyStatistics getDStat() {
        return dStat;
    }

    public void setDStat(HCIJourneyStatistics dStat) {
        this.dStat = dStat;
    }

    @Nullable
    public HCIJourneyStatistics getAStat() {
        return aStat;
    }

    public void setAStat(HCIJourneyStatistics aStat) {
        this.aStat = aStat;
    }

    /**
     * Returns the nested match record or null; each of its own fields can be null too, so callers
     * check both levels.
     */
    @Nullable
    public HCIJourneyStopMatchData getMatchData() {
        return matchData;
    }

    public void setMatchData(HCIJourneyStopMatchData matchData) {
        this.matchData = matchData;
    }

    @Nullable
    public Integer getDLocX() {
        return dLocX;
    }

    public void setDLocX(Integer dLocX) {
        this.dLocX = dLocX;
    }

    @Nullable
    public Integer getALocX() {
        return aLocX;
    }

    public void setALocX(Integer aLocX) {
        this.aLocX = aLocX;
    }

    /**
     * Boxed index with no default, null when absent; the same holds for getAProdX.
     */
    @Nullable
    public Integer getDProdX() {
        return dProdX;
    }

    public void setDProdX(Integer dProdX) {
        this.dProdX = dProdX;
    }

    @Nullable
    public Integer getAProdX() {
        return aProdX;
    }

    /**
     * Stores the value unchecked, null included; nothing here ties it to dProdX.
     */
    public void setAProdX(Integer aProdX) {
        this.aProdX = aProdX;
    }
}
