/*
 * Ticket tab screen that builds its tab list in `onCreate` and hands it to `HistoryTabs` in
 * `onViewCreated`, so the tabs are ready before setup. The overview tab is always present. A
 * billing web tab is added only when the configured billing URL is non-empty, and only then is the
 * tab strip made visible.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.net.UrlFactory
import de.talnolor.utils.ViewUtils

class TicketTabsScreen : TalnolorFragment() {

    var pagerAdapter: HistoryTabs? = null

    var tabItems: List<TalnolorViewTag> = emptyList()

    /**
     * Read at construction with an empty default; an empty value disables the billing tab.
     */
    val billingUrl = MainConfig.INSTANCE.properties.getString(
        "TICKETING_BILLING_URL", ""
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pagerAdapter = HistoryTabs(this)
        tabItems = buildList {
            add(
                TalnolorViewTag(
                    "tickets",
                    R.string.haf_ticketing_header_overview,
                    0,
                    TicketOverviewScreen()
                )
            )
            if (billingUrl.isNotEmpty()) {
                // `!!` throws if localizing the URL returns null.
                val localizedBillingUrl = UrlFactory.localizeUrl(requireContext(), billingUrl)!!
                val arguments = Bundle()
                // Only the URL carries a value; the other web screen extras are empty or null.
                arguments.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_URL", localizedBillingUrl)
                arguments.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_SHP_CTX", "")
                arguments.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_RECON_KEY", "")
                arguments.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_LOCATION_ID", "")
                arguments.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_ADD_DATA", null)
                arguments.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_PROVIDER", null)
                val billingScreen = BillingWebScreen()
                billingScreen.arguments = arguments
                add(
                    TalnolorViewTag(
                        "connection",
                        R.string.haf_ticketing_header_billing,
                        0,
                        billingScreen
                    )
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.haf_screen_ticket_tabs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tab strip is made visible only when the billing tab exists; otherwise the layout's
        // own visibility is kept.
        if (billingUrl.isNotEmpty()) {
            ViewUtils.setVisible(view.findViewById(R.id.tabs), true)
        }
        // The adapter is created in `onCreate`, so it exists by the time the view is created.
        pagerAdapter?.setupTabs(view, R.id.tabhost_history, tabItems, true)
    }
}
