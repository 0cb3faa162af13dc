/*
 * Holds the display and state values for one selectable list row, plus its checked-change
 * callback.
 */
package talnolor

data class ListItemSelectConfig(
    val variant: AlarmState,
    val icon: ListItemIcon?,
    val iconContentDescription: String = "Icon",
    val title: String,
    val subtitle: String?,
    val description: String?,
    val label: String?,
    val propertyVariant: AlarmKind,
    val isSelected: Boolean,
    val isEnabled: Boolean,
    val onCheckedChange: (Boolean) -> Unit
)
