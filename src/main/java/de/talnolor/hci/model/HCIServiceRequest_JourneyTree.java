/*
 * Holds a journey-tree request: an optional area given as a rectangle or ring, an optional pid,
 * journey and HIM filter lists, and four boxed flags. The lists start empty, while the area and
 * pid start null, which matches their @Nullable getters. Each accessor only reads or replaces one
 * field.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_JourneyTree extends HCIServiceRequest {

    @Expose
    private HCIGeoRect rect;

    @Expose
    private HCIGeoRing ring;

    @Expose
    private String pid;

    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    @Expose
    private List<HCIHimFilter> himFltrL = new ArrayList<>();

    @Expose
    @DefaultValue("true")
    private Boolean getHIM;

    @Expose
    @DefaultValue("-1")
    private Integer getChilds;

    @Expose
    @DefaultValue("false")
    private Boolean getParent;

    @Expose
    @DefaultValue("true")
    private Boolean getStatus;

    public HCIServiceRequest_JourneyTree() {
        getHIM = true;
        getChilds = -1;
        getParent = false;
        getStatus = true;
    }

    public Integer getGetChilds() {
        return getChilds;
    }

    public Boolean getGetHIM() {
        return getHIM;
    }

    public Boolean getGetParent() {
        return getParent;
    }

    public Boolean getGetStatus() {
        return getStatus;
    }

    public List<HCIHimFilter> getHimFltrL() {
        return himFltrL;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    @Nullable
    public String getPid() {
        return pid;
    }

    @Nullable
    public HCIGeoRect getRect() {
        return rect;
    }

    @Nullable
    public HCIGeoRing getRing() {
        return ring;
    }

    public void setGetChilds(Integer getChilds) {
        this.getChilds = getChilds;
    }

    public void setGetHIM(Boolean getHIM) {
        this.getHIM = getHIM;
    }

    public void setGetParent(Boolean getParent) {
        this.getParent = getParent;
    }

    public void setGetStatus(Boolean getStatus) {
        this.getStatus = getStatus;
    }

    /**
     * Stores the caller's list reference. Passing null replaces the empty default, after which
     * getHimFltrL returns null.
     */
    public void setHimFltrL(List<HCIHimFilter> himFltrL) {
        this.himFltrL = himFltrL;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRect(HCIGeoRect rect) {
        this.rect = rect;
    }

    public void setRing(HCIGeoRing ring) {
        this.ring = ring;
    }
}
