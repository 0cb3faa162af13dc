package de.rendavia.mticket.view.dateslider;

import android.content.Context;

import com.google.gson.JsonObject;

/**
 * The validity rules of a product (JSON of the backend): the kind of duration ("Sofort" from the
 * purchase, "Tag" for the day, ...) and the time of day a day ticket's sale switches over.
 */
public class ValidityCalculator {

    private final JsonObject validity;
    private final boolean fromNow;
    private DateLabelProvider labelProvider;
    private String durationType;
    private int saleHour;
    private int saleMinute;

    private ValidityCalculator(JsonObject validity, boolean fromNow) {
        this.validity = validity;
        this.fromNow = fromNow;
    }

    public static ValidityCalculator create(JsonObject validity, Context context, boolean fromNow) {
        return new ValidityCalculator(validity, fromNow);
    }

    public void setLabelProvider(DateLabelProvider labelProvider) {
        this.labelProvider = labelProvider;
    }

    public void calculate() {
        durationType = string("durationType");
        String saleTime = string("saleTime");
        if (saleTime != null && saleTime.matches("\\d{1,2}:\\d{2}")) {
            String[] parts = saleTime.split(":");
            saleHour = Integer.parseInt(parts[0]);
            saleMinute = Integer.parseInt(parts[1]);
        }
    }

    private String string(String key) {
        return validity != null && validity.has(key) && validity.get(key).isJsonPrimitive() ? validity.get(key).getAsString() : null;
    }

    public String getDurationType() {
        return durationType;
    }

    public int getSaleHour() {
        return saleHour;
    }

    public int getSaleMinute() {
        return saleMinute;
    }
}
