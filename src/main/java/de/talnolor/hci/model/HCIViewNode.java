/*
 * Holds one exposed Integer, viewX, which has no default and stays null until Gson or setViewX
 * sets it.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

public class HCIViewNode {

    @Expose
    private Integer viewX;

    public Integer getViewX() {
        return viewX;
    }

    public void setViewX(@NonNull Integer viewX) {
        this.viewX = viewX;
    }

}
