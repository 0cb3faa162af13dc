package talnolor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The debug screen's pages in the order of its tabs (DebugInfoTabConfigurator): logging, runtime
 * and build info. The libraries and tracking pages wait for their list adapters.
 */
class DebugInfoPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        1 -> RuntimeInfoFragment()
        2 -> BuildInfoFragment()
        else -> LogsFragment()
    }
}
