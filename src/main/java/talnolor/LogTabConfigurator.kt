package talnolor

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.talnolor.android.R

/** Labels the log details screen's tabs by position: the request, then its response. */
class LogTabConfigurator : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(if (position == 0) R.string.haf_logs_tab_request else R.string.haf_logs_tab_response)
    }
}
