/*
 * A Gson-mapped data holder for a GIS route with no logic of its own. Every field carries Expose,
 * and each getter and setter reads or writes one field directly, with no checks or derived values.
 * Four fields start out holding the values their DefaultValue annotations name; two of them are
 * set in the constructor. The three list fields start empty, so their getters return an empty list
 * rather than null until a setter or Gson replaces them.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.Versions;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIGisRoute {

    /**
     * The six aZ and dZ string fields each carry the same Versions list, VAO.1 through VAO.13.
     * Each annotation holds its own copy, so editing one list leaves the others unchanged.
     */
    @Expose
    @Versions({
            "VAO.1",
            "VAO.2",
            "VAO.3",
            "VAO.4",
            "VAO.5",
            "VAO.6",
            "VAO.7",
            "VAO.8",
            "VAO.9",
            "VAO.10",
            "VAO.11",
            "VAO.12",
            "VAO.13"
    })
    private String aZId;
    @Expose
    @Versions({
            "VAO.1",
            "VAO.2",
            "VAO.3",
            "VAO.4",
            "VAO.5",
            "VAO.6",
            "VAO.7",
            "VAO.8",
            "VAO.9",
            "VAO.10",
            "VAO.11",
            "VAO.12",
            "VAO.13"
    })
    private String aZName;
    @Expose
    @Versions({
            "VAO.1",
            "VAO.2",
            "VAO.3",
            "VAO.4",
            "VAO.5",
            "VAO.6",
            "VAO.7",
            "VAO.8",
            "VAO.9",
            "VAO.10",
            "VAO.11",
            "VAO.12",
            "VAO.13"
    })
    private String aZUrl;
    /**
     * Unlike the zone fields above, ctx carries no Versions list.
     */
    @Expose
    private String ctx;
    @Expose
    @Versions({
            "VAO.1",
            "VAO.2",
            "VAO.3",
            "VAO.4",
            "VAO.5",
            "VAO.6",
            "VAO.7",
            "VAO.8",
            "VAO.9",
            "VAO.10",
            "VAO.11",
            "VAO.12",
            "VAO.13"
    })
    private String dZId;
    @Expose
    @Versions({
            "VAO.1",
            "VAO.2",
            "VAO.3",
            "VAO.4",
            "VAO.5",
            "VAO.6",
            "VAO.7",
            "VAO.8",
            "VAO.9",
            "VAO.10",
            "VAO.11",
            "VAO.12",
            "VAO.13"
    })
    private String dZName;
    @Expose
    @Versions({
            "VAO.1",
            "VAO.2",
            "VAO.3",
            "VAO.4",
            "VAO.5",
            "VAO.6",
            "VAO.7",
            "VAO.8",
            "VAO.9",
            "VAO.10",
            "VAO.11",
            "VAO.12",
            "VAO.13"
    })
    private String dZUrl;
    @Expose
    private String dirTxt;
    /**
     * This is a boxed Integer, so it stays null when nothing sets it. Auto-unboxing a null from
     * getDist throws NullPointerException, and the same holds for every other Nullable Integer
     * field here.
     */
    @Expose
    private Integer dist;
    /**
     * The five dur fields are kept as raw strings. Nothing in this class parses or checks their
     * format, so any conversion falls to whoever reads them.
     */
    @Expose
    private String durR;
    @Expose
    private String durS;
    @Expose
    private String durST;
    @Expose
    private String durW2C;
    @Expose
    private String durW2D;
    /**
     * Both edge hashes are opaque strings here. They are stored and returned unchanged, and never
     * compared or computed.
     */
    @Expose
    private String edgeHashR;
    @Expose
    private String edgeHashS;
    @Expose
    private String gisPrvrCtx;
    /**
     * The altitude and slope values are stored as delivered. Nothing here checks that minAlt is at
     * most maxAlt, or that the slope values have a particular sign.
     */
    @Expose
    private Integer maxAlt;
    @Expose
    private Integer maxNegSlope;
    @Expose
    private Integer maxPosSlope;
    @Expose
    private Integer minAlt;
    /**
     * Starts as an empty ArrayList, so getMsgL on a new instance returns an empty list rather than
     * null.
     */
    @Expose
    private List<HCIMessage> msgL = new ArrayList<>();
    @Expose
    private Integer negAlt;
    @Expose
    private HCIPolylineGroup polyG;
    @Expose
    private Integer posAlt;
    /**
     * prodX, prvX and the two DrawStyleX fields are bare Integers. This class does no range check
     * on them and does not resolve them against anything.
     */
    @Expose
    private Integer prodX;
    @Expose
    private Integer prvX;
    /**
     * Like msgL, this starts empty so that getRRefL never returns null until a null is set.
     */
    @Expose
    private List<Integer> rRefL = new ArrayList<>();
    @Expose
    private Integer resLDrawStyleX;
    /**
     * Starts empty, so a route with no segments gives an empty list and callers can loop over it
     * without a null check.
     */
    @Expose
    private List<HCIGisRouteSegment> segL = new ArrayList<>();
    @Expose
    private Integer sumLDrawStyleX;
    /**
     * The initializers here match the DefaultValue values, so a freshly built route already holds the
     * values the annotations declare.
     */
    @Expose
    @DefaultValue("0")
    private Integer dirGeo = 0;
    /**
     * getDescr and getPoly have no initializer; the constructor sets both to true to match their
     * DefaultValue values.
     */
    @Expose
    @DefaultValue("true")
    private Boolean getDescr;
    @Expose
    @DefaultValue("true")
    private Boolean getPoly;
    @Expose
    @DefaultValue("U")
    private HCIGisProvider gisPrvr = HCIGisProvider.U;
    /**
     * Starts false to match its DefaultValue; the Versions tag differs from the VAO list used on the zone
     * fields.
     */
    @Expose
    @Versions("SAM.3.0")
    @DefaultValue("false")
    private Boolean hasImpRem = false;

    /**
     * Gson builds instances through this no-arg constructor. A JSON object without getPoly or
     * getDescr keys therefore still yields true for both.
     */
    public HCIGisRoute() {
        this.getPoly = true;
        this.getDescr = true;
    }

    @Nullable
    public String getAZId() {
        return aZId;
    }

    @Nullable
    public String getAZName() {
        return aZName;
    }

    @Nullable
    public String getAZUrl() {
        return aZUrl;
    }

    @Nullable
    public String getCtx() {
        return ctx;
    }

    @Nullable
    public String getDZId() {
        return dZId;
    }

    @Nullable
    public String getDZName() {
        return dZName;
    }

    @Nullable
    public String getDZUrl() {
        return dZUrl;
    }

    /**
     * Not marked Nullable because dirGeo starts at 0. However, setDirGeo(null) makes this return
     * null.
     */
    public Integer getDirGeo() {
        return dirGeo;
    }

    @Nullable
    public String getDirTxt() {
        return dirTxt;
    }

    @Nullable
    public Integer getDist() {
        return dist;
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
    public String getDurST() {
        return durST;
    }

    @Nullable
    public String getDurW2C() {
        return durW2C;
    }

    @Nullable
    public String getDurW2D() {
        return durW2D;
    }

    @Nullable
    public String getEdgeHashR() {
        return edgeHashR;
    }

    @Nullable
    public String getEdgeHashS() {
        return edgeHashS;
    }

    /**
     * Returns true on a new route because the constructor sets it. The doubled get prefix comes
     * from the field name getDescr.
     */
    public Boolean getGetDescr() {
        return getDescr;
    }

    public Boolean getGetPoly() {
        return getPoly;
    }

    /**
     * Returns HCIGisProvider.U unless replaced. Gson fills this field by matching the JSON code
     * against each constant's SerializedName.
     */
    public HCIGisProvider getGisPrvr() {
        return gisPrvr;
    }

    @Nullable
    public String getGisPrvrCtx() {
        return gisPrvrCtx;
    }

    /**
     * Returns false unless a setter or Gson supplies another value.
     */
    public Boolean getHasImpRem() {
        return hasImpRem;
    }

    @Nullable
    public Integer getMaxAlt() {
        return maxAlt;
    }

    @Nullable
    public Integer getMaxNegSlope() {
        return maxNegSlope;
    }

    @Nullable
    public Integer getMaxPosSlope() {
        return maxPosSlope;
    }

    @Nullable
    public Integer getMinAlt() {
        return minAlt;
    }

    /**
     * Returns the live list, not a copy, so adding to or removing from the result changes this
     * route.
     */
    public List<HCIMessage> getMsgL() {
        return msgL;
    }

    @Nullable
    public Integer getNegAlt() {
        return negAlt;
    }

    @Nullable
    public HCIPolylineGroup getPolyG() {
        return polyG;
    }

    @Nullable
    public Integer getPosAlt() {
        return posAlt;
    }

    @Nullable
    public Integer getProdX() {
        return prodX;
    }

    @Nullable
    public Integer getPrvX() {
        return prvX;
    }

    public List<Integer> getRRefL() {
        return rRefL;
    }

    @Nullable
    public Integer getResLDrawStyleX() {
        return resLDrawStyleX;
    }

    /**
     * Hands back the stored list itself. Edits made through the result show up in later calls.
     */
    public List<HCIGisRouteSegment> getSegL() {
        return segL;
    }

    @Nullable
    public Integer getSumLDrawStyleX() {
        return sumLDrawStyleX;
    }

    /**
     * Each setter stores its argument as given, with no null, range or format check.
     */
    public void setAZId(String value) {
        this.aZId = value;
    }

    public void setAZName(String value) {
        this.aZName = value;
    }

    public void setAZUrl(String value) {
        this.aZUrl = value;
    }

    public void setCtx(String value) {
        this.ctx = value;
    }

    public void setDZId(String value) {
        this.dZId = value;
    }

    public void setDZName(String value) {
        this.dZName = value;
    }

    public void setDZUrl(String value) {
        this.dZUrl = value;
    }

    /**
     * Passing null replaces the 0 default, after which getDirGeo returns null.
     */
    public void setDirGeo(Integer value) {
        this.dirGeo = value;
    }

    public void setDirTxt(String value) {
        this.dirTxt = value;
    }

    public void setDist(Integer value) {
        this.dist = value;
    }

    public void setDurR(String value) {
        this.durR = value;
    }

    public void setDurS(String value) {
        this.durS = value;
    }

    public void setDurST(String value) {
        this.durST = value;
    }

    public void setDurW2C(String value) {
        this.durW2C = value;
    }

    public void setDurW2D(String value) {
        this.durW2D = value;
    }

    public void setEdgeHashR(String value) {
        this.edgeHashR = value;
    }

    public void setEdgeHashS(String value) {
        this.edgeHashS = value;
    }

    public void setGetDescr(Boolean value) {
        this.getDescr = value;
    }

    public void setGetPoly(Boolean value) {
        this.getPoly = value;
    }

    public void setGisPrvr(HCIGisProvider value) {
        this.gisPrvr = value;
    }

    public void setGisPrvrCtx(String value) {
        this.gisPrvrCtx = value;
    }

    public void setHasImpRem(Boolean value) {
        this.hasImpRem = value;
    }

    public void setMaxAlt(Integer value) {
        this.maxAlt = value;
    }

    public void setMaxNegSlope(Integer value) {
        this.maxNegSlope = value;
    }

    public void setMaxPosSlope(Integer value) {
        this.maxPosSlope = value;
    }

    public void setMinAlt(Integer value) {
        this.minAlt = value;
    }

    /**
     * Stores the caller's list by reference, so the caller's later edits show here. Passing null
     * makes getMsgL return null, which drops the empty-list start.
     */
    public void setMsgL(List<HCIMessage> value) {
        this.msgL = value;
    }

    public void setNegAlt(Integer value) {
        this.negAlt = value;
    }

    public void setPolyG(HCIPolylineGroup value) {
        this.polyG = value;
    }

    public void setPosAlt(Integer value) {
        this.posAlt = value;
    }

    public void setProdX(Integer value) {
        this.prodX = value;
    }

    public void setPrvX(Integer value) {
        this.prvX = value;
    }

    /**
     * Stores the given list by reference; null makes getRRefL return null.
     */
    public void setRRefL(List<Integer> value) {
        this.rRefL = value;
    }

    public void setResLDrawStyleX(Integer value) {
        this.resLDrawStyleX = value;
    }

    /**
     * Stores the given list by reference; null makes getSegL return null, so loops over it would
     * then throw.
     */
    public void setSegL(List<HCIGisRouteSegment> value) {
        this.segL = value;
    }

    public void setSumLDrawStyleX(Integer value) {
        this.sumLDrawStyleX = value;
    }

}
