/*
 * Draws the indicator for the tab at tabIndex in a Material TabRow. The bar is 2 dp tall, inset 12
 * dp on each side, has 3 dp rounded top corners and uses the palette's secondary main colour.
 * invoke is meant to be the TabRow indicator lambda, which receives the tab positions.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Draws the tab indicator for a TabRow.
 */
class TabIndicatorDrawer(private val tabIndex: Int, private val modifier: Modifier) {

    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        // An index outside the positions draws nothing instead of throwing; for example, index 3
        // with three tabs.
        if (tabIndex in tabPositions.indices) {
            val currentTabPosition = tabPositions[tabIndex]

            // tabIndicatorOffset places and sizes the box to the tab's left edge and width, and
            // the padding then shrinks it. For example, a 120 dp wide tab gives a 96 dp bar.
            val indicatorModifier =
                with(TabRowDefaults) {
                    modifier.tabIndicatorOffset(currentTabPosition)
                }
                    .height(2.dp)
                    .padding(horizontal = 12.dp)

            // The colour is read from the LocalColors composition local, so it follows whatever
            // palette encloses this composable.
            val color = LocalColors.current.palette.secondary.main
            Box(
                indicatorModifier
                    .background(
                        color = color,
                        shape = RoundedCornerShape(topStart = 3.dp, topEnd = 3.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
                    )
            )
        }
    }
}
