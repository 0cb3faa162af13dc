/*
 * Describes one geographic feature, whose type is a service area or traffic item, as mapped by
 * Gson: its ids, type and subtype, title, provider, and the lines, points, messages and validity
 * intervals attached to it.
 */
package de.talnolor.hci.model;

import talnolor.ProviderInfo;
import talnolor.HCIDateTimeInterval;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIGeoFeature {
    @Expose
    private String id;
    @Expose
    private String externalID;
    @Expose
    private HCIGeoFeatureType type;
    @Expose
    private String subType;
    @Expose
    private String title;
    @Expose
    private Integer icoX;
    /**
     * Each list field starts as an empty ArrayList, so a feature built with the no-arg
     * constructor, as Gson does, returns an empty list when the JSON has no such key; a setter can
     * still replace it with null.
     */
    @Expose
    private List<Integer> geoDataXL = new ArrayList<Integer>();
    @Expose
    private ProviderInfo provider;
    @Expose
    private List<HCIPolyline> lines = new ArrayList<HCIPolyline>();
    @Expose
    private List<HCIMessage> msgL = new ArrayList<HCIMessage>();
    @Expose
    private List<HCICoord> points = new ArrayList<HCICoord>();
    @Expose
    private List<HCIDateTimeInterval> validityList = new ArrayList<HCIDateTimeInterval>();

    @Nullable
    public String getExternalID() {
        return externalID;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this feature.
     */
    public List<Integer> getGeoDataXL() {
        return geoDataXL;
    }

    @Nullable
    public Integer getIcoX() {
        return icoX;
    }

    public String getId() {
        return id;
    }

    public List<HCIPolyline> getLines() {
        return lines;
    }

    public List<HCIMessage> getMsgL() {
        return msgL;
    }

    public List<HCICoord> getPoints() {
        return points;
    }

    @Nullable
    public ProviderInfo getProvider() {
        return provider;
    }

    @Nullable
    public String getSubType() {
        return subType;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public HCIGeoFeatureType getType() {
        return type;
    }

    public List<HCIDateTimeInterval> getValidityList() {
        return validityList;
    }

    public void setExternalID(String externalID) {
        this.externalID = externalID;
    }

    /**
     * Replaces the list reference without copying, so later changes to the caller's list show
     * through this feature.
     */
    public void setGeoDataXL(List<Integer> geoDataXL) {
        this.geoDataXL = geoDataXL;
    }

    public void setIcoX(Integer icoX) {
        this.icoX = icoX;
    }

    /**
     * The NonNull marks on the id and type setters are only lint hints; a freshly built feature
     * has both null until they are set or filled from JSON.
     */
    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setLines(List<HCIPolyline> lines) {
        this.lines = lines;
    }

    public void setMsgL(List<HCIMessage> msgL) {
        this.msgL = msgL;
    }

    public void setPoints(List<HCICoord> points) {
        this.points = points;
    }

    public void setProvider(ProviderInfo provider) {
        this.provider = provider;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(@NonNull HCIGeoFeatureType type) {
        this.type = type;
    }

    public void setValidityList(List<HCIDateTimeInterval> validityList) {
        this.validityList = validityList;
    }
}
