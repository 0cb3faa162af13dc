package talnolor

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewStub
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.maps.view.DefaultMapContent
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment

class ViewCreator(
    @JvmField val source: TalnolorFragment, @JvmField val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            // Clears the transport list and posts an update request. The caller gets Unit.
            0 -> {
                val viewModel = (source as ConnectionOverviewFragment).filterViewModel
                viewModel.transportList.setValue(
                    MapUtil.getEmptyMap()
                )
                val proxy = ConnectionUpdater(null, true)
                viewModel.updateRequests.post(proxy)
                Unit
            }

            1 -> {
                val context = (source as NavigationDetailsFragment).requireContext()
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
                mapContent
            }

            else -> (ConnectionRequestViewModel2((source as TaxiBookingFragment).requireContext()))
        }
    }
}
