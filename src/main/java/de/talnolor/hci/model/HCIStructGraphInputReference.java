/*
 * Bundles the inputs that reference a structure graph: departure and arrival locations, a journey
 * ID, date and time strings, and a method. Only method has a non-null starting value; every other
 * field stays null until it is set or deserialized.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;
import haf.Versions;

public class HCIStructGraphInputReference {

    @Expose
    @Versions("SMARTVMS.1")
    private HCILocation arrLoc;
    @Expose
    @Versions("SMARTVMS.1")
    private String date;
    @Expose
    @Versions("SMARTVMS.1")
    private HCILocation depLoc;
    @Expose
    @Versions("SMARTVMS.1")
    private String jid;
    /**
     * Starts as JOURNEY_COURSE, the only constant of HCIStructGraphMethod. When Gson builds the
     * object through the no-arg constructor, a missing method field keeps this value, and
     * getMethod returns null only after null is stored.
     */
    @Expose
    @Versions("SMARTVMS.1")
    @DefaultValue(value = "JOURNEY_COURSE")
    private HCIStructGraphMethod method = HCIStructGraphMethod.JOURNEY_COURSE;
    @Expose
    @Versions("SMARTVMS.1")
    private String time;

    @Nullable
    public HCILocation getArrLoc() {
        return arrLoc;
    }

    @Nullable
    public String getDate() {
        return date;
    }

    @Nullable
    public HCILocation getDepLoc() {
        return depLoc;
    }

    @Nullable
    public String getJid() {
        return jid;
    }

    public HCIStructGraphMethod getMethod() {
        return method;
    }

    @Nullable
    public String getTime() {
        return time;
    }

    public void setArrLoc(HCILocation value) {
        this.arrLoc = value;
    }

    public void setDate(String value) {
        this.date = value;
    }

    public void setDepLoc(HCILocation value) {
        this.depLoc = value;
    }

    public void setJid(String value) {
        this.jid = value;
    }

    public void setMethod(HCIStructGraphMethod value) {
        this.method = value;
    }

    public void setTime(String value) {
        this.time = value;
    }

}
