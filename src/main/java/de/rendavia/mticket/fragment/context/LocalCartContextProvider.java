/*
 * Quick buy cart whose content can be replaced after creation. Its own CREATOR makes a parcel read
 * back as this subclass rather than the parent.
 */
package de.rendavia.mticket.fragment.context;

import android.os.Parcel;

/**
 * The quick buy cart of the product screen, set when the quick buy starts.
 */
public class LocalCartContextProvider extends ParcelableCartContext {

    public static final Creator<LocalCartContextProvider> CREATOR = new Creator<LocalCartContextProvider>() {
        @Override
        public LocalCartContextProvider createFromParcel(Parcel source) {
            LocalCartContextProvider provider = new LocalCartContextProvider();
            provider.cartContext = source.readParcelable(CartContext.class.getClassLoader());
            return provider;
        }

        @Override
        public LocalCartContextProvider[] newArray(int size) {
            return new LocalCartContextProvider[size];
        }
    };

    public void setCartContext(CartContext cartContext) {
        // Stores the given object itself, not a copy, so later changes made by the caller show up
        // here.
        this.cartContext = cartContext;
    }
}
