/*
 * Draws a clickable list-item header: an optional icon, a title and subtitle, trailing message
 * icon and property control, signet tags and a description line below. showHeaderConfig unpacks a
 * ListItemInteractConfig into showHeader, which delegates the trailing control to showAction and
 * the tags to showTags. The header's click and accessibility semantics depend on the property
 * config. For a toggle with no own click action, the whole header becomes one checkbox or switch,
 * and the inner control is hidden from accessibility. The SMALL alarm state drops tags and
 * description and shrinks the icon.
 */
package talnolor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import de.talnolor.android.nxtcomponents.R

/**
 * Shared default click action. showHeader compares against this exact instance to tell whether a
 * caller supplied a click action, so a caller passing its own empty lambda still counts as having
 * one.
 */
@JvmField
val emptyAction: () -> Unit = { }

@Composable
fun showHeader(
    modifier: Modifier = Modifier,
    alarmState: AlarmState = AlarmState.BIG_TITLE,
    icon: Painter? = null,
    iconContentDescription: String? = null,
    title: CharSequence,
    subtitle: CharSequence? = null,
    description: String? = null,
    messageIcon: Painter? = null,
    messageIconVariant: MessageIconVariant = MessageIconVariant.INFO,
    propertyConfig: ListItemPropertyConfig,
    isSingleGroup: Boolean = true,
    tags: List<SignetConfig> = emptyList(),
    onClick: () -> Unit = emptyAction
) {
    // SMALL headers never show tags or a description; these locals shadow the parameters so every
    // later use sees the filtered values.
    val tags: List<SignetConfig> = (if (alarmState == AlarmState.SMALL) emptyList() else tags)
    val description: String? = (if (alarmState == AlarmState.SMALL) null else description)
    Column(modifier = modifier.fillMaxWidth()) {
        // BoxWithConstraints supplies maxWidth, which caps the trailing action at half the header
        // width. For example, a 360dp wide header limits the action to 180dp.
        BoxWithConstraints(
            modifier = Modifier.listItemStyle().then(
                // Without an own click action the whole header toggles the property
                if (propertyConfig is ToggleConfig && onClick == emptyAction) {
                    // The Checkbox role is used for favorites and the Switch role otherwise; a
                    // click flips the current checked value.
                    Modifier
                        .clickable(
                            role = if (propertyConfig.isFavorite) Role.Checkbox else Role.Switch,
                            onClick = { propertyConfig.onCheckedChange(!propertyConfig.checked) }
                        )
                        .semantics(mergeDescendants = true) {
                            // Merged with the descendants so a screen reader hears the title and
                            // state as one toggle. showAction marks the inner switch or star
                            // invisibleToUser so it is not announced twice.
                            toggleableState = ToggleableState(propertyConfig.checked)
                        }
                } else {
                    // This also covers ToggleConfig with its own onClick: the header then runs
                    // onClick, and toggling happens only through the control itself.
                    Modifier.clickable(role = Role.Button, onClick = onClick)
                }
            )
        ) {
            // Start padding for tags shown below the row. It is mutated inside the Row content,
            // which runs inline during composition, so the value is final before the tags below
            // read it.
            var iconSpacing = 0.dp
            Column {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (icon != null) {
                        Icon(
                            painter = icon,
                            contentDescription = iconContentDescription,
                            modifier = Modifier.size(if (alarmState == AlarmState.SMALL) 24.dp else 32.dp),
                            tint = NxtTheme.colors.content.primary
                        )
                        // 44dp equals the 32dp non-SMALL icon plus the row's 12dp gap, so tags
                        // start under the title column rather than under the icon.
                        iconSpacing += 44.dp
                    }
                    // Weight 1 lets the text column take all width not used by the icon and the
                    // trailing action.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Center
                    ) {
                        TitleAndSubtitle(
                            alarmState = alarmState,
                            title = title,
                            subtitle = subtitle
                        )
                        if (subtitle == null) {
                            showTags(
                                tags = tags,
                                isSingleGroup = isSingleGroup
                            )
                        }
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The message icon precedes the property control within an 8dp-spaced
                        // group.
                        if (messageIcon != null) {
                            MessageIcon(messageIcon, variant = messageIconVariant)
                        }
                        showAction(propertyConfig = propertyConfig, modifier = Modifier.widthIn(max = maxWidth / 2))
                    }
                }
                if (subtitle != null) {
                    showTags(
                        tags = tags,
                        isSingleGroup = isSingleGroup,
                        spacing = iconSpacing
                    )
                }
            }
        }
        // The description sits outside the clickable box, so tapping it does not trigger the
        // header action.
        if (description != null) {
            NxtText(
                description,
                NxtTheme.typography.body.small.regular.plain,
                Modifier.padding(top = 8.dp),
                NxtTheme.colors.content.secondary
            )
        }
    }
}

