/*
 * Models one purchased ticket: purchase, operator, validity window, price, device binding,
 * activation and follow-up actions. From this data it derives time checks and a display state.
 * Times are stored as Date fields but mostly exposed as epoch milliseconds. A missing display end
 * reads as -1, and a missing validity begin or end reads as 0. Validity checks read the clock from
 * TimeProvider, and getTicketState chains them into a decision tree whose result is cached until
 * the state asks for a refresh or a flag or return-trip setter clears it. Rebuy, favorite and
 * top-seller data come from the deprecated parameters product first, and otherwise from the
 * next-action list.
 */
package de.rendavia.mticket.model.ticket;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.common.TimeProvider;
import de.rendavia.mticket.model.ModelBase;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.model.product.ProductIdentifier;
import de.rendavia.mticket.model.ticket.action.TicketAction;
import de.rendavia.mticket.model.ticket.activation.Activation;
import de.rendavia.mticket.model.ticket.ticketstate.ActiveTicketState;
import de.rendavia.mticket.model.ticket.ticketstate.DownloadErrorTicketState;
import de.rendavia.mticket.model.ticket.ticketstate.ExpiredTicketState;
import de.rendavia.mticket.model.ticket.ticketstate.FutureTicketState;
import de.rendavia.mticket.model.ticket.ticketstate.LoadingTicketState;
import de.rendavia.mticket.model.ticket.ticketstate.NoDeviceTicketState;
import de.rendavia.mticket.model.ticket.ticketstate.OtherDeviceTicketState;
import de.rendavia.mticket.model.ticket.ticketstate.ReturnTripPendingTicketState;
import de.rendavia.mticket.model.ticket.ticketstate.ReturnTripValidTicketState;
import de.rendavia.mticket.model.ticket.ticketstate.TicketState;
import de.rendavia.mticket.model.ticket.ticketstate.UnknownTicketState;
import de.rendavia.mticket.model.ticket.ticketstate.ValidTicketState;
import de.rendavia.mticket.model.ticket.ticketstate.WarnTicketState;
import de.rendavia.mticket.secureticketing.SecureTicketing;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * {@link BaseTicketMeta} represents one ticket and its main parameter. It
 * contains all ticket information except the ticket template.
 */
@SuppressWarnings("deprecation")
public class BaseTicketMeta extends ModelBase {
    /**
     * Log tag for the warnings written when a validity date is missing and the epoch fallback is
     * used.
     */
    private static final String TAG = "BaseTicketMeta";

    /**
     * Together with customer_code and anonymous it forms the TicketIdentifier, and together with
     * backend_key it forms the default meta id.
     */
    private String purchase_id;
    private String backend_key;
    private String title;
    private String description;
    private String customer_code;
    private String vu_name;
    private String vu_role;
    private String device_identifier;
    private boolean anonymous;
    /**
     * Outward validity window; a null value is read as epoch 0 by getValidityBegin and
     * getValidityEnd, and a warning is logged.
     */
    private Date validity_begin;
    private Date validity_end;
    /**
     * Return-trip window; the return trip counts as activated only when both ends are non-null.
     * Neither field takes part in equals or hashCode.
     */
    private Date return_trip_validity_begin;
    private Date return_trip_validity_end;
    /**
     * Optional later end; when non-null and not negative it replaces validity_end as the effective
     * validity end.
     */
    private Date display_valid_end;
    /**
     * Optional end for showing the ticket template; when unset, the template end falls back to the
     * effective validity end.
     */
    private Date display_ticket_template_end;
    private String valid_datetime_string;
    private Date purchase_datetime;
    private String distribution_method;
    private String master_type;
    /**
     * Identifier filled lazily by getMetaId when null. Neither it nor backend_key is part of
     * equals or hashCode.
     */
    private String meta_id;
    /**
     * Legacy rebuy product; when non-null it wins over every next action in the rebuy, favorite
     * and product-identifier lookups.
     */
    @Deprecated
    private CartProduct parameters;
    private String currency;
    private BigDecimal price;
    private BigDecimal vat;
    /**
     * The three transient flags are client-side state that Gson leaves out of JSON. Each of their
     * setters clears the cached ticket state, because the flags decide the first branches of
     * getTicketState.
     */
    private transient boolean hasTemplate = false;
    private Activation activation;
    private transient boolean loading = false;
    private transient boolean hasDownloadError = false;
    /**
     * Last computed state, reused by getTicketState until it is cleared or its refresh date has
     * passed.
     */
    private TicketState mTicketState;

