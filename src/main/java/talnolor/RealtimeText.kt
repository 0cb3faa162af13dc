package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import de.talnolor.android.nxtcomponents.R

/**
 * Zeigt die Zeit und den Echtzeitstatus an.
 *
 * @param modifier Modifier für das Layout.
 * @param timeText Der anzuzeigende Zeittext.
 * @param secondaryText Eine zusätzliche Beschreibung, die neben dem Realtimeindikator angezeigt werden kann.
 * @param realtimeStatus Bestimmt die Farbe des Echtzeitindikators; bei OFF wird kein Indikator angezeigt.
 * @param style Das Design des Zeittextes.
 * @param realtimeIconVisibility Für ICON: Wird nur das Echtzeit Icon angezeigt. Die weiteren Größen geben die Größe der Textschrift an.
 */
@Composable
fun offlineScanTrigger(
    modifier: Modifier = Modifier,
    timeText: String,
    secondaryText: String?,
    realtimeStatus: RealtimeStatus,
    style: TextStyle2 = TextStyle2.BODY3_DEFAULT,
    realtimeIconVisibility: TextSize = TextSize.BODY3,
) {
    // Only BODY3_FAHRPLAN uses the body4 size; the other two styles stay at body3.
    val textStyle = when (style) {
        TextStyle2.BODY3_FAHRPLAN -> ComposePlatform.typography.default.body.body4.fahrplan
        TextStyle2.BODY3_RED -> ComposePlatform.typography.default.body.body3.red
        TextStyle2.BODY3_DEFAULT -> ComposePlatform.typography.default.body.body3.regular
    }

    // BODY4 and ICON both use the smallest style, body4.
    val textStyleRealtime = when (realtimeIconVisibility) {
        TextSize.BODY1 -> ComposePlatform.typography.default.body.body1.regular
        TextSize.BODY2 -> ComposePlatform.typography.default.body.body2.regular
        TextSize.BODY3 -> ComposePlatform.typography.default.body.body3.regular
        TextSize.BODY4 -> ComposePlatform.typography.default.body.body4.regular
        TextSize.ICON -> ComposePlatform.typography.default.body.body4.regular
    }
    // OFF and AVAILABLE share the neutral color; OFF hides the indicator entirely further down.
    val color = when (realtimeStatus) {
        RealtimeStatus.YELLOW -> ComposePlatform.colors.realtime.yellow
        RealtimeStatus.RED -> ComposePlatform.colors.realtime.red
        RealtimeStatus.GREEN -> ComposePlatform.colors.realtime.green
        RealtimeStatus.CANCELLED -> ComposePlatform.colors.realtime.cancelled
        RealtimeStatus.OFF, RealtimeStatus.AVAILABLE -> ComposePlatform.colors.realtime.neutral
    }

    // Items sit 2 dp apart, left-aligned and vertically centered.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // Anzeige der Zeit
        StringText(
            text = timeText,
            style = textStyle,
            color = ComposePlatform.colors.realtime.neutral,
            maxLines = 1,
        )

        // Unterscheidung der Realtime Statusanzeigen
        when (realtimeStatus) {
            // With OFF, only the time is shown.
            RealtimeStatus.OFF -> {}
            else -> {
                // Echtzeit Icon
                if (realtimeIconVisibility == TextSize.ICON) {
                    // In ICON mode the secondary text is never shown, even when present.
                    Icon(
                        painter = painterResource(id = R.drawable.nxt_realtime),
                        contentDescription = null,
                        modifier = Modifier
                            .width(14.dp)
                            .height(14.dp),
                        tint = color
                    )
                } else {
                    // Without a secondary text, non-ICON modes show no indicator at all.
                    if (secondaryText != null) {
                        // ... Info Text mit Realtime Anzeige
                        StringText(
                            text = secondaryText,
                            style = textStyleRealtime,
                            color = color,
                            maxLines = 1,
                        )
                    }
                }

            }
        }
    }
}

/**
 * Convenience overload that spreads a TimeConfig into the full parameter set; its textSize feeds
 * realtimeIconVisibility.
 */
@Composable
fun offlineScanTrigger(
    config: TimeConfig,
    modifier: Modifier = Modifier,
) {
    offlineScanTrigger(
        modifier = modifier,
        timeText = config.text,
        secondaryText = config.secondaryText,
        realtimeStatus = config.realtimeStatus,
        style = config.style,
        realtimeIconVisibility = config.textSize
    )
}
