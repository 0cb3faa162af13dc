/*
 * Map screen fragment showing a navigation card for a connection. observeViewModel takes
 * connection data either from a navigation service connection added to the lifecycle or, when the
 * service mode is OFF, from the last connection in the map data objects. setConnection rebuilds
 * the view model items and updates the card's trip, attachment and pager. A listener on the
 * current navigation session rebuilds items on connection updates and pushes progress into the
 * view model; onStop detaches it and clears the session.
 */
package talnolor

import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.view.BasicMapContent

class NavigationDetailsFragment : MapScreenFragment() {
    /**
     * Built on first access, which here goes through getCard.
     */
    val navigationCard by lazy(CardFactory(this, 1))

    /**
     * If set, it is removed from the map when the view is destroyed.
     */
    var mapConnection: Connection? = null

    val viewModelDelegate = viewModels<ConnectionItemsViewModel>()

    /**
     * Current session, read by the listener and pushProgress; onStop removes the listener from it
     * before clearing it.
     */
    var progressData: NavigationSession? = null

    val navigateAction: MenuActionItem

    /**
     * On CONNECTION_UPDATED it rebuilds items from the session's connection when both exist; every
     * event and every progress tick then pushes progress.
     */
    val listener: ConnectionListener = object : ConnectionListener {
        override fun onNavigationEvent(status: ConnectionStatus): Boolean {
            if (status == ConnectionStatus.CONNECTION_UPDATED
                && progressData != null
                && progressData!!.connection != null
            ) {
                viewModelDelegate.value.buildItems(progressData!!.connection!!)
            }
            pushProgress()
            return true
        }

        override fun onProgress(pos: Int, max: Int) {
            pushProgress()
        }
    }

    init {
        setTitle(R.string.haf_details_navigate)

        fullscreen = true

        // Added hidden; onStart makes it visible and enabled.
        navigateAction = addSimpleMenuAction(
            R.drawable.haf_action_connection,
            R.string.haf_navigation_action_details,
            R.drawable.haf_action_connection,
            0,
            NavigateActionCallback(this)
        ).setVisible(false)
    }

    override fun setupMapScreen(mapConfiguration: MapConfiguration) {
        super.setupMapScreen(mapConfiguration)

        val layoutParams = getCard().layoutParams
        // Only margin layout params carry margins; they are zeroed so the card sits flush with the
        // parent.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.setMargins(0, 0, 0, 0)
        }
        getCard().tag = null

        val defaultHeight = resources.getDimensionPixelSize(R.dimen.haf_navigate_card_collapsed_height_default)
        val indicatorHeight = resources.getDimensionPixelSize(R.dimen.haf_navigate_card_indicator_height)
        // Bottom padding equals the collapsed card height plus the indicator height, reserving
        // room for the collapsed card.
        setMapPadding(0, 0, 0, defaultHeight + indicatorHeight)

        val card = getCard()
        // requireArguments throws if the fragment has no arguments; a missing key reads as false.
        card.hideButton = requireArguments().getBoolean("de.talnolor.navigation.map.ARG_HIDE_START_STOP_BUTTON")
        card.updateNavigationButton()

        // Observed with the view's lifecycle owner, so observation ends when the view is
        // destroyed.
        viewModelDelegate.value.itemsRef.observe(viewLifecycleOwner, NavigationCallback(0, this))
    }

    override fun observeViewModel(mapConfiguration: MapConfiguration) {
        super.observeViewModel(mapConfiguration)

        if (MainConfig.instance.navigationServiceMode() != MainConfig.NavigationServiceMode.OFF) {
            lifecycle.addObserver(
                NavigationServiceConnection(
                    requireContext(),
                    ReturnCallback(this)
                )
            )
        } else {
            LastConnectionFlow(mapViewModel.mapDataObjects)
                .asLiveData()
                .observe(viewLifecycleOwner, ConnectionCallback(this))
        }
    }

    override val contentView: BasicMapContent
        get() = getCard()

    override fun supportsNavigationBanner(): Boolean {
        return false
    }

    fun getCard(): CardNavigationMapContent {
        return this.navigationCard
    }

    fun setConnection(connection: Connection) {
        viewModelDelegate.value.buildItems(connection)
        val card = getCard()

        // Compared before the trip is replaced, so the pager below resets only when the connection
        // really changed.
        val equalsConnection = connection.equals(card.trip)
        card.trip = connection
        card.navigationConfig = null
        // Attached only when the service runs in BACKGROUND mode and the card's session is active;
        // either check failing leaves it false.
        card.isAttached =
            AppSettings.config.navigationServiceMode() == MainConfig.NavigationServiceMode.BACKGROUND
        card.isAttached =
            card.isAttached && card.navigationSession?.active == true

        val adapter = card.adapter
        // Jumps to the first card only if there is an adapter with cards and the connection
        // differs from the previous trip.
        if (adapter != null && !equalsConnection && adapter.cards.size > 0) {
            card.viewPager?.setCurrentItem(0, true)
        }
        if (getCard().mapViewModel != null) {
            val card2 = getCard()
            // Zooming needs the card's map view model, hence the check above.
            card2.zoomToCard(card2.findCurrentCardIndex())
        }
    }

    /**
     * Copies the session's active flag, progress and destination distance into a new
     * NavigationProgress; without a session nothing is set.
     */
    fun pushProgress() {
        if (progressData != null) {
            viewModelDelegate.value.navigationProgress.set(
                NavigationProgress(
                    progressData!!.isActive,
                    progressData!!.progress,
                    progressData!!.instructionInDestinationDistance
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (mapConnection != null) {
            mapViewModel.removeFromMap(mapConnection!!)
        }
    }

    override fun onStart() {
        super.onStart()
        navigateAction.setEnabled(true)
        navigateAction.setVisible(getCard() != null)
    }

    override fun onStop() {
        super.onStop()
        // The listener is removed before the session is dropped, so a stale session cannot push
        // into this fragment.
        if (progressData != null) {
            progressData!!.removeListener(listener)
        }
        progressData = null
    }
}
