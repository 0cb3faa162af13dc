/*
 * Holds a time as display text, with txt as the default and txtA as the alternative, plus a style
 * index styleX; all three are optional and null until set.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCITimeFormat {

    /**
     * style index (TIF.styleX)
     *
     */
    @Expose
    private Integer styleX;

    /**
     * Time (default if timeInfo is not available)
     *
     */
    @Expose
    private String txt;

    /**
     * Time (replacement for RT when wanted)
     *
     */
    @Expose
    private String txtA;

    /**
     * Boxed, so an absent style index stays null rather than becoming 0.
     */
    @Nullable
    public Integer getStyleX() {
        return styleX;
    }

    @Nullable
    public String getTxt() {
        return txt;
    }

    @Nullable
    public String getTxtA() {
        return txtA;
    }

    public void setStyleX(Integer styleX) {
        this.styleX = styleX;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setTxtA(String txtA) {
        this.txtA = txtA;
    }

}
