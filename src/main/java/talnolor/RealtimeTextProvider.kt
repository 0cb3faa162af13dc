package talnolor

import java.util.concurrent.Callable

/** Builds a stop's time text for the label builder's cache: the countdown or the time, of its departure or arrival. */
internal class RealtimeTextProvider(
    private val builder: RealtimeLabelBuilder,
    private val countdown: Boolean,
    private val departure: Boolean,
) : Callable<CharSequence> {
    override fun call(): CharSequence {
        val formatter = builder.formatter ?: throw IllegalStateException("RealtimeFromatter is null")
        return if (countdown) {
            formatter.getFormattedCountdown(builder.leg, builder.time, departure)
        } else {
            formatter.getFormattedTime(builder.leg, builder.time, departure)
        }
    }
}
