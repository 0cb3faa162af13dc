package de.talnolor.hci.model;

import talnolor.HciPropertyPair;
import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Map configuration
 * 
 */
public class HCIMapConfig {

    /**
     * An array of base map layers.
     * 
     */
    @Expose
    private List<HCIMapLayerExt> baseMapL = new ArrayList<>();

    /**
     * An array of additional key/value pairs.
     * 
     */
    @Expose
    private List<HciPropertyPair> keyValueL = new ArrayList<>();

    /**
     * An array of overlay map layers.
     * 
     */
    @Expose
    private List<HCIMapLayerExt> overlayL = new ArrayList<>();

    /**
     * An array of tags.
     * 
     */
    @Expose
    private List<String> tagL = new ArrayList<>();

    /**
     * An array of base map layers.
     * 
     * @return
     *     The baseMapL
     */
    public List<HCIMapLayerExt> getBaseMapL() {
        // Returns the live list; adding to it changes this configuration.
        return baseMapL;
    }

    /**
     * An array of additional key/value pairs.
     * 
     */
    public List<HciPropertyPair> getKeyValueL() {
        return keyValueL;
    }

    /**
     * An array of overlay map layers.
     * 
     */
    public List<HCIMapLayerExt> getOverlayL() {
        return overlayL;
    }

    /**
     * An array of tags.
     * 
     */
    public List<String> getTagL() {
        return tagL;
    }

    /**
     * An array of base map layers.
     * 
     * @param baseMapL
     *     The baseMapL
     */
    public void setBaseMapL(@NonNull List<HCIMapLayerExt> baseMapL) {
        // Only baseMapL is annotated @NonNull; the other list setters accept null, which would
        // replace the empty default.
        this.baseMapL = baseMapL;
    }

    /**
     * An array of additional key/value pairs.
     * 
     */
    public void setKeyValueL(List<HciPropertyPair> keyValueL) {
        this.keyValueL = keyValueL;
    }

    /**
     * An array of overlay map layers.
     * 
     */
    public void setOverlayL(List<HCIMapLayerExt> overlayL) {
        this.overlayL = overlayL;
    }

    /**
     * An array of tags.
     * 
     */
    public void setTagL(List<String> tagL) {
        this.tagL = tagL;
    }

}
