/*
 * Generic settings holder: a trigger value and a replacement value of type T, an omit-default
 * flag, and lists of JnyFilter and GisFilter, with a getter and setter for each and no logic of
 * its own.
 */
package de.talnolor.hci.handler.options;

import haf.GisFilter;
import haf.JnyFilter;

import java.util.ArrayList;
import java.util.List;

public class HciOptionHandler<T> {

    private T triggerValue;
    private T replaceByValue;
    private boolean omitDefault;
    /**
     * Both lists start empty so getters return non-null until a setter runs; the setters store the
     * passed list as is, null included.
     */
    private List<JnyFilter> jnyFltrL = new ArrayList<>();
    private List<GisFilter> gisFltrL = new ArrayList<>();

    /**
     * Returns the held list itself, not a copy, so changes to it alter this handler.
     */
    public List<GisFilter> getGisFltrL() {
        return gisFltrL;
    }

    public List<JnyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public T getReplaceByValue() {
        return replaceByValue;
    }

    public T getTriggerValue() {
        return triggerValue;
    }

    public boolean isOmitDefault() {
        return omitDefault;
    }

    public void setGisFltrL(List<GisFilter> gisFltrL) {
        this.gisFltrL = gisFltrL;
    }

    public void setJnyFltrL(List<JnyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    public void setOmitDefault(boolean omitDefault) {
        this.omitDefault = omitDefault;
    }

    public void setReplaceByValue(T replaceByValue) {
        this.replaceByValue = replaceByValue;
    }

    public void setTriggerValue(T triggerValue) {
        this.triggerValue = triggerValue;
    }
}
