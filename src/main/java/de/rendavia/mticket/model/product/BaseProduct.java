package de.rendavia.mticket.model.product;

import android.os.Parcelable;

import com.google.gson.JsonObject;

/**
 * A product a product screen can open: of the catalogue or of another shop.
 */
public abstract class BaseProduct implements Parcelable, ProductStructure {

    public abstract ProductIdentifier getProductIdentifier();

    public abstract String getName();

    /**
     * True when it cannot be bought now.
     */
    public abstract boolean isDisabled();

    /**
     * Where the product's form is loaded from.
     */
    public ProductReference getProductReference() {
        return new ProductReference(getProductIdentifier());
    }

    /**
     * Products of the catalogue bring no extra rules for their fields.
     */
    @Override
    public JsonObject getFieldRules() {
        return null;
    }
}
