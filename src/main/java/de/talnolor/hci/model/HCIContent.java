package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

/**
 * Generic content object that can be used as a placeholder for different communication/exchange purposes.
 * 
 */
public class HCIContent {

    /**
     * Object dependent content.
     * 
     */
    @Expose
    private String content;

    /**
     * Type of the content object. Note that some types are defined at server-specific negotiation phase.
     * 
     */
    @Expose
    private HCIContentType type;

    /**
     * Object dependent content.
     * 
     */
    public String getContent() {
        // No default; null until set or deserialized, although the setter is marked NonNull.
        return this.content;
    }

    /**
     * Type of the content object. Note that some types are defined at server-specific negotiation phase.
     * 
     */
    public HCIContentType getType() {
        return this.type;
    }

    /**
     * Object dependent content.
     * 
     */
    public void setContent(@NonNull String value) {
        // Marked NonNull because content is meaningless without a value; interpretation depends on
        // type.
        this.content = value;
    }

    /**
     * Type of the content object. Note that some types are defined at server-specific negotiation phase.
     * 
     */
    public void setType(@NonNull HCIContentType value) {
        // The type determines how content is to be read, so both fields should be set together.
        this.type = value;
    }
}