/**
 * One-to-one mapping; note that config.variant becomes alarmState and config.signetConfigs become
 * tags.
 */
@Composable
fun showHeaderConfig(config: ListItemInteractConfig, modifier: Modifier = Modifier) {
    showHeader(
        modifier = modifier,
        alarmState = config.variant,
        icon = config.icon,
        iconContentDescription = config.iconContentDescription,
        title = config.title,
        subtitle = config.subtitle,
        description = config.description,
        messageIcon = config.messageIcon,
        messageIconVariant = config.messageIconVariant,
        propertyConfig = config.propertyConfig,
        isSingleGroup = config.isSingleGroup,
        tags = config.signetConfigs,
        onClick = config.onClick
    )
}

/**
 * Draws the trailing control matching the runtime type of the property config.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun showAction(propertyConfig: ListItemPropertyConfig, modifier: Modifier) {
    when (propertyConfig) {
        is ActionTextConfig -> {
            // Display only. The text has no click handler of its own, and the header's click
            // action covers it.
            NxtText(
                propertyConfig.actionText,
                NxtTheme.typography.body.medium.bold,
                modifier.semantics { invisibleToUser() },
                NxtTheme.colors.link.primary
            )
        }

        is ButtonConfig -> {
            // Both variants get the same small size, content and callback; isPrimary only selects
            // the button style.
            if (propertyConfig.isPrimary) {
                PrimaryButton(
                    modifier,
                    ButtonSize.SMALL,
                    propertyConfig.text,
                    propertyConfig.icon,
                    propertyConfig.enabled,
                    contentDescription = propertyConfig.contentDescription,
                    onClick = propertyConfig.onClick
                )
            } else {
                SecondaryButton(
                    modifier,
                    ButtonSize.SMALL,
                    propertyConfig.text,
                    propertyConfig.icon,
                    propertyConfig.enabled,
                    contentDescription = propertyConfig.contentDescription,
                    onClick = propertyConfig.onClick
                )
            }
        }

        is ListItemInteractMenuConfig -> {
            // The drawable is chosen by the position of menuVariant in its enum: 0 is right, 1 is
            // up, 2 is down. Any other ordinal throws NoWhenBranchMatchedException.
            Icon(
                painter = painterResource(
                    when (propertyConfig.menuVariant.ordinal) {
                        0 -> R.drawable.nxt_chevron_right
                        1 -> R.drawable.nxt_chevron_up
                        2 -> R.drawable.nxt_chevron_down
                        else -> throw NoWhenBranchMatchedException()
                    }
                ),
                contentDescription = null,
                tint = NxtTheme.colors.content.secondary,
                modifier = modifier.size(24.dp)
            )
        }

        is ToggleConfig -> {
            if (propertyConfig.isFavorite) {
                // The star reflects the checked state and has its own clickable, so tapping it
                // toggles even when the header has its own onClick.
                Icon(
                    painter = painterResource(
                        if (propertyConfig.checked) R.drawable.nxt_favorite_active else R.drawable.nxt_favorite
                    ),
                    contentDescription = null,
                    tint = NxtTheme.colors.content.secondary,
                    modifier = modifier
                        .size(24.dp)
                        .semantics { invisibleToUser() }
                        .clickable { propertyConfig.onCheckedChange(!propertyConfig.checked) }
                )
            } else {
                NxtSwitch(
                    propertyConfig.checked,
                    propertyConfig.onCheckedChange,
                    modifier.semantics { invisibleToUser() },
                    propertyConfig.enabled
                )
            }
        }

        // An empty property config draws nothing and leaves the row with no trailing control.
        EmptyPropertyConfig -> {}
    }
}

@Composable
fun showTags(
    tags: List<SignetConfig>,
    isSingleGroup: Boolean,
    spacing: Dp = 0.dp
) {
    // An empty tag list draws nothing at all, including the spacer.
    if (!tags.isEmpty()) {
        Spacer(Modifier.height(NxtTheme.dimensions.spacing.small))
        // Combined accessibility text of all signets
        val description = remember(tags, isSingleGroup) {
            // Each tag contributes its contentDescription, or its text if that is null, and its
            // details only when not in a single group. Nulls are dropped and all parts are joined
            // with ", ". For example, a tag with text "New" and details ["x","y"] in multiple
            // groups gives "New, x, y".
            tags.flatMap { tag ->
                listOfNotNull(
                    tag.contentDescription ?: tag.text,
                    (if (!isSingleGroup) tag.details else null)?.joinToString()
                )
            }.joinToString()
        }
        // clearAndSetSemantics replaces the signets' own semantics with the combined string, so
        // the list is announced once as a whole.
        SignetList(
            Modifier
                .padding(start = spacing)
                .clearAndSetSemantics { contentDescription = description },
            tags,
            isSingleGroup
        )
    }
}
