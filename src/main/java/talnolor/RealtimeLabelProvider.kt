/*
 * Builds realtime time labels for one connection. Each stop, label and text part is made lazily by
 * a builder that receives this provider, so the first read computes it and later reads reuse it.
 * buildLabel picks the departure or arrival stop, turns its realtime info into text and formats
 * that with a delay style and maximum text size taken from the app-wide realtime mode.
 */
package talnolor

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.utils.RealtimeFormatter

class RealtimeLabelProvider(
    val connection: Connection,
    context: Context,
    realtimeFormatter: RealtimeFormatter,
) {
    val departureStop by lazy(DepartureStopBuilder(context, realtimeFormatter, this))

    val arrivalStop by lazy(ArrivalStopBuilder(context, realtimeFormatter, this))

    val departureLabel by lazy(DepartureLabelFactory(context, realtimeFormatter, this))

    val arrivalLabel by lazy(ArrivalLabelFactory(context, realtimeFormatter, this))

    val realtimeDelay by lazy(ConnectionLambda(1, this))

    val labelText by lazy(LabelBuilder(context, this))

    val delayText by lazy(DelayTextFactory(context, this))

    val platformText by lazy(PlatformTextFactory(context, this))

    fun getLabel(): String {
        return labelText
    }

    fun buildLabel(
        context: Context,
        formatter: RealtimeFormatter,
        isDeparture: Boolean,
    ): TimeConfig {
        val stop =
            if (isDeparture) departureStop.stop else arrivalStop.stop

        val realtimeText = toRealtimeText(
            createRealtimeInfo(stop, isDeparture, connection.departureDate, formatter)
        )

        // REAL_ICON mode gives Icon, SCHEDULED_DELAY gives Delta, and any other mode gives
        // Absolute.
        return realtimeText.format(
            context = context,
            delayStyle =
            if (realIcon) DelayStyle.Icon
            else if (scheduledDelay) DelayStyle.Delta
            else DelayStyle.Absolute,
            textStyle = TextStyle.BODY3_DEFAULT,
            maxTextSize =
            if (realIcon && realtimeText.realtimeStatus != RealtimeStatus.UNKNOWN
            ) {
                TextSize.ICON
            } else {
                TextSize.BODY2
            }
        )
    }

    companion object {
        val scheduledDelay: Boolean
        val realIcon: Boolean

        init {
            // Read once when the companion is first initialized, so later mode changes do not
            // alter these flags.
            val realtimeMode = MainConfig.instance.realtimeMode()
            scheduledDelay = realtimeMode == MainConfig.RealtimeMode.SCHEDULED_DELAY
            realIcon = realtimeMode == MainConfig.RealtimeMode.REAL_ICON
        }
    }
}
