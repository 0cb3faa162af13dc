package talnolor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.home.view.HomeModuleCustomerLinkView
import de.talnolor.home.view.HomeModuleEosTicketsView
import de.talnolor.home.view.HomeModuleNearbyDeparturesView
import de.talnolor.home.view.HomeModuleRssTabsView
import de.talnolor.home.view.HomeModuleTabsView
import de.talnolor.home.view.HomeModuleTicketLinkListView
import de.talnolor.home.view.HomeModuleView

/**
 * The module views whose parts stand on their own (customer link, nearby departures, ticket links,
 * news feeds and their tabs, tickets), each made as HomeModuleListObserver makes it, with its caption and tracking
 * name; null for the other module types, which the observer builds itself.
 */
object HomeModuleViews {

    @JvmStatic
    fun create(
        item: HomeModuleItem,
        fragmentActivity: FragmentActivity,
        navigation: TalnolorViewNavigation,
        hostFragment: Fragment
    ): HomeModuleView? {
        val caption = item.title
        val moduleName = item.trackingName
        when (item.type) {
            HomeModuleItem.Type.CUSTOMER_LINK -> {
                val moduleView = HomeModuleCustomerLinkView(
                    fragmentActivity, null, 0
                )
                moduleView.inflateLayout(R.layout.haf_view_home_module_customerlink)
                val viewById =
                    moduleView.contentView.findViewById<View>(R.id.home_module_customerlink_view)
                viewById?.setOnClickListener(IndexedClickListener(1, moduleView))
                moduleView.setCaption(caption.get(fragmentActivity))
                moduleView.setModuleTrackingName(moduleName)
                return moduleView
            }

            HomeModuleItem.Type.NEARBY_DEPARTURES -> {
                val moduleView = HomeModuleNearbyDeparturesView(
                    fragmentActivity
                )
                moduleView.mapProfile = hostFragment
                moduleView.setCaption(caption.get(fragmentActivity))
                moduleView.setModuleTrackingName(moduleName)
                return moduleView
            }

            HomeModuleItem.Type.TICKETLINK -> {
                val moduleView = HomeModuleTicketLinkListView(
                    fragmentActivity, null, 0
                )
                moduleView.inflateLayout(R.layout.haf_view_home_module_ticketlink_list)
                val linksList =
                    moduleView.contentView.findViewById<LinearLayout>(
                        R.id.home_module_ticketlink_list
                    )
                val inflater = LayoutInflater.from(moduleView.context)
                val dividerParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1
                )
                val titles = moduleView.context.resources.getStringArray(
                    R.array.haf_ticketlink_items
                )
                val addresses = moduleView.context.resources.getStringArray(
                    R.array.haf_ticketlink_descriptors
                )
                // A divider goes between entries, never before the first one. Each entry
                // passes its index and the whole descriptor array to its listener, so both
                // string arrays are expected to line up by index.
                for (i in titles.indices) {
                    if (i > 0) {
                        val divider = View(moduleView.context)
                        divider.setBackgroundColor(
                            ContextCompat.getColor(moduleView.context, R.color.haf_divider)
                        )
                        linksList.addView(divider, dividerParams)
                    }
                    val ticketLinkItemView: TextView =
                        inflater.inflate(
                            R.layout.haf_view_ticketlink_item,
                            linksList,
                            false
                        ) as TextView
                    ticketLinkItemView.text = titles[i]
                    ticketLinkItemView.setOnClickListener(
                        TicketLinkClickListener(
                            moduleView,
                            i,
                            addresses
                        )
                    )
                    linksList.addView(ticketLinkItemView)
                }
                moduleView.activity = fragmentActivity
                moduleView.setCaption(caption.get(fragmentActivity))
                moduleView.setModuleTrackingName(moduleName)
                return moduleView
            }

            HomeModuleItem.Type.RSS_TABS -> {
                val moduleView = HomeModuleRssTabsView(
                    fragmentActivity, null, 0
                )
                moduleView.inflateLayout(R.layout.haf_view_home_module_tabs)
                moduleView.parentFragmentRef = hostFragment
                val newTabs =
                    ArrayList<TabEntry>(HomeModuleTabsView.Tab.values().size)
                // Tabs are added in the order the setting lists them; unknown ids are
                // ignored, and an empty setting leaves the tab list empty.
                for (prefId in AppSettings.instance.getStringList(
                    "HOME_MODULE_RSS_TABS",
                    ""
                )) {
                    when (prefId) {
                        "RSS_0" -> moduleView.addRssTab(
                            0,
                            "TAB_0",
                            newTabs
                        )

                        "RSS_1" -> moduleView.addRssTab(
                            1,
                            "TAB_1",
                            newTabs
                        )

                        "RSS_2" -> moduleView.addRssTab(
                            2,
                            "TAB_2",
                            newTabs
                        )

                        "RSS_3" -> moduleView.addRssTab(
                            3,
                            "TAB_3",
                            newTabs
                        )
                    }
                }
                moduleView.tabs = newTabs
                moduleView.setupTabHost()
                moduleView.setCaption(caption.get(fragmentActivity))
                moduleView.setModuleTrackingName(moduleName)
                return moduleView
            }

            // RSS modules are built from the stored config with the matching index, from 0 to 3.
            HomeModuleItem.Type.RSS_0, HomeModuleItem.Type.RSS_1,
            HomeModuleItem.Type.RSS_2, HomeModuleItem.Type.RSS_3 -> {
                val index = item.type.ordinal - HomeModuleItem.Type.RSS_0.ordinal
                val moduleView = HomeModuleRssFactory.createRssView(
                    fragmentActivity,
                    navigation,
                    HomeModuleRssFactory.loadConfig(index, fragmentActivity),
                    true
                )
                moduleView.setModuleTrackingName(moduleName)
                return moduleView
            }

            HomeModuleItem.Type.EOS_TICKETS -> {
                val moduleView = HomeModuleEosTicketsView(
                    fragmentActivity
                )
                moduleView.setCaption(caption.get(fragmentActivity))
                moduleView.setModuleTrackingName(moduleName)
                return moduleView
            }

            else -> return null
        }
    }
}
