package talnolor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The debug screen's pages in the order of its tabs (DebugInfoTabConfigurator). Only the logging
 * page is built: the runtime page is in no file, and the build, libraries and tracking pages wait
 * for their list adapters.
 */
class DebugInfoPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 1

    override fun createFragment(position: Int): Fragment = LogsFragment()
}
