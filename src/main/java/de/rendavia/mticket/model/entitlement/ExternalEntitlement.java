/*
 * Holds the form fields needed to link a ticket bought elsewhere, and parcels itself as one Gson
 * JSON string with CREATOR built from JsonParcelCreator.
 */
package de.rendavia.mticket.model.entitlement;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;
import de.rendavia.mticket.model.credit.CreditItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A ticket bought elsewhere the customer links to the account: the fields it asks for.
 */
public class ExternalEntitlement implements Parcelable {

    /**
     * Starts empty rather than null; getFields returns this list itself.
     */
    private List<CreditItem> fields = new ArrayList<>();

    public static final Creator<ExternalEntitlement> CREATOR = new JsonParcelCreator<>(ExternalEntitlement.class);

    public List<CreditItem> getFields() {
        return fields;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flags are ignored; the field list is written inside the one JSON string.
        dest.writeString(GsonProvider.getGson().toJson(this));
    }
}
