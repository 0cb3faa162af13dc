/*
 * Holds an info banner's texts, their styles and an optional icon, and draws them in Compose. The
 * title and description come first, then a spacer sized from the theme's dimens. Only when an icon
 * is set does an icon with text follow.
 */
package talnolor

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import de.talnolor.utils.UiText
import de.talnolor.utils.get

class InfoBannerContent(

    val title: String,
    val titleStyle: TimeValue,
    val description: String,
    val descriptionStyle: TimeValue,
    val icon: Signet?,
    val uiText: UiText?,
) {
    @Composable
    fun Content() {
        val titleStyle = titleStyle.resolve(TextStyle2.BODY2, TextSize.BODY2)
        val descriptionStyle = descriptionStyle.resolve(TextStyle2.BODY2, TextSize.BODY2)
        TripEndpoints(text = title, overlineStyle = titleStyle, secondaryText = description, secondaryStyle = descriptionStyle)

        val sizes = LocalColors.current.dimens
        Spacer(modifier = Modifier.height(sizes.spacer.height))


        // With no icon, uiText is never shown. With an icon but a null uiText, both the text and
        // the description are null.
        icon?.let {
            IconWithText(
                icon = it.toIcon(LocalContext.current),
                text = IconText(annotatedText = uiText?.styledText?.toAnnotated(), description = uiText?.descriptionText?.get()),
            )
        }
    }
}
