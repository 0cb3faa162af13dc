/*
 * Shows the details of one kids-app connection. The datetime button is hidden, the start and
 * target texts follow the view model's connection data, and pull-to-refresh is tied to its
 * refreshing state. View model events go to a map event observer. While the view is STARTED, each
 * connection from the provider's flow toggles the navigation button and rebuilds the journey list.
 * If a feature flag is on, it also adds a mobility map menu action.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.material.setSwipeRefreshColors
import de.talnolor.utils.setVisible
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class KidsAppDetailsScreen : BaseScreenFragment() {

    private val viewModel: KidsAppDetailsViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hasMenu = true
        setTitle(getString(R.string.haf_title_conn_details))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.haf_screen_kids_app_details, container, false).apply {
            // Hidden before the view is returned, so this screen never shows the datetime button.
            findViewById<View>(R.id.button_datetime).isGone = true
        }
    }

    @Suppress("RemoveExplicitTypeArguments")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        swipeRefresh.setSwipeRefreshColors()

        val startNavigationButton = view.findViewById<View>(R.id.fab_start_navigation)
        startNavigationButton.setOnClickListener(StartNavigationClickListener(this))

        // Both texts are derived from the same connection LiveData, so start and target change
        // together whenever it emits.
        viewModel.connectionData.let { connectionData ->
            bindTextTo(
                view.findViewById<TextView>(R.id.text_start),
                connectionData.map(ConnectionFilter(1))
            )

            bindTextTo(
                view.findViewById<TextView>(R.id.text_target),
                connectionData.map(NullToEmptyTextMapper())
            )
        }

        swipeRefresh.setOnRefreshListener(RefreshListener(this))

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the swipe
        // layout is not touched after that.
        viewModel.refreshing.observe(viewLifecycleOwner, SwipeRefreshBinder(swipeRefresh))

        viewModel.event.observeEvent(viewLifecycleOwner, onEvent = MapEventObserver(this, 0))

        val connectionFlow = viewModel.connectionProvider.connectionFlow
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // stops. collectLatest also cancels unfinished handling of an older connection when a
            // newer one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                connectionFlow.collectLatest { connection ->
                    // hide the fab if the connection is cancelled. Else show it.
                    startNavigationButton.setVisible(connection.status !== EventStatus.CANCEL)
                    // A fresh adapter is built for every emitted connection instead of updating
                    // the previous one.
                    view.findViewById<RecyclerView>(R.id.list_connection).adapter =
                        KidsJourneyAdapter(requireContext(), connection, viewLifecycleOwner)

                    // The flag is read again on each emission, with false as the default. The
                    // click action captures the connection of the emission that added it.
                    if (FeatureFlags.instance.getBoolean("KIDSAPP_MAP_ENABLED", false)) {
                        addSimpleMenuAction(
                            R.string.haf_action_kids_mobility_map,
                            R.drawable.haf_action_mobility_map,
                            0,
                            Runnable {
                                forwardToMobilityMap(
                                    FragmentNavigator.provideTalnolorViewNavigation(this@KidsAppDetailsScreen),
                                    this@KidsAppDetailsScreen,
                                    connection
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}
