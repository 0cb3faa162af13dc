/*
 * Lays out a connection summary as a column with an optional row of info badges, a
 * departure-arrival-duration line, a product row and an optional footer text, spaced by the
 * theme's card spacing. The time line is merged into a single accessibility node. Its description
 * is built from both time configs and the duration description, so screen readers announce one
 * sentence. The visible duration text is hidden from them.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import de.talnolor.android.nxtcomponents.R

@OptIn(ExperimentalLayoutApi::class, ExperimentalComposeUiApi::class)
@Composable
fun DurationRow(
    modifier: Modifier = Modifier,
    badges: List<Badge> = emptyList(),
    startTimeConfig: TimeConfig,
    destinationTimeConfig: TimeConfig,
    durationText: String,
    durationContentDescription: String,
    productConfigs: List<ProductConfig>?,
    expanded: Boolean = true,
    additionalText: String? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(NxtTheme.dimensions.card.spacing)
    ) {
        if (badges.isNotEmpty()) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                badges.forEach {
                    // A badge whose iconResId is not positive gets no icon; painterResource is
                    // only called for positive ids.
                    val icon = if (it.iconResId > 0) painterResource(id = it.iconResId) else null
                    InfoLabel(
                        type = InfoLabelType.INFO,
                        icon = icon,
                        text = it.text
                    )
                }
            }
        }
        // BoxWithConstraints exposes maxWidth, which gives the duration text exactly half the
        // available width; with 360dp available it gets 180dp.
        BoxWithConstraints {
            val a11yStartTimeText = stringResource(
                id = R.string.nxt_a11y_connection_card_overview_departure_arrival_duration,
                startTimeConfig.contentDescription,
                destinationTimeConfig.contentDescription,
                durationContentDescription
            )
            Row(
                modifier = Modifier
                    .clearAndSetSemantics {
                        contentDescription = a11yStartTimeText
                    },
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Takes the width left after the duration text and the 16dp gap; FlowRow wraps the
                // destination time below the start time when both do not fit on one line.
                FlowRow(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center
                ) {
                    StartTime(startTimeConfig)
                    DestinationTime(destinationTimeConfig)
                }
                NxtText(
                    text = durationText,
                    style = NxtTheme.typography.base.body.medium.bold,
                    // The duration is already part of the row's content description
                    modifier = Modifier
                        .width(maxWidth / 2)
                        .semantics { invisibleToUser() },
                    color = NxtTheme.colors.content.secondary,
                    textAlign = TextAlign.End
                )
            }
        }

        // Always composed, even when productConfigs is null; the expanded flag is passed through
        // unchanged.
        ProductConfigRow(
            modifier = Modifier.fillMaxWidth(),
            productConfigs = productConfigs,
            expanded = expanded
        )

        // The footer is added only when additionalText is non-null, which also adds one more
        // spacing gap in the column.
        additionalText?.let {
            NxtText(
                text = it,
                style = NxtTheme.typography.base.body.small.regular,
                color = NxtTheme.colors.content.secondary
            )
        }
    }
}
