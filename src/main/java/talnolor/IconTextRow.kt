/*
 * Lays out one line of text with its icons embedded in the text flow rather than beside it. The
 * text is an annotated string whose placeholder keys must match entries of the inline content map,
 * so a key and its map entry are added under the same condition. The start icon appears only when
 * startIcon is non-null, and the end icon is always present. Both placeholders take their size
 * from the body regular medium font size, so they scale with that text style.
 */
package talnolor

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Component [Row] showing [text] followed by an optional start icon and an end icon,
 * both placed as inline content of the text.
 *
 * @param text the text shown before the icons.
 * @param startIcon optional icon placed directly after [text].
 * @param endIcon the icon placed at the end.
 * @param startContentDescription not used.
 * @param endContentDescription not used.
 *
 */

@Composable
fun IconTextRow(
    modifier: Modifier = Modifier,
    text: String,
    startIcon: IconImage? = null,
    startContentDescription: String? = null,
    endIcon: IconImage,
    endContentDescription: String? = null,
) {
    Row(
        modifier = modifier
            .padding(end = 12.dp)
            .semantics { },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val annotatedText = buildAnnotatedString {
            append(text)
            // The start key is added under the same null check as its map entry below, so the
            // string and the map always agree.
            if (startIcon != null)
                appendInlineContent("start_destination_message_icon_key", " ")
            // The end icon always comes last, after the start icon when there is one. The order in
            // the string is the order on screen.
            appendInlineContent("end_icon_key", " ")
        }
        val style = DesignSystemTheme.typography.text.body.regular.medium
        val color = DesignSystemTheme.colors.content.primary
        val inlineContent = buildMap {
            if (startIcon != null) {
                // The placeholder is 4 sp larger than the font, so a 14 sp body font gives an 18
                // sp square. This leaves room for the 4 dp spacer before the icon.
                val startIconSize =
                    (DesignSystemTheme.typography.text.body.regular.medium.textStyle.fontSize.value + 4).sp
                put(
                    "start_destination_message_icon_key",
                    InlineTextContent(
                        Placeholder(startIconSize, startIconSize, PlaceholderVerticalAlign.TextCenter)
                    ) {
                        Row(
                            modifier = Modifier.fillMaxSize(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Separates the start icon from the text before it.
                            Spacer(Modifier.width(4.dp))
                            ThemedIcon(startIcon, colorMode = IconColorMode.NEUTRAL)
                        }
                    }
                )
            }
            // The end placeholder is exactly the font size. The icon drawn inside it has a fixed
            // 20 dp size that does not depend on the font.
            val endIconSize = DesignSystemTheme.typography.text.body.regular.medium.textStyle.fontSize
            put(
                "end_icon_key",
                InlineTextContent(
                    Placeholder(endIconSize, endIconSize, PlaceholderVerticalAlign.TextCenter)
                ) {
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // No content description is passed. The tint comes from the current
                        // design-system icon colors, not from the text color.
                        TintedIcon(
                            endIcon,
                            null,
                            Modifier
                                .padding(1.dp)
                                .width(20.dp)
                                .height(20.dp),
                            LocalDesignSystemColors.current.icon.primary.tint,
                        )
                    }
                }
            )
        }
        // ThemedText receives the map so that it can resolve the placeholder keys in
        // annotatedText.
        ThemedText(annotatedText, style, color = color, inlineContent = inlineContent)
    }
}
