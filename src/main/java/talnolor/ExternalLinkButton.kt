/*
 * Shows an external link as a primary tariff button labelled with the link's text, or an empty
 * label when that is null, and passes the link back to onClick when pressed.
 */
package talnolor

import android.content.Context
import androidx.compose.runtime.Composable
import de.talnolor.tariff.ExternalLink
import de.talnolor.utils.getIcon

@Composable
fun ExternalLinkButton(
    link: ExternalLink,
    context: Context,
    onClick: (ExternalLink) -> Unit
) {
    val text = link.text ?: ""
    val icon = link.getIcon(context)

    val onClickHandler = {
        onClick(link)
    }

    PrimaryTariffButton(
        onClick = onClickHandler,
        iconId = icon,
        label = text
    )
}
