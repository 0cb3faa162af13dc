package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Score related info. Position of an element in this array is implicitely its index.
 * 
 */
public class HCIConnectionScoring {

    /**
     * List of scores per scoring group.
     * 
     */
    @Expose
    private List<HCIConnectionScore> conScoreL = new ArrayList<HCIConnectionScore>();

    /**
     * Image reference index; null when absent.
     */
    @Expose
    private Integer icoX;

    /**
     * User-readable name for this score.
     * 
     */
    @Expose
    private String name;

    /**
     * Type of scoring to describe HCI scoring.
     * 
     */
    @Expose
    private HCIConnectionScoringType type;

    /**
     * List of scores per scoring group.
     * 
     */
    public java.util.List<HCIConnectionScore> getConScoreL() {
        // Live list starting empty; per the class comment an element's position is its index, so
        // reordering or removing entries changes its meaning.
        return this.conScoreL;
    }

    /**
     * Image reference.
     * 
     */
    @Nullable
    public Integer getIcoX() {
        return this.icoX;
    }

    /**
     * User-readable name for this score.
     * 
     */
    @Nullable
    public String getName() {
        return this.name;
    }

    /**
     * Type of scoring to describe HCI scoring.
     * 
     */
    public HCIConnectionScoringType getType() {
        // Null until set or deserialized; no default is given, unlike the lists.
        return this.type;
    }

    /**
     * List of scores per scoring group.
     * 
     */
    public void setConScoreL(java.util.List<HCIConnectionScore> value) {
        this.conScoreL = value;
    }

    /**
     * Image reference.
     * 
     */
    public void setIcoX(Integer value) {
        this.icoX = value;
    }

    /**
     * User-readable name for this score.
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Type of scoring to describe HCI scoring.
     * 
     */
    public void setType(@NonNull HCIConnectionScoringType value) {
        // Marked NonNull because a scoring without a type cannot be interpreted.
        this.type = value;
    }
}
