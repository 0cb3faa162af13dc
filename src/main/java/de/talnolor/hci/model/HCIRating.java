package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Rating record; every field is optional on the wire except valueL, which starts as an empty list.
 */
public class HCIRating {

    @Expose
    private String date;
    @Expose
    private String jid;
    @Expose
    private HCIJourney jny;
    @Expose
    private String lid;
    @Expose
    private HCILocation loc;
    @Expose
    private String time;
    @Expose
    private String uId;
    @Expose
    private HCICoord uPos;
    /**
     * Starts empty rather than null, so callers can iterate without a null check unless setValueL
     * stored null.
     */
    @Expose
    private List<HCIRatingValue> valueL = new ArrayList<HCIRatingValue>();

    /**
     * Liest das date-Attribut aus.
     *
     * @return Mögliches Objekt von {@link String }
     */
    @Nullable
    public String getDate() {
        return date;
    }

    /**
     * Liest das jid-Attribut aus.
     *
     * @return Mögliches Objekt von {@link String }
     */
    @Nullable
    public String getJid() {
        return jid;
    }

    /**
     * Liest das jny-Attribut aus.
     *
     * @return Mögliches Objekt von {@link HCIJourney }
     */
    @Nullable
    public HCIJourney getJny() {
        return jny;
    }

    /**
     * Liest das lid-Attribut aus.
     *
     * @return Mögliches Objekt von {@link String }
     */
    @Nullable
    public String getLid() {
        return lid;
    }

    /**
     * Liest das loc-Attribut aus.
     *
     * @return Mögliches Objekt von {@link HCILocation }
     */
    @Nullable
    public HCILocation getLoc() {
        return loc;
    }

    /**
     * Liest das time-Attribut aus.
     *
     * @return Mögliches Objekt von {@link String }
     */
    @Nullable
    public String getTime() {
        return time;
    }

    /**
     * Liest das uId-Attribut aus.
     *
     * @return Mögliches Objekt von {@link String }
     */
    @Nullable
    public String getUId() {
        return uId;
    }

    /**
     * Liest das uPos-Attribut aus.
     *
     * @return Mögliches Objekt von {@link HCICoord }
     */
    @Nullable
    public HCICoord getUPos() {
        return uPos;
    }

    /**
     * Liest das valueL-Attribut aus.
     *
     * @return Objekt von {@link List<HCIRatingValue> }
     */
    public List<HCIRatingValue> getValueL() {
        return valueL;
    }

    /**
     * Setzt das date-Attribut.
     *
     * @param value Objekt von {@link String }
     */
    public void setDate(String value) {
        this.date = value;
    }

    /**
     * Setzt das jid-Attribut.
     *
     * @param value Objekt von {@link String }
     */
    public void setJid(String value) {
        this.jid = value;
    }

    /**
     * Setzt das jny-Attribut.
     *
     * @param value Objekt von {@link HCIJourney }
     */
    public void setJny(HCIJourney value) {
        this.jny = value;
    }

    /**
     * Setzt das lid-Attribut.
     *
     * @param value Objekt von {@link String }
     */
    public void setLid(String value) {
        this.lid = value;
    }

    /**
     * Setzt das loc-Attribut.
     *
     * @param value Objekt von {@link HCILocation }
     */
    public void setLoc(HCILocation value) {
        this.loc = value;
    }

    /**
     * Setzt das time-Attribut.
     *
     * @param value Objekt von {@link String }
     */
    public void setTime(String value) {
        this.time = value;
    }

    /**
     * Setzt das uId-Attribut.
     *
     * @param value Objekt von {@link String }
     */
    public void setUId(String value) {
        this.uId = value;
    }

    /**
     * Setzt das uPos-Attribut.
     *
     * @param value Objekt von {@link HCICoord }
     */
    public void setUPos(HCICoord value) {
        this.uPos = value;
    }

    /**
     * Setzt das valueL-Attribut.
     *
     * @param value Objekt von {@link List<HCIRatingValue> }
     */
    public void setValueL(List<HCIRatingValue> value) {
        this.valueL = value;
    }

}
