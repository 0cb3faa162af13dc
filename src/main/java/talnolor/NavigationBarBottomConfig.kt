/*
 * Settings for a bottom navigation bar, every field defaulted: no entries, nothing selected,
 * labels shown, no extra content slot.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

data class NavigationBarBottomConfig(
    val modifier: Modifier = Modifier,
    val variant: NavBarVariant = NavBarVariant.DEFAULT,
    val items: List<NxtBottomMenuEntry> = emptyList(),
    val selectedItemTag: String? = null,
    val showLabels: Boolean = true,
    val contentSlot: (@Composable () -> Unit)? = null,
)
