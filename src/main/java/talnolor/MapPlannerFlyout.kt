package talnolor

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.R
import de.talnolor.maps.flyout.BaseFlyoutProvider
import de.talnolor.ui.planner.view.ConnectionRequestHeaderView

class MapPlannerFlyout(
    context: Context,
    private val headerViewModel: ConnectionRequestViewModel2,
) : BaseFlyoutProvider(context) {

    /**
     * Always reported as the preferred state.
     */
    private val mapType = FlyoutType.MAP_PLANNER

    override val preferredState: PreferredState
        get() = mapType

    override fun isFullscreen(): Boolean {
        return true
    }

    override val lowerCaseName: String
        get() = "mapplanner"

    var onVisibleListener: FlyoutStateChangeAction? = null

    var onHideListener: RefreshMapViewAction? = null

    var flyoutController: ConnectionRequestFragment? = null

    /**
     * Expanding and collapsing both notify the same listener.
     */
    override fun trackExpanded() {
        super.trackExpanded()
        onVisibleListener?.invoke()
    }

    override fun trackCollapsed() {
        super.trackCollapsed()
        onVisibleListener?.invoke()
    }

    /**
     * Direction 3 is the only direction not tracked.
     */
    override fun shouldTrack(direction: Int): Boolean {
        return direction != 3
    }

    override fun trackClosed(first: Boolean, second: Boolean) {
        super.trackClosed(first, second)
        onHideListener?.invoke()
        // Dropped so the next fragment read builds a fresh history screen.
        historyScreen = null
    }

    override fun onFlyoutAdded(lifecycleOwner: LifecycleOwner) {
        super.onFlyoutAdded(lifecycleOwner)
        // headerViewLazy.value forces creation of the lazy view before the view model is attached.
        headerViewLazy.value?.setViewModel(headerViewModel, lifecycleOwner)
        flyoutController?.refresh()
        // The options description shows or hides with the request's options, changing the
        // footer's height, which the flyout measures again.
        LiveDataMapper.map(headerViewModel.optionsConfig, OptionsVisibleMapper())
            .observe(lifecycleOwner) { footerView.requestLayout() }

        // Marks the title as a heading for accessibility services.
        R.id.map_planner_flyout_title.let {
            footerView.findViewById<View>(it)?.let { title -> ViewCompat.setAccessibilityHeading(title, true) }
        }

        // A request changed elsewhere (a location picked on the map) shows in the header's fields.
        SearchRequestFactory.instance.requestLiveData.run {
            observe(lifecycleOwner) {
                headerViewModel.refreshViaText()
                headerViewModel.refreshDateTime()
            }
        }
    }

    /**
     * No content view; the inflated header is returned as the footer instead.
     */
    override fun createContentView(viewGroup: ViewGroup): View? {
        return null
    }

    /**
     * Inflated without a parent, since the flyout attaches it itself.
     */
    @SuppressLint("InflateParams")
    override val footerView: View = LayoutInflater
        .from(context)
        .inflate(R.layout.haf_view_map_planner_flyout_header, null)

    /** The planner's request header inside the footer. */
    private val headerViewLazy = lazy {
        footerView.findViewById<ConnectionRequestHeaderView>(R.id.map_planner_flyout_request_header)
    }

    /** The request header, which the planner screen hands its actions. */
    val requestHeaderView: ConnectionRequestHeaderView?
        get() = headerViewLazy.value

    override val headerView: View? = null

    private var historyScreen: HistoryScreenFragment? = null

    /**
     * The fragment is cached until closed, and it shows only the connection tab.
     */
    override val fragment: Fragment
        get() = historyScreen ?: HistoryScreenFragment().apply {
            arguments = bundleOf(
                "de.talnolor.ui.history.screen.TABS" to arrayOf("CONNECTION"),
                "de.talnolor.ui.history.screen.TMT_ALLOWED" to true,
            )
            historyScreen = this
        }
}

/** What the map planner's flyout runs when it is expanded or collapsed. */
typealias FlyoutStateChangeAction = () -> Unit
