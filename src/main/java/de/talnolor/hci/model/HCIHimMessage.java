package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.Versions;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIHimMessage {



    /**
     * Effective date of the message.
     * It does not necessarily correspond to the dates of the current containers
     * from the typical days calendar like period, effective calendar etc.
     * For message validity dates of the current containers please refer to HIMMessage._vdays
     *
     * @generated
     */
    @Expose
    private HCIServiceDays cDays;
    @Expose
    private List<HCIJourney> affJnyL = new ArrayList<HCIJourney>();
    @Expose
    private List<Integer> affProdRefL = new ArrayList<Integer>();
    /**
     * See master data commonulation filter elements _filt,
     * like "this message is to be shown by..."
     * The elements in the array are joined by OR
     *
     * @generated
     */
    @Expose
    private List<Integer> catRefL = new ArrayList<Integer>();
    /**
     * Referenced child messages
     *
     * @gen.type XBINT
     * @generated
     */
    @Expose
    private List<Integer> childMsgRefL = new ArrayList<Integer>();
    /**
     * Associated edges (stop sequence) within a graph
     *
     * @gen.type XBINT
     * @generated
     */
    @Expose
    private List<Integer> edgeRefL = new ArrayList<Integer>();
    /**
     * Impacted events, entrance, exit utc utility  ...
     *
     * @gen.type XBINT
     * @generated
     */
    @Expose
    private List<Integer> eventRefL = new ArrayList<Integer>();
    /**
     * Reference to used group tags
     *
     * @gen.type XIDX
     * @generated
     */
    @Expose
    private List<Integer> gTagXL = new ArrayList<Integer>();
    /**
     * temporary messages
     *
     * @generated
     */
    @Expose
    @Versions({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2", "HCSS.1.11", "POSTAUTO.3", "POSTAUTO.4", "POSTAUTO.5", "POSTAUTO.6",
            "POSTAUTO.7", "POSTAUTO.8", "POSTAUTO.9", "OEBB.2", "OEBB.3", "OEBB.4", "OEBB.5", "OEBB.6", "OEBB.7"})
    private List<HCIHimImpact> impactL = new ArrayList<HCIHimImpact>();
    /**
     * channel specific publications
     *
     * @generated
     */
    @Expose
    private List<HCIHimMessageChannel> pubChL = new ArrayList<HCIHimMessageChannel>();
    /**
     * Referenced branches
     *
     * @gen.type XIDX
     * @generated
     */
    @Expose
    private List<Integer> rRefL = new ArrayList<Integer>();
    /**
     * Associated regions
     *
     * @gen.type XIDX
     * @generated
     */
    @Expose
    private List<Integer> regionRefL = new ArrayList<Integer>();
    /**
     * localized message texts
     *
     * @generated
     */
    @Expose
    private List<HCIHimMessageText> texts = new ArrayList<HCIHimMessageText>();
    /**
     * affected stations within a branch
     *
     * @generated
     */
    @Expose
    @Versions({"OEBB.5", "OEBB.6", "OEBB.7"})
    private List<Integer> uicL = new ArrayList<Integer>();
    /**
     * true-valid or false-inactive
     * Due to data handling the value is set to FALSE when it's not
     * set to TRUE
     *
     * @gen.type XBFBS
     * @gen.default true
     * @generated
     */
    @Expose
    @DefaultValue("true")
    private Boolean act = true;
    /**
     * true displays the head of a message
     *
     * @gen.type XBFBS
     * @gen.default false
     * @generated
     */
    @Expose
    @DefaultValue("false")
    private Boolean displayHead = false;
    /**
     * Type of messgage to display in Infotainment
     *
     * @generated
     */
    @Expose
    private HCIHimMessageBaseType baseType;
    /**
     * CDATA : HTML Code
     *
     * @gen.type XTXT
     * @generated
     */
    @Expose
    private String comp;
    /**
     * Reference to a message with additional infos
     *
     * @generated
     */
    @Expose
    private String cstm;
    /**
     * Daily time definition of the message end
     *
     * @generated
     */
    @Expose
    private String eDaily;
    /**
     * Effective message end date
     *
     * @generated
     */
    @Expose
    private String eDate;
    /**
     * Effective message end time
     *
     * @generated
     */
    @Expose
    private String eTime;
    /**
     * affected from stop
     *
     * @gen.type XBTBS
     * @generated
     */
    @Expose
    private Integer fIdx;
    /**
     * from location
     *
     * @gen.type XIDX
     * @generated
     */
    @Expose
    private Integer fLocX;
    /**
     * True-headtext
     *
     * @generated
     */
    @Expose
    private String head;
    /**
     * Unique himMessage identifier
     *
     * @gen.type XIDS
     * @gen.required
     * @generated
     */
    @Expose
    private String hid;
    /**
     * Icon reference for the message
     *
     * @generated
     */
    @Expose
    private Integer icoX;
    /**
     * Last modification date
     *
     * @generated
     */
    @Expose
    private String lModDate;
    /**
     * Last modification time
     *
     * @gen.type XTXT
     * @generated
     */
    @Expose
    private String lModTime;
    /**
     * Headtext for HID referenced detail messages afterwards
     *
     * @generated
     */
    @Expose
    private String lead;
    /**
     * Meldungsansicht CDATA:OUTPUT
     *
     * @gen.type XTXT+A1
     * @generated
     */
    @Expose
    private String output;
    /**
     * genereting message
     *
     * @gen.type XIDX
     * @generated
     */
    @Expose
    private Integer parMsgRefX;
    @Expose
    private HCIPolylineGroup polyG;
    /**
     * Message priority (higher value = less important)
     *
     * @gen.default 100
     * @generated
     */
    @Expose
    @DefaultValue("100")
    private Integer prio = 100;
    /**
     * Product mask (optional)
     * When not set, the product is inherited by the affected
     * journeys.
     *
     * @gen.default 0
     * @generated
     */
    @Expose
    @DefaultValue("0")
    private Integer prod = 0;
    /**
     * Display time definition
     *
     * @generated
     */
    @Expose
    private String sDaily;
    /**
     * Effective message start date
     *
     * @generated
     */
    @Expose
    private String sDate;
    /**
     * Effective message start time
     *
     * @generated
     */
    @Expose
    private String sTime;
    /**
     * data source
     *
     * @generated
     */
    @Expose
    private Integer src;
    /**
     * Affeced to stop
     *
     * @gen.type XBTBS
     * @generated
     */
    @Expose
    private Integer tIdx;
    /**
     * To location
     *
     * @gen.type XIDX
     * @generated
     */
    @Expose
    private Integer tLocX;
    /**
     * Message ticker text
     *
     * @generated
     */
    @Expose
    private String tckr;
    /**
     * Meldungstext
     *
     * @gen.type XTXT
     * @generated
     */
    @Expose
    private String text;
    /**
     * Internal message text
     */
    @Expose
    @Versions({"OEBB.2", "OEBB.3", "OEBB.4", "OEBB.5", "OEBB.6", "OEBB.7"})
    private String textInternal;
    @Expose
    private Integer uic;
    /**
     * Validity days of the message
     */
    @Expose
    private HCIServiceDays vDays;

    public List<HCIJourney> getAffJnyL() {
        return affJnyL;
    }

    public List<Integer> getAffProdRefL() {
        return affProdRefL;
    }

    /**
     * See master data commonulation filter elements _filt,
     * like "this message is to be shown by..."
     * The elements in the array are joined by OR
     *
     * @generated
     */
    public List<Integer> getCatRefL() {
        return catRefL;
    }

    /**
     * Referenced child messages
     *
     * @gen.type XBINT
     * @generated
     */
    public List<Integer> getChildMsgRefL() {
        return childMsgRefL;
    }

    /**
     * Associated edges (stop sequence) within a graph
     *
     * @gen.type XBINT
     * @generated
     */
    public List<Integer> getEdgeRefL() {
        return edgeRefL;
    }

    /**
     * Impacted events, entrance, exit utc utility  ...
     *
     * @gen.type XBINT
     * @generated
     */
    public List<Integer> getEventRefL() {
        return eventRefL;
    }

    /**
     * Reference to used group tags
     *
     * @gen.type XIDX
     * @generated
     */
    public List<Integer> getGTagXL() {
        return gTagXL;
    }

    /**
     * temporary messages
     *
     * @generated
     */
    public List<HCIHimImpact> getImpactL() {
        return impactL;
    }

    /**
     * channel specific publications
     *
     * @generated
     */
    public List<HCIHimMessageChannel> getPubChL() {
        return pubChL;
    }

    /**
     * Referenced branches
     *
     * @gen.type XIDX
     * @generated
     */
    public List<Integer> getRRefL() {
        return rRefL;
    }

    /**
     * Associated regions
     *
     * @gen.type XIDX
     * @generated
     */
    public List<Integer> getRegionRefL() {
        return regionRefL;
    }

    /**
     * localized message texts
     *
     * @generated
     */
    public List<HCIHimMessageText> getTexts() {
        return texts;
    }

    /**
     * affected stations within a branch
     *
     * @generated
     */
    public List<Integer> getUicL() {
        return uicL;
    }

    /**
     * Sets the new value of "affJnyL" property
     *
     * @generated
     */
    public void setAffJnyL(List<HCIJourney> value) {
        this.affJnyL = value;
    }

    public void setAffProdRefL(List<Integer> value) {
        this.affProdRefL = value;
    }

    /**
     * See master data commonulation filter elements _filt,
     * like "this message is to be shown by..."
     * The elements in the array are joined by OR
     *
     * @generated
     */
    public void setCatRefL(List<Integer> value) {
        this.catRefL = value;
    }

    /**
     * Referenced child messages
     *
     * @gen.type XBINT
     * @generated
     */
    public void setChildMsgRefL(List<Integer> value) {
        this.childMsgRefL = value;
    }

    /**
     * Associated edges (stop sequence) within a graph
     *
     * @gen.type XBINT
     * @generated
     */
    public void setEdgeRefL(List<Integer> value) {
        this.edgeRefL = value;
    }

    /**
     * Impacted events, entrance, exit utc utility  ...
     *
     * @gen.type XBINT
     * @generated
     */
    public void setEventRefL(List<Integer> value) {
        this.eventRefL = value;
    }

    /**
     * Reference to used group tags
     *
     * @gen.type XIDX
     * @generated
     */
    public void setGTagXL(List<Integer> value) {
        this.gTagXL = value;
    }

    /**
     * temporary messages
     *
     * @generated
     */
    public void setImpactL(List<HCIHimImpact> value) {
        this.impactL = value;
    }

    /**
     * channel specific publications
     *
     * @generated
     */
    public void setPubChL(List<HCIHimMessageChannel> value) {
        this.pubChL = value;
    }

    /**
     * Referenced branches
     *
     * @gen.type XIDX
     * @generated
     */
    public void setRRefL(List<Integer> value) {
        this.rRefL = value;
    }

    /**
     * Associated regions
     *
     * @gen.type XIDX
     * @generated
     */
    public void setRegionRefL(List<Integer> value) {
        this.regionRefL = value;
    }

    /**
     * localized message texts
     *
     * @generated
     */
    public void setTexts(List<HCIHimMessageText> value) {
        this.texts = value;
    }

    /**
     * affected stations within a branch
     *
     * @generated
     */
    public void setUicL(List<Integer> value) {
        this.uicL = value;
    }

    /**
     * @return true-valid or false-inactive
     * Due to data handling the value is set to FALSE when it's not
     * set to TRUE
     */
    public Boolean getAct() {
        return act;
    }

    /**
     * Effective date of the message.
     * It does not necessarily correspond to the dates of the current containers
     * from the typical days calendar like period, effective calendar etc.
     * For message validity dates of the current containers please refer to HIMMessage._vdays
     *
     * @generated
     */
    @Nullable
    public HCIServiceDays getCDays() {
        return cDays;
    }

    /**
     * @gen.type XBFBS
     * @return true displays the head of a message
     */
    public Boolean getDisplayHead() {
        return displayHead;
    }

    /**
     * Type of messgage to display in Infotainment
     *
     * @generated
     */
    @Nullable
    public HCIHimMessageBaseType getBaseType() {
        return baseType;
    }

    /**
     * CDATA : HTML Code
     *
     * @gen.type XTXT
     * @generated
     */
    @Nullable
    public String getComp() {
        return comp;
    }

    /**
     * Reference to a message with additional infos
     *
     * @generated
     */
    @Nullable
    public String getCstm() {
        return cstm;
    }

    /**
     * Daily time definition of the message end
     *
     * @generated
     */
    @Nullable
    public String getEDaily() {
        return eDaily;
    }

    /**
     * Effective message end date
     *
     * @generated
     */
    @Nullable
    public String getEDate() {
        return eDate;
    }

    /**
     * Effective message end time
     *
     * @generated
     */
    @Nullable
    public String getETime() {
        return eTime;
    }

    /**
     * affected from stop
     *
     * @gen.type XBTBS
     * @generated
     */
    @Nullable
    public Integer getFIdx() {
        return fIdx;
    }

    /**
     * from location
     *
     * @gen.type XIDX
     * @generated
     */
    @Nullable
    public Integer getFLocX() {
        return fLocX;
    }

    /**
     * True-headtext
     *
     * @generated
     */
    @Nullable
    public String getHead() {
        return head;
    }

    /**
     * Unique himMessage identifier
     *
     * @gen.type XIDS
     * @gen.required
     * @generated
     */
    @Nullable
    public String getHid() {
        return hid;
    }

    /**
     * Icon reference for the message
     *
     * @generated
     */
    @Nullable
    public Integer getIcoX() {
        return icoX;
    }

    /**
     * Last modification date
     *
     * @generated
     */
    @Nullable
    public String getLModDate() {
        return lModDate;
    }

    /**
     * Last modification time
     *
     * @gen.type XTXT
     * @generated
     */
    @Nullable
    public String getLModTime() {
        return lModTime;
    }

    /**
     * Headtext for HID referenced detail messages afterwards
     *
     * @generated
     */
    @Nullable
    public String getLead() {
        return lead;
    }

    /**
     * Meldungsansicht CDATA:OUTPUT
     *
     * @gen.type XTXT+A1
     * @generated
     */
    @Nullable
    public String getOutput() {
        return output;
    }

    /**
     * genereting message
     *
     * @gen.type XIDX
     * @generated
     */
    @Nullable
    public Integer getParMsgRefX() {
        return parMsgRefX;
    }

    @Nullable
    public HCIPolylineGroup getPolyG() {
        return polyG;
    }

    /**
     * @return Message priority (higher value = less important)
     */
    public Integer getPrio() {
        return prio;
    }

    /**
     * @return Product mask (optional)
     * When not set, the product is inherited by the affected
     * journeys.
     */
    public Integer getProd() {
        return prod;
    }

    /**
     * Display time definition
     *
     * @generated
     */
    @Nullable
    public String getSDaily() {
        return sDaily;
    }

    /**
     * Effective message start date
     *
     * @generated
     */
    @Nullable
    public String getSDate() {
        return sDate;
    }

    /**
     * Effective message start time
     *
     * @generated
     */
    @Nullable
    public String getSTime() {
        return sTime;
    }

    /**
     * data source
     *
     * @generated
     */
    @Nullable
    public Integer getSrc() {
        return src;
    }

    /**
     * Affeced to stop
     *
     * @gen.type XBTBS
     * @generated
     */
    @Nullable
    public Integer getTIdx() {
        return tIdx;
    }

    /**
     * To location
     *
     * @gen.type XIDX
     * @generated
     */
    @Nullable
    public Integer getTLocX() {
        return tLocX;
    }

    /**
     * Message ticker text
     *
     * @generated
     */
    @Nullable
    public String getTckr() {
        return tckr;
    }

    /**
     * Meldungstext
     *
     * @gen.type XTXT
     * @generated
     */
    @Nullable
    public String getText() {
        return text;
    }

    /**
     * Internal message text
     */
    @Nullable
    public String getTextInternal() {
        return textInternal;
    }

    @Nullable
    public Integer getUic() {
        return uic;
    }

    /**
     * Validity days of the message
     */
    @Nullable
    public HCIServiceDays getVDays() {
        return vDays;
    }

    /**
     * Sets the new value of "act" property
     *
     * @param value true-valid or false-inactive
     *              Due to data handling the value is set to FALSE when it's not
     *              set to TRUE
     * @generated
     */
    public void setAct(Boolean value) {
        this.act = value;
    }

    /**
     * Effective date of the message.
     * It does not necessarily correspond to the dates of the current containers
     * from the typical days calendar like period, effective calendar etc.
     * For message validity dates of the current containers please refer to HIMMessage._vdays
     *
     * @generated
     */
    public void setCDays(HCIServiceDays value) {
        this.cDays = value;
    }

    /**
     * Sets the new value of "displayHead" property
     *
     * @param value true displays the head of a message
     * @gen.type XBFBS
     * @gen.default false
     * @generated
     */
    public void setDisplayHead(Boolean value) {
        this.displayHead = value;
    }

    /**
     * Sets the new value of "baseType" property
     *
     * @param value Type of messgage to display in Infotainment
     * @generated
     */
    public void setBaseType(HCIHimMessageBaseType value) {
        this.baseType = value;
    }

    /**
     * Sets the new value of "comp" property
     *
     * @param value CDATA : HTML Code
     * @gen.type XTXT
     * @generated
     */
    public void setComp(String value) {
        this.comp = value;
    }

    /**
     * Sets the new value of "cstm" property
     *
     * @param value Reference to a message with additional infos
     * @generated
     */
    public void setCstm(String value) {
        this.cstm = value;
    }

    /**
     * Sets the new value of "eDaily" property
     *
     * @param value Daily time definition of the message end
     * @generated
     */
    public void setEDaily(String value) {
        this.eDaily = value;
    }

    /**
     * Sets the new value of "eDate" property
     *
     * @param value Effective message end date
     * @generated
     */
    public void setEDate(String value) {
        this.eDate = value;
    }

    /**
     * Sets the new value of "eTime" property
     *
     * @param value Effective message end time
     * @generated
     */
    public void setETime(String value) {
        this.eTime = value;
    }

    /**
     * Sets the new value of "fIdx" property
     *
     * @param value affected from stop
     * @gen.type XBTBS
     * @generated
     */
    public void setFIdx(Integer value) {
        this.fIdx = value;
    }

    /**
     * Sets the new value of "fLocX" property
     *
     * @param value from location
     * @gen.type XIDX
     * @generated
     */
    public void setFLocX(Integer value) {
        this.fLocX = value;
    }

    /**
     * Sets the new value of "head" property
     *
     * @param value True-headtext
     * @generated
     */
    public void setHead(String value) {
        this.head = value;
    }

    /**
     * Sets the new value of "hid" property
     *
     * @param value Unique himMessage identifier
     * @gen.type XIDS
     * @gen.required
     * @generated
     */
    public void setHid(String value) {
        this.hid = value;
    }

    /**
     * Sets the new value of "icoX" property
     *
     * @param value Icon reference for the message
     * @generated
     */
    public void setIcoX(Integer value) {
        this.icoX = value;
    }

    /**
     * Sets the new value of "lModDate" property
     *
     * @param value Last modification date
     * @generated
     */
    public void setLModDate(String value) {
        this.lModDate = value;
    }

    /**
     * Sets the new value of "lModTime" property
     *
     * @param value Last modification time
     * @gen.type XTXT
     * @generated
     */
    public void setLModTime(String value) {
        this.lModTime = value;
    }

    /**
     * Sets the new value of "lead" property
     *
     * @param value Headtext for HID referenced detail messages afterwards
     * @generated
     */
    public void setLead(String value) {
        this.lead = value;
    }

    /**
     * Sets the new value of "output" property
     *
     * @param value Meldungsansicht CDATA:OUTPUT
     * @gen.type XTXT+A1
     * @generated
     */
    public void setOutput(String value) {
        this.output = value;
    }

    /**
     * Sets the new value of "parMsgRefX" property
     *
     * @param value genereting message
     * @gen.type XIDX
     * @generated
     */
    public void setParMsgRefX(Integer value) {
        this.parMsgRefX = value;
    }

    /**
     * Sets the new value of "polyG" property
     *
     * @generated
     */
    public void setPolyG(HCIPolylineGroup value) {
        this.polyG = value;
    }

    /**
     * Sets the new value of "prio" property
     *
     * @param value Message priority (higher value = less important)
     * @gen.default 100
     * @generated
     */
    public void setPrio(Integer value) {
        this.prio = value;
    }

    /**
     * Sets the new value of "prod" property
     *
     * @param value Product mask (optional)
     *              When not set, the product is inherited by the affected
     *              journeys.
     * @gen.default 0
     * @generated
     */
    public void setProd(Integer value) {
        this.prod = value;
    }

    /**
     * Sets the new value of "sDaily" property
     *
     * @param value Display time definition
     * @generated
     */
    public void setSDaily(String value) {
        this.sDaily = value;
    }

    /**
     * Sets the new value of "sDate" property
     *
     * @param value Effective message start date
     * @generated
     */
    public void setSDate(String value) {
        this.sDate = value;
    }

    /**
     * Sets the new value of "sTime" property
     *
     * @param value Effective message start time
     * @generated
     */
    public void setSTime(String value) {
        this.sTime = value;
    }

    /**
     * Sets the new value of "src" property
     *
     * @param value data source
     * @generated
     */
    public void setSrc(Integer value) {
        this.src = value;
    }

    /**
     * Sets the new value of "tIdx" property
     *
     * @param value Affeced to stop
     * @gen.type XBTBS
     * @generated
     */
    public void setTIdx(Integer value) {
        this.tIdx = value;
    }

    /**
     * Sets the new value of "tLocX" property
     *
     * @param value To location
     * @gen.type XIDX
     * @generated
     */
    public void setTLocX(Integer value) {
        this.tLocX = value;
    }

    /**
     * Sets the new value of "tckr" property
     *
     * @param value Message ticker text
     * @generated
     */
    public void setTckr(String value) {
        this.tckr = value;
    }

    /**
     * Sets the new value of "text" property
     *
     * @param value Meldungstext
     * @gen.type XTXT
     * @generated
     */
    public void setText(String value) {
        this.text = value;
    }

    /**
     * Sets the new value of "textInternal" property
     *
     * @param value Internal message text
     */
    public void setTextInternal(String value) {
        this.textInternal = value;
    }

    /**
     * Sets the new value of "uic" property
     *
     * @param value value to set
     */
    public void setUic(Integer value) {
        this.uic = value;
    }

    /**
     * Sets the new value of "vDays" property
     *
     * @param value Validity days of the message
     */
    public void setVDays(HCIServiceDays value) {
        this.vDays = value;
    }
}
