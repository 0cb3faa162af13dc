/*
 * Adds a string identifier to the base product: it is built either from shop simple-product data
 * or from a Parcel, and it is written to a Parcel after whatever the base class writes.
 */
package de.rendavia.mticket;

import android.os.Parcel;
import android.os.Parcelable;

public class TickeosLibrarySimpleProduct extends TickeosLibraryBaseProduct {

    /**
     * Lets Android rebuild instances and arrays from a Parcel by handing the Parcel to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<TickeosLibrarySimpleProduct> CREATOR = new Parcelable.Creator<TickeosLibrarySimpleProduct>() {
        @Override
        public TickeosLibrarySimpleProduct createFromParcel(Parcel in) {
            return new TickeosLibrarySimpleProduct(in);
        }

        @Override
        public TickeosLibrarySimpleProduct[] newArray(int size) {
            return new TickeosLibrarySimpleProduct[size];
        }
    };

    private String mIdentifier;

    public TickeosLibrarySimpleProduct(TICKeosMobileShopSimpleProductData data) {
        super(data);
        this.mIdentifier = data.getTMSIdentifier();
    }

    public TickeosLibrarySimpleProduct(Parcel in) {
        super(in);
        // Read after the base class has read its part, mirroring writeToParcel; changing the order
        // in only one place would misread the data.
        mIdentifier = in.readString();
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    @Override
    public String toString() {
        // Shows the identifier first, then base-class values read through their getters.
        return "TickeosLibrarySimpleProduct" + " [mIdentifier=" + mIdentifier + ", getQuantity()=" + getQuantity()
                + ", getValidityBegin()=" + getValidityBegin() + ", getTariffZoneIdentifiers()="
                + getTariffZoneIdentifiers() + ", getStartLocation()=" + getStartLocation() + ", getViaLocations()="
                + getViaLocations() + ", getDestinationLocation()=" + getDestinationLocation() + ", getPrice()="
                + getPrice() + ", getCurrency()=" + getCurrency() + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay last to match the read order in the Parcel constructor.
        dest.writeString(mIdentifier);
    }
}
