package talnolor

/** A time as shown: its text, spoken description, changed (realtime or delta) text and styles. */
data class TimeConfig(
    val text: String,
    val contentDescription: String,
    val changedText: String?,
    val realTimeType: RealTimeType,
    val timeVariant: TimeVariantType,
    val realTimeVariant: RealTimeVariantType,
)
