/*
 * Renders a departure list item in Compose: a clickable column holding a row with the line's icon
 * chip and labels, an optional trailing variant (times with info text, or a favorite toggle), and
 * an optional message box below. ListItemDeparture only unpacks its config into
 * DepartureSignetLayout, which does all the layout. For the time-info variant, the row's own
 * semantics are replaced by one joined description.
 */
package talnolor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import de.talnolor.android.nxtcomponents.R

/**
 * A single shared do-nothing handler, so the item stays clickable with the same lambda instance
 * when no action is given.
 */
@JvmField
val noOpAction: () -> Unit = {}

/**
 * Passes every config field through unchanged, so none of DepartureSignetLayout's defaults apply
 * here.
 */
@Composable
fun ListItemDeparture(
    modifier: Modifier,
    config: ListItemDepartureConfig
) {
    // The layout starts from the passed modifier.
    DepartureSignetLayout(
        modifier = modifier,
        signetConfig = config.signetConfig,
        variantConfig = config.variantConfig,
        messageboxConfig = config.messageboxConfig,
        onClick = config.onClick
    )
}

/**
 * A null variantConfig means no trailing content, and a null messageboxConfig means no message
 * box.
 */
@Composable
fun DepartureSignetLayout(
    modifier: Modifier = Modifier,
    signetConfig: SignetConfig,
    variantConfig: ListItemVariant?,
    messageboxConfig: MessageboxSmallConfig? = null,
    onClick: () -> Unit = noOpAction
) {
    // The whole item, message box included, is one Button-role click target with a focus border;
    // the favorite icon's clickable is nested inside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .focusBorder()
            .clickable(role = Role.Button, onClick = onClick)
    ) {
        // Only the time-info variant clears the row's semantics; other variants keep their
        // children's semantics, so the favorite toggle stays reachable on its own.
        val rowModifier = if (variantConfig is ListItemDepartureVariantTimeInfo) {
            // Remembered per signetConfig and variantConfig, so the lambda is rebuilt only when
            // one of them changes.
            val semanticsProperties: SemanticsPropertyReceiver.() -> Unit = remember(signetConfig, variantConfig) {
                {
                    // Null parts are dropped before joining, e.g. line "S1", direction "Airport"
                    // and no info text give "S1 Airport".
                    contentDescription = listOfNotNull(
                        signetConfig.lineLabel,
                        signetConfig.directionLabel,
                        variantConfig.infoText
                    ).joinToString(" ")
                }
            }
            // Everything inside the row is hidden from screen readers, which read only the joined
            // description.
            Modifier.clearAndSetSemantics(semanticsProperties)
        } else {
            Modifier
        }
        Row(
            modifier = rowModifier,
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
            verticalAlignment = Alignment.Top
        ) {
            // Weight 0.66 against the time column's 0.33 gives the chip about two thirds of the
            // width; next to the favorite icon it takes all the width the fixed 24 dp icon leaves.
            iconChipWithOptionalLabels(
                Modifier.fillMaxWidth().weight(0.66f),
                signetConfig.signet,
                painterResource(signetConfig.iconResId),
                signetConfig.iconInset,
                signetConfig.alternativeIconIndicator,
                signetConfig.lineLabel,
                signetConfig.directionLabel,
                signetConfig.badge,
                signetConfig.overlayPainter(),
                signetConfig.tint
            )
            // A variant that is neither of the two types below renders nothing in the trailing
            // slot.
            if (variantConfig != null) {
                when (variantConfig) {
                    is ListItemDepartureVariantTimeInfo -> {
                        // Right-aligned, with 5 dp between the time and the info text and 2 dp of
                        // top padding.
                        Column(
                            modifier = Modifier
                                .padding(top = 2.dp)
                                .weight(0.33f),
                            verticalArrangement = Arrangement.spacedBy(5.dp, Alignment.Top),
                            horizontalAlignment = Alignment.End
                        ) {
                            val timeConfig = variantConfig.timeConfig
                            if (timeConfig != null) {
                                showTimeTextWithConfig(timeConfig)
                            }
                            if (variantConfig.infoText != null) {
                                val textStyle = appTheme.typography.text.body.small.regular
                                // Falls back to the theme's secondary content color when the
                                // variant gives no info text color.
                                val textColor = variantConfig.infoTextColor
                                    ?: appTheme.colors.content.secondary

                                StringText(
                                    text = variantConfig.infoText,
                                    style = textStyle,
                                    color = textColor,
                                    textAlign = TextAlign.End
                                )
                            }
                        }
                    }
                    is VariantFavoriteItem -> {
                        // The icon, the click label and the selected state all follow isSelected:
                        // a selected item offers the remove action, an unselected one the add
                        // action.
                        val isSelected = variantConfig.isSelected
                        // The content description is null because the click label and the selected
                        // state carry the meaning; a click passes the current isSelected to
                        // onFavStatusClick.
                        Icon(
                            painter = painterResource(if (isSelected) R.drawable.nxt_favorite_active else R.drawable.nxt_favorite),
                            contentDescription = null,
                            tint = appTheme.colors.content.primary,
                            modifier = Modifier
                                .size(24.dp)
                                .focusBorder()
                                .semantics(mergeDescendants = true) { selected = variantConfig.isSelected }
                                .clickable(
                                    onClickLabel = stringResource(
                                        if (isSelected) R.string.nxt_a11y_list_item_departure_remove_favourite_button else R.string.nxt_a11y_list_item_departure_add_favourite_button
                                    ),
                                    role = Role.Button,
                                    onClick = { variantConfig.onFavStatusClick((variantConfig.isSelected && true)) }
                                )
                        )
                    }
                }
            }
        }
        // Drawn 4 dp below the row, inside the clickable column, with its own click handler.
        if (messageboxConfig != null) {
            Messagebox(
                modifier = Modifier.padding(top = 4.dp),
                message = messageboxConfig.message,
                iconStartDrawableResource = messageboxConfig.iconResource,
                contentDescription = messageboxConfig.contentDescription,
                onClick = messageboxConfig.onClick
            )
        }
    }
}
