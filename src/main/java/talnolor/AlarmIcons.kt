/*
 * Supplies composable pieces for an alarm card: an alarm icon drawn from a drawable, and a text
 * block that reads its text, font size, line and overflow settings from AlarmCardDefaults
 * composition locals. When showIcon is set, the text gets an inline placeholder keyed
 * "[contentId]", and the inline content map fills that placeholder with the icon, so the key in
 * the string and the key in the map must match.
 */
package talnolor

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.em
import de.talnolor.android.nxtcomponents.R

object AlarmIcons {
    val nxtAlarmIcon: @Composable (String) -> Unit = {
        IconComponent.drawImage(
            painterResource(R.drawable.nxt_alarm),
            contentDescription = "Icon",
        )
    }

    val nxtAlarmContent: @Composable () -> Unit = {
        val text = buildAnnotatedString {
            // The cast fails at runtime if the provided text value is not a String.
            append(AlarmCardDefaults.text.current as String)
            if (AlarmCardDefaults.showIcon.current) {
                appendInlineContent("[contentId]", "Icon")
            }
        }
        val textStyle = NxtTextStyle(
            color = DefaultValues2.color,
            fontSize = AlarmCardDefaults.fontSize.current
        )

        AnnotatedText(
            text = text,
            style = textStyle,
            maxLines = if (AlarmCardDefaults.singleLine.current) 1 else Int.MAX_VALUE,
            overflow = if (AlarmCardDefaults.clipText.current) TextOverflow.Clip else TextOverflow.Ellipsis,
            inlineContent = when (AlarmCardDefaults.showIcon.current) {
                // The placeholder is 1em square, so the icon scales with the text's font size.
                true ->
                    mapOf(
                        "[contentId]" to
                                InlineTextContent(
                                    Placeholder(
                                        width = 1.em,
                                        height = 1.em,
                                        PlaceholderVerticalAlign.Center
                                    ),
                                    children = nxtAlarmIcon
                                )
                    )

                // No inline content is needed here, because no placeholder was appended.
                false -> mapOf()
            },
        )
    }
}
