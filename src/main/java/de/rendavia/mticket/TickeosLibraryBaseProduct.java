/*
 * Parcelable base for a shop product that copies quantity, validity start, tariff zones, start,
 * via and destination locations, price and currency out of TICKeosMobileShopBaseProductData,
 * turning each shop location into a BaseLocation. getCartProduct builds a CartProduct for a given
 * ProductIdentifier from this state and copies only the parts the has-methods report as present.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and a
 * subclass appends its own fields after calling super in both.
 */
package de.rendavia.mticket;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import de.rendavia.mticket.common.ParcelableListHelper;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.model.location.BaseLocation;
import de.rendavia.mticket.model.product.ProductIdentifier;
import de.rendavia.mticket.view.edittext.zone.ZoneCompoundView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

public abstract class TickeosLibraryBaseProduct implements Parcelable {
    /**
     * Both constructors overwrite this: the shop-data one with getTMSQuantity() and the Parcel one
     * with the parcelled value.
     */
    private int mQuantity = 1; // Default to 1

    /**
     * Epoch milliseconds; 0 means no validity begin, and getCartProduct then leaves it unset.
     */
    private long mValidityBegin;

    /**
     * After the shop-data constructor this is never null, at worst empty; only the Parcel
     * constructor can make it null.
     */
    private List<String> mTariffZoneIdentifiers = new ArrayList<String>();
    private BaseLocation mStartLocation;
    /**
     * Null means no via locations; an empty list still counts as present for hasViaLocation.
     */
    private List<BaseLocation> mViaLocations;
    private BaseLocation mDestinationLocation;

    private BigDecimal mPrice;
    private Currency mCurrency;

    /**
     * Rejects null data; every other field is optional and keeps its default when the matching
     * getter returns null.
     */
    public TickeosLibraryBaseProduct(TICKeosMobileShopBaseProductData productData) {
        if (productData == null) {
            throw new IllegalArgumentException("productData is null");
        }
        mQuantity = productData.getTMSQuantity();

        if (productData.getTMSValidityBegin() != null) {
            // Date.getTime() gives epoch milliseconds.
            mValidityBegin = productData.getTMSValidityBegin().getTime();
        }

        // A null or empty zone list keeps the empty default and is not normalised.
        if (productData.getTMSTariffZoneIdentifiers() != null && productData.getTMSTariffZoneIdentifiers().size() > 0) {
            mTariffZoneIdentifiers = ZoneCompoundView.normalize(productData.getTMSTariffZoneIdentifiers());
        }

        if (productData.getTMSStartLocation() != null) {
            mStartLocation = convertMobileShopLocationToBaseLocation(productData.getTMSStartLocation());
        }

        if (productData.getTMSViaLocations() != null) {
            final ArrayList<BaseLocation> viaLocations = new ArrayList<BaseLocation>();
            for (final TICKeosMobileShopLocation viaLocation : productData.getTMSViaLocations()) {
                viaLocations.add(convertMobileShopLocationToBaseLocation(viaLocation));
            }
            mViaLocations = viaLocations;
        }

        if (productData.getTMSDestinationLocation() != null) {
            mDestinationLocation = convertMobileShopLocationToBaseLocation(productData.getTMSDestinationLocation());
        }

        if (productData.getTMSPrice() != null) {
            mPrice = productData.getTMSPrice();
        }

        if (productData.getTMSCurrency() != null) {
            // Blank or whitespace-only codes leave mCurrency null; a non-blank code that is not an
            // ISO 4217 code makes Currency.getInstance throw IllegalArgumentException.
            if (TextUtils.isGraphic(productData.getTMSCurrency())) {
                mCurrency = Currency.getInstance(productData.getTMSCurrency());
            }
        }
    }

    /**
     * Sets type, identifier, name and region and calls refresh after all four, then adds
     * coordinates when a geo location exists; null input throws.
     */
    public static BaseLocation convertMobileShopLocationToBaseLocation(TICKeosMobileShopLocation mobileShopLocation) {
        if (mobileShopLocation == null) {
            throw new IllegalArgumentException("TICKeosMobileShopLocation is null");
        }
        final BaseLocation baseLocation = new BaseLocation();
        baseLocation.setType(mobileShopLocation.getTMSType());
        baseLocation.setIdentifier(mobileShopLocation.getTMSIdentifier());
        baseLocation.setName(mobileShopLocation.getTMSName());
        baseLocation.setRegion(mobileShopLocation.getTMSRegion());
        baseLocation.refresh();

        final Location geoLocation = mobileShopLocation.getTMSGeoLocation();
        if (geoLocation != null) {
            // Narrowing double to float keeps only about seven significant digits of each
            // coordinate.
            baseLocation.setLatitude((float) geoLocation.getLatitude());
            baseLocation.setLongitude((float) geoLocation.getLongitude());
        }
        return baseLocation;
    }

