package talnolor

/**
 * Data class to define properties of how time should be displayed.
 * @param displayVariant Defines the [DelayStyle] of the time
 * @param timeVariant Defines the [TextStyle2] of the time
 * @param realTimeVariant Defines the [RealTimeTextStyle] of the real time
 */
data class TimeStyle(
    val displayVariant: DelayStyle = DelayStyle.Delta,
    val timeVariant: TextStyle2 = TextStyle2.BODY3,
    val realTimeVariant: RealTimeTextStyle = RealTimeTextStyle.BODY3
)
