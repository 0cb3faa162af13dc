/*
 * Renders one station row of a route list. On the left is a 32dp column of connecting lines and a
 * stop marker. Next to it is a content block with the station name, an optional inline icon, a
 * subtitle, extra text, two info texts, a trailing icon and a tag. StationCard records the content
 * column's height and the first text line's centre in remembered state, then passes them to
 * StationSideLayout on the next composition. This keeps the line column as tall as the content and
 * puts the marker level with the first line. StationSideLayout splits that height around a
 * StationIcon, using StationDivider for the lines and iconSizeFor for both size and position.
 */
package talnolor

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Builds one station row. Both measured values start at 0dp, so on the first frame the side column
 * has zero height. It only takes its real size after the onSizeChanged callbacks write the state
 * and cause a recomposition. A null onClick leaves the row without click handling, but its
 * children are still merged into one semantics node.
 */
@Composable
fun StationCard(
    modifier: Modifier = Modifier,
    stationText: String,
    isSelected: Boolean = false,
    isHighlighted: Boolean = false,
    icon: Painter?,
    iconStyle: InlineIconStyle?,
    subtitle: String?,
    extraText: String?,
    primaryInfo: TextSize?,
    secondaryInfo: TextSize?,
    trailingIcon: IconComponent?,
    stringOfPearlsConfig: StationStringConfig,
    tag: StationTag?,
    onClick: (() -> Unit)? = null
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        // Density turns measured pixel sizes into dp and turns the 20dp inline icon size into sp.
        val density = LocalDensity.current
        // Measured height of the card content, used for the string-of-pearls column
        val contentHeight = remember { mutableStateOf(0.dp) }
        // Vertical center of the first station text line, used to place the stop icon
        val firstLineCenter = remember { mutableStateOf(0.dp) }
        // Line colors from the config win; without them both segments use the theme accent color.
        val startColor = stringOfPearlsConfig.startColor?.color ?: AppTheme.colors.content.accent
        val endColor = stringOfPearlsConfig.endColor?.color ?: AppTheme.colors.content.accent

        // The marker offset adds 4dp because the content row below has 4dp top padding. Without it
        // the marker would sit 4dp above the centre of the first text line.
        StationSideLayout(
            modifier = Modifier.width(32.dp).height(contentHeight.value),
            alignment = stringOfPearlsConfig.position,
            start = stringOfPearlsConfig.startLine,
            end = stringOfPearlsConfig.endLine,
            stop = stringOfPearlsConfig.stopIcon,
            offset = firstLineCenter.value + 4.dp,
            startColor = startColor,
            endColor = endColor,
            colorValues = stringOfPearlsConfig.iconColor
        )

        Column(
            modifier = Modifier.onSizeChanged {
                // onSizeChanged reports pixels, so the value is converted before it sizes the side
                // column.
                contentHeight.value = with(density) { it.height.toDp() }
            }
        ) {
            // When there is no click handler, mergeDescendants still lets accessibility services
            // read the row's texts as one element.
            val clickModifier = if (onClick != null) {
                Modifier.clickFeedback().clickable(onClick = { onClick() })
            } else {
                Modifier.semantics(mergeDescendants = true) {}
            }
            // This 4dp top padding must stay in step with the + 4.dp used for the marker offset
            // above.
            Row(
                modifier = Modifier.padding(top = 4.dp).then(clickModifier),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Row {
                        val textStyle = if (isSelected)
                            AppTheme.typography.base.body.large.bold
                        else
                            AppTheme.typography.base.body.large.regular
                        // Placeholder sizes are TextUnits, so 20dp is converted to sp to keep the
                        // icon at 20dp on screen.
                        val inlineIconSize = with(density) { 20.dp.toSp() }
                        val text = buildAnnotatedString {
                            append(stationText)
                            if (icon != null) {
                                // This key must match the key in the inlineContent map below, or
                                // the placeholder shows nothing. "Icon" is the alternate text.
                                appendInlineContent("[INLINED_ICON]", "Icon")
                            }
                        }
                        val textColor = if (isHighlighted)
                            AppTheme.colors.content.accent
                        else
                            AppTheme.colors.content.primary
                        ThemedText(
                            text = text,
                            style = textStyle,
                            modifier = Modifier.onSizeChanged {
                                // The centre comes from the style's line height, not from the
                                // measured size, so it stays at one line even when the name wraps.
                                // The callback only triggers the update. For example, a 24sp line
                                // height at font scale 1 gives 12dp, so the marker offset becomes
                                // 16dp.
                                firstLineCenter.value = with(density) { textStyle.lineHeight.toDp() } / 2
                            },
                            color = textColor,
                            inlineContent = mapOf(
                                "[INLINED_ICON]" to InlineTextContent(
                                    Placeholder(inlineIconSize, inlineIconSize, PlaceholderVerticalAlign.Center)
                                ) {
                                    // The placeholder entry is always supplied, so a missing icon
                                    // is handled here by drawing nothing.
                                    if (icon != null) {
                                        InlineIcon(painter = icon, style = iconStyle)
                                    }
                                }
                            )
                        )
                    }
                    subtitle?.let {
                        ThemedText(
                            text = it,
                            style = AppTheme.typography.base.body.small.regular,
                            color = AppTheme.colors.content.accent
                        )
                    }
                    extraText?.let {
                        ThemedText(
                            text = it,
                            style = AppTheme.typography.base.body.small.regular,
                            color = AppTheme.colors.content.accent
                        )
                    }
                }
                // The info column always takes exactly 120dp, whatever the weighted name column is
                // given.
                Column(modifier = Modifier.requiredWidth(120.dp)) {
                    primaryInfo?.let {
                        // A selected row uses BODY3; any icon size other than ICON is forced to
                        // BODY3 so icons match the text.
                        val style = if (isSelected) TextStyleType.BODY3 else TextStyleType.BODY3_DEFAULT
                        InfoText(
                            it.copy(
                                style = style,
                                iconSize = if (it.iconSize != IconSizeType.ICON) IconSizeType.BODY3 else IconSizeType.ICON
                            )
                        )
                    }
                    // Same style and icon-size rule as the primary info.
                    secondaryInfo?.let {
                        val style = if (isSelected) TextStyleType.BODY3 else TextStyleType.BODY3_DEFAULT
                        InfoText(
                            it.copy(
                                style = style,
                                iconSize = if (it.iconSize != IconSizeType.ICON) IconSizeType.BODY3 else IconSizeType.ICON
                            )
                        )
                    }
                }
                trailingIcon?.let {
                    Icon(
                        painter = painterResource(it.icon),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = AppTheme.colors.content.accent
                    )
                }
                tag?.let {
                    Tag(
                        text = it.text,
                        textColor = it.textColor,
                        backgroundColor = it.backgroundColor,
                        icon = it.icon
                    )
                }
            }
        }
    }
}
@Composable
fun StationCardFromConfig(config: StationCardConfig) {
    StationCard(
        stationText = config.text,
        isSelected = config.isSelected,
        isHighlighted = config.isHighlighted,
        icon = config.icon,
        iconStyle = config.iconStyle,
        subtitle = config.subtitle,
        extraText = config.extraText,
        primaryInfo = config.primaryInfo,
        secondaryInfo = config.secondaryInfo,
        trailingIcon = config.trailingIcon,
        stringOfPearlsConfig = config.stringOfPearlsConfig,
        tag = config.tag,
        onClick = config.onClick
    )
}

