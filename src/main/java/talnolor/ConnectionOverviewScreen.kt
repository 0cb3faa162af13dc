/*
 * Compose building blocks for a screen of connection search results: connection rows, an error
 * box, a loading spinner, clickable text and banner rows, a heading, an expandable section and a
 * primary tariff button. SearchResults is the main path. It wraps each connection of the holder in
 * a RealtimeLabelProvider, shows it as a ConnectionItem that fades in, and adds a divider and an
 * external-link row below it when one exists. Clicks are not handled here but passed up through
 * the callbacks. The only state kept is values remembered inside the composition.
 */
package talnolor

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import de.talnolor.android.R
import de.talnolor.tariff.ExternalLink
import de.talnolor.utils.RealtimeFormatter

@Composable
internal fun ItemScope.ConnectionItem(
    connection: RealtimeLabelProvider,
    onConnectionClick: (Connection) -> Unit,
) {
    WrapperLvl4(Color.Transparent) {
        // The delegated reads subscribe this wrapper to the provider's state, so a changed label,
        // delay or platform recomposes it without the caller passing new arguments.
        val departureLabel by connection.departureLabel
        val arrivalLabel by connection.arrivalLabel
        // Read directly, not through a delegate, so this value is only picked up when something
        // else causes a recomposition; it fills both timeAfter and durationText.
        val label = connection.getLabel()
        val delay by connection.delayText
        val platform by connection.platformText

        // The click hands up the underlying connection, not the label provider.
        DurationRow(
            modifier = Modifier.clickable { onConnectionClick(connection.connection) },
            timeBegin = departureLabel,
            timeAfterWalking = arrivalLabel,
            timeAfter = label,
            durationText = label,
            delayText = delay,
            platformText = platform,
        )
    }
}

@Composable
internal fun ItemScope.ErrorMessage(message: String) {
    WrapperLvl4(Color.Transparent) {
        MessageBox(
            variant = MessageVariant.ERROR,
            text = message,
            icon = painterResource(android.R.drawable.ic_dialog_alert),
        )
    }
}

@Composable
internal fun LayoutScope.LoadingIndicator() {
    CanvasLvl2 {
        CircularProgressIndicator()
    }
}

@Composable
internal fun LayoutScope.TextWithAction(
    text: String,
    onAction: () -> Unit,
) {
    CanvasLvl2 {
        CanvasSectionLvl3 {
            HorizontalDivider()
        }
        CanvasSectionLvl3 {
            Box(Modifier.clickable(onClick = onAction)) {
                Text(text)
            }
        }
    }
}

@Composable
internal fun LayoutScope.Banner(
    text: String,
    icon: Int,
    onAction: () -> Unit,
) {
    CanvasLvl2 {
        CanvasSectionLvl3 {
            Row(
                Modifier
                    .background(MaterialTheme.colorScheme.secondaryContainer)
                    .clickable(onClick = onAction)
            ) {
                // The icon is decorative with no content description, because the text beside it
                // carries the meaning.
                Icon(painterResource(icon), contentDescription = null)
                Text(text)
            }
        }
    }
}

@Composable
internal fun SectionListScope.SearchResults(
    holder: ResultsHolder,
    formatter: RealtimeFormatter,
    onConnectionClick: (connection: Connection) -> Unit,
    onExternalLinkClick: (ExternalLink) -> Unit,
) {
    val context = LocalContext.current
    // The providers are rebuilt only when context or holder changes; a new formatter on its own
    // does not rebuild them, because it is not a key.
    val connections = remember(context, holder) {
        holder.connections.map { RealtimeLabelProvider(it, context, formatter) }
    }

    for (connection in connections) {
        // Keying by connection id ties each item's remembered alpha and effect to that connection,
        // so reordering moves state with the item; an item with a new id starts again at 0 and
        // fades in.
        key(connection.connection.id) {
            // Each result fades in once it enters the composition
            val alpha = remember { Animatable(initialValue = 0f) }
            // With a Unit key the effect starts once per entry into the composition, and
            // recompositions do not restart the fade.
            LaunchedEffect(Unit) {
                alpha.animateTo(1f)
            }
            // The alpha is read inside the graphicsLayer block, so each animation frame only
            // updates the layer instead of recomposing the section.
            SectionLvl3(Modifier.graphicsLayer { this.alpha = alpha.value }) {
                ConnectionItem(
                    connection = connection,
                    onConnectionClick = onConnectionClick,
                )
                // Computed once per connection instance; a change to holder.requestParams alone
                // does not recompute it while the connection stays the same.
                val externalLink = remember(connection.connection) {
                    externalLinkFor(context, connection.connection, holder.requestParams)
                }
                // When no link exists, both the divider and the link row are left out.
                if (externalLink != null) {
                    WrapperLvl4(Color.Transparent) {
                        HorizontalDivider()
                    }
                    WrapperLvl4(Color.Transparent) {
                        Box(Modifier.clickable { onExternalLinkClick(externalLink) }) {
                            Text(externalLink.getText(context))
                        }
                    }
                }
            }
        }
    }
}

@Composable
public fun LayoutScope.Heading(
    content: @Composable () -> Unit,
) {
    HeaderLvl2 {
        content()
    }
}

@Composable
internal fun PrimaryTariffButton(
    label: String,
    icon: Painter?,
    onPrimaryTariffClick: () -> Unit,
) {
    // The wrapping lambda is remembered per callback instance, so Button gets the same onClick
    // across recompositions until onPrimaryTariffClick changes.
    val onClick = remember(onPrimaryTariffClick) { { onPrimaryTariffClick() } }
    PrimaryButtonContainer {
        Button(onClick = onClick) {
            // With a null icon, the button shows only the label.
            if (icon != null) {
                Icon(icon, contentDescription = null)
            }
            Text(label)
        }
    }
}

@Composable
public fun LayoutScope.ExpandableSection(
    content: @Composable () -> Unit,
) {
    CanvasLvl2 {
        content()
    }
}
