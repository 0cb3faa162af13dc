/*
 * Gson-mapped polyline description: several coordinate strings named crdEnc*, a list of Integers
 * named crdNumL, annotation segments, poly point location references, a delta flag, a dimension
 * and a draw style index. Only the field initializers give defaults, so the three lists start
 * empty and dim starts at 2, while every other field starts null.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIPolyline {

    /**
     * Getters return this live list and setters keep the caller's reference, so changes made
     * through either side alter this polyline.
     */
    @Expose
    private List<HCIAnnotationSegment> annoL = new ArrayList<>();

    @Expose
    private String crdEncDist;

    @Expose
    private String crdEncF;

    @Expose
    private String crdEncS;

    @Expose
    private String crdEncYX;

    @Expose
    private String crdEncZ;

    @Expose
    private List<Integer> crdNumL = new ArrayList<>();

    @Expose
    private Boolean delta;

    @Expose
    @DefaultValue("2")
    private Integer dim = 2;

    @Expose
    private Integer lDrawStyleX;

    @Expose
    private List<HCIPolyPointLocationRef> ppLocRefL = new ArrayList<>();

    public List<HCIAnnotationSegment> getAnnoL() {
        return annoL;
    }

    @Nullable
    public String getCrdEncDist() {
        return crdEncDist;
    }

    @Nullable
    public String getCrdEncF() {
        return crdEncF;
    }

    @Nullable
    public String getCrdEncS() {
        return crdEncS;
    }

    @Nullable
    public String getCrdEncYX() {
        return crdEncYX;
    }

    @Nullable
    public String getCrdEncZ() {
        return crdEncZ;
    }

    public List<Integer> getCrdNumL() {
        return crdNumL;
    }

    public Boolean getDelta() {
        return delta;
    }

    public Integer getDim() {
        return dim;
    }

    @Nullable
    public Integer getLDrawStyleX() {
        return lDrawStyleX;
    }

    public List<HCIPolyPointLocationRef> getPpLocRefL() {
        return ppLocRefL;
    }

    public void setAnnoL(List<HCIAnnotationSegment> annoL) {
        this.annoL = annoL;
    }

    public void setCrdEncDist(String crdEncDist) {
        this.crdEncDist = crdEncDist;
    }

    public void setCrdEncF(String crdEncF) {
        this.crdEncF = crdEncF;
    }

    public void setCrdEncS(String crdEncS) {
        this.crdEncS = crdEncS;
    }

    public void setCrdEncYX(String crdEncYX) {
        this.crdEncYX = crdEncYX;
    }

    public void setCrdEncZ(String crdEncZ) {
        this.crdEncZ = crdEncZ;
    }

    public void setCrdNumL(List<Integer> crdNumL) {
        this.crdNumL = crdNumL;
    }

    public void setDelta(@NonNull Boolean delta) {
        this.delta = delta;
    }

    public void setDim(Integer dim) {
        this.dim = dim;
    }

    public void setLDrawStyleX(Integer lDrawStyleX) {
        this.lDrawStyleX = lDrawStyleX;
    }

    public void setPpLocRefL(List<HCIPolyPointLocationRef> ppLocRefL) {
        this.ppLocRefL = ppLocRefL;
    }
}