/**
 * Draws the string-of-pearls column: a top line, a bottom line and the stop marker, all centred
 * horizontally. Offset is the desired centre of the marker measured from the top of the column.
 */
@Composable
fun StationSideLayout(
    modifier: Modifier,
    alignment: StopPosition,
    start: LineType,
    end: LineType,
    stop: StopIcon,
    offset: Dp,
    startColor: Color = AppTheme.colors.content.accent,
    endColor: Color = AppTheme.colors.content.accent,
    colorValues: ColorValues? = null
) {
    BoxWithConstraints(modifier = modifier) {
        val iconSize = iconSizeFor(stop)
        // Lines reach slightly under the stop icon
        val overlap = 2.dp
        // The clamp keeps the marker from going above the column when offset is less than half the
        // icon size. Example: a BigStop (14dp) with offset 16dp gives iconTop 9dp and a top line
        // of 11dp. With maxHeight 60dp, the bottom line is 60 − 14 − 9 + 2 = 39dp.
        val iconTop = maxOf(offset - iconSize / 2, 0.dp)
        val topLineHeight = iconTop + overlap
        val bottomLineHeight = maxHeight - iconSize - iconTop + overlap

        // START hides the top segment and END hides the bottom one; any other position draws both.
        if (alignment != StopPosition.START) {
            StationDivider(
                modifier = Modifier.height(topLineHeight).align(Alignment.TopCenter),
                lineType = start,
                color = startColor
            )
        }

        if (alignment != StopPosition.END) {
            StationDivider(
                modifier = Modifier.height(bottomLineHeight).align(Alignment.BottomCenter),
                lineType = end,
                color = endColor
            )
        }

        // The marker is drawn after the lines so the 2dp overlaps are covered by the icon.
        StationIcon(
            modifier = Modifier.align(Alignment.TopCenter).offset(0.dp, iconTop),
            stop = stop,
            colorValues = colorValues
        )
    }
}
/**
 * Draws the stop marker at the size from iconSizeFor. A colorValues colour takes priority over the
 * colour picked from the stop kind.
 */
