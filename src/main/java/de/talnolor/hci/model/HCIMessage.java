package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * A message reference of a result element: its kind, the indices of its remark, service message and icon in the common data, and its tags.
 */
public class HCIMessage {
    @Expose
    private HCIMessageType type;

    @Expose
    private Integer remX;

    @Expose
    private Integer himX;

    @Expose
    private Integer icoX;

    @Expose
    private List<String> tagL = new ArrayList<>();

    public HCIMessageType getType() {
        return type;
    }

    public void setType(HCIMessageType type) {
        this.type = type;
    }

    public Integer getRemX() {
        return remX;
    }

    public void setRemX(Integer remX) {
        this.remX = remX;
    }

    public Integer getHimX() {
        return himX;
    }

    public void setHimX(Integer himX) {
        this.himX = himX;
    }

    public Integer getIcoX() {
        return icoX;
    }

    public void setIcoX(Integer icoX) {
        this.icoX = icoX;
    }

    public List<String> getTagL() {
        return tagL;
    }

    public void setTagL(List<String> tagL) {
        this.tagL = tagL;
    }
}
