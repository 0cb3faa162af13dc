/*
 * Shows a list of connections in a fragment whose widgets are driven by OverviewViewModel. Its
 * LiveData and flows are bound to the date/time, earlier and later buttons, the start and target
 * texts, and the swipe-refresh spinner. User actions go back through listener objects that receive
 * the fragment itself. Connections and error messages are gathered through collectWhenStarted, and
 * each error is shown both as a toast and as inline text. On every resume, tooltips for the screen
 * and for the date/time button are registered.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.tooltip.Tooltip
import de.talnolor.utils.material.SwipeRefreshLayoutUtils
import de.talnolor.utils.setTextAndVisibility
import de.talnolor.utils.showToast

class KidsAppOverviewScreen : BaseScreenFragment() {

    val viewModel: OverviewViewModel by viewModels()

    /**
     * The adapter is built lazily because viewModel comes from viewModels(), which must not be
     * touched before the fragment is attached. The lazy property keeps one adapter, and its
     * launcher, for the fragment's whole lifetime, even when the view is recreated.
     */
    private val adapter : Lazy<ConnectionListAdapter> = lazy { ConnectionListAdapter(connectionLauncher = ConnectionLauncher(this, viewModel.lastScreenRef)) }

    /**
     * Kept as a field so onResume can anchor the time-picker tooltip to it. It stays null before
     * the view exists or when the layout has no such button.
     */
    private var dateTimeButton: Button? = null

    /**
     * Runs at construction, before any view exists, so the title and back-button flag are set
     * before the hosting code reads them.
     */
    init {
        setTitle(R.string.haf_title_conn_overview)
        showBackButton = true
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View =
            layoutInflater.inflate(R.layout.haf_screen_kids_app_overview, viewGroup, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.list_connection).adapter = adapter.value

        dateTimeButton = view.findViewById(R.id.button_datetime)

        val earlierButton: Button? = view.findViewById(R.id.button_earlier)
        val laterButton: Button? = view.findViewById(R.id.button_later)
        val connectionErrorText: TextView = view.findViewById(R.id.text_connection_error)
        val swipeRefreshView: SwipeRefreshLayout = view.findViewById(R.id.swipe_refresh)

        swipeRefreshView.setOnRefreshListener(RefreshListener(this))
        SwipeRefreshLayoutUtils.setSwipeRefreshColors(swipeRefreshView)

        // refreshStatus is observed twice: here it only drives the spinner, and further down
        // ResultObserver reacts to the same values.
        viewModel.refreshStatus.observe(viewLifecycleOwner, RefreshingObserver(swipeRefreshView))

        // bind the date/time button
        val updateLiveData = viewModel.updateInfoText
        dateTimeButton?.let { textView ->
            textView.setOnClickListener(RequestTimeClickListener(this, 0))
            // The button text is the update info mapped through the context-aware mapper. The
            // button is enabled only while refreshStatus satisfies IsFalsePredicate.
            with(LiveDataMapper.map(updateLiveData, ContextTextMapper(requireContext()))) {
                textView.bindText(this)
                textView.bindEnabled(LiveDataMapper.map(viewModel.refreshStatus, IsFalsePredicate()))
            }
        }

        // The earlier button follows whether an earlier page exists, the later one whether a later
        // page exists.
        val enabledLiveData = FlowLiveData.asLiveData(viewModel.hasEarlierPageFlow)
        val laterEnabledLiveData = FlowLiveData.asLiveData(viewModel.hasLaterPageFlow)
        // Both paging buttons share this one visibility source, so they are shown or hidden
        // together, while each keeps its own enabled state.
        val visibilityLiveData = FlowLiveData.asLiveData(viewModel.scrollOverDateFlow)

        earlierButton?.let { it.setOnClickListener(EarlierClickListener(this))
            it.bindEnabled(enabledLiveData)
            it.bindVisibility(visibilityLiveData)
        }

        laterButton?.let {
            it.setOnClickListener(LaterClickListener(this))
            it.bindEnabled(laterEnabledLiveData)
            it.bindVisibility(visibilityLiveData)
        }

        view.findViewById<TextView>(R.id.text_start).bindText(LiveDataMapper.map(updateLiveData, StartTextMapper()))

        view.findViewById<TextView>(R.id.text_target).bindText(LiveDataMapper.map(updateLiveData, TargetTextMapper()))

        // Only the middle component of the emitted triple is used. A null list is replaced by an
        // empty one, so the adapter is cleared rather than left showing stale rows.
        viewModel.connections.collectWhenStarted { (_, connections, _) ->
            adapter.value.setConnections(connections ?: emptyList())
        }

        // A null message shows no toast but is still passed to setTextAndVisibility, so the inline
        // error text follows every emission, not only the errors.
        viewModel.errorMessages.collectWhenStarted { message ->
            if (message != null) {
                requireContext().showToast(message) // print toast in case of errors
            }
            connectionErrorText.setTextAndVisibility(message)
        }

        viewModel.refreshStatus.observe(viewLifecycleOwner, ResultObserver(this))
    }

    /**
     * Tooltips are added only when the date/time button exists and a tooltip builder is available.
     * The first one covers the whole screen, and the second one targets the button. super.onResume
     * runs after they are registered.
     */
    override fun onResume() {
        dateTimeButton?.let { button ->
            getTooltipBuilder()?.run {
                addTooltip(getString(de.talnolor.android.R.string.haf_tooltip_overview_screen_key), Tooltip.DisplayMode.SCREEN, null, 0, null, 0, null)
                addTooltip(getString(R.string.haf_tooltip_overview_timepicker_key), Tooltip.DisplayMode.TARGETED, button, 0, null, 1, null)
            }
        }
        super.onResume()
    }
}
