/*
 * Product data that carries only a product identifier. Every other TariffProductData value is a
 * fixed default: null for objects, 0 for numbers and false for isFlatFare. Callers that ask this
 * type for locations, price, currency or the required library get only these defaults and must
 * handle null.
 */
package de.talnolor.trm;

import androidx.annotation.NonNull;

import de.talnolor.data.TariffProductData;

import talnolor.Location;
import talnolor.TicketingLibraryType;

import java.util.Date;
import java.util.List;

/**
 * TariffProductData implementation for TRM.
 */
public class TrmTariffProductData implements TariffProductData {

    /**
     * Public and mutable, so it can be changed after construction; getProductIdentifier returns
     * its current value.
     */
    public String productIdentifier;

    public TrmTariffProductData(@NonNull String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    @Override
    public Location getDestinationLocation() {
        return null;
    }

    @Override
    public Location getViaLocation() {
        return null;
    }

    @Override
    public Location getStartLocation() {
        return null;
    }

    @Override
    public Date getValidityBegin() {
        return null;
    }

    @Override
    public int getQuantity() {
        // Zero here, as in getPrice, is a constant and not a counted quantity.
        return 0;
    }

    @Override
    public String getComfortLevelIdentifier() {
        return null;
    }

    @Override
    public String getCustomerTypeIdentifier() {
        return null;
    }

    @Override
    public String getTariffLevelIdentifier() {
        return null;
    }

    @Override
    public String getCurrency() {
        return null;
    }

    @Override
    public int getPrice() {
        return 0;
    }

    @Override
    public String getPath() {
        return null;
    }

    @Override
    public String getReconstructionKey() {
        return null;
    }

    @Override
    public List<String> getTariffZoneIdentifiers() {
        return null;
    }

    @Override
    public String getProductOwnerIdentifier() {
        return null;
    }

    @Override
    public String getService() {
        return null;
    }

    @Override
    public String getProductIdentifier() {
        return productIdentifier;
    }

    @Override
    public boolean isFlatFare() {
        return false;
    }

    @Override
    public TicketingLibraryType requiredLibrary() {
        // Null means no ticketing library type is named for this product.
        return null;
    }
}
