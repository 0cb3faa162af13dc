/*
 * Sets each tab's label on the debug-info screen from its position when a TabLayoutMediator
 * creates the tabs.
 */
package talnolor

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.talnolor.android.R

class DebugInfoTabConfigurator : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
        // Positions 0 to 4 get the five section titles, and any other position passes 0 as the
        // resource id.
        tab.setText(
            when (i) {
                0 -> R.string.haf_debuginfo_logging
                1 -> R.string.haf_debuginfo_runtime
                2 -> R.string.haf_debuginfo_build_info
                3 -> R.string.haf_debuginfo_lib_versions
                4 -> R.string.haf_debuginfo_tracking
                else -> 0
            }
        )
    }

}
