/*
 * Holds one payment method as Gson maps it from backend JSON, with getters for display, pricing,
 * credit and form data, and flags for what the customer may do with it. The nested Amount,
 * QuickBuyInfo and FormAction types are filled the same way as parts of it. Nothing in this file
 * changes state after parsing, because there are no setters. The has... methods turn null or empty
 * values into yes or no for callers, and writeToParcel ships the object as a single JSON string.
 */
package de.rendavia.mticket.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.JsonParcelCreator;
import de.rendavia.mticket.model.credit.CreditItem;
import de.rendavia.mticket.model.parameter.PaymentField;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A way to pay of the account or of the backend: how it is shown, what it costs and what it asks for.
 */
public class PaymentMethod implements Parcelable {

    private String id;
    private String identifier;
    private String type;
    private String typeId;
    private String provider;
    private String providerId;
    private String name;
    private String displayName;
    private String details;
    private String maskedNumber;
    private String category;
    private String hint;
    private String logoUrl;
    private String fallbackLogoUrl;
    private String logoId;
    private String iconUrl;
    private String iconName;
    private String backgroundColor;
    private String textColor;
    private String paymentNote;
    private String merchantId;
    private String configuration;
    private String feeType;
    private String feeDescription;
    /**
     * fee, price and priceOverride share the Amount type, so each can be present while its amount
     * is still null.
     */
    private Amount fee;
    private Amount price;
    private Amount priceOverride;
    private QuickBuyInfo quickBuyInfo;
    private FormAction formAction;
    private CreditItem creditItem;
    /**
     * The four lists start empty. A JSON answer that omits them leaves an empty list rather than
     * null, as long as Gson builds the object through its implicit no-argument constructor.
     */
    private List<CreditItem> items = new ArrayList<>();
    private List<CreditItem> credits = new ArrayList<>();
    private List<PaymentField> parameters = new ArrayList<>();
    private List<PaymentField> inputFields = new ArrayList<>();
    /**
     * Kept as a raw Gson JsonObject, so its keys are not mapped to fields here and callers read
     * them by name.
     */
    private JsonObject initData;
    private boolean completed;
    private boolean active;
    private boolean added;
    private boolean addable;
    private boolean removable;
    /**
     * The JSON key is default, which is a Java keyword, so the field carries a trailing underscore
     * and the annotation maps it back to the key.
     */
    @SerializedName("default")
    private boolean default_;
    private boolean saved;
    private boolean deletable;
    private boolean htmlForm;
    private boolean directCheckout;
    private boolean directPurchase;
    private boolean proceedRequired;
    private boolean confirmRequired;
    /**
     * This is a separate JSON key from confirmRequired, and the two flags are read independently
     * by isConfirmRequired and requiresConfirmation.
     */
    private boolean requiresConfirmation;
    private boolean requiresRedirect;
    private boolean available;
    /**
     * Read on its own by isPriceOverridden; it is not derived from whether priceOverride is set.
     */
    private boolean priceOverridden;

    public static final Creator<PaymentMethod> CREATOR = new JsonParcelCreator<>(PaymentMethod.class);

