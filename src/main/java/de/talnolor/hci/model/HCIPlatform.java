/*
 * Gson-mapped platform entry that pairs a text string with an HCIPlatformType. Both fields start
 * null, and both getters are marked as possibly returning null.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIPlatform {

    @Expose
    private String txt;

    @Expose
    private HCIPlatformType type;

    @Nullable
    public String getTxt() {
        return txt;
    }

    @Nullable
    public HCIPlatformType getType() {
        return type;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setType(HCIPlatformType type) {
        this.type = type;
    }
}
