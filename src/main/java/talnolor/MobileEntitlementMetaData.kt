/*
 * Holds the serializable metadata of a mobile entitlement, with equality, hashing and a text form
 * written out by hand. Only id is required. Every other field defaults to null, an empty menu list
 * or EntitlementBookeeType.UNKNOWN, so payloads that omit them still decode. The serial name fixes
 * the type name kotlinx.serialization uses, independent of the Kotlin package.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The constructor is internal, so code outside this module gets instances through deserialization
 * or through in-module code.
 */
@Serializable
@SerialName("de.talnolor.spf.service.MobileEntitlementMetaData")
public class MobileEntitlementMetaData internal constructor(
    public val bookingId: String? = null,
    public val description: String? = null,
    public val id: String,
    public val name: String? = null,
    public val price: String? = null,
    public val provider: MobileProvider? = null,
    public val status: EntitlementStatus? = null,
    public val timeBought: String? = null,
    public val timeValidEnd: String? = null,
    public val timeValidStart: String? = null,
    public val type: String? = null,
    public val url: String? = null,
    public val contextMenuEntries: List<MobileContextMenuEntry> = emptyList(),
    public val displayState: UsageClientMessage? = null,
    public val bookeeType: EntitlementBookeeType = EntitlementBookeeType.UNKNOWN,
) {

    /**
     * Compares every constructor field in declaration order and stops at the first difference;
     * contextMenuEntries is compared through List equality, element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Null and instances of any other type are never equal.
        if (other !is MobileEntitlementMetaData) {
            return false
        }
        if (bookingId != other.bookingId) {
            return false
        }
        if (description != other.description) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (price != other.price) {
            return false
        }
        if (provider != other.provider) {
            return false
        }
        if (status != other.status) {
            return false
        }
        if (timeBought != other.timeBought) {
            return false
        }
        if (timeValidEnd != other.timeValidEnd) {
            return false
        }
        if (timeValidStart != other.timeValidStart) {
            return false
        }
        if (type != other.type) {
            return false
        }
        if (url != other.url) {
            return false
        }
        if (contextMenuEntries != other.contextMenuEntries) {
            return false
        }
        // The last two checks are folded into one expression: a differing displayState gives
        // false, otherwise bookeeType decides.
        return if (displayState != other.displayState) {
            false
        } else bookeeType == other.bookeeType
    }

    /**
     * Uses the same fields equals compares, so equal objects hash equally. Each step multiplies
     * the running value by 31 and adds the next field's hash, and a null field adds 0. With
     * bookingId and description null and an id hashing to 5, the value after three steps is
     * 31*(31*0+0)+5 = 5; Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = bookingId?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (provider?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (timeBought?.hashCode() ?: 0)
        result = 31 * result + (timeValidEnd?.hashCode() ?: 0)
        result = 31 * result + (timeValidStart?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + contextMenuEntries.hashCode()
        result = 31 * result + (displayState?.hashCode() ?: 0)
        result = 31 * result + bookeeType.hashCode()
        return result
    }

    /**
     * Lists every field by name in declaration order; a null field prints as null through string
     * concatenation.
     */
    override fun toString(): String {
        return ("MobileEntitlementMetaData(bookingId=" + bookingId + ", description=" + description + ", id=" + id + ", name=" + name + ", price="
                + price + ", provider=" + provider + ", status=" + status + ", timeBought=" + timeBought + ", timeValidEnd=" + timeValidEnd + ", timeValidStart="
                + timeValidStart + ", type=" + type + ", url=" + url + ", contextMenuEntries=" + contextMenuEntries + ", displayState=" + displayState + ", bookeeType="
                + bookeeType + ")")
    }
}
