package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Service request to retrieve available line details.
 */
public class HCIServiceRequest_LineDetails extends HCIServiceRequest {
    /** Stringified date of the journey */
    @Expose
    private String jnyDate;

    /** Id of the line */
    @Expose
    private String lineId;

    /** Location of the line */
    @Expose
    private HCILocation lineLoc;

    /**
     * Reference to a previous line request
     */
    @Expose
    private String pid;

    /**
     * Starts as an empty list, so getJnyFltrL never returns null unless null is set.
     */
    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    /** @see HCILineJourneyMode */
    @Expose
    @DefaultValue("OFF")
    private HCILineJourneyMode jnyMode = HCILineJourneyMode.OFF;

    /** Resolve Service-KIDs to readable text elements */
    @Expose
    @DefaultValue("false")
    private Boolean reslvHimMsgs = false;

    /**
     * Null until set; the date is a plain string, and its format is never checked here.
     */
    @Nullable
    public String getJnyDate() {
        return jnyDate;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    /**
     * Starts as OFF, the same value the default annotation declares.
     */
    public HCILineJourneyMode getJnyMode() {
        return jnyMode;
    }

    @Nullable
    public String getLineId() {
        return lineId;
    }

    @Nullable
    public HCILocation getLineLoc() {
        return lineLoc;
    }

    @Nullable
    public String getPid() {
        return pid;
    }

    /**
     * Starts as false, matching the declared default.
     */
    public Boolean getReslvHimMsgs() {
        return reslvHimMsgs;
    }

    /**
     * @param jnyDate Stringified date of the journey
     */
    public void setJnyDate(String jnyDate) {
        this.jnyDate = jnyDate;
    }

    /**
     * The list is stored by reference, not copied, so the caller and this request share it.
     */
    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    public void setJnyMode(HCILineJourneyMode jnyMode) {
        this.jnyMode = jnyMode;
    }

    /** Id of the line */
    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    /** Location of the line */
    public void setLineLoc(HCILocation lineLoc) {
        this.lineLoc = lineLoc;
    }

    /**
     * Reference of a previous line request
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setReslvHimMsgs(Boolean reslvHimMsgs) {
        this.reslvHimMsgs = reslvHimMsgs;
    }
}
