/*
 * Concrete parcelable product that adds an owner identifier, a product identifier and a list of
 * sub-product identifiers to the base product state. The shop-data constructor fills that list
 * from the tariff level, comfort level and customer type identifiers, in that order, and skips any
 * that are null or blank. Parcelling writes the base fields first and then these three, and
 * CREATOR rebuilds an instance through the Parcel constructor, which reads them back in the same
 * order.
 */
package de.rendavia.mticket;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TickeosLibraryProduct extends TickeosLibraryBaseProduct {
    public static final String TAG = "TickeosLibraryProduct";

    /**
     * Parcelable creator that the platform uses to rebuild instances, always through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<TickeosLibraryProduct> CREATOR = new Parcelable.Creator<TickeosLibraryProduct>() {
        @Override
        public TickeosLibraryProduct createFromParcel(final Parcel parcel) {
            return new TickeosLibraryProduct(parcel);
        }

        @Override
        public TickeosLibraryProduct[] newArray(final int size) {
            return new TickeosLibraryProduct[size];
        }
    };

    private String mProductOwnerIdentifier;
    private String mProductIdentifier;

    private List<String> mSubProducts = new ArrayList<String>();

    /**
     * productData goes to super first, which throws for null before any getter here is called.
     */
    public TickeosLibraryProduct(TICKeosMobileShopProductData productData) {
        super(productData);

        mProductOwnerIdentifier = productData.getTMSProductOwnerIdentifier();
        mProductIdentifier = productData.getTMSProductIdentifier();

        // Example: tariff level "T1", a blank comfort level and customer type "C2" give sub
        // products [T1, C2].
        if (productData.getTMSTariffLevelIdentifier() != null) {
            if (TextUtils.isGraphic(productData.getTMSTariffLevelIdentifier())) {
                mSubProducts.add(productData.getTMSTariffLevelIdentifier());
            }
        }

        if (productData.getTMSComfortLevelIdentifier() != null) {
            if (TextUtils.isGraphic(productData.getTMSComfortLevelIdentifier())) {
                mSubProducts.add(productData.getTMSComfortLevelIdentifier());
            }
        }

        if (productData.getTMSCustomerTypeIdentifier() != null) {
            if (TextUtils.isGraphic(productData.getTMSCustomerTypeIdentifier())) {
                mSubProducts.add(productData.getTMSCustomerTypeIdentifier());
            }
        }
    }

    public String getProductIdentifier() {
        return mProductIdentifier;
    }

    public String getProductOwnerIdentifier() {
        return mProductOwnerIdentifier;
    }

    public List<String> getSubProducts() {
        return mSubProducts;
    }

    @Override
    public String toString() {
        return "TickeosLibraryProduct [mProductOwnerIdentifier=" + mProductOwnerIdentifier + ", mProductIdentifier=" + mProductIdentifier + ", mSubProducts=" + mSubProducts + ", getQuantity()=" + getQuantity() + ", getValidityBegin()=" + getValidityBegin() + ", getTariffZoneIdentifiers()=" + getTariffZoneIdentifiers() + ", getStartLocation()=" + getStartLocation() + ", getViaLocations()=" + getViaLocations() + ", getDestinationLocation()=" + getDestinationLocation() + ", getPrice()=" + getPrice() + ", getCurrency()=" + getCurrency() + "]";
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        super.writeToParcel(parcel, flags);

        parcel.writeString(mProductOwnerIdentifier);
        parcel.writeString(mProductIdentifier);

        // The flag byte lets a null list come back as null; the shop-data constructor never leaves
        // it null.
        if (mSubProducts == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeList(mSubProducts);
        }
    }

    /**
     * super(parcel) consumes the base fields first, so the reads below line up with writeToParcel.
     */
    public TickeosLibraryProduct(final Parcel parcel) {
        super(parcel);

        mProductOwnerIdentifier = parcel.readString();
        mProductIdentifier = parcel.readString();

        if (parcel.readByte() == 1) {
            mSubProducts = new ArrayList<String>();
            parcel.readList(mSubProducts, String.class.getClassLoader());
        } else {
            mSubProducts = null;
        }
    }
}
