package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import de.talnolor.android.R
import de.talnolor.app.MainConfig

/**
 * The board of a place, as ResultArgsFactory builds it: a tab per StationTableTab of its selection
 * (ARG_TABS), the selected one first shown. The departures and arrivals tabs show the board of the
 * request (ARG_REQUEST_PARAMS; only offline with ARG_OFFLINE_ONLY_REQUEST) in their direction, the
 * info tab the place's information, which gets this screen's own arguments.
 */
class ResultFragment : TalnolorFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val arguments = requireArguments()
        val selection = BundleCompat.getParcelable(arguments, "ARG_TABS", StationTabSelection::class.java)!!
        val request = StationTableViewModel.retrieveRequestParams(arguments)
        request.startLocation?.name?.let { setTitle(it) }
        val root = inflater.inflate(R.layout.haf_screen_board_tabs, container, false)
        val tabLayout = root.findViewById<TabLayout>(R.id.tabs_board)
        for (tab in selection.tabs) {
            tabLayout.addTab(tabLayout.newTab().setText(titleOf(tab)).setTag(tab), false)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = show(tab.tag as StationTableTab, request)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // A single tab needs no tab bar.
        tabLayout.visibility = if (selection.tabs.size > 1) View.VISIBLE else View.GONE
        if (savedInstanceState == null) {
            tabLayout.getTabAt(selection.tabs.indexOf(selection.selectedTab))?.select()
        }
        return root
    }

    private fun titleOf(tab: StationTableTab): Int = when (tab) {
        StationTableTab.DEPARTURE -> R.string.haf_title_stationtable_dep
        StationTableTab.ARRIVAL -> R.string.haf_title_stationtable_arr
        StationTableTab.INFO -> R.string.haf_title_station_info
    }

    private fun show(tab: StationTableTab, request: TripRequestParams) {
        val screen: Fragment = when (tab) {
            StationTableTab.INFO -> LocationInfoFragment().apply { arguments = Bundle(this@ResultFragment.requireArguments()) }
            else -> StationTableResultScreen().apply {
                // The list modes the user chose last, else the configured ones.
                val modes = this@ResultFragment.requireContext().getSharedPreferences("stboardmodus", 0)
                arguments = StationTableResultScreen.StationTableArguments.createArguments(
                    tab == StationTableTab.DEPARTURE,
                    modes.getBoolean("countdownMode", MainConfig.instance.getBoolean("COUNTDOWN_ON_BY_DEFAULT", false)),
                    modes.getBoolean("groupMode", MainConfig.instance.getBoolean("GROUPED_DEPARTURES_BY_DEFAULT", false)),
                    request,
                    this@ResultFragment.requireArguments().getBoolean("ARG_OFFLINE_ONLY_REQUEST", false)
                )
            }
        }
        childFragmentManager.beginTransaction().replace(R.id.container_board, screen).commit()
    }
}
