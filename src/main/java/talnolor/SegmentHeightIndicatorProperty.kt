/*
 * Mutable property reference bound to one TariffDaySegment, reading and writing its
 * _segmentHeightIndicator field directly.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * The signature string describes a getter that returns a nullable Integer, which matches the
 * field's Int? type.
 */
class SegmentHeightIndicatorProperty(segment: TariffDaySegment) :
    MutablePropertyReference0Impl(
        segment,
        TariffDaySegment::class.java,
        "_segmentHeightIndicator",
        "get_segmentHeightIndicator()Ljava/lang/Integer;",
        0
    ) {
    override fun get(): Any? {
        return (receiver as TariffDaySegment)._segmentHeightIndicator
    }

    /**
     * Null clears the field, and a non-null value that is not an Int throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as TariffDaySegment)._segmentHeightIndicator = value as Int?
    }
}
