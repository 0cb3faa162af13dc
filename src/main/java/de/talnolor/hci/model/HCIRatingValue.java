package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

public class HCIRatingValue {

    /**
     * -1 marks a count the server did not send, matching the DefaultValue annotation.
     */
    @Expose
    @DefaultValue("-1")
    private Integer cnt = -1;
    @Expose
    private HCIRatingKey key;
    @Expose
    private Integer val;

    /**
     * Liest das cnt-Attribut aus.
     *
     * @return Mögliches Objekt von {@link Integer }
     */
    public Integer getCnt() {
        return cnt;
    }

    /**
     * Liest das key-Attribut aus.
     *
     * @return Mögliches Objekt von {@link HCIRatingKey }
     */
    public HCIRatingKey getKey() {
        return key;
    }

    /**
     * Liest das val-Attribut aus.
     *
     * @return Mögliches Objekt von {@link Integer }
     */
    public Integer getVal() {
        return val;
    }

    /**
     * Setzt das cnt-Attribut.
     *
     * @param value Objekt von {@link Integer }
     */
    public void setCnt(Integer value) {
        this.cnt = value;
    }

    /**
     * Setzt das key-Attribut.
     *
     * @param value Objekt von {@link HCIRatingKey }
     */
    public void setKey(@NonNull HCIRatingKey value) {
        this.key = value;
    }

    /**
     * Setzt das val-Attribut.
     *
     * @param value Objekt von {@link Integer }
     */
    public void setVal(@NonNull Integer value) {
        this.val = value;
    }

}
