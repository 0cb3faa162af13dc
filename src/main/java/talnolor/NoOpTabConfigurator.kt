package talnolor

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

// leaves every tab as it was created
class NoOpTabConfigurator : TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Intentionally empty: tabs keep their defaults.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }
}
