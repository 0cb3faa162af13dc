/*
 * Draws a trip planner input block: a start field and a destination field stacked in a column, an
 * optional one-line info strip between them, a vertical connector line over their icons, and a row
 * of optional add-via and reverse buttons at the right edge. Sizes and vertical centres are
 * captured with onGloballyPositioned into remembered state. The connector, the button row offset
 * and the fields' end insets read that state, so they follow whatever the last layout pass
 * measured. Before the first measurement every value is zero, so no inset is reserved and the
 * connector has zero length. Text, focus and clear events go straight to the caller's callbacks.
 */
package talnolor

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import de.talnolor.android.nxtcomponents.R

/**
 * Callers own the text: the fields show startText and destinationText and report edits through the
 * change callbacks. A null onAddVia or onReverse leaves that button out. Focus requesters are
 * attached only when given, and both fields are disabled unless enabled explicitly.
 */
@Composable
fun TripPlannerField(
    modifier: Modifier = Modifier,
    startText: String,
    useGpsIcon: Boolean = false,
    destinationText: String,
    infoText: String = "",
    onStartClear: (() -> Unit)? = null,
    onStartChange: (String) -> Unit = {},
    onDestinationClear: (() -> Unit)? = null,
    onDestinationChange: (String) -> Unit = {},
    onAddVia: (() -> Unit)? = null,
    onReverse: (() -> Unit)? = null,
    onStartFocus: (Boolean) -> Unit = {},
    onDestinationFocus: (Boolean) -> Unit = {},
    startFocusRequester: FocusRequester? = null,
    destinationFocusRequester: FocusRequester? = null,
    startEnabled: Boolean = false,
    destinationEnabled: Boolean = false,
) {
    // Horizontal position of the line that connects the start and destination icons
    val connectorX = 26.dp

    // Measured layout values, used to place the connector line and the button row
    val containerHeight = remember { mutableIntStateOf(0) }
    val startFieldSize = remember { mutableStateOf(DpSize.Zero) }
    val destinationFieldSize = remember { mutableStateOf(DpSize.Zero) }
    // Positive when the start field is taller than the destination field, and the button row is
    // moved down by its height part. For example, start 64 dp and destination 56 dp shift the row
    // 8 dp down.
    val fieldsSizeDifference = startFieldSize.value - destinationFieldSize.value
    val buttonRowSize = remember { mutableStateOf(DpSize.Zero) }
    // Centre Y values are in pixels, taken from positionInParent, so they are relative to the
    // Column that holds the fields.
    val startFieldCenterY = remember { mutableFloatStateOf(0f) }
    val destinationFieldCenterY = remember { mutableFloatStateOf(0f) }
    val density = LocalDensity.current

    // The GPS variant of the start icon also gets the accent highlight colour below; the plain
    // icon gets none.
    val startIcon = if (useGpsIcon) {
        R.drawable.nxt_start_gps
    } else {
        R.drawable.nxt_start
    }

    val connectorColor = LocalColors.current.colors.content.divider.strong
    val infoConnectorColor = LocalColors.current.colors.content.tertiary

    val startLabel = stringResource(R.string.nxt_trip_planner_label_start)
    val destinationLabel = stringResource(R.string.nxt_trip_planner_label_destination)

    val defaultColor = LocalColors.current.colors.surface.main.background

    // Records the Box height in pixels so the connector can be clamped to it.
    Box(
        modifier = modifier.onSizeChanged { containerHeight.intValue = it.height },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .semantics { isTraversalGroup = true },
        ) {
            // Start field with flat bottom corners so it joins the strip or field below. It draws
            // a bottom separator and reserves the button row's size as end inset only when there
            // is no info text.
            TripPlannerTextField(
                modifier = Modifier
                    .onGloballyPositioned {
                        // The centre is the top edge plus half the height, e.g. top 0 px and
                        // height 112 px give 56 px.
                        startFieldSize.value = with(density) { it.size.toSize().toDpSize() }
                        startFieldCenterY.floatValue = it.positionInParent().y + it.size.height / 2f
                    }
                    .onFocusChanged { onStartFocus(it.isFocused) }
                    .then(if (startFocusRequester != null) Modifier.focusRequester(startFocusRequester) else Modifier),
                label = startLabel,
                text = startText,
                iconHighlightColor = LocalColors.current.colors.accent.primary.takeIf { useGpsIcon },
                iconColor = NxtTheme.markerColors.start.icon,
                icon = painterResource(startIcon),
                bottomStartCorner = 0.dp,
                bottomEndCorner = 0.dp,
                showBottomSeparator = infoText.isEmpty(),
                enabled = startEnabled,
                singleLine = true,
                endInset = buttonRowSize.value.takeIf { infoText.isEmpty() } ?: DpSize.Zero,
                onValueChange = onStartChange,
                onClear = onStartClear,
            )

            // When info text is present, the button row space is reserved by this strip's end
            // padding instead of by the fields' endInset.
            if (infoText.isNotEmpty()) {
                val lineColor = LocalColors.current.colors.surface.main.border
                val lineWidth = 1.dp
                Text(
                    text = infoText,
                    style = NxtTheme.typography.text.body.small.style,
                    color = LocalColors.current.colors.content.secondary,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(defaultColor, RectangleShape)
                        .padding(end = buttonRowSize.value.width)
                        .drawBehind {
                            // drawBehind comes after padding(end = button row width), so
                            // size.width excludes the row. Adding the width back makes the top
                            // divider span the full width. For example, 400 px total with a 120 px
                            // row gives a 280 px draw area and a line ending at 400 px.
                            drawLine(
                                color = lineColor,
                                start = Offset(0f, 0f),
                                end = Offset(size.width + buttonRowSize.value.width.toPx(), 0f),
                                strokeWidth = lineWidth.toPx(),
                            )
                        }
                        .padding(vertical = 4.dp)
                        .padding(start = 52.dp, end = 4.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

            // Destination field with flat top corners and no top separator, so the start field's
            // separator or the info strip divider is the only line between them.
            TripPlannerTextField(
                modifier = Modifier
                    .onGloballyPositioned {
                        destinationFieldSize.value = with(density) { it.size.toSize().toDpSize() }
                        destinationFieldCenterY.floatValue = it.positionInParent().y + it.size.height / 2f
                    }
                    .onFocusChanged { onDestinationFocus(it.isFocused) }
                    .then(if (destinationFocusRequester != null) Modifier.focusRequester(destinationFocusRequester) else Modifier),
                label = destinationLabel,
                text = destinationText,
                icon = painterResource(R.drawable.nxt_destination),
                iconColor = NxtTheme.markerColors.destination.icon,
                topStartCorner = 0.dp,
                topEndCorner = 0.dp,
                showTopSeparator = false,
                enabled = destinationEnabled,
                singleLine = true,
                endInset = buttonRowSize.value.takeIf { infoText.isEmpty() } ?: DpSize.Zero,
                onValueChange = onDestinationChange,
                onClear = onDestinationClear,
            )
        }

        // Connector line between the start and destination icons
        Canvas(modifier = Modifier) {
            val x = connectorX.toPx()
            // The line runs from the start centre to the destination centre, e.g. 56 px to 168 px.
            // It is clamped to the container height so it never draws below the Box.
            val endY = minOf(destinationFieldCenterY.floatValue, containerHeight.intValue.toFloat())
            // Uses the tertiary content colour instead of the strong divider colour while an info
            // strip is shown.
            drawLine(
                color = if (infoText.isEmpty()) connectorColor else infoConnectorColor,
                start = Offset(x, startFieldCenterY.floatValue),
                end = Offset(x, endY),
                strokeWidth = 2.dp.toPx(),
            )
        }

        // onGloballyPositioned sits before padding, so the measured width includes the 16 dp end
        // padding. That is the width the fields and the info strip reserve. The offset moves the
        // row without changing its measured size.
        Row(
            modifier = Modifier
                .onGloballyPositioned {
                    buttonRowSize.value = with(density) { it.size.toSize().toDpSize() }
                }
                .align(Alignment.CenterEnd)
                .padding(end = 16.dp)
                .offset(y = fieldsSizeDifference.height)
                .semantics { isTraversalGroup = true },
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each button is added only when its callback is non-null, and the buttons are spaced
            // 12 dp apart. With neither callback the row is empty and reserves only its padding.
            if (onAddVia != null) {
                TripPlannerIconButton(
                    onClick = onAddVia,
                    painter = painterResource(R.drawable.nxt_plus),
                )
            }

            onReverse?.let {
                TripPlannerIconButton(
                    onClick = it,
                    painter = painterResource(R.drawable.nxt_reverse),
                )
            }
        }
    }
}

/**
 * Small icon-only ButtonComponent whose container colour is the main surface background; no other
 * colours are set here.
 */
@Composable
fun TripPlannerIconButton(
    onClick: () -> Unit,
    painter: Painter
) {
    val colors = LocalColors.current.colors
    ButtonComponent(
        size = ButtonIcon.SMALL,
        icon = painter,
        colors = ButtonColors2(
            containerColor = colors.surface.main.background
        ),
        onClick = onClick,
    )
}
