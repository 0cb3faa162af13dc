package de.talnolor.hci.model;

import talnolor.FormattedName;
import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * The text of a msg.
 */
public class HCIHimMessageText {

    /**
     * array of common html fragment references starting at 0
     */
    @Expose
    private List<Integer> gTagXL = new ArrayList<>();

    /**
     * array of texts and meta information
     */
    @Expose
    private List<FormattedName> texts = new ArrayList<>();


    /**
     * @return array of common html fragment references starting at 0
     */
    @NonNull
    public List<Integer> getGTagXL() {
        // The live list is returned; callers that edit it change this text. It starts empty.
        return gTagXL;
    }

    /**
     * @return array of texts and meta information
     */
    @NonNull
    public List<FormattedName> getTexts() {
        return texts;
    }


    /**
     * @param gTagXL New value of field
     */
    public void setGTagXL(@NonNull final List<Integer> gTagXL) {
        // Stores the given list by reference with no copy and no null check.
        this.gTagXL = gTagXL;
    }

    /**
     * @param texts New value of field
     */
    public void setTexts(@NonNull final List<FormattedName> texts) {
        this.texts = texts;
    }

}
