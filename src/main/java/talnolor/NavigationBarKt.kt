/*
 * Builds a bottom bar as a Column, with the optional content on top. For the DEFAULT style with at
 * least one item, a Material navigation bar with up to five items follows. Theme colors come from
 * currentNxtTheme() at each use. The config overload forwards every field to the main function,
 * and the last two functions build fixed sample configs from drawable resources.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.NavigationBar as MaterialNavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import de.talnolor.android.nxtcomponents.R

/**
 * A NavigationBar.
 * @param style the style of the navigation bar; the menu items are only shown for [NavigationBarStyle.DEFAULT]
 * @param items the menu items to display as navigation destinations, at most the first five are shown
 * @param selected the tag of the selected menu element
 * @param showIndicator if true the menu items show their labels
 * @param content a composable that is placed above the menu items
 */
@Composable
fun NavigationBar(
    modifier: Modifier = Modifier,
    style: NavigationBarStyle = NavigationBarStyle.DEFAULT,
    items: List<NxtBottomMenuEntry> = emptyList(),
    selected: String? = null,
    showIndicator: Boolean = true,
    content: (@Composable () -> Unit)? = null,
) {
    // Modifier order matters here: the shadow is applied before the background fill.
    Column(
        modifier = modifier
            .nxtShadow(NxtShadowStyle.default.bottom, currentNxtTheme())
            .background(currentNxtTheme().colors.background),
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start
    ) {
        // Invoked first so the content sits above the menu items. With no items or a non-DEFAULT
        // style, it is the only child.
        content?.invoke()
        if (style == NavigationBarStyle.DEFAULT && items.isNotEmpty()) {
            // Colors are built once per composition and shared by every item.
            val itemColors = NavigationBarItemDefaults.colors(
                selectedIconColor = currentNxtTheme().colors.selected,
                selectedTextColor = currentNxtTheme().colors.selected,
                unselectedIconColor = currentNxtTheme().colors.unselected,
                unselectedTextColor = currentNxtTheme().colors.unselected,
            )
            // Shared by all items, the labels decide whether they are always shown
            val alwaysShowLabels = remember { mutableStateOf(true) }
            // Zero window insets keep the bar from adding system-bar padding. Zero tonal elevation
            // keeps the container at the plain background color. sideBorder draws a 0.5dp
            // divider-colored border with only its first flag set.
            MaterialNavigationBar(
                modifier = Modifier
                    .sideBorder(
                        0.5.dp,
                        currentNxtTheme().colors.divider,
                        RoundedCornerShape(CornerSize(0.dp)),
                        true,
                        false,
                        false,
                        false
                    )
                    .padding(horizontal = 8.dp),
                containerColor = currentNxtTheme().colors.background,
                tonalElevation = 0.dp,
                windowInsets = WindowInsets(0, 0, 0, 0),
            ) {
                // Items past index 4 are still iterated but skipped; with seven items, only
                // indices 0 to 4 are shown.
                items.forEachIndexed { index, selectedItem ->
                    if (index < 5) {
                        // An item is selected when its nxtTag equals selected, so a null selected
                        // marks none unless a tag is also null. The click lambda is remembered per
                        // item, so it stays the same across recompositions. The label receives the
                        // shared state that drives alwaysShowLabel.
                        NavigationBarItem(
                            selected = selected == selectedItem.nxtTag,
                            alwaysShowLabel = alwaysShowLabels.value,
                            label = if (showIndicator) {
                                { NavigationBarItemLabel(selectedItem, items, alwaysShowLabels) }
                            } else null,
                            onClick = remember(selectedItem) { { selectedItem.onClick() } },
                            icon = { NavigationBarItemIcon(selectedItem) },
                            colors = itemColors,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Passes each config field to the main overload by name.
 */
@Composable
fun NavigationBar(config: NavigationBarConfig) {
    NavigationBar(
        modifier = config.modifier,
        showIndicator = config.showIndicator,
        content = config.content,
        style = config.style,
        items = config.items,
        selected = config.selected,
    )
}

@Composable
fun alarmIconConfig(): IconConfig =
    IconConfig(IconStyle.DEFAULT, painterResource(R.drawable.nxt_alarm), IconSize.LARGE)

@Composable
fun smallListItemInteractConfig(): ListItemInteractConfig =
    ListItemInteractConfig(
        size = ListItemSize.SMALL,
        icon = painterResource(R.drawable.nxt_attr_poi_customer_id),
        title = "Small ListItemInteract",
        action = ListItemAction("[Action]"),
    )
