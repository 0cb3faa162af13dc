/*
 * Holds one deserialized annotation segment: a list of messages, two integer fields polyS and
 * polyE, and a list of integers in rRefL.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIAnnotationSegment {

    /**
     * Lists start empty, so their getters return non-null unless a setter was given null.
     */
    @Expose
    private List<HCIMessage> msgL = new ArrayList<HCIMessage>();
    /**
     * Has no default and stays null when absent from the input, even though its setter rejects
     * null.
     */
    @Expose
    private Integer polyE;
    @Expose
    private Integer polyS;
    @Expose
    private List<Integer> rRefL = new ArrayList<Integer>();

    public List<HCIMessage> getMsgL() {
        return msgL;
    }

    public Integer getPolyE() {
        return polyE;
    }

    public Integer getPolyS() {
        return polyS;
    }

    public List<Integer> getRRefL() {
        return rRefL;
    }

    public void setMsgL(final List<HCIMessage> msgL) {
        this.msgL = msgL;
    }

    public void setPolyE(@NonNull final Integer polyE) {
        this.polyE = polyE;
    }

    public void setPolyS(@NonNull final Integer polyS) {
        this.polyS = polyS;
    }

    public void setRRefL(final List<Integer> rRefL) {
        this.rRefL = rRefL;
    }
}
