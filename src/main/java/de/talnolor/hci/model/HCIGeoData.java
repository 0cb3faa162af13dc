/*
 * Holds one piece of geographic data as a string payload tagged with an HCIGeoDataType, an id and
 * an optional zoom range, for Gson to read and write.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

/**
 * Data holder whose fields are all marked with Expose; getters and setters only store and return,
 * with no validation or copying.
 */
public class HCIGeoData {
    /**
     * maxZoom and minZoom are boxed Integers so an absent value stays null rather than becoming 0;
     * the two are stored separately and no ordering between them is enforced here.
     */
    @Expose
    private Integer maxZoom;

    @Expose
    private Integer minZoom;

    @Expose
    private String id;

    @Expose
    private HCIGeoDataType type;

    @Expose
    private String data;

    public String getData() {
        return data;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public Integer getMaxZoom() {
        return maxZoom;
    }

    @Nullable
    public Integer getMinZoom() {
        return minZoom;
    }

    public HCIGeoDataType getType() {
        return type;
    }

    public void setData(@NonNull String data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxZoom(Integer maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setMinZoom(Integer minZoom) {
        this.minZoom = minZoom;
    }

    public void setType(@NonNull HCIGeoDataType type) {
        this.type = type;
    }
}