    /**
     * Follow-up actions read from the JSON key next_actions; null entries in the list are skipped
     * by the rebuy, favorite and top-seller lookups.
     */
    @SerializedName("next_actions")
    private List<TicketAction> ticketActions;

    /**
     * Forces the next getTicketState call to build a new state; only the loading, download-error,
     * template and return-trip setters call it.
     */
    private void invalidateTicketState() {
        mTicketState = null;
    }

    public boolean canBuyAgain() {
        // Parameters whose product identifier is empty do not count, and the check then falls
        // through to the search for a rebuy action.
        return (parameters != null && !parameters.getProductIdentifier().isEmpty()) || getRebuyNextAction() != null;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BaseTicketMeta)) {
            return false;
        }

        final BaseTicketMeta that = ((BaseTicketMeta) o);

        // Compares the persisted ticket fields one by one, with two nulls counting as equal. The
        // backend key, meta id, return-trip dates, transient flags and cached state are ignored.
        if (anonymous != that.anonymous) {
            return false;
        }
        if (purchase_id != null ? !purchase_id.equals(that.purchase_id) : that.purchase_id != null) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (description != null ? !description.equals(that.description) : that.description != null) {
            return false;
        }
        if (customer_code != null ? !customer_code.equals(that.customer_code) : that.customer_code != null) {
            return false;
        }
        if (vu_name != null ? !vu_name.equals(that.vu_name) : that.vu_name != null) {
            return false;
        }
        if (vu_role != null ? !vu_role.equals(that.vu_role) : that.vu_role != null) {
            return false;
        }
        if (validity_begin != null ? !validity_begin.equals(that.validity_begin) : that.validity_begin != null) {
            return false;
        }
        if (validity_end != null ? !validity_end.equals(that.validity_end) : that.validity_end != null) {
            return false;
        }
        if (display_valid_end != null ? !display_valid_end.equals(that.display_valid_end)
                : that.display_valid_end != null) {
            return false;
        }
        if (display_ticket_template_end != null ? !display_ticket_template_end.equals(that.display_ticket_template_end)
                : that.display_ticket_template_end != null) {
            return false;
        }
        if (valid_datetime_string != null ? !valid_datetime_string.equals(that.valid_datetime_string)
                : that.valid_datetime_string != null) {
            return false;
        }
        if (purchase_datetime != null ? !purchase_datetime.equals(that.purchase_datetime)
                : that.purchase_datetime != null) {
            return false;
        }
        if (distribution_method != null ? !distribution_method.equals(that.distribution_method)
                : that.distribution_method != null) {
            return false;
        }
        if (parameters != null ? !parameters.equals(that.parameters) : that.parameters != null) {
            return false;
        }
        // getTicketActions on both sides turns a null list into an empty one, so null and empty
        // action lists compare equal. hashCode gives a null list the same hash as an empty one.
        if (!getTicketActions().equals(that.getTicketActions())) {
            return false;
        }
        if (master_type != null ? !master_type.equals(that.master_type) : that.master_type != null) {
            return false;
        }
        // BigDecimal.equals also compares scale, so a price of 1.0 and one of 1.00 make two metas
        // unequal.
        if (price != null ? !price.equals(that.price) : that.price != null) {
            return false;
        }
        if (vat != null ? !vat.equals(that.vat) : that.vat != null) {
            return false;
        }
        if (currency != null ? !currency.equals(that.currency) : that.currency != null) {
            return false;
        }
        if (device_identifier != null ? !device_identifier.equals(that.device_identifier)
                : that.device_identifier != null) {
            return false;
        }
        return activation != null ? activation.equals(that.activation) : that.activation == null;
    }

    public Activation getActivation() {
        return activation;
    }

    public String getBackendKey() {
        return backend_key;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCustomerCode() {
        return customer_code;
    }

    public String getDescription() {
        return description;
    }

    public String getDeviceIdentifier() {
        return device_identifier;
    }

    public long getDisplayTicketTemplateEnd() {
        // Returns -1 when unset; setDisplayTicketTemplateEnd maps that same value back to null.
        if (display_ticket_template_end != null) {
            return display_ticket_template_end.getTime();
        }
        return -1;
    }

    public long getDisplayValidEnd() {
        if (display_valid_end != null) {
            return display_valid_end.getTime();
        }
        return -1;
    }

    public String getDistributionMethod() {
        return distribution_method;
    }

    /**
     * Returns the display end of the ticket template if set, otherwise the
     * effective validity end.
     *
     * @return end time
     */
    public long getEffectiveTemplateExpiredTime() {
        // Example: with no template end, a display valid end of 12:00 and a validity end of 11:00,
        // the result comes through getEffectiveValidityEnd as 12:00.
        if (hasDisplayTicketTemplateEnd()) {
            return getDisplayTicketTemplateEnd();
        } else {
            return getEffectiveValidityEnd();
        }
    }

    /**
     * Returns the display validity end if set, otherwise the validity end.
     *
     * @return end time
     */
    public long getEffectiveValidityEnd() {
        // Uses hasDisplayValidEnd rather than a plain null check, so a stored negative time is
        // ignored in favour of validity_end. A missing validity_end yields 0 here, which makes the
        // ticket read as expired.
        if (hasDisplayValidEnd()) {
            return display_valid_end.getTime();
        } else {
            return getValidityEnd();
        }
    }

    public CartProduct getFavoriteCartProduct() {
        // Prefers parameters even though nothing marks it as a favorite; otherwise it takes the
        // product of the first favorite action, or returns null.
        if (parameters != null) {
            return parameters;
        }
        if (getFavoriteNextAction() != null) {
            return getFavoriteNextAction().getCartProduct();
        }
        return null;
    }

    public TicketAction getFavoriteNextAction() {
        // Scans in list order and returns the first match, so with two favorite actions the
        // earlier one wins.
        for (final TicketAction action : getTicketActions()) {
            if (action == null) {
                continue;
            }
            if (action.isFavorite()) {
                return action;
            }
        }
        return null;
    }

    public String getMasterType() {
        return master_type;
    }

    public Date getMaxReturnTripValidityEnd() {
        // Requires a non-null activation whose return-trip validity is set, because both are
        // dereferenced without checks.
        return activation.getReturnTripValidity().getEnd();
    }

    /**
     * Get the meta identifier. If none was set, it is built from purchase id
     * and backend key.
     *
     * @return String with the format $purchase_id_$backend_key unless set
     *         otherwise.
     */
    public String getMetaId() {
        // Built once and stored, so later changes to purchase_id or backend_key do not alter an id
        // that already exists. Example: purchase id "P1" and backend key "b" give "P1_b"; a null
        // part appears as the text "null".
        if (meta_id == null) {
            this.meta_id = this.purchase_id + "_" + this.backend_key;
        }
        return meta_id;
    }

    /**
     * Return a parameter object which is used for buying the ticket again
     * (later). It can be null.
     *
     * @return CartProduct containing all the booking and product information to
     *         book the same ticket again in the same context.
     * @deprecated use getRebuyCartProduct instead
     */
    @Deprecated
    public CartProduct getParameters() {
        return parameters;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getPriceString() {
        if (price == null) {
            return null;
        }
        // BigDecimal.toString keeps the scale, so a price of 2.50 is returned as "2.50".
        return price.toString();
    }

    /**
     * Get Product Identifier from parameters, rebuy, favorite or topseller
     * action
     */
    public ProductIdentifier getProductIdentifier() {
        // Checks the sources in the order parameters, rebuy, favorite, top-seller and takes the
        // identifier from the first one present. Each action getter runs twice, once to test and
        // once to read.
        return parameters != null ? parameters.getProductIdentifier()
                : getRebuyNextAction() != null ? getRebuyNextAction().getCartProduct().getProductIdentifier()
                        : getFavoriteNextAction() != null ? getFavoriteNextAction().getCartProduct().getProductIdentifier()
                                : getTopSellerNextAction() != null ? getTopSellerNextAction().getCartProduct().getProductIdentifier()
                                        : null;
    }

    public long getPurchaseDatetime() {
        // Requires purchase_datetime to be set; unlike the validity getters there is no fallback
        // value.
        return purchase_datetime.getTime();
    }

    public Date getPurchaseDatetimeAsDate() {
        return purchase_datetime;
    }

    public String getPurchaseId() {
        return purchase_id;
    }

    public CartProduct getRebuyCartProduct() {
        // Same precedence as getFavoriteCartProduct, but with the first rebuy action as the
        // fallback.
        if (parameters != null) {
            return parameters;
        }
        if (getRebuyNextAction() != null) {
            return getRebuyNextAction().getCartProduct();
        }
        return null;
    }

    public TicketAction getRebuyNextAction() {
        for (final TicketAction action : getTicketActions()) {
            if (action == null) {
                continue;
            }
            if (action.isRebuy()) {
                return action;
            }
        }
        return null;
    }

    public Date getReturnTripValidityBegin() {
        return return_trip_validity_begin;
    }

    public Date getReturnTripValidityEnd() {
        return return_trip_validity_end;
    }

    public List<TicketAction> getTicketActions() {
        // Creates and stores an empty list on first access, so callers can iterate without null
        // checks. The returned list is the stored one, so changes made to it change this meta.
        if (ticketActions == null) {
            ticketActions = new ArrayList<>();
        }
        return ticketActions;
    }

    public TicketIdentifier getTicketIdentifier() {
        // Builds a new identifier on every call from the three fields that identify the purchase.
        final TicketIdentifier ticketIdentifier = new TicketIdentifier();
        ticketIdentifier.setPurchaseId(purchase_id);
        ticketIdentifier.setCustomerCode(customer_code);
        ticketIdentifier.setAnonymous(anonymous);

        return ticketIdentifier;
    }

    /**
     * Calculates and returns a ticket state information object based on the
     * validity and start/end date of this meta object.
     *
     * @param context context used for the device check
     * @return TicketState object with various information about state end dates
     *         and associated information
     */
    public TicketState getTicketState(final Context context, final int warnSeconds) {
        // Passes the current time as the comparison date; the three-argument overload holds the
        // caching and state rules.
        return getTicketState(context, TimeProvider.currentDate(), warnSeconds);
    }

    public String getTitle() {
        return title;
    }

    public TicketAction getTopSellerNextAction() {
        for (final TicketAction action : getTicketActions()) {
            if (action == null) {
                continue;
            }
            if (action.isTopSeller()) {
                return action;
            }
        }
        return null;
    }

    public String getVUName() {
        return vu_name;
    }

    public String getVURole() {
        return vu_role;
    }

    public String getValidDatetimeString() {
        return valid_datetime_string;
    }

    public long getValidityBegin() {
        if (validity_begin == null) {
            LogCat.w(TAG, "getValidityBegin(): The parameter validity_begin of the ticket " + getPurchaseId()
                            + " is null. Using Fallback 01.01.1970 00:00:00.");
            // Example: a missing begin gives 0, so isFuture is false and the begin never blocks
            // isValid.
            return new Date(0).getTime();
        }
        return validity_begin.getTime();
    }

    public long getValidityEnd() {
        if (validity_end == null) {
            LogCat.w(TAG, "getValidityEnd(): The parameter validity_end of the ticket " + getPurchaseId()
                            + " is null. Using Fallback 01.01.1970 00:00:00.");
            // A missing end gives 0, so isExpired is true for any current time.
            return new Date(0).getTime();
        }
        return validity_end.getTime();
    }

    public BigDecimal getVat() {
        return vat;
    }

    public String getVatString() {
        if (vat == null) {
            return null;
        }
        return vat.toString();
    }

    public long getWarnTimeEnd(final int warnSeconds) {
        // Example: a purchase at 10:00:00 with warnSeconds 90 gives 10:01:30 in epoch
        // milliseconds. Requires purchase_datetime to be set.
        return (purchase_datetime.getTime() + warnSeconds * 1000);
    }

    public boolean hasActivation() {
        // An activation object alone is not enough; it must also report itself active.
        return activation != null && activation.isActive();
    }

    public boolean hasAnyDeviceId() {
        // True only for a device identifier with at least one character.
        return getDeviceIdentifier() != null && !TextUtils.isEmpty(getDeviceIdentifier());
    }

    public boolean hasDescription() {
        // isGraphic needs at least one visible character, so a description made only of spaces
        // counts as absent.
        return description != null && TextUtils.isGraphic(description);
    }

    public boolean hasDisplayTicketTemplateEnd() {
        // A stored negative time counts as unset, which matches the -1 the getter returns when the
        // field is null.
        return display_ticket_template_end != null && display_ticket_template_end.getTime() >= 0L;
    }

    public boolean hasDisplayValidEnd() {
        return display_valid_end != null && display_valid_end.getTime() >= 0L;
    }

    public boolean hasDownloadError() {
        return hasDownloadError;
    }

    public boolean hasTemplate() {
        return hasTemplate;
    }

    @Override
    public int hashCode() {
        // Mixes exactly the fields that equals compares, chained by multiplying by 31, so equal
        // metas always hash equally.
        int result = purchase_id != null ? purchase_id.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (anonymous ? 1 : 0);
        result = 31 * result + (customer_code != null ? customer_code.hashCode() : 0);
        result = 31 * result + (vu_name != null ? vu_name.hashCode() : 0);
        result = 31 * result + (vu_role != null ? vu_role.hashCode() : 0);
        result = 31 * result + (validity_begin != null ? validity_begin.hashCode() : 0);
        result = 31 * result + (validity_end != null ? validity_end.hashCode() : 0);
        result = 31 * result + (display_valid_end != null ? display_valid_end.hashCode() : 0);
        result = 31 * result + (display_ticket_template_end != null ? display_ticket_template_end.hashCode() : 0);
        result = 31 * result + (valid_datetime_string != null ? valid_datetime_string.hashCode() : 0);
        result = 31 * result + (purchase_datetime != null ? purchase_datetime.hashCode() : 0);
        result = 31 * result + (distribution_method != null ? distribution_method.hashCode() : 0);
        result = 31 * result + (parameters != null ? parameters.hashCode() : 0);
        result = 31 * result + (ticketActions != null ? ticketActions.hashCode() : 1);
        result = 31 * result + (master_type != null ? master_type.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (vat != null ? vat.hashCode() : 0);
        result = 31 * result + (currency != null ? currency.hashCode() : 0);
        result = 31 * result + (device_identifier != null ? device_identifier.hashCode() : 0);
        result = 31 * result + (activation != null ? activation.hashCode() : 0);
        return result;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isExpired() {
        return isExpired(TimeProvider.currentTimeMillis());
    }

    public boolean isExternalEntitlement() {
        // Distribution methods are matched as exact strings, and a null method matches neither
        // check.
        return "external_entitlement".equals(distribution_method);
    }

    public boolean isFuture() {
        final long currentTime = TimeProvider.currentTimeMillis();
        // Strictly later, so a ticket whose validity starts exactly now is not in the future.
        return getValidityBegin() > currentTime;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isPrintTicket() {
        return "print".equals(distribution_method);
    }

    public boolean isReturnTripActivated() {
        return return_trip_validity_begin != null && return_trip_validity_end != null;
    }

    public boolean isReturnTripPending() {
        final long currentTime = TimeProvider.currentTimeMillis();
        // Pending only between the outward validity end and the display valid end, and only while
        // no return-trip dates are set. Without a display valid end, the -1 sentinel makes this
        // false.
        return !isReturnTripActivated() && currentTime > getValidityEnd() && currentTime < getDisplayValidEnd();
    }

    public boolean isReturnTripValid() {
        final Date now = TimeProvider.currentDate();
        // The && short-circuits, so the end date is read only after both return-trip dates are
        // known to be non-null; the end itself is exclusive.
        return isReturnTripActivated() && now.before(getReturnTripValidityEnd());
    }

    public boolean isTemplateExpired() {
        return isTemplateExpired(TimeProvider.currentTimeMillis());
    }

    public boolean isTicketForThisDevice(final Context context) {
        // Without secure ticketing, every ticket counts as belonging to this device.
        if (!BackendManager.getInstance().isSecureTicketing()) {
            return true;
        }

        String deviceId = SecureTicketing.getInstance(context).getDeviceIdentifier();
        if (deviceId == null) {
            // A device without an identifier is compared as "none", so it matches only a ticket
            // whose stored device id is that exact string.
            deviceId = "none";
        }
        return deviceId.equals(this.getDeviceIdentifier());
    }

    public boolean isValid() {
        final long currentTime = TimeProvider.currentTimeMillis();
        // Both bounds are inclusive, while isExpired is strict, so at exactly the effective end
        // the ticket is both valid and not expired.
        return getValidityBegin() <= currentTime && getEffectiveValidityEnd() >= currentTime;
    }

    /**
     * Returns true if the ticket is not in the future and the current time
     * lies between the purchase time and the end of the warning period.
     *
     * @param warnSeconds length of the warning period after purchase in
     *            seconds
     * @return true if the warning period is still running
     */
    public boolean isWarn(int warnSeconds) {
        // A ticket that has not started yet never shows the warning, even inside the warn period
        // after purchase.
        if (isFuture()) {
            return false;
        }
        final long currentTime = TimeProvider.currentTimeMillis();
        // A purchase time later than the clock also suppresses the warning; requires
        // purchase_datetime to be set.
        if (purchase_datetime.getTime() > currentTime) {
            return false;
        }
        return getWarnTimeEnd(warnSeconds) > currentTime;
    }

    public void setActivation(final Activation activation) {
        this.activation = activation;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setBackendKey(String backend_key) {
        this.backend_key = backend_key;
    }

    public void setCurrency(final String currency) {
        this.currency = currency;
    }

    public void setCustomerCode(String customer_code) {
        this.customer_code = customer_code;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setDeviceIdentifier(String deviceIdentifier) {
        device_identifier = deviceIdentifier;
    }

    public void setDisplayTicketTemplateEnd(final long end) {
        // Negative values clear the field, so
        // setDisplayTicketTemplateEnd(getDisplayTicketTemplateEnd()) keeps an unset end unset.
        if (end >= 0L) {
            display_ticket_template_end = new Date(end);
        } else {
            display_ticket_template_end = null;
        }
    }

    public void setDisplayValidEnd(final long end) {
        // Same mapping as the template end: negative values, including the -1 the getter returns,
        // clear the field.
        if (end >= 0L) {
            display_valid_end = new Date(end);
        } else {
            display_valid_end = null;
        }
    }

    public void setDistributionMethod(String distribution_method) {
        this.distribution_method = distribution_method;
    }

    public void setDownloadError(boolean hasDownloadError) {
        this.hasDownloadError = hasDownloadError;
        invalidateTicketState();
    }

    public void setLoading(final boolean loading) {
        this.loading = loading;
        invalidateTicketState();
    }

    public void setMasterType(String master_type) {
        this.master_type = master_type;
    }

    public void setMetaId(String meta_id) {
        this.meta_id = meta_id;
    }

    @Deprecated
    public void setParameters(CartProduct parameters) {
        this.parameters = parameters;
    }

    public void setPrice(final BigDecimal price) {
        this.price = price;
    }

    public void setPriceString(final String price) {
        if (price == null) {
            this.price = null;
        } else {
            // new BigDecimal(String) throws NumberFormatException for malformed text, and the
            // previous price is then kept.
            this.price = new BigDecimal(price);
        }
    }

    public void setPurchaseDatetime(final long datetime) {
        this.purchase_datetime = new Date(datetime);
    }

    public void setPurchaseId(final String id) {
        this.purchase_id = id;
    }

    public void setReturnTripValidityBegin(Date return_trip_validity_begin) {
        this.return_trip_validity_begin = return_trip_validity_begin;
        invalidateTicketState();
    }

    public void setReturnTripValidityEnd(Date return_trip_validity_end) {
        this.return_trip_validity_end = return_trip_validity_end;
        invalidateTicketState();
    }

    public void setTemplate(final boolean hasTemplate) {
        this.hasTemplate = hasTemplate;
        invalidateTicketState();
    }

    public void setTicketActions(final List<TicketAction> ticketActions) {
        // Stores the reference as given; a null list is replaced by an empty one on the next
        // getTicketActions call.
        this.ticketActions = ticketActions;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setVUName(final String vuName) {
        this.vu_name = vuName;
    }

    public void setVURole(final String vuRole) {
        this.vu_role = vuRole;
    }

    public void setValidDatetimeString(String valid_datetime_string) {
        this.valid_datetime_string = valid_datetime_string;
    }

    public void setValidityBegin(final long begin) {
        // This setter, like those for purchase time and validity end, leaves any cached ticket
        // state in place. That state is reused until its refresh date passes or a clearing setter
        // runs.
        this.validity_begin = new Date(begin);
    }

    public void setValidityEnd(final long end) {
        this.validity_end = new Date(end);
    }

    public void setVat(final BigDecimal vat) {
        this.vat = vat;
    }

    public void setVatString(final String vat) {
        if (vat == null) {
            this.vat = null;
        } else {
            this.vat = new BigDecimal(vat);
        }
    }

    /**
     * Calculates and returns a ticket state information object based on the
     * validity and start/end date of this meta object. The result is cached
     * until it needs a refresh.
     *
     * @param context context used for the device check, must not be null
     * @param date date compared against the validity dates, must not be null
     * @return TicketState
     */
    public TicketState getTicketState(final Context context, final Date date, final int warnSeconds) {
        final TicketState ticketState;

        // Rebuilds when nothing is cached, or when the cached state needs a refresh and date is
        // strictly after its refresh date. Otherwise the cached instance is returned, even for a
        // different date.
        if ((mTicketState == null)
                || (mTicketState.needsRefresh() && date.after(mTicketState.getRefreshDate()))) {
            // Loading takes priority over every other state.
            if (isLoading()) {
                ticketState = new LoadingTicketState(date);
            } else if (hasTemplate() || isExpired(date.getTime())) {
                // isFuture, isWarn, isValid and the return-trip checks read the current time from
                // TimeProvider, not the date argument. Only the cache test, the activated window
                // test and isExpired use date.
                if (isFuture()) {
                    ticketState = new FutureTicketState(new Date(getPurchaseDatetime()), new Date(getValidityBegin()));
                } else if (isWarn(warnSeconds)) {
                    ticketState = new WarnTicketState(new Date(getPurchaseDatetime()),
                            new Date(getWarnTimeEnd(warnSeconds)));
                } else {
                    // With an activation, return-trip dates decide first. An activated return trip
                    // is either valid, or expired as of the display valid end.
                    if (hasActivation()) {
                        if (isReturnTripActivated()) {
                            if (isReturnTripValid()) {
                                ticketState = new ReturnTripValidTicketState(getReturnTripValidityBegin(),
                                        getReturnTripValidityEnd());
                            } else {
                                ticketState = new ExpiredTicketState(new Date(getDisplayValidEnd()));
                            }
                        } else if (isReturnTripPending()) {
                            ticketState = new ReturnTripPendingTicketState(new Date(getValidityEnd()),
                                    new Date(getDisplayValidEnd()));
                        } else if (date.after(new Date(getValidityBegin())) && date.before(new Date(getValidityEnd()))) {
                            ticketState = new ActiveTicketState(new Date(getWarnTimeEnd(warnSeconds)),
                                    new Date(getValidityEnd()));
                        } else {
                            ticketState = new ExpiredTicketState(new Date(getDisplayValidEnd()));
                        }
                    } else if (isValid()) {
                        final Date refreshDate;
                        // The refresh date is the later of the warn end and the validity begin.
                        // Example: begin 10:00, purchase 09:59 and warnSeconds 120 give a warn end
                        // of 10:01, which is later, so the state refreshes at 10:01.
                        if ((getWarnTimeEnd(warnSeconds) - getValidityBegin()) > 0) {
                            refreshDate = new Date(getWarnTimeEnd(warnSeconds));
                        } else {
                            refreshDate = new Date(getValidityBegin());
                        }
                        ticketState = new ActiveTicketState(refreshDate, new Date(getEffectiveValidityEnd()));
                    } else if (isExpired(date.getTime())) {
                        ticketState = new ExpiredTicketState(new Date(getEffectiveValidityEnd()));
                    } else {
                        // Remaining case: not valid at the current time and not expired at date.
                        ticketState = new UnknownTicketState();
                    }
                }
            } else if (hasDownloadError()) {
                // Without a template and not yet expired, a download error is reported before the
                // device binding is checked.
                ticketState = new DownloadErrorTicketState(date);
            } else {
                // The device binding decides between another device, no device id at all, and a
                // plain valid ticket.
                if (!isTicketForThisDevice(context)) {
                    if (hasAnyDeviceId()) {
                        ticketState = new OtherDeviceTicketState(date);
                    } else {
                        ticketState = new NoDeviceTicketState(date);
                    }
                } else {
                    ticketState = new ValidTicketState(date);
                }
            }
            // Only newly built states are stored; a reused state is returned unchanged.
            mTicketState = ticketState;
        } else {
            ticketState = mTicketState;
        }

        return ticketState;
    }

    public boolean isExpired(final long time) {
        // Strict comparison: a ticket whose effective end equals time is not yet expired.
        return getEffectiveValidityEnd() < time;
    }

    public boolean isTemplateExpired(final long time) {
        // Compares against the template end when one is set, and otherwise against the effective
        // validity end.
        return getEffectiveTemplateExpiredTime() < time;
    }

}
