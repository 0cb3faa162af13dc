package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Fresh objects start with an empty location list and state U, so a response that omits those
 * fields still yields usable values.
 */
public class HCILocationMatch {

    /**
     * The field the locations were matched for (optional).
     * 
     */
    @Expose
    private HCILocationField field;

    /**
     * An array containing matched locations.
     * 
     */
    @Expose
    private List<HCILocation> locL = new ArrayList<>();

    /**
     * The state of the match, U by default.
     * 
     */
    @Expose
    @DefaultValue("U")
    private HCILocationMatchState state = HCILocationMatchState.U;

    /**
     * 
     * @return
     *     The field
     */
    @Nullable
    public HCILocationField getField() {
        // Null when the match names no field; callers must check before use.
        return field;
    }

    /**
     * The locL value.
     * 
     */
    public List<HCILocation> getLocL() {
        return locL;
    }

    /**
     * The state value.
     * 
     */
    public HCILocationMatchState getState() {
        return state;
    }

    /**
     * 
     * @param field
     *     The field
     */
    public void setField(HCILocationField field) {
        this.field = field;
    }

    /**
     * The locL value.
     * 
     */
    public void setLocL(List<HCILocation> locL) {
        // Stores the given list reference as is; passing null replaces the empty default with
        // null.
        this.locL = locL;
    }

    /**
     * The state value.
     * 
     */
    public void setState(HCILocationMatchState state) {
        this.state = state;
    }

}
