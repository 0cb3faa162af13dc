package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

/**
 * Reachability entry; chg and dur start at -1 to mark "not sent", while the index fields stay null
 * when absent.
 */
public class HCIReachPos {

    /**
     * -1 means no value was sent; callers must check for it before using this as a real number.
     */
    @Expose
    @DefaultValue("-1")
    private Integer chg = -1;
    /**
     * Same -1 sentinel as chg, kept in step with its DefaultValue annotation.
     */
    @Expose
    @DefaultValue("-1")
    private Integer dur = -1;
    /**
     * These three index fields have no default, so null means the field was absent.
     */
    @Expose
    private Integer lastLocX;
    @Expose
    private Integer locX;
    @Expose
    private Integer prodX;

    /**
     * Liest das chg-Attribut aus.
     *
     * @return Mögliches Objekt von {@link Integer }
     */
    public Integer getChg() {
        return chg;
    }

    /**
     * Liest das dur-Attribut aus.
     *
     * @return Mögliches Objekt von {@link Integer }
     */
    public Integer getDur() {
        return dur;
    }

    /**
     * Liest das lastLocX-Attribut aus.
     *
     * @return Mögliches Objekt von {@link Integer }
     */
    @Nullable
    public Integer getLastLocX() {
        return lastLocX;
    }

    /**
     * Liest das locX-Attribut aus.
     *
     * @return Mögliches Objekt von {@link Integer }
     */
    @Nullable
    public Integer getLocX() {
        return locX;
    }

    /**
     * Liest das prodX-Attribut aus.
     *
     * @return Mögliches Objekt von {@link Integer }
     */
    @Nullable
    public Integer getProdX() {
        return prodX;
    }

    /**
     * Setzt das chg-Attribut.
     *
     * @param value Objekt von {@link Integer }
     */
    public void setChg(Integer value) {
        this.chg = value;
    }

    /**
     * Setzt das dur-Attribut.
     *
     * @param value Objekt von {@link Integer }
     */
    public void setDur(Integer value) {
        this.dur = value;
    }

    /**
     * Setzt das lastLocX-Attribut.
     *
     * @param value Objekt von {@link Integer }
     */
    public void setLastLocX(Integer value) {
        this.lastLocX = value;
    }

    /**
     * Setzt das locX-Attribut.
     *
     * @param value Objekt von {@link Integer }
     */
    public void setLocX(Integer value) {
        this.locX = value;
    }

    /**
     * Setzt das prodX-Attribut.
     *
     * @param value Objekt von {@link Integer }
     */
    public void setProdX(Integer value) {
        this.prodX = value;
    }

}
