/*
 * Builds the map settings screen: it inflates the layout, then, each time the view reaches
 * STARTED, waits for the first non-null state from the view model and builds a list adapter from
 * it. The adapter's callbacks write edited copies of that state back into viewModel.state. A
 * train-position-mode button is wired up only when the traffic config allows it, and its summary
 * follows viewModel.viewState. Every emission of stateSource is also passed on to data.update.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.ui.view.ComplexButton
import de.talnolor.ui.view.CustomListView
import de.talnolor.utils.ViewUtils
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class CombinedMapSettingsScreen : TalnolorFragment() {

    val viewModel: TicketSettingsViewModel by viewModels { TicketSettingsViewModel.Factory(requireContext()) }

    /**
     * The three dependencies are resolved on first access, which happens in onCreateView or in the
     * callbacks it registers.
     */
    private val data by lazy { dataDependency() }
    private val formatter by lazy { formatterDependency() }
    private val config by lazy { trafficModeConfig() }

    /**
     * Picks the string resource for each ReportMode; because the when is used as a value, a new
     * mode needs its own branch here.
     */
    fun getTrainPosModeLabel(reportMode: ReportMode) = when (reportMode) {
        ReportMode.CALC_ONLY -> resources.getString(R.string.haf_livemap_trainposmode_calc_only)
        ReportMode.CALC_AND_REPORT_PREF -> resources.getString(R.string.haf_livemap_trainposmode_calc)
        ReportMode.REPORT_ONLY -> resources.getString(R.string.haf_livemap_trainposmode_report_only)
        ReportMode.REPORT_WITH_STOPS -> resources.getString(R.string.haf_livemap_trainposmode_report_only_with_stops)
        ReportMode.CALC_FOR_REPORT_PREF -> resources.getString(R.string.haf_livemap_trainposmode_calc_for_report)
        ReportMode.CALC_FOR_REPORT_START_PREF -> resources.getString(R.string.haf_livemap_trainposmode_calc_for_report_start)
        ReportMode.CALC_AND_REPORT -> resources.getString(R.string.haf_livemap_trainposmode_calc_report)
    }

    init {
        customLayout = true
        setTitle(R.string.haf_action_settings)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.haf_screen_combined_mobilitymap_settings,
            container, false
        ) as ViewGroup
        val list = view.findViewById<CustomListView>(R.id.list_mobilitymap_settings)
        viewLifecycleOwner.lifecycleScope.launch {
            // The block is cancelled when the view stops and rerun when it starts again, so the
            // adapter is rebuilt each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Suspends until a non-null state exists; later state changes do not rebuild the
                // adapter until the next restart.
                val state = viewModel.stateSource.asFlow().filterNotNull().first()

                val adapter = MapSettingsAdapter(
                    requireContext(),
                    formatter,
                    state.products,
                    // Providers are only offered if the configuration enables them
                    (if (MainConfig.instance.isMobilityProviderEnabled()) {
                        // The providers flow is read only once through first().
                        MobilityProviderRepository.instance.providers
                    } else {
                        flowOf(emptyList())
                    }).first(),
                    config.universalStation,
                    state.circleCount,
                    state.quickSelection,
                    state.warningEnabled,
                    { viewModel.state.value = viewModel.state.value?.copy(circleCount = it) },
                    { viewModel.state.value = viewModel.state.value?.copy(warningEnabled = it) },
                    { quickSelection, changedProduct, action ->
                        quickSelection?.let {
                            // If the current state is null, copy is skipped and the state stays
                            // null; a null quickSelection becomes an empty list.
                            viewModel.state.value = viewModel.state.value?.copy(
                                quickSelection = viewModel.state.value?.quickSelection
                                    ?.withUpdatedSelection(it, action)
                                    ?: listOf()
                            )
                        }
                        changedProduct?.let {
                            viewModel.state.value = viewModel.state.value?.copy(
                                products = viewModel.state.value?.products
                                    ?.map {
                                        // Products are matched by equality, so every entry equal
                                        // to changedProduct gets the new preferred flag.
                                        if (it == changedProduct) {
                                            it.copy(preferred = action)
                                        } else it
                                    } ?: listOf()
                            )
                        }
                    }
                )
                list.adapter = adapter
                // Hint visibility is read from the adapter once, when it is built.
                ViewUtils.setVisible(
                    view.findViewById<TextView>(R.id.text_mobilitymap_settings_hint),
                    adapter.showWarning
                )
            }
        }

        // If the layout has no such button, neither the click handler nor the summary observer is
        // set up.
        view.findViewById<ComplexButton>(R.id.button_livemap_trainposmode)?.let { button ->
            if (config.enabled && config.circles.size >= 2) {
                button.setOnClickListener {
                    viewModel.requestTrainPosModeSelection()
                }
            } else {
                button.visibility = View.GONE
            }
            viewModel.viewState.observe(viewLifecycleOwner) { mode ->
                button.setSummaryText(getTrainPosModeLabel(mode))
            }
        }

        viewModel.stateSource.observe(viewLifecycleOwner) { state ->
            data.update(state)
        }
        return view
    }
}
