package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

/**
 * A colour of a result (an icon's foreground, background or border): red, green, blue from 0 to
 * 255 and alpha in percent (100 when absent).
 */
public class HCIColor {
    @Expose
    private Integer r = 0;

    @Expose
    private Integer g = 0;

    @Expose
    private Integer b = 0;

    @Expose
    private Integer a = 100;

    public Integer getR() {
        return r;
    }

    public Integer getG() {
        return g;
    }

    public Integer getB() {
        return b;
    }

    public Integer getA() {
        return a;
    }

    public void setR(Integer r) {
        this.r = r;
    }

    public void setG(Integer g) {
        this.g = g;
    }

    public void setB(Integer b) {
        this.b = b;
    }

    public void setA(Integer a) {
        this.a = a;
    }
}
