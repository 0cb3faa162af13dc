package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewStub
import androidx.lifecycle.Observer
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.maps.view.DefaultMapContent

/** The navigation details screen as the navigation service's connection hands it the session. */
class ReturnCallback(val fragment: NavigationDetailsFragment)

/** Shows the connection last put on the map (LastConnectionFlow's entry: its content's data is the connection). */
class ConnectionCallback(private val fragment: NavigationDetailsFragment) : Observer<MapContent?> {
    override fun onChanged(value: MapContent?) {
        (value?.content?.data as? Connection)?.let(fragment::setConnection)
    }
}

/**
 * The navigation screen's details action: back to the details screen it was opened from
 * (ARG_DETAILS_ACTION_AS_BACK, set by the banner when that screen shows the navigated
 * connection), else the navigated connection's details in ConnectionDetailsScreen2.
 */
class NavigateActionCallback(private val fragment: NavigationDetailsFragment) : Runnable {
    override fun run() {
        val navigation = FragmentNavigator.from(fragment)
        val connection = fragment.getCard().trip
        if (fragment.requireArguments().getBoolean("de.talnolor.navigation.map.ARG_DETAILS_ACTION_AS_BACK") || connection == null) {
            navigation.navigateBack()
            return
        }
        val screen = ConnectionDetailsScreen2()
        screen.arguments = Bundle().apply { writeConnection(fragment.requireActivity(), "connection", connection) }
        navigation.navigate(screen, 7)
    }
}

/** Creates the navigation screen's map content, the card pager over the map (its first use creates it), with its layout, default map content, button and pager. */
class CardFactory(private val fragment: NavigationDetailsFragment, @Suppress("unused") private val kind: Int) : () -> CardNavigationMapContent {
    override fun invoke(): CardNavigationMapContent {
        val context = fragment.requireContext()
        val mapContent = CardNavigationMapContent(context, null)
        // The map content counts as attached only in BACKGROUND navigate map mode.
        mapContent.isAttached = AppSettings.config.getNavigateMapMode() == MainConfig.NavigateMapMode.BACKGROUND

        // attachToRoot true inflates the layout straight into mapContent.
        LayoutInflater.from(mapContent.context)
            .inflate(R.layout.haf_view_navigate_map_content, mapContent, true)
        val stubDefaultMapContent =
            mapContent.findViewById<ViewStub>(R.id.stub_navigation_default_content)
        // Without the stub, no default map content is created here.
        if (stubDefaultMapContent != null) {
            // set up default map view
            mapContent.defaultMapContent = DefaultMapContent(mapContent.context)
            val res = mapContent.context.resources
            val paddingLeft =
                res.getDimensionPixelSize(R.dimen.haf_navigate_default_map_content_padding_left_additional)
            val paddingTop =
                res.getDimensionPixelSize(R.dimen.haf_navigate_default_map_content_padding_top_additional)
            val paddingRight =
                res.getDimensionPixelSize(R.dimen.haf_navigate_default_map_content_padding_right_additional)
            // Bottom padding adds the collapsed card height and the card indicator height
            // to the extra bottom padding. All four values are added to the view's
            // existing padding.
            val paddingBottom: Int =
                res.getDimensionPixelSize(R.dimen.haf_navigate_card_collapsed_height_default) + res.getDimensionPixelSize(
                    R.dimen.haf_navigate_card_indicator_height
                ) + res.getDimensionPixelSize(R.dimen.haf_navigate_default_map_content_padding_bottom_additional)
            mapContent.defaultMapContent.setPadding(
                mapContent.defaultMapContent.paddingLeft + paddingLeft,
                mapContent.defaultMapContent.paddingTop + paddingTop,
                mapContent.defaultMapContent.paddingRight + paddingRight,
                mapContent.defaultMapContent.paddingBottom + paddingBottom
            )


            // add map to layout
            val defaultMapContainer: ViewGroup =
                stubDefaultMapContent.parent as ViewGroup
            // The stub is swapped for the map view at the same child index with the stub's
            // layout params, which keeps its place in the container. The stub itself is
            // never inflated.
            val index: Int =
                defaultMapContainer.indexOfChild(stubDefaultMapContent)
            defaultMapContainer.removeView(stubDefaultMapContent)
            defaultMapContainer.addView(
                mapContent.defaultMapContent,
                index,
                stubDefaultMapContent.layoutParams
            )
        }
        mapContent.navigationButton = mapContent.defaultMapContent.findViewById(R.id.button_nav_resume)
        mapContent.viewPager = mapContent.findViewById(R.id.navigation_swipe)
        return mapContent
    }
}

/** The cards the items view model builds go to the screen's card pager (kind 0, the one the screen creates). */
class NavigationCallback(@Suppress("unused") private val kind: Int, private val fragment: NavigationDetailsFragment) : Observer<List<NavigationCard>> {
    override fun onChanged(value: List<NavigationCard>) {
        val card = fragment.getCard()
        card.cards = value
        card.setupPager()
    }
}
