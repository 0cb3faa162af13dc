package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

/**
 * Weather note attached to a subscription. Both fields are null until set.
 */
public class HCISubscrWeatherInformation {

    @Expose
    private String text;
    @Expose
    private HCIWeatherType type;

    /**
     * For type "ALERT_OF_CHANGE" contains the previous weather information as text.
     *
     * @return possible object is
     * {@link String }
     */
    @Nullable
    public String getText() {
        // Can be null for any type. It is only filled for ALERT_OF_CHANGE.
        return text;
    }

    /**
     * either "ALERT_OF_CHANGE" or one of the FETCH_* values.
     *
     * @return possible object is
     * {@link HCIWeatherType }
     */
    public HCIWeatherType getType() {
        return type;
    }

    /**
     * For type "ALERT_OF_CHANGE" contains the previous weather information as text.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setText(String value) {
        this.text = value;
    }

    /**
     * either "ALERT_OF_CHANGE" or one of the FETCH_* values.
     *
     * @param value allowed object is
     *              {@link HCIWeatherType }
     */
    public void setType(@NonNull HCIWeatherType value) {
        this.type = value;
    }


}
