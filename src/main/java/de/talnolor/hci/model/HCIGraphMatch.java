/*
 * A Gson bean for a graph match: a match point, a distance, and an optional polyline group. Only
 * affPolyGrp is marked Nullable; the other two setters are marked NonNull.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIGraphMatch {

    @Expose
    private HCIPolylineGroup affPolyGrp;
    @Expose
    private Integer dist;
    @Expose
    private HCICoord matchPt;

    @Nullable
    public HCIPolylineGroup getAffPolyGrp() {
        return affPolyGrp;
    }

    /**
     * Not marked Nullable, yet it returns null until setDist runs or Gson fills it, so unboxing it
     * too early throws NullPointerException.
     */
    public Integer getDist() {
        return dist;
    }

    public HCICoord getMatchPt() {
        return matchPt;
    }

    public void setAffPolyGrp(HCIPolylineGroup value) {
        this.affPolyGrp = value;
    }

    public void setDist(@NonNull Integer value) {
        this.dist = value;
    }

    public void setMatchPt(@NonNull HCICoord value) {
        this.matchPt = value;
    }

}
