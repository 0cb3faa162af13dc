/*
 * Applies each emitted NavigateState to the views of a NavigateFragment; a null state changes
 * nothing. State flags show or hide the stop, start and end blocks, and their icons are
 * ProductResourceProvider drawables. The header picks a walk or drive list title from the section
 * type. Every call builds fresh adapters and click listeners for the stop and connection lists
 * from this state. Views are read through nullable properties, so any absent view is skipped.
 */
package talnolor

import android.view.View
import de.talnolor.android.R
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.Text
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.setContentDescription
import de.talnolor.utils.setText

class NavigateStateUpdater(val fragment: NavigateFragment) : Function1<NavigateState?, Unit> {
    override fun invoke(state: NavigateState?) {
        state?.let { state ->
            fragment.titleView?.text = (state.section() as GisConSection).stopPath.name.name
            val journeySection = state.journeySection
            val showStops = state.showStops
            if (showStops) {
                ViewUtils.setVisible(fragment.productContainer, true)
                fragment.productIcon?.let { productIcon ->
                    val context = fragment.requireContext()
                    // A null journey section sets a null drawable, which clears the icon.
                    productIcon.setImageDrawable(journeySection?.let { journeySection ->
                        ProductResourceProvider(
                            context,
                            journeySection
                        ).drawable
                    })
                }
                fragment.productSignet?.setProductAndVisibility(state.signetProduct)
                // With no stop in the state, the stop time view keeps its previous stop.
                state.stop?.let { stop ->
                    fragment.stopTimeView?.setStop(stop, state.settings.showDelays, true)
                }
            } else {
                // The signet is hidden on its own, separately from the product container.
                ViewUtils.setVisible(fragment.productContainer, false)
                ViewUtils.setVisible(fragment.productSignet, false)
            }
            val showStart = state.showStart
            ViewUtils.setVisible(fragment.startContainer, showStart)
            if (showStart) {
                fragment.startIcon?.let { startIcon ->
                    val context = fragment.requireContext()
                    startIcon.setImageDrawable(state.startProduct?.let {
                        ProductResourceProvider(
                            context,
                            it
                        ).drawable
                    })
                }
                fragment.startText?.setText(state.startLabel)
            }
            val showEnd = state.showEnd
            ViewUtils.setVisible(fragment.endContainer, showEnd)
            if (showEnd) {
                fragment.endIcon?.let { endIcon ->
                    val context = fragment.requireContext()
                    endIcon.setImageDrawable(state.endProduct?.let {
                        ProductResourceProvider(
                            context,
                            it
                        ).drawable
                    })
                }
                fragment.endText?.setText(state.endLabel)
            }
            val gisSection = state.gisSection
            // Walk and transfer sections get the walk list heading; every other type gets the
            // drive list heading.
            fragment.headerView?.setText(Text.FromResource(
                if ((gisSection.type == ConSectionType.WALK) || (gisSection.type == ConSectionType.TRANSFER)) R.string.haf_navigate_walklist_head else R.string.haf_navigate_drivelist_head,
                *arrayOf<Any>()
            ))
            // 8 and 0 are View.GONE and View.VISIBLE, so the header is hidden when the GIS section
            // has no stops.
            fragment.headerView?.visibility = if (gisSection.gisData.stops.isEmpty()) 8 else 0
            // The description combines the stop time view's description with the journey section
            // and is set only while stops are shown.
            if (showStops && fragment.timeDescriptionView != null) {
                fragment.stopTimeView?.contentDescription?.let { contentDescription: CharSequence ->
                    fragment.timeDescriptionView?.setContentDescription(
                        ConnectionTextUtils.getNavigateStopTimeDescription(
                            journeySection,
                            contentDescription,
                            true
                        )
                    )
                }
            }
            fragment.stopList?.adapter = fragment.StopListAdapter(state)
            fragment.stopList?.setOnItemClickListener(fragment.StopClickListener(state))
            val context = fragment.getContext()
            val requiredContext = fragment.requireContext()
            // Creates the shared CoreServiceMapping on first use and stores it in instance for
            // later calls.
            var mapping = CoreServiceMapping.instance
            if (mapping == null) {
                mapping = CoreServiceMapping(requiredContext)
                CoreServiceMapping.instance = mapping
            }
            val adapter = ConnectionTraditionListAdapter(
                context,
                mapping.findContainer("NavigateGis"),
                null
            ).apply {
                // The adapter shows the GIS section of this state.
                holder = gisSection
            }
            fragment.connectionList?.adapter = adapter
            fragment.connectionList?.onItemClickListener = FareItemClickListener(fragment.getContext())
            // The connection list is hidden when the adapter reports no items.
            fragment.connectionList?.visibility =
                if (adapter.getItemCount() <= 0) View.GONE else View.VISIBLE
        }
    }
}
