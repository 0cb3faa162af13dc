package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields marked Required have no null check here; only the setter annotations flag that null is
 * not expected.
 */
public class HCIEvent {

    /**
     * external activity category (opaque)
     * (Required)
     * 
     */
    @Expose
    private String catOut;
    /**
     * description
     * 
     */
    @Expose
    private String desc;
    /**
     * additional description
     * 
     */
    @Expose
    private String descAdd;
    /**
     * external event ID  (opaque)
     * (Required)
     * 
     */
    @Expose
    private String extEvtId;
    /**
     * group id
     * 
     */
    @Expose
    private String groupid;
    /**
     * index to ic
     * 
     */
    @Expose
    private Integer icoX;
    /**
     * message name
     * (Required)
     * 
     */
    @Expose
    private String name;
    /**
     * index to url
     * 
     */
    @Expose
    private Integer urlX;
    /**
     * webview type
     * 
     */
    @Expose
    private String webview;
    /**
     * Starts as an empty list so getMsgL is non-null until setMsgL replaces it, possibly with
     * null.
     */
    @Expose
    private List<HCIMessage> msgL = new ArrayList<HCIMessage>();
    /**
     * if true, service may be used free of charge by holders of a subscription, booking etc
     * 
     */
    @Expose
    @DefaultValue("false")
    private Boolean free = false;

    /**
     * external activity category  (opaque)
     * (Required)
     * 
     */
    public String getCatOut() {
        return catOut;
    }

    /**
     * description
     * 
     */
    @Nullable
    public String getDesc() {
        return desc;
    }

    /**
     * additional description
     * 
     */
    @Nullable
    public String getDescAdd() {
        return descAdd;
    }

    /**
     * external event ID  (opaque)
     * (Required)
     * 
     */
    public String getExtEvtId() {
        return extEvtId;
    }

    /**
     * if true, service may be used free of charge by holders of a subscription, booking etc
     * 
     */
    public Boolean getFree() {
        // Boxed Boolean: after setFree(null) this returns null, so unboxing callers would throw.
        return free;
    }

    /**
     * group id
     * 
     */
    @Nullable
    public String getGroupid() {
        return groupid;
    }

    /**
     * index to ic
     * 
     */
    @Nullable
    public Integer getIcoX() {
        return icoX;
    }

    /**
     * Returns the live list, not a copy; changes by the caller alter this event.
     */
    public List<HCIMessage> getMsgL() {
        return msgL;
    }

    /**
     * message name
     * (Required)
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * index to url
     * 
     */
    @Nullable
    public Integer getUrlX() {
        return urlX;
    }

    /**
     * webview type
     * 
     */
    @Nullable
    public String getWebview() {
        return webview;
    }

    /**
     * external activity category  (opaque)
     * (Required)
     * 
     */
    public void setCatOut(
        @NonNull
        String catOut) {
        // NonNull is only an annotation; nothing here rejects a null argument.
        this.catOut = catOut;
    }

    /**
     * description
     * 
     */
    public void setDesc(
        String desc) {
        this.desc = desc;
    }

    /**
     * additional description
     * 
     */
    public void setDescAdd(
        String descAdd) {
        this.descAdd = descAdd;
    }

    /**
     * external event ID  (opaque)
     * (Required)
     * 
     */
    public void setExtEvtId(
        @NonNull
        String extEvtId) {
        this.extEvtId = extEvtId;
    }

    /**
     * if true, service may be used free of charge by holders of a subscription, booking etc
     * 
     */
    public void setFree(
        Boolean free) {
        this.free = free;
    }

    /**
     * group id
     * 
     */
    public void setGroupid(
        String groupid) {
        this.groupid = groupid;
    }

    /**
     * index to ic
     * 
     */
    public void setIcoX(
        Integer icoX) {
        this.icoX = icoX;
    }

    public void setMsgL(
        List<HCIMessage> msgL) {
        // Stores the given list itself; later changes to it by the caller are seen here.
        this.msgL = msgL;
    }

    /**
     * message name
     * (Required)
     * 
     */
    public void setName(
        @NonNull
        String name) {
        this.name = name;
    }

    /**
     * index to url
     * 
     */
    public void setUrlX(
        Integer urlX) {
        this.urlX = urlX;
    }

    /**
     * webview type
     * 
     */
    public void setWebview(
        String webview) {
        this.webview = webview;
    }

}
