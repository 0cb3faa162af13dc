/*
 * Serializable booking record with an optional id, description, booking time, ticket id and typed
 * properties payload, all defaulting to null. Equality and hashing are by value over the same five
 * fields. equals accepts any type argument, so records whose fields match are equal even if their
 * generic types differ.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name, not the Kotlin class name, identifies this type in serialized form.
 */
@Serializable
@SerialName("de.talnolor.spf.service.BookingInformationDto")
class BookingInformation<F : BookingProperties>(
    val bookingId: String? = null,
    val description: String? = null,
    val bookingTime: String? = null,
    val properties: F? = null,
    val ticketId: String? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookingInformation<*>) return false
        if (bookingId != other.bookingId) return false
        if (description != other.description) return false
        if (bookingTime != other.bookingTime) return false
        if (properties != other.properties) return false
        if (ticketId != other.ticketId) return false

        return true
    }

    /**
     * Combines the same five fields in the same order as equals, with a null field adding 0; a
     * record with only nulls hashes to 0.
     */
    override fun hashCode(): Int {
        var result = bookingId?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (bookingTime?.hashCode() ?: 0)
        result = 31 * result + (properties?.hashCode() ?: 0)
        result = 31 * result + (ticketId?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the DTO name rather than the class name.
     */
    override fun toString(): String {
        return "BookingInformationDto(bookingId=$bookingId, description=$description, bookingTime=$bookingTime, properties=$properties, ticketId=$ticketId)"
    }
}
