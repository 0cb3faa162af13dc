/*
 * Holds the result of a share-location call as a plain bean whose fields marked with Gson's Expose
 * are filled from the response; callers read it through the getters, and each setter simply
 * replaces one field.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_ShareLocation extends HCIServiceResult
{
    @Nullable
    public HCICommon getCommon() {
        return common;
    }

    @Nullable
    public String getSubject() {
        return subject;
    }

    @Nullable
    public String getText() {
        return text;
    }

    public List<Integer> getUrlL() {
        return urlL;
    }

    public void setCommon(HCICommon common) {
        this.common = common;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrlL(List<Integer> urlL) {
        this.urlL = urlL;
    }

    @Expose
    private HCICommon common;

    @Expose
    private String subject;

    @Expose
    private String text;

    /**
     * Starts as an empty list, so getUrlL gives an empty list rather than null until setUrlL
     * replaces it; the setter keeps the caller's list itself, so later changes to that list show
     * through here.
     */
    @Expose
    private List<Integer> urlL = new ArrayList<>();
}