    public String getId() {
        return id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getProvider() {
        return provider;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDetails() {
        return details;
    }

    public String getMaskedNumber() {
        return maskedNumber;
    }

    public String getCategory() {
        return category;
    }

    public String getHint() {
        return hint;
    }

    /**
     * Null and the empty string both count as no hint. The colour, payment note and quick buy fee
     * text checks follow the same rule.
     */
    public boolean hasHint() {
        return hint != null && !hint.isEmpty();
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getFallbackLogoUrl() {
        return fallbackLogoUrl;
    }

    public String getLogoId() {
        return logoId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconName() {
        return iconName;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public boolean hasBackgroundColor() {
        return backgroundColor != null && !backgroundColor.isEmpty();
    }

    public String getTextColor() {
        return textColor;
    }

    public boolean hasTextColor() {
        return textColor != null && !textColor.isEmpty();
    }

    public String getPaymentNote() {
        return paymentNote;
    }

    public boolean hasPaymentNote() {
        return paymentNote != null && !paymentNote.isEmpty();
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getConfiguration() {
        return configuration;
    }

    public String getFeeType() {
        return feeType;
    }

    public String getFeeDescription() {
        return feeDescription;
    }

    public Amount getFee() {
        return fee;
    }

    /**
     * Only checks that a fee object exists; the amount inside may still be null, which
     * Amount.isSet reports.
     */
    public boolean hasFee() {
        return fee != null;
    }

    public Amount getPrice() {
        return price;
    }

    public boolean hasPrice() {
        return price != null;
    }

    public Amount getPriceOverride() {
        return priceOverride;
    }

    public QuickBuyInfo getQuickBuyInfo() {
        return quickBuyInfo;
    }

    public boolean hasQuickBuyInfo() {
        return quickBuyInfo != null;
    }

    public FormAction getFormAction() {
        return formAction;
    }

    public CreditItem getCreditItem() {
        return creditItem;
    }

    public List<CreditItem> getItems() {
        return items;
    }

    public List<CreditItem> getCredits() {
        return credits;
    }

    public JsonObject getInitData() {
        return initData;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isAdded() {
        return added;
    }

    public boolean isAddable() {
        return addable;
    }

    public boolean isRemovable() {
        return removable;
    }

    public boolean isSaved() {
        return saved;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public boolean isHtmlForm() {
        return htmlForm;
    }

    public boolean isDirectCheckout() {
        return directCheckout;
    }

    public boolean isDirectPurchase() {
        return directPurchase;
    }

    public boolean isProceedRequired() {
        return proceedRequired;
    }

    public boolean isConfirmRequired() {
        return confirmRequired;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isPriceOverridden() {
        return priceOverridden;
    }

    public boolean isDefault() {
        return this.default_;
    }

    public List<PaymentField> getParameters() {
        return parameters;
    }

    /**
     * Guards against null as well as empty, since an explicit null in the JSON can replace the
     * empty default list.
     */
    public boolean hasParameters() {
        return parameters != null && !parameters.isEmpty();
    }

    /**
     * Applies the same null-or-empty rule as hasParameters, here to inputFields.
     */
    public boolean hasInputFields() {
        return inputFields != null && !inputFields.isEmpty();
    }

    /**
     * True whenever creditItem is present, independent of the items and credits lists.
     */
    public boolean hasCreditCard() {
        return creditItem != null;
    }

    public boolean requiresConfirmation() {
        return requiresConfirmation;
    }

    public boolean requiresRedirect() {
        return requiresRedirect;
    }

    /**
     * An amount of the backend (fee, price or override); it counts as set when it has a value.
     */
    public static class Amount {

        /**
         * getAmount and getValue both return this value, and isAvailable and isSet both test it
         * for null. An Amount with a fee hint but no amount therefore counts as not set.
         */
        private BigDecimal amount;
        private String feeHint;

        public BigDecimal getAmount() {
            return amount;
        }

        public BigDecimal getValue() {
            return amount;
        }

        public String getFeeHint() {
            return feeHint;
        }

        public boolean isAvailable() {
            return amount != null;
        }

        public boolean isSet() {
            return amount != null;
        }
    }

    /**
     * What the quick buy button shows for this way to pay.
     */
    public static class QuickBuyInfo {

        private String feeText;
        private BigDecimal total;

        public String getFeeText() {
            return feeText;
        }

        public boolean hasFeeText() {
            return feeText != null && !feeText.isEmpty();
        }

        public BigDecimal getTotal() {
            return total;
        }

        /**
         * A total of zero still counts as present; only null is treated as missing.
         */
        public boolean hasTotal() {
            return total != null;
        }
    }

    /**
     * Where an HTML form of the payment provider is posted, and in which encoding.
     */
    public static class FormAction {

        private String url;
        private String encoding;

        public String getUrl() {
            return url;
        }

        public String getEncoding() {
            return encoding;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serializes the whole method, nested objects and lists included, into one string. The
        // field names, plus the default key given by the annotation, are what the JSON carries.
        dest.writeString(GsonProvider.getGson().toJson(this));
    }
}
