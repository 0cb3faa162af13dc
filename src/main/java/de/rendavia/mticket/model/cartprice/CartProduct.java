/*
 * Carries the booking parameters of one cart item: validity start, via and destination locations,
 * tariff zone identifiers and free-form JSON extras. It adds getters and setters to the inherited
 * item fields, and setProduct only forwards to the inherited setProductIdentifier. Parceling
 * writes the whole object, inherited fields included, as one Gson JSON string, with CREATOR built
 * from JsonParcelCreator for this class.
 */
package de.rendavia.mticket.model.cartprice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;
import de.rendavia.mticket.model.cart.CartItem;
import de.rendavia.mticket.model.location.BaseLocation;
import de.rendavia.mticket.model.product.ProductIdentifier;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * The booking parameters of a product: when it is valid and where, beyond the item itself.
 */
public class CartProduct extends CartItem implements Parcelable {

    private Calendar validityBegin;
    private List<BaseLocation> viaLocations;
    private BaseLocation destinationLocation;
    private List<String> tariffZoneIdentifiers;
    private JsonObject additionalData;
    private Map<String,JsonObject> additionalDataMap;

    public static final Creator<CartProduct> CREATOR = new JsonParcelCreator<>(CartProduct.class);

    public Calendar getValidityBegin() {
        return validityBegin;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show in this product and
     * in what writeToParcel writes.
     */
    public List<BaseLocation> getViaLocations() {
        return viaLocations;
    }

    public BaseLocation getDestinationLocation() {
        return destinationLocation;
    }

    public List<String> getTariffZoneIdentifiers() {
        return tariffZoneIdentifiers;
    }

    public JsonObject getAdditionalData() {
        return additionalData;
    }

    public Map<String,JsonObject> getAdditionalDataMap() {
        return additionalDataMap;
    }

    public void setProduct(ProductIdentifier productIdentifier) {
        setProductIdentifier(productIdentifier);
    }

    /**
     * Stores the given Calendar instance itself, so later changes to that instance move this
     * product's validity start.
     */
    public void setValidityBegin(Calendar validityBegin) {
        this.validityBegin = validityBegin;
    }

    public void setViaLocations(List<BaseLocation> viaLocations) {
        this.viaLocations = viaLocations;
    }

    public void setDestinationLocation(BaseLocation destinationLocation) {
        this.destinationLocation = destinationLocation;
    }

    public void setTariffZoneIdentifiers(List<String> tariffZoneIdentifiers) {
        this.tariffZoneIdentifiers = tariffZoneIdentifiers;
    }

    public void setAdditionalData(JsonObject additionalData) {
        this.additionalData = additionalData;
    }

    public void setAdditionalDataMap(Map<String, JsonObject> additionalDataMap) {
        this.additionalDataMap = additionalDataMap;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only a JSON string and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flags are ignored; every field Gson writes ends up in this one string.
        dest.writeString(GsonProvider.getGson().toJson(this));
    }
}
