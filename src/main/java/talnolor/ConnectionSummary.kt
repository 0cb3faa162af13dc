/*
 * Renders a start text, an optional one-line via text and a destination text beside a drawn
 * vertical route line with round markers. The text Column reports each text's position and height
 * into remembered state after layout, and the Canvas reads that state to centre the start and
 * destination markers on their texts, so the line is drawn once measurements arrive. The Box
 * exposes a single accessibility node that carries the description and, when a callback is given,
 * a click action. The bordered flag switches padding, outline, background and text colours
 * together.
 */
package talnolor

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import de.talnolor.android.nxtcomponents.R
import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.utils.StringUtils
import de.talnolor.utils.TariffUtils
import de.talnolor.utils.formatDistance

/**
 * Composable function for displaying a summary of a connection.
 *
 * @param modifier Modifier to apply layout or inline styling to.
 * @param startText The text summarizing the start location.
 * @param destinationText The text summarizing the destination.
 * @param viaText The text summarizing the location in between.
 * @param contentDescription Description for the composite to be used by accessibility functions.
 * @param bordered If the composable should be bordered.
 * @param onClick Callback for what to do when the summary is clicked.
 */
@Composable
fun ConnectionSummary(
    modifier: Modifier = Modifier,
    startText: String,
    destinationText: String,
    viaText: String? = null,
    contentDescription: String? = null,
    bordered: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    // Written by onSizeChanged on the Box and read only by the Canvas, which draws nothing while
    // it is still 0, before the first measure.
    val contentHeight = remember { mutableIntStateOf(0) }
    val startTextPosition = remember { mutableStateOf(DpOffset.Zero) }
    val destinationTextPosition = remember { mutableStateOf(DpOffset.Zero) }
    // Start minus destination offset, so y is negative when the destination sits lower; for
    // example, start at y 0dp and destination at 48dp give y = -48dp.
    val textDistance = startTextPosition.value - destinationTextPosition.value
    // Heights are stored as plain dp floats (converted with density) and turned back into pixels
    // in the Canvas via .dp.toPx().
    val startTextHeight = remember { mutableFloatStateOf(0f) }
    val destinationTextHeight = remember { mutableFloatStateOf(0f) }
    val density = LocalDensity.current

    // Only the bordered variant gets inner padding, 12dp horizontally and 6dp vertically; the
    // borderless one keeps its text flush with the Box edges.
    val (horizontalPadding, verticalPadding) = when (bordered) {
        true -> 12.dp to 6.dp
        false -> 0.dp to 0.dp
    }
    val shape = RoundedCornerShape(NxtTheme.dimensions.card.cornerRadius)

    // An explicit contentDescription always wins; otherwise a null viaText selects the
    // two-argument string and any non-null viaText selects the three-argument one.
    val description = contentDescription
        ?: if (viaText == null) {
            stringResource(
                R.string.nxt_a11y_connection_summary,
                startText,
                destinationText
            )
        } else {
            stringResource(
                R.string.nxt_a11y_connection_summary_with_via,
                startText,
                viaText,
                destinationText
            )
        }

    // Border, background and clip share one shape, and clip comes before the clickable added
    // later, so the press ripple stays inside the rounded corners.
    val containerModifier = if (bordered) {
        modifier
            .border(1.dp, NxtTheme.colors.container.outlined.border, shape)
            .background(NxtTheme.colors.container.outlined.background, shape)
            .clip(shape)
    } else {
        modifier.borderless()
    }

    // Without a callback this stays a plain Modifier, so the summary gets no ripple, focus or
    // button role.
    val modifierClickable = if (onClick != null) {
        Modifier.clickable(role = Role.Button, onClick = onClick)
    } else Modifier

    // The size is recorded before padding, so contentHeight includes it, and clickable is applied
    // before padding, so the whole padded area reacts to touch.
    Box(
        modifier = containerModifier
            .fillMaxWidth()
            .wrapContentHeight()
            .onSizeChanged { contentHeight.intValue = it.height }
            .then(modifierClickable)
            .padding(horizontal = horizontalPadding, vertical = verticalPadding)
            .clearAndSetSemantics {
                this.contentDescription = description
                // clearAndSetSemantics also drops the action set by clickable, so the click is
                // re-added here; returning true reports that it was handled.
                if (onClick != null) {
                    this.onClick(action = {
                        onClick()
                        true
                    })
                }
            }
    ) {
        // The space at the start is left free for the drawn route line
        Column(
            modifier = Modifier.padding(start = 12.dp + 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Top),
        ) {
            // The outlined colours match the bordered container's background; otherwise the
            // general content colours are used.
            val (textColor, secondaryTextColor) = when (bordered) {
                true -> NxtTheme.colors.container.outlined.text to NxtTheme.colors.container.outlined.secondaryText
                false -> NxtTheme.colors.content.text to NxtTheme.colors.content.secondaryText
            }
            NxtText(
                text = startText,
                style = NxtTheme.typography.text.body.regular.style,
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    val position = coordinates.positionInParent()
                    with(density) {
                        // positionInParent is relative to the Column, which shares its origin with
                        // the Canvas inside the padded Box, so these offsets can be compared
                        // directly in the draw step.
                        startTextPosition.value = DpOffset(position.x.toDp(), position.y.toDp())
                        startTextHeight.floatValue = coordinates.size.height.toDp().value
                    }
                },
                color = textColor,
            )
            // An empty via string is hidden just like null; the same check decides whether the via
            // marker is drawn.
            if (viaText != null && viaText.isNotEmpty()) {
                NxtText(
                    text = viaText,
                    style = NxtTheme.typography.text.body.small.style,
                    color = secondaryTextColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            NxtText(
                text = destinationText,
                style = NxtTheme.typography.text.body.regular.style,
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    val position = coordinates.positionInParent()
                    with(density) {
                        destinationTextPosition.value = DpOffset(position.x.toDp(), position.y.toDp())
                        destinationTextHeight.floatValue = coordinates.size.height.toDp().value
                    }
                },
                color = textColor,
            )
        }

        val lineColor = NxtTheme.colors.content.divider.color
        val viaMarkerColor = NxtTheme.colors.content.secondaryText
        val startMarkerColor = NxtTheme.markers.start.color
        val destinationMarkerColor = NxtTheme.markers.destination.color
        // A 6dp radius makes each marker 12dp wide, matching the 12dp part of the Column's 12dp +
        // 8dp start padding and leaving an 8dp gap before the text.
        val markerRadius = 6.dp

        // Route line with markers next to the start, via and destination texts
        Canvas(Modifier) {
            if (contentHeight.intValue == 0) return@Canvas
            val radius = markerRadius.toPx()
            // x equals the radius, so the marker's left edge touches the content start; the start
            // text is the Column's first child, so its centre is half its height, e.g. 20dp tall
            // gives y 10dp.
            val startCenter = Offset(radius, startTextHeight.floatValue.dp.toPx() / 2)
            // Adding the vertical gap to half the destination height centres this marker on the
            // destination text: 20dp tall at 48dp gives 10 - (-48) = 58dp.
            val destinationCenter = Offset(
                radius,
                (destinationTextHeight.floatValue.dp / 2 - textDistance.y).toPx()
            )
            // The line is drawn before the circles so the markers cover its ends.
            drawLine(lineColor, startCenter, destinationCenter, strokeWidth = 2.dp.toPx())
            if (viaText != null && viaText.isNotEmpty()) {
                // The via marker has half the radius and sits at the midpoint of the two centres,
                // e.g. (10 + 58) / 2 = 34dp, not at the via text's own position.
                drawCircle(viaMarkerColor, radius / 2, Offset(radius, (startCenter.y + destinationCenter.y) / 2))
            }
            drawCircle(startMarkerColor, radius, startCenter)
            drawCircle(destinationMarkerColor, radius, destinationCenter)
        }
    }
}
