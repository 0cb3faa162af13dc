/*
 * Gson-mapped holder of a string, an Integer and a Boolean flag that starts false; accessors store
 * and return values unchanged.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import haf.DefaultValue;

public class HCITrainCompositionGR {

    @Expose
    private String g;

    /**
     * No initializer, so tcgX stays null until set, even though setTcgX is marked NonNull.
     */
    @Expose
    private Integer tcgX;

    @Expose
    @DefaultValue(value = "false")
    private Boolean r = false;

    public String getG() {
        return g;
    }

    public Boolean getR() {
        return r;
    }

    public Integer getTcgX() {
        return tcgX;
    }

    public void setG(@NonNull String g) {
        this.g = g;
    }

    public void setR(Boolean r) {
        this.r = r;
    }

    public void setTcgX(@NonNull Integer tcgX) {
        this.tcgX = tcgX;
    }

}
