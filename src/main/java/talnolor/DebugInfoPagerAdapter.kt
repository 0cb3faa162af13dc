package talnolor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The debug screen's pages in the order of its tabs (DebugInfoTabConfigurator): logging, runtime,
 * build info, libraries and tracking.
 */
class DebugInfoPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 5

    override fun createFragment(position: Int): Fragment = when (position) {
        1 -> RuntimeInfoFragment()
        2 -> BuildInfoFragment()
        3 -> LibraryVersionsFragment()
        4 -> TrackingDebugFragment()
        else -> LogsFragment()
    }
}
