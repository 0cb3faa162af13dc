package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

/**
 * (Internal) Verweis einer Fahrt auf eine Ereignismeldung
 */
public class HCIJourneyHimMsg {

    /**
     * (Internal) Startindex des Gültigkeitsbereichs der Nachricht
     */
    @Expose
    private Integer fIdx;

    /**
     * (Internal) Referenz auf den Startort der Nachricht
     */
    @Expose
    private Integer fLocX;

    /**
     * (Internal) Referenz auf eine Nachricht
     */
    @Expose
    private Integer himX;

    /**
     * (Internal) Endindex des Gültigkeitsbereichs der Nachricht
     */
    @Expose
    private Integer tIdx;

    /**
     * (Internal) Referenz auf den Endort der Nachricht
     */
    @Expose
    private Integer tLocX;

    /**
     * No fields are set, so every reference, including himX, starts null until assigned.
     */
    public HCIJourneyHimMsg() {
        super();
    }

    /**
     * (Internal) Startindex des Gültigkeitsbereichs der Nachricht
     */
    @Nullable
    public Integer getFIdx() {
        return this.fIdx;
    }

    /**
     * (Internal) Referenz auf den Startort der Nachricht
     */
    @Nullable
    public Integer getFLocX() {
        return this.fLocX;
    }

    /**
     * (Internal) Referenz auf eine Nachricht
     */
    public Integer getHimX() {
        return this.himX;
    }

    /**
     * (Internal) Endindex des Gültigkeitsbereichs der Nachricht
     */
    @Nullable
    public Integer getTIdx() {
        return this.tIdx;
    }

    /**
     * (Internal) Referenz auf den Endort der Nachricht
     */
    @Nullable
    public Integer getTLocX() {
        return this.tLocX;
    }

    /**
     * Set fIdx
     */
    public void setFIdx(Integer value) {
        // The field and its paired end index tIdx mark the range the message covers. Either may be
        // null independently, and nothing here checks that start is at most end.
        this.fIdx = value;
    }

    /**
     * Set fLocX
     */
    public void setFLocX(Integer value) {
        this.fLocX = value;
    }

    /**
     * Set himX
     */
    public void setHimX(@NonNull Integer value) {
        // NonNull is only an annotation; a null argument is not rejected at runtime.
        this.himX = value;
    }

    /**
     * Set tIdx
     */
    public void setTIdx(Integer value) {
        this.tIdx = value;
    }

    /**
     * Set tLocX
     */
    public void setTLocX(Integer value) {
        this.tLocX = value;
    }

}
