package talnolor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The log details screen's pages in the order of its tabs (LogTabConfigurator): the request, then its response. */
class LogDetailsPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) LogDetailsRequestFragment() else LogDetailsResponseFragment()
}
