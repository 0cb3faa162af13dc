/*
 * Sets each tab's label and icon from the item at the same position, depending on the tab host's
 * style.
 */
package talnolor

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TabConfigurator(
    val tabStyle: PushCenterTabHost,
    val items: List<TalnolorViewTag>
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val tabType = tabStyle.tabType
        // The position must lie within items, or the lookup throws IndexOutOfBoundsException.
        val item = items[position]

        // In ICON style, item.position becomes the accessibility description. In any other style,
        // it becomes the visible text.
        if (tabType == PushCenterTabHost.TabStyle.ICON) {
            tab.setContentDescription(item.position)
        } else {
            tab.setText(item.position)
        }

        // No icon is set when index is 0 or the style is TEXT. For example, index 0 in ICON style
        // leaves the tab without an icon.
        val TextEnabled =
            if (item.index == 0 || tabStyle.tabType == PushCenterTabHost.TabStyle.TEXT) null else item.index
        if (TextEnabled != null) {
            tab.setIcon(TextEnabled)
        }
    }
}
