/*
 * Sample composables with hard-coded texts and times, used for previews. Each Content lambda draws
 * one row: schedule, arrival time or transfer info. Each Section lambda wraps the matching content
 * in BodyLvl1 with a transparent background. Click handlers are created inside remember, so
 * recomposition reuses the same instance.
 */
package talnolor

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import de.talnolor.android.R
import de.talnolor.utils.StyledText
import de.talnolor.utils.TextStyle
import de.talnolor.utils.UiText
import de.talnolor.utils.getAsText

object AboPreviewComposables {
    /**
     * A 24 dp destination icon whose tint is read from the current theme's secondary colour during
     * composition.
     */
    val destinationIcon: WrapperComposable = @Composable {
        TintedIcon(
            modifier = Modifier.size(24.dp),
            painter = rememberResourcePainter(R.drawable.nxt_destination),
            tint = AppTheme.get().colors.secondary.value
        )
    }

    val scheduleContent: LayoutComposable = @Composable {
        // A schedule row from a sample street to a destination, with departure and arrival labels
        // that repeat their time strings.
        ScheduleRow(
            clickable = remember { AboPreviewScheduleAction() },
            sectionConfig = sampleSectionConfig(),
            from = "Sample Road 12",
            to = "Oberammergau",
            departureTime = TimeValue(
                time = "9:40".getAsText(),
                desc = "9:40".getAsText()
            ),
            arrivalTime = TimeValue(
                time = "19:40".getAsText(),
                desc = "19:40".getAsText()
            )
        )
    }

    val scheduleSection: ContentComposable = @Composable {
        BodyLvl1(Color.Transparent, scheduleContent)
    }

    val arrivalTimeContent: LayoutComposable = @Composable {
        // Unlike the schedule row, the description here is a fixed label instead of the time
        // itself.
        ArrivalTimeRow(
            destination = "Silbersee Ost, Hannover",
            arrivalTime = TimeValue(
                time = "10:40".getAsText(),
                desc = "Arrival time".getAsText()
            )
        )
    }

    val arrivalTimeSection: ContentComposable = @Composable {
        BodyLvl1(Color.Transparent, arrivalTimeContent)
    }

    val transferInfoContent: LayoutComposable = @Composable {
        val sectionConfig = sampleSectionConfig()
        val from = "Transfer: 8 min".getAsText()
        // Pairs the "Pl. 7" label, styled as RealtimeRed, with a plain description. The label and
        // the "Transfer: 8 min" text appear as the row's to and from values.
        val to = UiText(
            StyledText(
                "Pl. 7".toRichText(),
                style = TextStyle.RealtimeRed
            ),
            "some description".toRichText()
        )
        // Gets its own fresh sampleSectionConfig on each composition; the two click actions are
        // remembered separately.
        TransferInfoRow(
            onCLick = remember { TransferInfoAction() },
            config = sectionConfig,
            from = from,
            to = to,
            onIconClick = remember { TransferIconAction(0) }
        )
    }

    val transferInfoSection: ContentComposable = @Composable {
        BodyLvl1(Color.Transparent, transferInfoContent)
    }
}
