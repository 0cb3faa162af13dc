package talnolor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * A row with an optional icon, followed by the headline with optional content next to it,
 * an optional subtitle below and an optional clickable footer text at the end.
 *
 * @param modifier The modifier for this card.
 * @param headline The card's headline.
 * @param subtitle A subtitle displayed below the headline.
 * @param icon An optional icon. Takes precedence over [iconResId].
 * @param iconResId An optional icon resource. Ignored if [icon] is set.
 * @param footer Some optional clickable text, displayed at the end of the card.
 * @param onClick A function that is called when the footer is clicked.
 * @param content Some optional composable content that is shown next to the headline.
 */
@Composable
fun TitledCard(
    modifier: Modifier = Modifier,
    headline: String,
    subtitle: String? = null,
    icon: Painter? = null,
    iconResId: Int? = null,
    footer: String? = null,
    onClick: (() -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    // Descendants are merged so accessibility services read the icon, headline, subtitle and
    // footer as one node rather than as separate elements.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier.semantics(mergeDescendants = true) {},
    ) {
        // An explicit painter wins; the resource id is only resolved when no painter is given, and
        // with neither set no icon slot is laid out.
        val iconPainter = icon ?: iconResId?.let { painterResource(it) }
        if (iconPainter != null) {
            Icon(
                painter = iconPainter,
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.CenterVertically),
            )
        }
        // Takes all width left after the icon so the measured maxWidth below reflects the text
        // area, not the whole card.
        BoxWithConstraints(modifier = Modifier.weight(1f)) {
            // Captured here because the footer is sized as a fraction of this width; for example,
            // 300dp available gives a 150dp footer.
            val availableWidth = this.maxWidth
            Row {
                // Weighted so the headline column shrinks to leave room for the footer instead of
                // pushing it off the row.
                Column(modifier = Modifier.weight(1f)) {
                    Row {
                        // Headline
                        TextComponent(
                            text = headline,
                            style = moduleTheme.typography.text.headline1,
                            color = moduleTheme.colors.left.fg.fixed.normal,
                            modifier = Modifier.weight(1f, fill = false),
                        )

                        // Content
                        if (content != null) {
                            // Content keeps its natural width; the headline uses fill = false, so
                            // it only takes the remaining space and wraps before the content is
                            // squeezed.
                            Box(
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .padding(start = 8.dp)
                            ) {
                                content()
                            }
                        }
                    }

                    // Subtitle
                    if (subtitle != null) {
                        TextComponent(
                            text = subtitle,
                            style = moduleTheme.typography.text.body1,
                            color = moduleTheme.colors.left.fg.fixed.normal,
                        )
                    }
                }

                // Footer
                if (footer != null) {
                    // Sits inside a Row, so this height spacer adds no horizontal gap between the
                    // text column and the footer.
                    Spacer(Modifier.height(8.dp))
                    // Click is attached even when onClick is null, so the footer stays clickable
                    // but does nothing.
                    TextComponent(
                        text = footer,
                        style = moduleTheme.typography.text.subtitle1,
                        color = moduleTheme.colors.left.text.secondary,
                        modifier = Modifier
                            .clickable { onClick?.invoke() }
                            .width(availableWidth / 2)

                    )
                }
            }
        }
    }
}
