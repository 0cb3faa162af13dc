/*
 * Holds a payment method id, the entered values as a JSON object and an optional return URI stored
 * as a string. Values come in as JSON or as a string map, and the copy constructor makes an
 * independent parameters tree.
 */
package de.rendavia.mticket.model.payment;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;

import java.util.Map;

/**
 * What the app sends to add a way to pay: its id and the values entered.
 */
public class PaymentBody implements Parcelable {

    private String paymentId;
    private JsonObject parameters;
    private String returnUri;

    public static final Creator<PaymentBody> CREATOR = new JsonParcelCreator<>(PaymentBody.class);

    public PaymentBody(String paymentId, JsonObject parameters) {
        this.paymentId = paymentId;
        this.parameters = parameters;
    }

    public PaymentBody(String paymentId, Map<String, String> parameters) {
        this.paymentId = paymentId;
        this.parameters = new JsonObject();
        // Each entry becomes a string property, e.g. {"a": "1"} gives the JSON {"a":"1"}; a null
        // map throws NullPointerException.
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            this.parameters.addProperty(entry.getKey(), entry.getValue());
        }
    }

    public PaymentBody(PaymentBody other) {
        this.paymentId = other.paymentId;
        // Deep copy, so editing one body's parameters leaves the other unchanged; a null tree
        // stays null.
        this.parameters = other.parameters == null ? null : other.parameters.deepCopy();
        this.returnUri = other.returnUri;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public JsonObject getParameters() {
        return parameters;
    }

    public Uri getReturnUri() {
        // Parsed on every call; null when no return URI is stored, and no constructor stores one.
        return returnUri == null ? null : Uri.parse(returnUri);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonProvider.getGson().toJson(this));
    }
}
