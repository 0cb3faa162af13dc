/*
 * Extends the generic request options UI with three option kinds for trip search: a via list, an
 * anti-via list and a line filter button. Each is inflated into the given layout and kept in sync
 * by registering an updater with observeRequest. Row clicks go to listener objects that receive
 * this group and a row index, and reset listeners edit the held request through
 * requestHolder.update. applyOption empties the matching request fields for these kinds and passes
 * every other kind to the base class.
 */
package talnolor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.R
import de.talnolor.ui.view.ComplexButton
import de.talnolor.ui.view.ViaListView

class ViaOptionsUiGroup(
    context: Context,
    requestHolder: RequestHolder<NavigationConfig>,
    lifecycleOwner: LifecycleOwner,
    rootUiGroup: GroupOption
) :
    RequestOptionsUi<NavigationConfig>(
        context,
        lifecycleOwner,
        rootUiGroup,
        requestHolder,
        FilterOptionsStore.ProductFilterUseCaseType.TRIP_SEARCH_OPTIONS
    ) {

    /**
     * Read once at construction; when true, addOption adds no via list and applyOption leaves vias
     * untouched.
     */
    val showViaButton =
        FeatureFlags.instance.getBoolean("SHOW_VIA_BUTTON_CONNECTION_REQUEST", false)

    /**
     * Of these handlers, only connectionClickListener is read in this class. It is read when the
     * line filter button is built, so assigning it after addOption runs does not reach that
     * button.
     */
    var viaHandler: OptionsUiCallbacks.RequestHandler? = null
    var antiViaHandler: OptionsUiCallbacks.RequestHandler? = null
    var stateHandler: OptionsUiCallbacks.StateHandler? = null
    var connectionClickListener: OptionsUiCallbacks.ClickHandler? = null

    override fun addOption(layout: ViewGroup, uiDefinition: OptionItem) {
        when (uiDefinition.type) {
            OptionUiDefinition.OptionKind.VIA -> {
                if (!showViaButton) {
                    // A maximum of zero adds no list; otherwise it sets how many rows get
                    // listeners, e.g. 3 wires indexes 0, 1 and 2.
                    val maxVias = FeatureFlags.instance.getMaxVias()
                    if (maxVias != 0) {
                        // Inflated without attaching, so layout only supplies layout params; the
                        // view is added at the end, after its listeners and observer are in place.
                        val viaListLayout =
                            LayoutInflater.from(context).inflate(
                                R.layout.haf_option_vialist,
                                layout,
                                false
                            ) as ViewGroup
                        val viaList: ViaListView = viaListLayout.findViewById(R.id.via_list)
                        viaList.setMaxVias(maxVias)
                        for (i in 0 until maxVias) {
                            viaList.setViaClickListener(i, ViaStateClickListener(this, i))
                            viaList.setDurationClickListener(i, ViaDurationClickListener2(this, i))
                            viaList.setViaDeleteListener(i, ViaResetClickListener(i))
                        }

                        val viaAreaHint: TextView? = viaListLayout.findViewById(R.id.text_via_address_info)
                        // compareTo != 0 means the configured via type is anything other than
                        // STATION; only then is the address hint made visible, otherwise it keeps
                        // the visibility set in the layout.
                        if (viaAreaHint != null && FeatureFlags.instance.properties
                                .getString("CONNECTION_OPTIONS_VIAS_TYPE", "STATION").compareTo("STATION") != 0
                        ) {
                            viaAreaHint.visibility = View.VISIBLE
                        }

                        observeRequest(ViaListUpdater(this, viaList))
                        layout.addView(viaListLayout)
                    }
                }
            }

            OptionUiDefinition.OptionKind.ANTIVIA -> {
                val maxANVias = FeatureFlags.instance.getMaxAntiVias()
                if (maxANVias != 0) {
                    val hintLayout = LayoutInflater
                        .from(context)
                        .inflate(R.layout.haf_option_antivialist, layout, false)

                    // The anti-via layout's root must itself be a ViaListView, or the cast throws;
                    // unlike the via list, durations are hidden and no duration listeners are set.
                    val antiviaListView: ViaListView = hintLayout as ViaListView
                    antiviaListView.setMaxVias(maxANVias)
                    antiviaListView.setDurationVisibility(false)
                    for (i in 0 until maxANVias) {
                        antiviaListView.setViaClickListener(i, AntiviaStateClickListener(this, i))
                        antiviaListView.setViaDeleteListener(i, AntiviaResetClickListener(i))
                    }
                    observeRequest(AntiviaListUpdater(this, antiviaListView))
                    layout.addView(antiviaListView)
                }
            }

            OptionUiDefinition.OptionKind.LINEFILTER -> {
                // The line filter appears only when this flag is set, and it defaults to off.
                if (FeatureFlags.instance.getBoolean("CONN_OPTIONS_ENABLE_LINE_FILTER", false)) {
                    val itemView = LayoutInflater
                        .from(context)
                        .inflate(R.layout.haf_option_linefilter, layout, false)

                    val complexItemView = itemView as ComplexButton
                    complexItemView.setOnClickListener(connectionClickListener)
                    observeRequest(LinefilterUpdater(this, complexItemView))
                    layout.addView(itemView)
                }
            }
            else -> super.addOption(layout, uiDefinition)
        }
    }

    override fun applyOption(
        uiDefinition: OptionItem,
        requestParams: NavigationConfig
    ): NavigationConfig {
        var originalRP: NavigationConfig = requestParams
        // For the handled kinds this returns a rebuilt request with that option's fields emptied;
        // for example, LINEFILTER sets lines to an empty list and includeLines to true.
        when (uiDefinition.type) {
            OptionUiDefinition.OptionKind.VIA -> {
                if (!showViaButton) {
                    // Vias and viaDurations are both emptied, so no duration is left over for a
                    // removed via.
                    originalRP = ConnectionRequest2.Builder(originalRP).apply { setVias(listOf()); viaDurations = listOf() }.build()
                }
            }
            OptionUiDefinition.OptionKind.ANTIVIA ->
                originalRP = ConnectionRequest2.Builder(originalRP).apply { antiVias = listOf() }.build()
            OptionUiDefinition.OptionKind.LINEFILTER ->
                originalRP = ConnectionRequest2.Builder(originalRP).apply { lines = listOf(); includeLines = true }.build()

            else -> originalRP = super.applyOption(uiDefinition, originalRP)
        }

        // Gib die angepasste Request-Parameter zurück
        return originalRP
    }

    override fun applyProducts(requestParams: NavigationConfig, mask: ProductMask?): NavigationConfig {
        // Replaces only the product mask on a copy of the request; a null mask is stored as null.
        return requestParams.copy(products = mask)
    }

    inner class AntiviaResetClickListener(val index: Int) :
        View.OnClickListener {
        override fun onClick(v: View) {
            // Drops only the anti-via at index, and later entries move down one place, so index 1
            // of [A, B, C] leaves [A, C]; an index past the end changes nothing.
            requestHolder.update { request ->
                ConnectionRequest2.Builder(request).apply { antiVias = antiVias.filterIndexed { i, _ -> i != index } }.build()
            }
        }
    }

    inner class ViaResetClickListener(val index: Int) :
        View.OnClickListener {
        override fun onClick(v: View) {
            requestHolder.update { request -> request.withVia(index, null) }
        }
    }
}
