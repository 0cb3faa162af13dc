/*
 * Carries a quick buy cart through parcels: writeToParcel nests the CartContext, and CREATOR reads
 * it back into a new provider. It reports itself as neither regular nor global, which sets it
 * apart from the app-wide cart. A cart read from a parcel is a separate object from the one that
 * was written.
 */
package de.rendavia.mticket.fragment.context;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The cart of a quick buy of one product, passed to the next screens in their arguments.
 */
public class ParcelableCartContext implements CartContextProvider, Parcelable {

    public static final Creator<ParcelableCartContext> CREATOR = new Creator<ParcelableCartContext>() {
        @Override
        public ParcelableCartContext createFromParcel(Parcel source) {
            ParcelableCartContext context = new ParcelableCartContext();
            // Passing the class loader of CartContext lets the nested parcelable's CREATOR be
            // found.
            context.cartContext = source.readParcelable(CartContext.class.getClassLoader());
            return context;
        }

        @Override
        public ParcelableCartContext[] newArray(int size) {
            return new ParcelableCartContext[size];
        }
    };

    /**
     * Starts with an empty cart, so a provider made with new never returns null.
     */
    protected CartContext cartContext = new CartContext();

    @Override
    public CartContext getCartContext() {
        return cartContext;
    }

    @Override
    public CartContext getCart() {
        return cartContext;
    }

    @Override
    public boolean isRegularPurchase() {
        return false;
    }

    @Override
    public boolean isGlobal() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(cartContext, flags);
    }
}