    /**
     * Example: validity begin 0, quantity 2 and only a start location yield a cart product with
     * pid, quantity 2 and the start location, leaving validity, via, destination and zones unset;
     * price and currency are never copied.
     */
    public CartProduct getCartProduct(ProductIdentifier pid) {
        final CartProduct cartProduct = new CartProduct();
        cartProduct.setProduct(pid);

        if (this.getValidityBegin() != 0) {
            final GregorianCalendar validityBegin = new GregorianCalendar();
            validityBegin.setTimeInMillis(this.getValidityBegin());
            cartProduct.setValidityBegin(validityBegin);
        }
        cartProduct.setQuantity(this.getQuantity());

        if (hasStartLocation()) {
            cartProduct.setStartLocation(this.getStartLocation());
        }

        if (hasViaLocation()) {
            cartProduct.setViaLocations(this.getViaLocations());
        }

        if (hasDestinationLocation()) {
            cartProduct.setDestinationLocation(this.getDestinationLocation());
        }

        // Empty zone lists are not passed on.
        if (hasTariffZoneIdentifiers()) {
            cartProduct.setTariffZoneIdentifiers(this.getTariffZoneIdentifiers());
        }

        return cartProduct;
    }

    public Currency getCurrency() {
        return mCurrency;
    }

    public BaseLocation getDestinationLocation() {
        return mDestinationLocation;
    }

    public BigDecimal getPrice() {
        return mPrice;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public BaseLocation getStartLocation() {
        return mStartLocation;
    }

    /**
     * Returns the internal list itself, so changes made by callers also change this product.
     */
    public List<String> getTariffZoneIdentifiers() {
        return mTariffZoneIdentifiers;
    }

    public long getValidityBegin() {
        return mValidityBegin;
    }

    public List<BaseLocation> getViaLocations() {
        return mViaLocations;
    }

    public boolean hasCurrency() {
        return mCurrency != null;
    }

    public boolean hasDestinationLocation() {
        return mDestinationLocation != null;
    }

    public boolean hasPrice() {
        return mPrice != null;
    }

    public boolean hasStartLocation() {
        return mStartLocation != null;
    }

    public boolean hasTariffZoneIdentifiers() {
        return (mTariffZoneIdentifiers != null && mTariffZoneIdentifiers.size() > 0);
    }

    public boolean hasViaLocation() {
        return mViaLocations != null;
    }

    /**
     * Unlike the constructor, this does no blank check: a null code throws NullPointerException
     * and an unknown code throws IllegalArgumentException.
     */
    public void setCurrency(String currencyCode) {
        mCurrency = Currency.getInstance(currencyCode);
    }

    @Override
    public String toString() {
        return "TickeosLibraryProduct" + "{" + "mQuantity=" + mQuantity + ", " + (mTariffZoneIdentifiers != null ? "mTariffZoneIdentifiers=" + mTariffZoneIdentifiers + ", " : "") + (mStartLocation != null ? "mStartLocation=" + mStartLocation + ", " : "") + (mViaLocations != null ? "mViaLocations=" + mViaLocations + ", " : "") + (mDestinationLocation != null ? "mDestinationLocation=" + mDestinationLocation + ", " : "") + (mPrice != null ? "mPrice=" + mPrice + ", " : "") + (mCurrency != null ? "mCurrency=" + mCurrency + ", " : "") + "mValidityBegin=" + mValidityBegin + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order: quantity int, validity long, a 0/1 flag followed by the zone list, start, via list
     * through ParcelableListHelper, destination, then price and currency as Serializable.
     */
    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeInt(mQuantity);
        parcel.writeLong(mValidityBegin);

        // The flag byte lets a null list come back as null rather than empty.
        if (mTariffZoneIdentifiers == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeList(mTariffZoneIdentifiers);
        }

        parcel.writeParcelable(mStartLocation, flags);
        ParcelableListHelper.writeParcelableList(parcel, mViaLocations, flags);
        parcel.writeParcelable(mDestinationLocation, flags);

        parcel.writeSerializable(mPrice);
        parcel.writeSerializable(mCurrency);
    }

    /**
     * Both overloads build the base cart product first and then attach the extra JSON, either
     * keyed per entry or as a single object.
     */
    public CartProduct getCartProduct(ProductIdentifier pid, Map<String, JsonObject> ticketAdditionalData) {
        final CartProduct cartProduct = this.getCartProduct(pid);
        cartProduct.setAdditionalDataMap(ticketAdditionalData);
        return cartProduct;
    }

    public CartProduct getCartProduct(ProductIdentifier pid, JsonObject ticketAdditionalData) {
        final CartProduct cartProduct = this.getCartProduct(pid);
        cartProduct.setAdditionalData(ticketAdditionalData);
        return cartProduct;
    }

    /**
     * Must mirror writeToParcel field by field; the zone list is read into a fresh list with the
     * String class loader.
     */
    public TickeosLibraryBaseProduct(final Parcel parcel) {
        mQuantity = parcel.readInt();
        mValidityBegin = parcel.readLong();

        if (parcel.readByte() == 1) {
            mTariffZoneIdentifiers = new ArrayList<String>();
            parcel.readList(mTariffZoneIdentifiers, String.class.getClassLoader());
        } else {
            mTariffZoneIdentifiers = null;
        }

        mStartLocation = parcel.readParcelable(BaseLocation.class.getClassLoader());
        mViaLocations = ParcelableListHelper.readParcelableList(parcel, BaseLocation.class.getClassLoader());
        mDestinationLocation = parcel.readParcelable(BaseLocation.class.getClassLoader());

        // The casts match the types written with writeSerializable; a null that was written reads
        // back as null.
        mPrice = (BigDecimal) parcel.readSerializable();
        mCurrency = (Currency) parcel.readSerializable();
    }
}
