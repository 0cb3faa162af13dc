/*
 * Holds a date, a time of day, a UTC offset and an optional zone id, exposing each field through
 * the container interfaces by delegating straight to the matching DateFields, TimeFields or
 * OffsetFields object. Getters and setters read and write those part objects directly, so a change
 * made here is seen by anyone else holding the same part objects.
 */
package talnolor

class DateTimeOffsetValue(
	val date: DateFields,
	val time: TimeFields,
	val offset: OffsetFields,
	var zoneId: String?
) : DateFieldContainer, ValueStore, OffsetFieldContainer, Copyable<DateTimeOffsetValue> {
	/**
	 * The no-argument form starts with every date and offset field null, a default TimeFields and
	 * no zone id.
	 */
	constructor() : this(DateFields(null, null, null, null), TimeFields(), OffsetFields(null, null, null, null), null)

	override fun getDayOfWeek(): Int? = date.dayOfWeek
	override fun setDayOfWeek(value: Int?) = date.run { dayOfWeek = value }

	override fun getDay(): Int? = date.day
	override fun setDay(day: Int?) = date.run { this.day = day }

	override fun getMonth(): Int? = date.month
	override fun setMonth(month: Int?) = date.run { this.month = month }

	override fun getYear(): Int? = date.year
	override fun setYear(year: Int?) = date.run { this.year = year }

	override fun getNanos(): NanosValue = time.nanos
	override fun setNanos(nanos: NanosValue) = time.run { this.nanos = nanos }

	override fun getHour(): Int? = time.hour
	override fun setHour(hour: Int?) = time.run { this.hour = hour }

	override fun getMinute(): Int? = time.minute
	override fun setMinute(minute: Int?) = time.run { this.minute = minute }

	override fun getSecond(): Int? = time.second
	override fun setSecond(second: Int?) = time.run { this.second = second }

	override fun getDecisecond(): Int? = time.decisecond
	override fun setDecisecond(decisecond: Int?) = time.run { this.decisecond = decisecond }

	override fun getFraction(): FractionValue = time.getFraction()
	override fun setFraction(fraction: FractionValue) = time.setFraction(fraction)

	override fun isNegative(): Boolean? = offset.negative
	override fun setNegative(bool: Boolean?) = offset.run { negative = bool }

	override fun getOffsetHour(): Int? = offset.hour
	override fun setOffsetHour(hour: Int?) = offset.run { this.hour = hour }

	override fun getOffsetMinute(): Int? = offset.minute
	override fun setOffsetMinute(minute: Int?) = offset.run { this.minute = minute }

	override fun getOffsetDecisecond(): Int? = offset.decisecond
	override fun setOffsetDecisecond(decisecond: Int?) = offset.run { this.decisecond = decisecond }

	/**
	 * Date and time use their own copy methods, while the offset is rebuilt from its four fields
	 * rather than shared with this value.
	 */
	override fun copy(): DateTimeOffsetValue = DateTimeOffsetValue(
		date.copy(),
		time.copy(),
		OffsetFields(offset.negative, offset.hour, offset.minute, offset.decisecond),
		zoneId
	)

	override fun equals(other: Any?): Boolean {
		if (other !is DateTimeOffsetValue) return false
		return other.date == date && other.time == time && other.offset == offset && other.zoneId == zoneId
	}

	/**
	 * Combines the four part hashes with xor, counting a null zone id as 0, matching the same four
	 * parts that equals compares.
	 */
	override fun hashCode(): Int {
		return date.hashCode() xor time.hashCode() xor offset.hashCode() xor (zoneId?.hashCode() ?: 0)
	}
}
