/*
 * Describes one point of a recorded track as a Gson-mapped object: a location, a timestamp,
 * movement values and related labels. The constructor gives it a GPS source and an empty
 * probabilities list, so a point built in code, or parsed from JSON without those keys, still has
 * both set. Every other field stays null until JSON or a setter fills it.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIJourneyTrackPoint {

    /**
     * The constructor assigns the same GPS value, so the annotation and that assignment must be
     * changed together.
     */
    @DefaultValue("GPS")
    @Expose
    private HCIJourneyTrackPointSourceType source;
    @Expose
    private List<HCINamedValue> probabilities;
    @Expose
    private HCILocation loc;
    @Expose
    private Integer product;
    @Expose
    private String lineName;
    @Expose
    private String trainName;
    @Expose
    private String seId;
    /**
     * Kept as the raw JSON string; nothing here parses it or checks its format.
     */
    @Expose
    private String timestamp;
    /**
     * direction, accuracy and speed are boxed Integers with no unit, range or null check enforced
     * here.
     */
    @Expose
    private Integer direction;
    @Expose
    private Integer accuracy;
    @Expose
    private Integer speed;

    public HCIJourneyTrackPoint() {
        source = HCIJourneyTrackPointSourceType.GPS;
        probabilities = new ArrayList<HCINamedValue>();
    }

    @Nullable
    public Integer getAccuracy() {
        return accuracy;
    }

    @Nullable
    public Integer getDirection() {
        return direction;
    }

    @Nullable
    public String getLineName() {
        return lineName;
    }

    @Nullable
    public HCILocation getLoc() {
        return loc;
    }

    /**
     * Returns the live list; adding to it changes this point.
     */
    public List<HCINamedValue> getProbabilities() {
        return probabilities;
    }

    @Nullable
    public Integer getProduct() {
        return product;
    }

    @Nullable
    public String getSeId() {
        return seId;
    }

    /**
     * Returns GPS unless JSON or setSource has supplied another value.
     */
    public HCIJourneyTrackPointSourceType getSource() {
        return source;
    }

    @Nullable
    public Integer getSpeed() {
        return speed;
    }

    @Nullable
    public String getTimestamp() {
        return timestamp;
    }

    @Nullable
    public String getTrainName() {
        return trainName;
    }

    public void setAccuracy(Integer pAccuracy) {
        accuracy = pAccuracy;
    }

    public void setDirection(Integer pDirection) {
        direction = pDirection;
    }

    public void setLineName(String pLineName) {
        lineName = pLineName;
    }

    public void setLoc(HCILocation pLoc) {
        loc = pLoc;
    }

    public void setProbabilities(List<HCINamedValue> pProbabilities) {
        probabilities = pProbabilities;
    }

    public void setProduct(Integer pProduct) {
        product = pProduct;
    }

    public void setSeId(String pSeId) {
        seId = pSeId;
    }

    public void setSource(HCIJourneyTrackPointSourceType pSource) {
        source = pSource;
    }

    public void setSpeed(Integer pSpeed) {
        speed = pSpeed;
    }

    public void setTimestamp(String pTimestamp) {
        timestamp = pTimestamp;
    }

    public void setTrainName(String pTrainName) {
        trainName = pTrainName;
    }

}