@Composable
fun StationIcon(
    modifier: Modifier = Modifier,
    stop: StopIcon,
    colorValues: ColorValues? = null
) {
    val iconSize = iconSizeFor(stop)
    val tint = colorValues?.color ?: when (stop) {
        StopIcon.SmallStopCancelled,
        StopIcon.BigStopCancelled -> AppTheme.palette.status.cancelled

        StopIcon.BigStop,
        StopIcon.SmallStop -> AppTheme.colors.content.accent

        else -> AppTheme.colors.content.primary
    }
    val sizedModifier = modifier.size(iconSize)

    // A resource id of 0 means there is no drawable, so a ring is drawn on a Canvas instead.
    if (stop.icon != 0)
        Icon(
            painter = painterResource(stop.icon),
            contentDescription = null,
            modifier = sizedModifier,
            tint = tint
        )
    else {
        val strokeWidth = if (stop == StopIcon.BigStop) 3.5.dp else 1.5.dp
        Canvas(modifier = sizedModifier) {
            // Half the stroke lies outside the radius, so subtracting the stroke width keeps the
            // ring inside its bounds. For a BigStop, 14dp with a 3.5dp stroke gives a radius of
            // 5.25dp and an outer edge at 7dp.
            drawCircle(
                color = tint,
                radius = (size.minDimension - strokeWidth.toPx()) / 2,
                style = Stroke(width = strokeWidth.toPx())
            )
        }
    }
}
/**
 * Gives the marker size used both for drawing and for placing the marker in StationSideLayout.
 * Stop kinds not listed here get 32dp.
 */
fun iconSizeFor(stop: StopIcon): Dp =
    when (stop) {
        is StopIcon.BigStop -> 14.dp
        is StopIcon.BigStopCancelled -> 12.dp

        is StopIcon.SmallStop,
        is StopIcon.SmallStopCancelled -> 10.dp

        else -> 32.dp
    }
/**
 * Draws a vertical line down the middle of whatever height the modifier gives it.
 */
@Composable
fun StationDivider(
    modifier: Modifier,
    lineType: LineType,
    color: Color = AppTheme.colors.content.accent
) {
    // SMALL lines are 1dp wide and every other line type is 3dp.
    val lineWidth = if (lineType == LineType.SMALL) 1.dp else 3.dp
    // defaultMinSize makes the Canvas at least as wide as the stroke when the modifier sets no
    // width. This keeps the centred line from being clipped to nothing.
    Canvas(
        modifier
            .defaultMinSize(minWidth = lineWidth)
    ) {
        drawLine(
            color = color,
            start = Offset(size.width / 2, 0f),
            end = Offset(size.width / 2, size.height),
            strokeWidth = lineWidth.toPx()
        )
    }
}
