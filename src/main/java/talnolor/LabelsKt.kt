/*
 * Draws a compact row of chips: an icon chip that may carry the first label, further label chips,
 * a trailing "…" chip and optional extra content, with an optional header and subtitle below. The
 * public functions build a label list and pass it to labelChipGroup. labelChipGroup drops blank
 * labels, picks a height from the LabelStyle and realigns the provided colors to the labels that
 * remain. It then places iconLabelRow and ellipsizedLabels side by side. LabelsMeasurePolicy
 * decides how the trailing chips are placed.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Emits one chip per label in list order, so the Layout in ellipsizedLabels receives them as its
 * first measurables.
 */
@Composable
private fun itemsIndexed(
    labels: List<String>,
    defaultColor: Color,
    providedColors: List<Color>,
    height: Dp
) {
    labels.forEachIndexed { i, label ->
        val itemColor = providedColors.getOrNull(i)?.copy(alpha = 0.16f) ?: defaultColor
        // Only the last label chip gets rounded end corners; earlier chips stay rectangular so
        // neighbouring chips join into one strip.
        if (i != labels.lastIndex) {
            chipBox(label, itemColor, height)
        } else {
            chipBoxWithPadding(label, itemColor, height)
        }
    }
}


@Composable
private fun ellipsizedLabels(
    modifier: Modifier,
    labels: List<String>,
    defaultColor: Color,
    providedColors: List<Color>,
    height: Dp,
    spacing: Dp = 1.dp
) {
    // With no labels nothing is emitted, not even the ellipsis, so a group with a single visible
    // label ends at the icon chip.
    if (labels.isEmpty()) return
    // Keyed on spacing, so the same policy instance is kept across recompositions and rebuilt only
    // when the spacing changes.
    val measurePolicy = remember(spacing) { LabelsMeasurePolicy(spacing) }
    // The ellipsis chip is emitted after every label chip, so it is always the last measurable the
    // policy receives.
    Layout(
        content = {
            itemsIndexed(labels, defaultColor, providedColors, height)
            // Trailing ellipsis chip
            chipBoxWithPadding("…", defaultColor, height)
        },
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}

/**
 * Shows a single-line emphasized header with 2dp below it, then a single-line secondary subtitle
 * only when one is given.
 */
@Composable
private fun headerWithSubtitle(
    header: String,
    subtitle: String?
) {
    TextComponent(
        text = header,
        style = themeTypography().text.body.emphasized.style,
        modifier = Modifier.padding(bottom = 2.dp),
        color = themeColors().content.primary,
        maxLines = 1
    )
    if (subtitle != null) {
        TextComponent(
            text = subtitle,
            style = themeTypography().text.body.regular.style,
            color = themeColors().content.secondary,
            maxLines = 1
        )
    }
}

@Composable
private fun leadingContent(
    iconModifierr: (@Composable () -> Unit)?,
    routeDetailsIcon: Icon3?
) {
    // A custom composable takes precedence over the icon, and nothing is drawn when both are null;
    // either way the content starts 7dp after the preceding chip.
    if (iconModifierr != null) {
        // Custom leading content, separated from the labels by a spacer
        Spacer(Modifier.width(7.dp))
        iconModifierr.invoke()
    } else if (routeDetailsIcon != null) {
        // Otherwise the given icon, with the same start spacing
        IconComponent(
            icon = routeDetailsIcon,
            contentDescription = null,
            modifier = Modifier
                .padding(start = 7.dp)
                .size(16.dp),
            tint = AppTheme.colors.content.primary
        )
    }
}


@Composable
private fun chipBox(
    label: String,
    color: Color,
    height: Dp
) {
    // The background comes before the padding, so it covers the 6dp horizontal and 2dp vertical
    // insets. defaultMinSize follows the padding and applies to the content, so the chip is at
    // least height + 4dp tall, for example 28dp for a 24dp height.
    Box(
        modifier = Modifier
            .background(
                color = color,
                shape = RectangleShape
            )
            .padding(start = 6.dp, top = 2.dp, end = 6.dp, bottom = 2.dp)
            .defaultMinSize(minHeight = height),
        contentAlignment = Alignment.CenterStart
    ) {
        chipText(label)
    }
}


@Composable
private fun chipText(
    label: String
) {
    val textColor = AppTheme.colors.content.primary
    TextComponent(
        text = label,
        style = AppTheme.typography.text.body.emphasized.style,
        color = textColor,
        maxLines = 1
    )
}


@Composable
private fun chipBoxWithPadding(
    label: String,
    color: Color,
    height: Dp
) {
    // The fixed outer height of 4dp + height equals chipBox's minimum, so this end chip lines up
    // with the rectangular chips; with a 16dp height it is 20dp tall.
    Box(
        modifier = Modifier
            .background(
                color = color,
                shape = RoundedCornerShape(
                    topEnd = AppTheme.dimensions.chip.cornerRadius,
                    bottomEnd = AppTheme.dimensions.chip.cornerRadius
                )
            )
            .height(4.dp + height)
            .padding(start = 6.dp, top = 2.dp, end = 6.dp, bottom = 2.dp)
            .defaultMinSize(minHeight = height),
        contentAlignment = Alignment.CenterStart
    ) {
        chipText(label)
    }
}

/**
 * Draws the icon chip and shows labels.first() only when showRouteDetails is true, so that flag
 * needs a non-empty list.
 */
@Composable
private fun iconLabelRow(
    labels: ArrayList<String>,
    showRouteDetails: Boolean,
    labelColor: Color,
    height: Dp,
    routeDetailsIcon: Icon3,
    contentDescription: String?
) {
    // A single label gets fully rounded corners, otherwise only the start side is rounded
    val shape = if (labels.size < 2) {
        RoundedCornerShape(AppTheme.dimensions.chip.cornerRadius)
    } else {
        RoundedCornerShape(
            topStart = AppTheme.dimensions.chip.cornerRadius,
            bottomStart = AppTheme.dimensions.chip.cornerRadius
        )
    }
    // The end padding grows from 2dp to 6dp when label text follows the icon, which matches the
    // end inset of the other chips.
    Row(
        modifier = Modifier
            .background(
                color = labelColor,
                shape = shape
            )
            .padding(start = 2.dp, top = 2.dp, end = 6.dp.takeIf { showRouteDetails } ?: 2.dp, bottom = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is sized to the style height and drawn untinted, so its own colors are kept.
        IconComponent(
            icon = routeDetailsIcon,
            contentDescription = contentDescription,
            modifier = Modifier.size(height),
            tint = Color.Unspecified
        )
        if (showRouteDetails) {
            chipText(labels.first())
        }
    }
}


@Composable
private fun labelChipGroup(
    modifier: Modifier,
    labelStyle: LabelStyle,
    icon: Icon3,
    contentDescription: String?,
    labels: List<String>,
    header: String?,
    subtitle: String?,
    iconModifierr: (@Composable () -> Unit)?,
    routeDetailsIcon: Icon3?,
    labelColor: Color?,
    providedColors: List<Color> = emptyList()
) {
    // DEFAULT chips are 24dp tall and MINI chips are 16dp.
    val height: Dp = when (labelStyle) {
        LabelStyle.DEFAULT -> 24.dp
        LabelStyle.MINI -> 16.dp
    }

    // Whitespace-only labels count as blank and are removed as well. The first remaining label
    // goes into the icon chip and the rest go to ellipsizedLabels.
    val visibleLabels = labels.filterTo(ArrayList()) { !it.isBlank() }
    // Provided colors follow the labels after the first one; keep only those whose label is still
    // shown after the first visible label.
    val firstVisibleIndex = labels.indexOfFirst { !it.isBlank() }
    // Example: labels ["", "A", " ", "B"] with colors [c0, c1, c2] give firstVisibleIndex 1. c0 is
    // dropped because 1 > 1 fails, and c1 is dropped because " " is blank. c2 is kept and lands on
    // "B", the only chip after "A". Colors without a matching label are dropped.
    val remainingColors = providedColors.filterIndexed { i, _ ->
        i + 1 > firstVisibleIndex && !labels.getOrNull(i + 1).isNullOrBlank()
    }

    // Labels, leading content and header are only shown for non-blank labels outside the mini style
    val showLabels = visibleLabels.isNotEmpty() && labelStyle != LabelStyle.MINI

    // Descendants are merged into one semantics node, so accessibility services treat the icon,
    // labels and header as a single element.
    Column(
        modifier = modifier.semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(1.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The same toned-down color fills the icon chip and serves as the fallback for label
            // chips without a provided color. ellipsizedLabels below is not gated by showLabels.
            val chipColor = labelColor?.copy(alpha = 0.16f) ?: Color.Unspecified

            // Icon with the first label
            iconLabelRow(visibleLabels, showLabels, chipColor, height, icon, contentDescription)
            // Remaining labels
            ellipsizedLabels(
                modifier = Modifier,
                labels = visibleLabels.drop(1),
                defaultColor = chipColor,
                providedColors = remainingColors,
                height = height
            )

            // This content comes after the ellipsis chip in row order.
            if (showLabels) {
                leadingContent(
                    iconModifierr = iconModifierr,
                    routeDetailsIcon = routeDetailsIcon
                )
            }
        }

        // Optional header + subtitle
        if (showLabels && header != null) {
            headerWithSubtitle(header, subtitle)
        }
    }
}

/**
 * mainLabel comes first, so providedColors[i] pairs with additionalLabels[i]. Blank labels are
 * later dropped along with their colors. The style is always DEFAULT, with no header, subtitle or
 * extra content.
 */
@Composable
fun iconChipWithLabels(
    modifier: Modifier = Modifier,
    icon: Icon3,
    contentDescription: String?,
    mainLabel: String,
    additionalLabels: List<String>,
    labelColor: Color? = null,
    providedColors: List<Color> = emptyList()
) {
    labelChipGroup(
        modifier = modifier,
        labelStyle = LabelStyle.DEFAULT,
        icon = icon,
        contentDescription = contentDescription,
        labels = listOf(mainLabel).plus(additionalLabels),
        header = null,
        subtitle = null,
        iconModifierr = null,
        routeDetailsIcon = null,
        labelColor = labelColor,
        providedColors = providedColors
    )
}

/**
 * Passes at most one label. A null or blank label leaves only the icon chip, which then gets fully
 * rounded corners.
 */
@Composable
fun iconChipWithOptionalLabels(
    modifier: Modifier = Modifier,
    labelStyle: LabelStyle = LabelStyle.DEFAULT,
    icon: Icon3,
    contentDescription: String?,
    label: String? = null,
    header: String? = null,
    subtitle: String? = null,
    iconModifierr: (@Composable () -> Unit)? = null,
    routeDetailsIcon: Icon3? = null,
    labelColor: Color? = null
) {
    labelChipGroup(
        modifier = modifier,
        labelStyle = labelStyle,
        icon = icon,
        contentDescription = contentDescription,
        labels = listOfNotNull(label),
        header = header,
        subtitle = subtitle,
        iconModifierr = iconModifierr,
        routeDetailsIcon = routeDetailsIcon,
        labelColor = labelColor,
        providedColors = emptyList() // Colored labels not customizable with this function
    )
}
