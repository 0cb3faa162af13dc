/*
 * Gives a nullable date-time and a departure flag value equality, so two instances match only when
 * both fields match. The hand-written hashCode and toString use the same two fields.
 */
package talnolor

import kotlinx.datetime.LocalDateTime

data class ConnectionRequestParamsDate(val date: LocalDateTime?, val isDeparture: Boolean) {

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (!(other is ConnectionRequestParamsDate)) {
            return false
        }
        val that = other
        val otherDate = that.date
        // Two null dates count as equal, while a null date and a non-null date never do.
        if (this.date != otherDate) {
            return false
        }
        if (!(this.isDeparture == that.isDeparture)) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        val date = this.date
        // A null date contributes 0, so the result is just the
        // flag's hash.
        val i = (date?.hashCode() ?: 0) * 31
        return i + this.isDeparture.hashCode()
    }

    public override fun toString(): String {
        return "ConnectionRequestParamsDate(date=" + this.date + ", isDeparture=" + this.isDeparture + ")"
    }
}
