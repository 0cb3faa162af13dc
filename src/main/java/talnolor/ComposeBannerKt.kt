/*
 * Renders a stateless toggle row whose whole area is tappable and is announced to accessibility as
 * a checkbox, switch or radio button, depending on its ToggleType. ToggleItem builds the
 * clickable, semantics-merged container and passes the visuals to ToggleItemContent.
 * ConfiguredToggleItem only unpacks a ToggleItemConfig into ToggleItem.
 */
package talnolor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState

val defaultOnClick: (Boolean) -> Unit = {}

@Composable
fun ToggleItem(
    modifier: Modifier = Modifier,
    style: TitleStyle = TitleStyle.BIG_TITLE,
    icon: IconSource? = null,
    iconDescription: String? = null,
    title: String,
    description: CharSequence? = null,
    subtitle: String? = null,
    secondaryText: String? = null,
    checked: Boolean,
    enabled: Boolean = true,
    type: ToggleType,
    onClick: (Boolean) -> Unit = defaultOnClick,
) {
    // The accessibility role of the whole item follows its control type
    val role = when (type.ordinal) {
        // The role comes from ToggleType's declaration order: ordinal 0 is a checkbox, 1 a switch
        // and 2 a radio button, so reordering the constants changes the announced role.
        0 -> Role.Checkbox
        1 -> Role.Switch
        2 -> Role.RadioButton
        else -> throw NoWhenBranchMatchedException()
    }
    ItemContainer(
        modifier = modifier
            .fillMaxWidth()
            .itemStyle()
            .clickable(enabled = enabled, role = role) {
                // Passes the negated state, so a checked row calls onClick(false); the row keeps
                // no state, so the caller must supply the new value as checked.
                if (enabled) onClick(!checked)
            }
            .semantics(mergeDescendants = true) {
                // Merging descendants makes the row report one On or Off state instead of one per
                // child.
                toggleableState = ToggleableState(checked)
            },
    ) {
        ToggleItemContent(
            style,
            subtitle,
            icon,
            iconDescription,
            title,
            description,
            secondaryText,
            type,
            checked,
            onClick,
            enabled,
        )
    }
}

@Composable
fun ConfiguredToggleItem(config: ToggleItemConfig, modifier: Modifier = Modifier) {
    ToggleItem(
        modifier = modifier,
        style = config.style,
        icon = config.icon,
        iconDescription = "Icon",
        title = config.title,
        description = config.description,
        subtitle = config.subtitle,
        secondaryText = config.secondaryText,
        checked = config.checked,
        enabled = config.enabled,
        type = config.type,
        onClick = config.onClick,
    )
}
