/*
 * Draws a bordered, rounded message panel whose colors all come from the theme and are picked by
 * the message variant. Six colors are resolved up front and then shared: some style the panel and
 * its header row, and four of them are handed on to any buttons. The header row holds an optional
 * leading icon, a title and text column, and an optional trailing icon, which is the only place
 * the onClick callback is attached. Below the header, a non-empty list adds either a row of
 * buttons or a column of links, and the type of the first entry decides which.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

@Composable
fun MessageBox(
    modifier: Modifier,
    variant: MessageVariant,
    title: String? = null,
    text: String,
    icon: Painter? = null,
    iconDescription: String? = null,
    secondaryIcon: Painter? = null,
    secondaryIconDescription: String? = null,
    buttons: List<MessageboxContentConfig> = listOf(),
    onClick: (() -> Unit)? = null,
) {
    // The panel fill is reused as the first color of each button's color set so the buttons sit on
    // the same tone; any variant not listed gets ColorValues.fallback.
    val backgroundColor = when (variant) {
        MessageVariant.INFO -> AppTheme.themeDefaults().colors.message.info.background
        MessageVariant.ERROR -> AppTheme.themeDefaults().colors.message.error.background
        MessageVariant.WARNING -> AppTheme.themeDefaults().colors.message.warning.background
        MessageVariant.SUCCESS -> AppTheme.themeDefaults().colors.message.success.background
        else -> ColorValues.fallback
    }

    // Unlike the other colors, the border color is read from the theme's assets section rather
    // than its colors section, with the same fallback as the background.
    val borderColor = when (variant) {
        MessageVariant.INFO -> AppTheme.themeDefaults().assets.messageBorder.info.color
        MessageVariant.ERROR -> AppTheme.themeDefaults().assets.messageBorder.error.color
        MessageVariant.WARNING -> AppTheme.themeDefaults().assets.messageBorder.warning.color
        MessageVariant.SUCCESS -> AppTheme.themeDefaults().assets.messageBorder.success.color
        else -> ColorValues.fallback
    }

    // The accent appears nowhere in the panel itself; it only reaches the buttons, as the second
    // entry of their color set.
    val accentColor = when (variant) {
        MessageVariant.INFO -> AppTheme.themeDefaults().colors.message.info.accent
        MessageVariant.ERROR -> AppTheme.themeDefaults().colors.message.error.accent
        MessageVariant.WARNING -> AppTheme.themeDefaults().colors.message.warning.accent
        MessageVariant.SUCCESS -> AppTheme.themeDefaults().colors.message.success.accent
        else -> AppTheme.themeDefaults().colors.neutral.standard.secondary
    }
    // Tints only the leading icon; variants not listed use the standard content color, the same
    // one textColor falls back to.
    val iconColor = when (variant) {
        MessageVariant.INFO -> AppTheme.themeDefaults().colors.message.info.icon
        MessageVariant.ERROR -> AppTheme.themeDefaults().colors.message.error.icon
        MessageVariant.WARNING -> AppTheme.themeDefaults().colors.message.warning.icon
        MessageVariant.SUCCESS -> AppTheme.themeDefaults().colors.message.success.icon
        else -> AppTheme.themeDefaults().colors.standard.content
    }
    // Shared by the title, the body text and the buttons' color set, so all text in the panel
    // matches.
    val textColor = when (variant) {
        MessageVariant.INFO -> AppTheme.themeDefaults().colors.message.info.content
        MessageVariant.ERROR -> AppTheme.themeDefaults().colors.message.error.content
        MessageVariant.WARNING -> AppTheme.themeDefaults().colors.message.warning.content
        MessageVariant.SUCCESS -> AppTheme.themeDefaults().colors.message.success.content
        else -> AppTheme.themeDefaults().colors.standard.content
    }

    // Tints the trailing icon and is also the fourth entry of the button color set.
    val secondaryIconColor = when (variant) {
        MessageVariant.INFO -> AppTheme.themeDefaults().colors.message.info.secondary
        MessageVariant.ERROR -> AppTheme.themeDefaults().colors.message.error.secondary
        MessageVariant.WARNING -> AppTheme.themeDefaults().colors.message.warning.secondary
        MessageVariant.SUCCESS -> AppTheme.themeDefaults().colors.message.success.secondary
        else -> AppTheme.themeDefaults().colors.standard.secondary
    }

    // One corner value feeds both the border and the background shapes so the outline and the fill
    // follow the same curve.
    val shape = AppTheme.themeDefaults().shapes.corners.medium

    // Padding comes after border and background, so the 8dp inset lies inside the drawn outline;
    // the header and the button area are 4dp apart plus the typed spacer.
    Column(
        modifier = modifier
            .border(1.dp, borderColor, RoundedCornerShape(shape))
            .background(color = backgroundColor, shape = RoundedCornerShape(shape))
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start
    ) {
        // Merging descendants lets accessibility services treat the icon, title, text and trailing
        // icon as one node instead of separate items.
        Row(
            modifier = Modifier.semantics(mergeDescendants = true) {},
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
            verticalAlignment = Alignment.Top
        ) {
            // Without a painter no leading slot is drawn and the text column starts at the left
            // padding; iconDescription is ignored in that case.
            icon?.let {
                IconComponent.drawImage(
                    image = icon,
                    iconDescription = iconDescription,
                    eTestTag = Modifier.size(24.dp),
                    tint = iconColor
                )
            }
            // Weight 1 gives the text column all width left after the icons, which pushes the
            // trailing icon against the end edge even for short text.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Top),
                horizontalAlignment = Alignment.Start
            ) {
                // Without a title the plain body text becomes the first line of the column.
                if (title != null) {
                    TextComponent.StringText(
                        title,
                        AppTheme.themeDefaults().typography.text.body.small.strong,
                        color = textColor
                    )
                }
                // The body string goes through asAnnotatedText before display, so it is rendered
                // as annotated text rather than a plain string.
                TextComponent.AnnotatedText(
                    text.asAnnotatedText(),
                    AppTheme.themeDefaults().typography.text.body.small.plain,
                    color = textColor
                )
            }
            // The trailing icon is 20dp, smaller than the 24dp leading icon.
            if (secondaryIcon != null) {
                var secondaryIconModifier: Modifier = Modifier.size(20.dp)
                // The click target is only the 20dp trailing icon; a callback given without a
                // secondary icon is never attached anywhere.
                if (onClick != null) {
                    secondaryIconModifier = secondaryIconModifier.clickable(role = Role.Button) { onClick() }
                }
                IconComponent.drawImage(
                    image = secondaryIcon,
                    iconDescription = secondaryIconDescription,
                    eTestTag = secondaryIconModifier,
                    tint = secondaryIconColor
                )
            }
        }
        // An empty list adds neither the spacer nor an action row, so the panel ends right after
        // the header.
        if (buttons.isNotEmpty()) {
            TypedSpacer(SpacingType.BUTTON)
            // Only the first entry is inspected: a button config there selects the button row,
            // anything else selects the link column for the whole list.
            when (buttons.first()) {
                is MessageboxContentButtonConfig -> {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Every entry is cast, but at most three are shown
                        buttons.forEachIndexed { index, item ->
                            val button: MessageboxContentButtonConfig =
                                item as MessageboxContentButtonConfig
                            // Each shown button gets weight 1, so two buttons split the row width,
                            // less one 8dp gap, into equal halves.
                            if (index < 3) {
                                // The color set is built from the panel's own background, accent,
                                // text and secondary colors, so the buttons follow the variant.
                                ButtonComponent.ColorSetText(
                                    modifier = Modifier.weight(1f),
                                    variant = button.variant,
                                    size = button.size,
                                    icon = button.icon,
                                    label = button.label,
                                    description = button.description,
                                    scale = button.scale,
                                    colorSet = ButtonColors2(
                                        backgroundColor,
                                        accentColor,
                                        textColor,
                                        secondaryIconColor,
                                    ),
                                    onClick = button.onClick
                                )
                            }
                        }
                    }
                }

                else -> {
                    // Links are stacked with no spacing argument, so they sit directly under one
                    // another.
                    Column {
                        // Every entry is cast, but at most three are shown
                        buttons.forEachIndexed { index, item ->
                            val link: MessageboxContentLinkConfig =
                                item as MessageboxContentLinkConfig
                            // Same three-item limit as the button row.
                            if (index < 3) {
                                // Unlike the buttons, links get no panel colors and are styled
                                // only by each link's own variant.
                                LinkComponent.invoke(
                                    label = link.label,
                                    description = link.description,
                                    icon = link.icon,
                                    iconDescription = link.iconDescription,
                                    variant = link.variant,
                                    onClick = link.onClick
                                )
                            }
                        }
                    }
                }
            }

        }
    }
}
