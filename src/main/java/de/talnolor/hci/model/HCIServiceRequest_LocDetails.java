/*
 * Gathers the parameters of a location-details request: the locations to describe, an optional
 * date, time and tariff request, ten boxed flags choosing which kinds of detail to ask for, and
 * the integers period and zoom. The constructor gives each flag and integer the value its
 * @DefaultValue annotation names. A new instance therefore has attributes, HIM, icons and products
 * switched on and the other six flags off. Each getter and setter reads or replaces one field with
 * no checks, and locL is shared with the caller, not copied.
 */
package de.talnolor.hci.model;

import talnolor.TrfRequest;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * LocationDetail
 */
public class HCIServiceRequest_LocDetails extends HCIServiceRequest {
    @Expose
    private String date;
    @Expose
    private String time;
    @Expose
    private TrfRequest trfReq;
    /**
     * Starts empty; callers may fill it through getLocL or replace it with setLocL.
     */
    @Expose
    private List<HCILocation> locL = new ArrayList<>();
    @Expose
    @DefaultValue("true")
    private Boolean getAttributes;
    @Expose
    @DefaultValue("false")
    private Boolean getEvents;
    @Expose
    @DefaultValue("true")
    private Boolean getHIM;
    @Expose
    @DefaultValue("true")
    private Boolean getIcons;
    @Expose
    @DefaultValue("false")
    private Boolean getInfoGrids;
    @Expose
    @DefaultValue("false")
    private Boolean getInfotexts;
    @Expose
    @DefaultValue("true")
    private Boolean getProducts;
    @Expose
    @DefaultValue("false")
    private Boolean getRoutes;
    @Expose
    @DefaultValue("false")
    private Boolean getTariff;
    @Expose
    @DefaultValue("false")
    private Boolean getWeatherInfo;
    @Expose
    @DefaultValue("-1")
    private Integer period;
    @Expose
    @DefaultValue("-1")
    private Integer zoom;

    public HCIServiceRequest_LocDetails() {
        this.getAttributes = true;
        this.getEvents = false;
        this.getHIM = true;
        this.getIcons = true;
        this.getInfoGrids = false;
        this.getInfotexts = false;
        this.getProducts = true;
        this.getRoutes = false;
        this.getTariff = false;
        this.getWeatherInfo = false;
        this.period = -1;
        this.zoom = -1;
    }

    @Nullable
    public String getDate() {
        return date;
    }

    /**
     * Returns the boxed value. If a setter stored null, unboxing the result, as in if
     * (req.getGetAttributes()), throws NullPointerException, and the same holds for every flag
     * getter here.
     */
    public Boolean getGetAttributes() {
        return getAttributes;
    }

    public Boolean getGetEvents() {
        return getEvents;
    }

    public Boolean getGetHIM() {
        return getHIM;
    }

    public Boolean getGetIcons() {
        return getIcons;
    }

    public Boolean getGetInfoGrids() {
        return getInfoGrids;
    }

    public Boolean getGetInfotexts() {
        return getInfotexts;
    }

    public Boolean getGetProducts() {
        return getProducts;
    }

    public Boolean getGetRoutes() {
        return getRoutes;
    }

    public Boolean getGetTariff() {
        return getTariff;
    }

    public Boolean getGetWeatherInfo() {
        return getWeatherInfo;
    }

    public List<HCILocation> getLocL() {
        return locL;
    }

    public Integer getPeriod() {
        return period;
    }

    @Nullable
    public String getTime() {
        return time;
    }

    @Nullable
    public TrfRequest getTrfReq() {
        return trfReq;
    }

    public Integer getZoom() {
        return zoom;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setGetAttributes(Boolean getAttributes) {
        this.getAttributes = getAttributes;
    }

    public void setGetEvents(Boolean getEvents) {
        this.getEvents = getEvents;
    }

    public void setGetHIM(Boolean getHIM) {
        this.getHIM = getHIM;
    }

    public void setGetIcons(Boolean getIcons) {
        this.getIcons = getIcons;
    }

    public void setGetInfoGrids(Boolean getInfoGrids) {
        this.getInfoGrids = getInfoGrids;
    }

    public void setGetInfotexts(Boolean getInfotexts) {
        this.getInfotexts = getInfotexts;
    }

    public void setGetProducts(Boolean getProducts) {
        this.getProducts = getProducts;
    }

    public void setGetRoutes(Boolean getRoutes) {
        this.getRoutes = getRoutes;
    }

    public void setGetTariff(Boolean getTariff) {
        this.getTariff = getTariff;
    }

    public void setGetWeatherInfo(Boolean getWeatherInfo) {
        this.getWeatherInfo = getWeatherInfo;
    }

    /**
     * @param locL Locations for which details shall be retrieved.
     */
    public void setLocL(@NonNull List<HCILocation> locL) {
        // The @NonNull annotation is a static hint only. The reference is stored as given, so
        // later changes to the caller's list show up in this request.
        this.locL = locL;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTrfReq(TrfRequest trfReq) {
        this.trfReq = trfReq;
    }

    public void setZoom(Integer zoom) {
        this.zoom = zoom;
    }
}
