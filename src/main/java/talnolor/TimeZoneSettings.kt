/*
 * Holds one DateTimeOffsetValue created from 0 when the object is first initialized.
 */
package talnolor

object TimeZoneSettings {
    val timeZoneSettings: DateTimeOffsetValue

    init {
        val timeZoneIdProperty = DateTimeOffsetValue::timeZoneId
        PropertyAccessor(timeZoneIdProperty)
        timeZoneIdProperty.name
        timeZoneSettings = DateTimeOffsetValue(0)
    }
}
