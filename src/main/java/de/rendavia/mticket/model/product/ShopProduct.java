/*
 * Carries one catalogue product: identity, texts, sale window, purchase flags, top-seller and
 * price data, form blocks, relation reference and tariff data. It parcels itself as one JSON
 * string from the shared Gson. Most getters return a field as stored, but a few derive their
 * answer: the two hint checks test for non-empty text, list visibility combines three flags, and a
 * non-null relation reference marks a relation product. The unsaleable flag feeds both isInfoOnly
 * and isDisabled.
 */
package de.rendavia.mticket.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A product of the catalogue, with the form of its booking.
 */
public class ShopProduct extends BaseProduct implements Parcelable, ProductForm {

    private ProductIdentifier productIdentifier;
    private String name;
    private String matchingName;
    private String description;
    private String descriptionHtml;
    private String vuName;
    private String vuRole;
    private int sortOrder;
    /**
     * Starts true, so the product counts as visible until a false value is stored here.
     */
    private boolean visible = true;
    private long saleDateFrom;
    private long saleDateTo;
    private boolean anonymous;
    /**
     * Drives both isInfoOnly and isDisabled, so those two always give the same answer.
     */
    private boolean unsaleable;
    /**
     * Serves as switch and text at once: a null or empty hint turns the validity hint off.
     */
    private String instantlyValidityHint;
    private String divergentPriceHint;
    private boolean purchasableViaTimetable;
    /**
     * Also starts true; isVisibleInProductList needs this flag, visible, and no voucher-only
     * restriction.
     */
    private boolean visibleInProductlist = true;
    private boolean purchaseOnlyWithProductVoucher;
    private String externalId;
    /**
     * Non-null exactly for relation products, because isRelationProduct tests only this reference.
     */
    private RelationReference processChangeRelation;
    private boolean storableAsFavorite;
    private boolean needsAuthentication;
    private int semesterType;
    private boolean topSeller;
    private int topSellerSortOrder;
    private String topSellerCategoryName;
    private String startingPrice;
    private String currency;
    /**
     * The form of the product; getFields hands out this list itself, not a copy, so a caller's
     * changes reach the product.
     */
    private List<FormField> blocks = new ArrayList<>();
    private boolean needsContingentationRequest;
    private String nextAction;
    private String masterType;
    private List<String> categories = new ArrayList<>();
    private JsonObject validity;
    private String tariffName;
    private JsonObject tariffOptions;
    private boolean partialValidation;
    /**
     * Starts as an empty map and is returned itself by getAttributes.
     */
    private HashMap<String,String> attributes = new HashMap<>();

    public static final Creator<ShopProduct> CREATOR = new JsonParcelCreator<>(ShopProduct.class);

    public ProductIdentifier getProductIdentifier() {
        return productIdentifier;
    }

    public String getName() {
        return name;
    }

    public String getMatchingName() {
        return matchingName;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionHtml() {
        return descriptionHtml;
    }

    public String getVuName() {
        return vuName;
    }

    public String getVuRole() {
        return vuRole;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public boolean isVisible() {
        return visible;
    }

    public long getSaleDateFrom() {
        return saleDateFrom;
    }

    public long getSaleDateTo() {
        return saleDateTo;
    }

    public boolean isPurchasableViaTimetable() {
        return purchasableViaTimetable;
    }

    public boolean isVisibleInProductlist() {
        return visibleInProductlist;
    }

    public boolean isPurchaseOnlyWithProductVoucher() {
        return purchaseOnlyWithProductVoucher;
    }

    public String getExternalId() {
        return externalId;
    }

    public boolean isNeedsAuthentication() {
        return needsAuthentication;
    }

    public int getSemesterType() {
        return semesterType;
    }

    public boolean isTopSeller() {
        return topSeller;
    }

    public int getTopSellerSortOrder() {
        return topSellerSortOrder;
    }

    public String getTopSellerCategoryName() {
        return topSellerCategoryName;
    }

    public String getStartingPrice() {
        return startingPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public String getNextAction() {
        return nextAction;
    }

    public String getMasterType() {
        return masterType;
    }

    public List<String> getCategories() {
        return categories;
    }

    public JsonObject getValidity() {
        return validity;
    }

    public String getTariffName() {
        return tariffName;
    }

    public JsonObject getTariffOptions() {
        return tariffOptions;
    }

    @Override
    public List<FormField> getFields() {
        return blocks;
    }

    /**
     * An unsaleable product is only shown, with its information, and cannot be bought.
     */
    public boolean isInfoOnly() {
        return unsaleable;
    }

    public boolean isAnonymousPurchaseAllowed() {
        return anonymous;
    }

    public boolean allowsPartialValidation() {
        return partialValidation;
    }

    public boolean isValidityHintEnabled() {
        // E.g. an empty string gives false while getValidityHintText still returns that empty
        // string, so callers check this first.
        return instantlyValidityHint != null && !instantlyValidityHint.isEmpty();
    }

    public String getValidityHintText() {
        return instantlyValidityHint;
    }

    public boolean isPriceMismatchCheckEnabled() {
        // Same rule as the validity hint: a null or empty divergentPriceHint switches the check
        // off.
        return divergentPriceHint != null && !divergentPriceHint.isEmpty();
    }

    public String getPriceMismatchText() {
        return divergentPriceHint;
    }

    /**
     * A relation product is sold by a relation service, which the reference leads to.
     */
    public boolean isRelationProduct() {
        return processChangeRelation != null;
    }

    public RelationReference getRelation() {
        return processChangeRelation;
    }

    public boolean isFavoriteAllowed() {
        return storableAsFavorite;
    }

    /**
     * The product is limited (contingent) and each item is checked with the backend first.
     */
    public boolean requiresValidation() {
        return needsContingentationRequest;
    }

    public boolean isVisibleInProductList() {
        // Differs from isVisibleInProductlist only by the capital L: that one returns the raw
        // flag, this one also needs visible and not voucher-only; e.g. both visibility flags true
        // but voucher-only true gives false.
        return visible && visibleInProductlist && !purchaseOnlyWithProductVoucher;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole product, with the nested identifier, blocks, relation and JSON objects, goes
        // into one JSON string.
        dest.writeString(GsonProvider.getGson().toJson(this));
    }

    @Override
    public boolean isDisabled() {
        return unsaleable;
    }

    /**
     * The attributes of a product of a relation service the backend needs to price it again.
     */
    public HashMap<String,String> getAttributes() {
        return attributes;
    }
}
