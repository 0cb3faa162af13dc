/*
 * Lays out a fare card. The title, subtitle and description are measured together as one
 * emphasis-styled string against the available constraints. If they fit on one line, they are
 * placed side by side in a Row; otherwise they are stacked in a Column. Both branches delegate to
 * PriceRow, which draws the title, a subtitle with an optional inline severity icon, and the
 * description. A price box follows only when priceStart is set, and it receives priceEnd and
 * priceDetail.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun FareCard(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    description: String,
    icon: Icon3? = null,
    severity: Severity = Severity.INFO,
    priceStart: PriceAmount? = null,
    priceEnd: PriceAmount? = null,
    priceDetail: PriceAmount? = null,
) {
    val textMeasurer = rememberTextMeasurer()
    val textStyle = LocalColors.current.themeExtras.typography.content.text.emphasis.textStyle

    // BoxWithConstraints exposes the incoming constraints, which feed both the measurement and its
    // remember key, so a change in available size triggers a fresh measurement.
    BoxWithConstraints(modifier) {
        val localColors = LocalColors.current

        Column(
            verticalArrangement = Arrangement.spacedBy(localColors.dimensions.spacing.small),
            horizontalAlignment = Alignment.End,
        ) {
            // measure the complete text once to decide whether it fits into a single line
            val textLayout = remember(title + subtitle + description, constraints) {
                // The parts are joined with no separator, so title "A", subtitle "B" and
                // description "C" are measured as "ABC". The icon and the 4 dp gaps of the
                // horizontal layout are not part of the measured text.
                val fullDescription = listOf(title, subtitle, description).joinToString("")
                textMeasurer.measure(fullDescription, style = textStyle, constraints = constraints)
            }

            // A single measured line selects the Row, where PriceRow's texts sit side by side,
            // end-aligned with 4 dp gaps. Two or more lines select the Column.
            if (textLayout.lineCount == 1) { // display horizontally
                // mergeDescendants lets accessibility services read the title, subtitle and
                // description as one node.
                Row(
                    modifier = Modifier.semantics(mergeDescendants = true) {}.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    PriceRow(
                        title = title,
                        subtitle = subtitle,
                        icon = icon,
                        severity = severity,
                        description = description
                    )
                }

            } else { // display vertically

                Column(
                    modifier = Modifier.semantics(mergeDescendants = true) {},
                    horizontalAlignment = Alignment.End,
                ) {
                    // The weighted modifier is not applied to PriceRow as a whole. PriceRow
                    // attaches it to its subtitle text and to the severity icon.
                    PriceRow(
                        modifier = Modifier.weight(1f, fill = false),
                        title = title,
                        subtitle = subtitle,
                        icon = icon,
                        severity = severity,
                        description = description
                    )
                }
            }

            // priceEnd and priceDetail are shown only through this box, so they are dropped
            // whenever priceStart is null.
            priceStart?.let{ // show if we have a priceStart
                PriceRowBox(
                    Modifier.fillMaxWidth(),
                    it,
                    priceEnd,
                    priceDetail,
                )
            }
        }
    }
}

@Composable
fun FareCardFromConfig(config: FareCardConfig) {
    // The modifier stays at its default, so callers of this wrapper cannot size or position the
    // card.
    return FareCard (
        title = config.title,
        subtitle = config.subtitle,
        description = config.description,
        icon = config.icon,
        severity = config.severity,
        priceStart = config.priceStart,
        priceEnd = config.priceEnd,
        priceDetail = config.priceDetail,
    )
}

/**
 * Emits up to three sibling elements with no container of its own, so the caller's Row or Column
 * decides whether they line up horizontally or vertically.
 */
@Composable
fun PriceRow(
    modifier: Modifier = Modifier,
    title: String?,
    subtitle: String?,
    icon: Icon3?,
    severity: Severity,
    description: String?,
) {
    // A non-empty subtitle adds 4 dp, which matches the Spacer drawn before the icon inside the
    // placeholder. For example, subtitle "Adult" gives a 24 dp square placeholder, while an empty
    // or null subtitle gives 20 dp.
    val spacerHeight = if (subtitle?.isNotEmpty() == true) 4.dp else 0.dp
    // inline icon placeholder, widened by the spacer in front of the icon
    val iconSize = with(LocalDensity.current) { (20.dp + spacerHeight).toSp() }
    val localColors = LocalColors.current
    val textStyle = localColors.themeExtras.typography.content.text.emphasis
    val textColor = localColors.colorScheme.content.primary

    title?.let { Text(it, style = textStyle, color = textColor, textAlign = TextAlign.End) }
    // An empty subtitle still enters this branch when icon is null, which produces an empty Text.
    if (subtitle != null || icon != null) {
        Row {
            val textModifier = modifier.semantics {}
            val priceText = buildAnnotatedString {
                if (subtitle?.isNotEmpty() == true) {
                    append(subtitle)
                }
                if (icon != null) {
                    // This id must equal the key in the inlineContent map below, otherwise the
                    // placeholder has nothing to draw.
                    appendInlineContent("fare_card_price_inline_icon_key", "\uFFFD")
                }
            }
            val inlineContent = if (icon != null) {
                mapOf(
                    "fare_card_price_inline_icon_key" to InlineTextContent(
                        Placeholder(iconSize, iconSize, PlaceholderVerticalAlign.TextCenter)
                    ) {
                        // fillMaxSize makes the spacer and icon occupy exactly the iconSize square
                        // reserved by the Placeholder.
                        Row(
                            modifier = Modifier.fillMaxSize(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            if (subtitle?.isNotEmpty() == true) {
                                Spacer(Modifier.width(4.dp))
                            }
                            SeverityIcon(icon, modifier, severity)
                        }
                    }
                )
            } else {
                // Without an icon, no placeholder id is appended, so an empty map is enough.
                emptyMap()
            }
            Text(
                priceText,
                style = textStyle,
                modifier = textModifier,
                color = textColor,
                textAlign = TextAlign.End,
                inlineContent = inlineContent,
            )
        }
    }
    // The description uses the regular style, unlike the title and subtitle, which use emphasis.
    description?.let {
        Text(
            it,
            style = localColors.themeExtras.typography.content.text.regular,
            color = textColor,
            textAlign = TextAlign.End,
        )
    }
}
