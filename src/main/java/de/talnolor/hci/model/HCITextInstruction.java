/*
 * Describes one text instruction: an id, a mode and a type that the setters mark NonNull, and the
 * optional integer references locX, prodX and urlX. Gson fills the Expose-marked fields directly.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCITextInstruction {

    @Expose
    private String id;

    @Expose
    private Integer locX;

    @Expose
    private HCITextInstructionMode mode;

    @Expose
    private Integer prodX;

    @Expose
    private HCITextInstructionType type;

    @Expose
    private Integer urlX;

    /**
     * Not annotated Nullable, yet it returns null until the id is set or deserialized.
     */
    public String getId() {
        return id;
    }

    @Nullable
    public Integer getLocX() {
        return locX;
    }

    public HCITextInstructionMode getMode() {
        return mode;
    }

    @Nullable
    public Integer getProdX() {
        return prodX;
    }

    public HCITextInstructionType getType() {
        return type;
    }

    @Nullable
    public Integer getUrlX() {
        return urlX;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    /**
     * These X setters accept null, matching the Nullable getters.
     */
    public void setLocX(Integer locX) {
        this.locX = locX;
    }

    public void setMode(@NonNull HCITextInstructionMode mode) {
        this.mode = mode;
    }

    public void setProdX(Integer prodX) {
        this.prodX = prodX;
    }

    public void setType(@NonNull HCITextInstructionType type) {
        this.type = type;
    }

    public void setUrlX(Integer urlX) {
        this.urlX = urlX;
    }

}
