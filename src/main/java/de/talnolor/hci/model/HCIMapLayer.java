package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIMapLayer {

    /**
     * The alpha value of the map layer, -1 by default.
     * 
     */
    @Expose
    @DefaultValue("-1")
    private Integer alpha = -1;

    /**
     * The attribution label of the map layer.
     * 
     */
    @Expose
    private String attrb;

    /**
     * The geographical extent of the map layer.
     * 
     */
    @Expose
    private HCIGeoRect extent;

    /**
     * The icon index of the map layer.
     * 
     */
    @Expose
    private Integer icoX;

    /**
     * The identifier of the map layer.
     * 
     */
    @Expose
    private String id;

    /**
     * The initial bounding box of the map layer.
     * 
     */
    @Expose
    private HCIGeoRect initBBox;

    /**
     * The label of the map layer.
     * 
     */
    @Expose
    private String lbl;

    /**
     * The projection of the map layer, U by default.
     * 
     */
    @Expose
    @DefaultValue("U")
    private HCIMapLayerProjection proj = HCIMapLayerProjection.U;

    /**
     * An array of subdomains of the map layer.
     * 
     */
    @Expose
    private List<String> subd = new ArrayList<>();

    /**
     * The type of the map layer.
     * 
     */
    @Expose
    private String type;

    /**
     * The URL of the map layer.
     * 
     */
    @Expose
    private String url;

    /**
     * The maximum zoom level of the map layer, -1 by default.
     * 
     */
    @Expose
    @DefaultValue("-1")
    private Integer zoomMax = -1;

    /**
     * The minimum zoom level of the map layer, -1 by default.
     * 
     */
    @Expose
    @DefaultValue("-1")
    private Integer zoomMin = -1;

    /**
     * The alpha value of the map layer.
     * 
     * @return
     *     The alpha
     */
    public Integer getAlpha() {
        // Returns -1 when unset, never null unless setAlpha(null) was called.
        return alpha;
    }

    /**
     * The attribution label of the map layer.
     * 
     */
    @Nullable
    public String getAttrb() {
        return attrb;
    }

    /**
     * The geographical extent of the map layer.
     * 
     */
    @Nullable
    public HCIGeoRect getExtent() {
        return extent;
    }

    /**
     * The icon index of the map layer.
     * 
     */
    @Nullable
    public Integer getIcoX() {
        return icoX;
    }

    /**
     * The identifier of the map layer.
     * 
     */
    public String getId() {
        // Not marked @Nullable, yet id has no default and is null until set.
        return id;
    }

    /**
     * The initial bounding box of the map layer.
     * 
     */
    @Nullable
    public HCIGeoRect getInitBBox() {
        return initBBox;
    }

    /**
     * The label of the map layer.
     * 
     */
    @Nullable
    public String getLbl() {
        return lbl;
    }

    /**
     * The projection of the map layer.
     * 
     */
    public HCIMapLayerProjection getProj() {
        return proj;
    }

    /**
     * An array of subdomains of the map layer.
     * 
     */
    public List<String> getSubd() {
        return subd;
    }

    /**
     * The type of the map layer.
     * 
     */
    @Nullable
    public String getType() {
        return type;
    }

    /**
     * The URL of the map layer.
     * 
     */
    @Nullable
    public String getUrl() {
        return url;
    }

    /**
     * The maximum zoom level of the map layer.
     * 
     */
    public Integer getZoomMax() {
        // Reads -1 when no maximum zoom was given; compare against -1 before using it as a limit.
        return zoomMax;
    }

    /**
     * The minimum zoom level of the map layer.
     * 
     */
    public Integer getZoomMin() {
        // Reads -1 when no minimum zoom was given. Nothing here checks that zoomMin is at most
        // zoomMax.
        return zoomMin;
    }

    /**
     * The alpha value of the map layer.
     * 
     * @param alpha
     *     The alpha
     */
    public void setAlpha(Integer alpha) {
        // Accepts null, which would drop the -1 default and make unboxing throw
        // NullPointerException.
        this.alpha = alpha;
    }

    /**
     * The attribution label of the map layer.
     * 
     */
    public void setAttrb(String attrb) {
        this.attrb = attrb;
    }

    /**
     * The geographical extent of the map layer.
     * 
     */
    public void setExtent(HCIGeoRect extent) {
        this.extent = extent;
    }

    /**
     * The icon index of the map layer.
     * 
     */
    public void setIcoX(Integer icoX) {
        this.icoX = icoX;
    }

    /**
     * The identifier of the map layer.
     * 
     */
    public void setId(@NonNull String id) {
        // @NonNull is not enforced at runtime; a null id is stored as given.
        this.id = id;
    }

    /**
     * The initial bounding box of the map layer.
     * 
     */
    public void setInitBBox(HCIGeoRect initBBox) {
        this.initBBox = initBBox;
    }

    /**
     * The label of the map layer.
     * 
     */
    public void setLbl(String lbl) {
        this.lbl = lbl;
    }

    /**
     * The projection of the map layer.
     * 
     */
    public void setProj(HCIMapLayerProjection proj) {
        this.proj = proj;
    }

    /**
     * An array of subdomains of the map layer.
     * 
     */
    public void setSubd(List<String> subd) {
        // Stores the reference as is; null replaces the empty default list.
        this.subd = subd;
    }

    /**
     * The type of the map layer.
     * 
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * The URL of the map layer.
     * 
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The maximum zoom level of the map layer.
     * 
     */
    public void setZoomMax(Integer zoomMax) {
        this.zoomMax = zoomMax;
    }

    /**
     * The minimum zoom level of the map layer.
     * 
     */
    public void setZoomMin(Integer zoomMin) {
        this.zoomMin = zoomMin;
    }

}
