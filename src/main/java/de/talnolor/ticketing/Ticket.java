/*
 * Holds one purchased ticket's identity, display text, validity times and loading state, and moves
 * it between Android components as a Parcelable. isExpired picks its rule from a stored
 * preference: with remote entitlement storage only the entitlement status counts, otherwise
 * validUntil and then validFrom decide. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, and the two enum fields other than the entitlement status must be
 * set before parcelling.
 */
package de.talnolor.ticketing;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import haf.PreferenceStore;
import haf.TimeOfDay;

import java.util.Calendar;

public class Ticket implements Parcelable {

    private String id;
    private String name;
    private String info;
    private String price;
    /**
     * Says how ticketObject is to be read, as HTML or LIB.
     */
    private TicketType ticketObjectType;
    private String ticketObject;
    private State status;
    private int httpStatus;
    private String loadURL;
    private String errorURL;
    /**
     * These three times are epoch milliseconds in a long; isExpired treats a value of 0 or below
     * as unset.
     */
    private long purchasedAt;
    private long validFrom;
    private long validUntil;
    private EntitlementStatus entitlementStatus;
    private String bookingId;

    public enum TicketType {
        HTML,
        LIB
    }

    public enum State {
        LOADING,
        LOADED,
        FAILED
    }

    /**
     * The empty constructor leaves the enum fields null, so such a ticket cannot be parcelled
     * until its ticket object type and status are set.
     */
    public Ticket() {

    }

    /**
     * Can be null both on a fresh ticket and after unparcelling.
     */
    @Nullable
    public String getBookingId() {
        return bookingId;
    }

    public EntitlementStatus getEntitlementStatus() {
        return entitlementStatus;
    }

    public String getErrorURL() {
        return errorURL;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public String getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getLoadURL() {
        return loadURL;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public long getPurchasedAt() {
        return purchasedAt;
    }

    public State getStatus() {
        return status;
    }

    public String getTicketObject() {
        return ticketObject;
    }

    public TicketType getTicketObjectType() {
        return ticketObjectType;
    }

    public long getValidFrom() {
        return validFrom;
    }

    public long getValidUntil() {
        return validUntil;
    }

    /**
     * Determines, whether the ticket has expired or not.
     *
     * @return true, if the ticket's validity has expired or if the EntitlementStatus indicates an invalid ticket, false otherwise
     */
    public boolean isExpired() {

        // With the preference on, the dates are ignored and only EXPIRED or CANCELLED count; a
        // null entitlement status means not expired.
        if (PreferenceStore.instance.getBoolean("USE_REMOTE_ENTITLEMENT_STORAGE", false)) {
            return (EntitlementStatus.EXPIRED.equals(entitlementStatus) || EntitlementStatus.CANCELLED.equals(entitlementStatus));
        } else {

            if (validUntil > 0) {  // if validUntil is given, use that
                // The copy is advanced with increment(1), and the ticket counts as expired only
                // once that advanced time is before now.
                TimeOfDay td = new TimeOfDay(validUntil);
                TimeOfDay tmpUntil = new TimeOfDay(td);
                tmpUntil.increment(1);

                return tmpUntil.isBeforeNow();

            } else if (validFrom > 0) {  // if validUntil is not set, use validFrom with end of day

                // The validFrom day is moved to 23:59:59, then add(1) is applied, and the ticket
                // expires once that moment has passed.
                TimeOfDay td = new TimeOfDay(validFrom);
                // set Time of Day to 23:59:59
                td.set(Calendar.HOUR_OF_DAY, 23);
                td.set(Calendar.MINUTE, 59);
                td.set(Calendar.SECOND, 59);

                td.add(1);

                return td.isBeforeNow();
            } else {  // if nothing is given, expect ticket to be active
                // With neither time set, the ticket is treated as active whatever the current
                // time.
                return false;
            }

        }

    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setEntitlementStatus(EntitlementStatus entitlementStatus) {
        this.entitlementStatus = entitlementStatus;
    }

    public void setErrorURL(String errorURL) {
        this.errorURL = errorURL;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLoadURL(String loadURL) {
        this.loadURL = loadURL;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPurchasedAt(long purchasedAt) {
        this.purchasedAt = purchasedAt;
    }

    public void setStatus(State status) {
        this.status = status;
    }

    public void setTicketObject(String ticketObject) {
        this.ticketObject = ticketObject;
    }

    public void setTicketObjectType(TicketType ticketObjectType) {
        this.ticketObjectType = ticketObjectType;
    }

    public void setValidFrom(long validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidUntil(long validUntil) {
        this.validUntil = validUntil;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(info);
        dest.writeString(price);
        dest.writeString(loadURL);
        dest.writeString(errorURL);
        // Enum fields are written by name; apart from entitlementStatus they must not be null here, or toString() throws. Fields
        // must be read back in exactly this order by the Parcel constructor.
        dest.writeString(ticketObjectType.toString());
        dest.writeString(ticketObject);
        dest.writeString(status.toString());
        dest.writeInt(httpStatus);
        dest.writeLong(purchasedAt);
        dest.writeLong(validFrom);
        dest.writeLong(validUntil);
        // A null entitlement status is written as a null string, which the Parcel constructor
        // reads back as null.
        dest.writeString(entitlementStatus == null ? null : entitlementStatus.toString());
        dest.writeString(bookingId);
    }

    /**
     * Android requires this static CREATOR to rebuild tickets from a Parcel.
     */
    public static final Creator<Ticket> CREATOR = new Creator<Ticket>() {
        public Ticket createFromParcel(Parcel in) {
            return new Ticket(in);
        }

        public Ticket[] newArray(int size) {
            return new Ticket[size];
        }
    };

    /**
     * Reads fields in the write order; a null or unknown enum name makes valueOf throw, so a
     * mismatch in order fails loudly on the enum fields.
     */
    public Ticket(Parcel in) {
        id = in.readString();
        name = in.readString();
        info = in.readString();
        price = in.readString();
        loadURL = in.readString();
        errorURL = in.readString();
        ticketObjectType = TicketType.valueOf(in.readString());
        ticketObject = in.readString();
        status = State.valueOf(in.readString());
        httpStatus = in.readInt();
        purchasedAt = in.readLong();
        validFrom = in.readLong();
        validUntil = in.readLong();
        String entitlement = in.readString();
        // Only this enum survives a null value, mirroring the null check in writeToParcel.
        entitlementStatus = entitlement == null ? null : EntitlementStatus.valueOf(entitlement);
        bookingId = in.readString();
    }

}
