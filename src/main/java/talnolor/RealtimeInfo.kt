/*
 * Holds the texts for one time display and turns them into a TimeConfig. build resolves every Text
 * against a Context. The main text and the optional changed text are chosen separately. The
 * changed text depends on the DelayStyle: real time, delta or none. buildDefault is the Compose
 * entry point: it takes the Context from LocalContext and always uses the Delta style.
 */
package talnolor

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import de.talnolor.utils.Text

class RealtimeInfo(
    val timeText: Text?,
    val contentDescription: Text,
    val realTimeText: Text?,
    val deltaTimeText: Text?,
    val realTimeType: RealTimeType,
) {

    fun build(
        context: Context,
        displayVariant: DelayStyle,
        timeVariant: TimeVariantType,
        realTimeVariant: RealTimeVariantType,
    ): TimeConfig {
        // The fallback order is timeText, then realTimeText, then Text.Empty. So with timeText
        // null and realTimeText "12:05", the main text is "12:05".
        val text = timeText ?: realTimeText ?: Text.Empty
        val contentDescriptionString = contentDescription.get(context).toString()

        // A missing realTimeText or deltaTimeText gives null here, just as DelayStyle.Off does.
        val changedText = when (displayVariant) {
            DelayStyle.RealTime -> realTimeText?.get(context)?.toString()
            DelayStyle.Delta -> deltaTimeText?.get(context)?.toString()
            DelayStyle.Off -> null
        }

        return TimeConfig(
            text = text.get(context).toString(),
            contentDescription = contentDescriptionString,
            changedText = changedText,
            realTimeType = realTimeType,
            timeVariant = timeVariant,
            realTimeVariant = realTimeVariant,
        )
    }

    /**
     * This must be called from a composable, because LocalContext.current is only readable during
     * composition.
     */
    @Composable
    fun buildDefault(timeVariant: TimeVariantType, realTimeVariant: RealTimeVariantType): TimeConfig {
        val context = LocalContext.current
        return build(context, DelayStyle.Delta, timeVariant, realTimeVariant)
    }

    /**
     * Builds a plain scheduled time with no real-time data: both changed texts are null and the
     * type is RealTimeType.UNKNOWN.
     */
    constructor(timeText: Text?, contentDescription: Text) : this(
        timeText = timeText,
        contentDescription = contentDescription,
        realTimeText = null,
        deltaTimeText = null,
        realTimeType = RealTimeType.UNKNOWN
    )

    /**
     * Equality and hashCode cover all five properties, and both treat null texts consistently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RealtimeInfo) return false

        if (timeText != other.timeText) return false
        if (contentDescription != other.contentDescription) return false
        if (realTimeText != other.realTimeText) return false
        if (deltaTimeText != other.deltaTimeText) return false
        if (realTimeType != other.realTimeType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = timeText?.hashCode() ?: 0
        result = 31 * result + contentDescription.hashCode()
        result = 31 * result + (realTimeText?.hashCode() ?: 0)
        result = 31 * result + (deltaTimeText?.hashCode() ?: 0)
        result = 31 * result + realTimeType.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimeData(timeText=$timeText, contentDescription=$contentDescription, realTimeText=$realTimeText, deltaTimeText=$deltaTimeText, realTimeType=$realTimeType)"
    }
}
