/*
 * Shows a trip's navigation cards in a ViewPager2 over the map and zooms the map to the trip
 * section of the selected card. showLayers stores the fragment manager, view model and lifecycle
 * owner and then calls setupPager, which returns early until that has happened and also needs
 * viewPager to be set. Page changes go through CardPageChangeListener into zoomToCard, and a user
 * swipe during an active session can pause it. PagerListener turns session events into a new trip,
 * a scroll to the current card and a refreshed start/stop/resume button, whose clicks
 * NavigationClickListener handles.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.view.BasicMapContent
import de.talnolor.maps.view.DefaultMapContent
import de.talnolor.tracking.Webbug
import de.talnolor.utils.AppUtils
import talnolor.GeoPoint as Position

/**
 * Constructor for [CardNavigationMapContent]
 * @param context The context to inflate views
 * @param attributeSet Attributes of the Layout
 */
class CardNavigationMapContent(context: Context, attributeSet: AttributeSet?) : BasicMapContent(context, attributeSet) {
    /**
     * Copied into the adapter by setupPager; while null, the adapter keeps its empty list.
     */
    var cards: List<NavigationCard>? = null
    var mapViewModel: MapViewModel? = null
    var lifecycleOwner: LifecycleOwner? = null
    var viewPager: ViewPager2? = null
    lateinit var navigationButton: Button
    var adapter: CardPagerAdapter? = null
    var listener: PagerListener? = null
    var pageChangeListener: CardPageChangeListener? = null
    var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * While false, scrollToCurrentCard, swipe pausing in onPageSelected and listener
     * re-registration on attach all do nothing.
     */
    var isAttached = false
    var trip: Connection? = null
    var navigationConfig: NavigationConfig? = null
    lateinit var defaultMapContent: DefaultMapContent
    var navigationSession: NavigationSession? = null
    /**
     * When true, updateNavigationButton hides the button even if a session exists.
     */
    var hideButton = false

    override fun showLayers(lifecycleOwner: LifecycleOwner, fragmentManager: FragmentManager, viewModel: MapViewModel, navigation: TalnolorViewNavigation) {
        // The check avoids an UninitializedPropertyAccessException when defaultMapContent has not
        // been assigned yet.
        if (::defaultMapContent.isInitialized) defaultMapContent.showLayers(lifecycleOwner, fragmentManager, viewModel, navigation)
        this.fragmentManager = fragmentManager
        mapViewModel = viewModel
        this.lifecycleOwner = lifecycleOwner
        setupPager()
    }

    /**
     * Returns 0 when there is no session or the session is not arrived. Otherwise it returns the
     * first card whose range sectionIndex..listIndex contains the session's currentSection.
     * Example: cards with ranges (0,0), (1,2), (3,4) and currentSection 2 give index 1. If no
     * range matches, the result is -1. Needs adapter to be set.
     */
    fun findCurrentCardIndex(): Int {
        if (navigationSession == null || !navigationSession!!.isArrived) return 0
        val cards = adapter!!.cards
        val currentIndex = navigationSession!!.currentSection
        for (i in cards.indices) {
            val card = cards[i]
            val sectionIndex = card.sectionIndex
            if (currentIndex <= card.listIndex && sectionIndex <= currentIndex) {
                return i
            }
        }
        return -1
    }

    fun scrollToCurrentCard() {
        if (!isAttached || adapter == null) return  // Not initialized or attached yet
        // While a resume is pending, the pager keeps whatever page the user has chosen.
        if (navigationSession == null || navigationSession!!.isPendingResume) return
        val nextIndex = findCurrentCardIndex()
        // Changing the page fires onPageSelected, which zooms. ignoreNextSettle keeps that
        // programmatic change from counting as a swipe. If the page is already current, no
        // callback fires, so the map is zoomed directly.
        if (nextIndex != viewPager!!.currentItem) {
            pageChangeListener!!.ignoreNextSettle = true
            viewPager!!.currentItem = nextIndex
        } else {
            zoomToCard(nextIndex)
        }
    }

    var fragmentManager: FragmentManager? = null
    /**
     * Builds a fresh adapter on every call: from showLayers, and deferred from onShow. The page
     * callback is registered only once, so repeated calls do not stack callbacks. The previous
     * TabLayoutMediator is detached before a new one binds the indicator to the current adapter.
     */
    fun setupPager() {
        if (fragmentManager == null) return  // not initialized yet
        adapter = CardPagerAdapter(fragmentManager, lifecycleOwner!!.lifecycle)
        adapter!!.cards = emptyList()
        viewPager!!.adapter = adapter
        if (pageChangeListener == null) {
            pageChangeListener = CardPageChangeListener()
            viewPager?.registerOnPageChangeCallback(pageChangeListener!!)
        }
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(findViewById<TabLayout>(R.id.navigation_page_indicator), viewPager!!, true, NoOpTabConfigurationStrategy()).also { it.attach() }
        // The backward and forward buttons step the pager by one page from its current item.
        findViewById<View>(R.id.navigation_page_backward).setOnClickListener { viewPager!!.currentItem = viewPager!!.currentItem - 1 }
        findViewById<View>(R.id.navigation_page_forward).setOnClickListener { viewPager!!.currentItem = viewPager!!.currentItem + 1 }
        if (cards != null) {
            adapter!!.cards = cards!!
            // Tells the pager the whole list changed, so its pages are recreated for the new
            // cards.
            adapter!!.notifyDataSetChanged()
        }
        scrollToCurrentCard()
    }

    /**
     * Clears the highlight first. Position 0, or a card whose index is negative, zooms to the
     * trip's arrival location at a fixed zoom of 16 with no bearing or tilt. Any other card zooms
     * to its section: by the points of all its remarks, or by the section's arrival and departure
     * positions when there are no such points, with zoom left null so the bounds decide. Example:
     * a card with index 2 frames trip.getSection(2). Nothing is zoomed while trip is null.
     */
    fun zoomToCard(newPosition: Int) {
        mapViewModel!!.setHighlightPoint(null)
        val cards = adapter!!.cards
        val section = if (newPosition == 0) -1 else cards[newPosition].index
        if (section < 0) {
            if (trip != null) {
                val destination = trip!!.arrivalLocation
                mapViewModel!!.zoomTo(
                    ZoomPositionBuilder()
                        .setIsAnimated(true)
                        .setBearingValue(0f)
                        .setTiltValue(0f)
                        .setZoomValue(16f)
                        .setBoundsValue(BundleUtils.requirePosition(destination.location))
                )
            }
        } else {
            if (trip != null) {
                val segment = trip!!.getSection(section)
                val drawGeometry: MutableList<Position> = ArrayList()
                val points = segment.remarks.flatMap { it.points }
                if (points.isEmpty()) {
                    drawGeometry.add(BundleUtils.requirePosition(segment.arrivalLocation.location))
                    drawGeometry.add(BundleUtils.requirePosition(segment.departureLocation.location))
                } else {
                    drawGeometry.addAll(points)
                }
                mapViewModel!!.zoomTo(
                    ZoomPositionBuilder()
                        .setIsAnimated(true)
                        .setBearingValue(0f)
                        .setTiltValue(0f)
                        .setZoomValue(null)
                        .setBoundsValue(*drawGeometry.toTypedArray<Position>())
                )
            }
        }
    }

    /**
     * Picks one of three states. A session that is not running shows start, a running and active
     * one shows stop, and a running but inactive one shows resume. The button is re-enabled here
     * after a click handler has disabled it.
     */
    fun updateNavigationButton() {
        navigationButton.apply {
            if (navigationSession == null || hideButton) {
                visibility = GONE
                return@apply
            }
            visibility = VISIBLE
            isEnabled = true
            if (!navigationSession!!.isRunning) {
                setText(R.string.haf_navigate_start)
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.haf_ic_navigate_start, 0, 0, 0)
            } else if (navigationSession!!.isActive) {
                setText(R.string.haf_navigate_stop)
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.haf_ic_navigate_stop, 0, 0, 0)
            } else {
                setText(R.string.haf_navigate_resume)
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.haf_ic_navigate_continue, 0, 0, 0)
            }
        }
    }

    override fun onShow() {
        updateNavigationButton()
        // Deferred with post, so setupPager runs from the view's message queue after onShow
        // returns.
        post { setupPager() }
    }

    override fun onHide() {
        post(NavigationHideRunnable(this))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the removal in onDetachedFromWindow, so the session listener is registered
        // only while the view is in a window.
        if (isAttached && mapViewModel != null && listener != null) {
            listener!!.navigation.addListener(listener!!)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isAttached && listener != null) {
            listener!!.navigation.removeListener(listener!!)
        }
    }

    override fun setHasLiveMapButtons(hasLiveMapButtons: Boolean) {
        super.setHasLiveMapButtons(hasLiveMapButtons)
        defaultMapContent.setHasLiveMapButtons(hasLiveMapButtons)
    }

    /**
     * The !! casts throw at construction if either argument is null, because FragmentStateAdapter
     * needs both.
     */
    class CardPagerAdapter(fragmentManager: FragmentManager?, lifecycle: Lifecycle?) : FragmentStateAdapter(fragmentManager!!, lifecycle!!) {
        var cards: List<NavigationCard> = emptyList()
        override fun createFragment(position: Int): Fragment {
            val card = cards[position]
            val cardFragment: Fragment
            // The card's runtime type picks the fragment. Each fragment receives its pager
            // position under the CARD_INDEX argument key.
            cardFragment = when (card) {
                is SectionCard -> {
                    TransferCardFragment()
                }
                is DetailedSectionCard -> {
                    NavigateJourneyCard()
                }
                is ConnectionSummaryCard -> {
                    ArrivalCardFragment()
                }
                else -> {
                    throw IllegalArgumentException("Unknown viewModel " + card.javaClass)
                }
            }
            val args = Bundle()
            args.putInt("de.talnolor.arguments.CARD_INDEX", position)
            cardFragment.arguments = args
            return cardFragment
        }

        override fun getItemCount(): Int {
            return cards.size
        }
    }

    /**
     * Checks session states in order: a pending resume resumes, a running session asks for
     * confirmation to stop, and otherwise it starts if a trip exists and has not ended. The button
     * stays disabled after each action until updateNavigationButton runs again.
     */
    inner class NavigationClickListener(val session: NavigationSession) : View.OnClickListener {
        override fun onClick(v: View) {
            if (session.isPendingResume) { // Resume
                Webbug.trackEvent("navigation-resumed")
                // Centres the map on the card now shown, then, after resuming, moves to the card
                // of the current section.
                zoomToCard(viewPager!!.currentItem)
                navigationButton.isEnabled = false
                session.resumeNavigation()
                scrollToCurrentCard()
            } else if (session.isRunning) { // End
                NavigationUtils.showStopNavigationDialog(context, false, object : NavigationUtils.ConfirmCallback {
                    override fun onConfirmed() {
                        Webbug.trackEvent("navigation-stopped")
                        navigationButton.isEnabled = false
                        session.stopNavigation(true)
                    }
                })
            } else if (trip != null && !NavigationUtils.hasEnded(trip!!)) { // Start
                Webbug.trackEvent("navigation-started")
                navigationButton.isEnabled = false
                session.beginNavigation(trip, navigationConfig)
            }
        }
    }

    /**
     * Tracks scroll states so that onPageSelected can tell a user swipe from a page change made in
     * code.
     */
    inner class CardPageChangeListener : ViewPager2.OnPageChangeCallback() {
        /**
         * Starts as 0, the value of ViewPager2.SCROLL_STATE_IDLE.
         */
        var lastState = 0
        var ignoreNextSettle = false
        var wasDragged = false
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { /* no-op */
        }

        override fun onPageSelected(position: Int) {
            // Pauses only on a swipe that is not flagged by ignoreNextSettle, and only while
            // attached. Under the session lock it stops the active handler, unregisters the
            // next-section receiver, persists the connection and marks the session as pending
            // resume and inactive. It then posts a pause notice for each listener to the UI
            // thread, holding the listeners lock while iterating.
            if (!ignoreNextSettle && wasDragged && isAttached) {
                // Only pause on swipe movements
                val session = navigationSession
                if (session != null) {
                    synchronized(session) {
                        if (session.isActive) {
                            session.activeHandler.stop()
                            session.unregisterNextSectionReceiver()
                            session.persistConnection()
                            session.isPendingResume = true
                            session.active = false
                            synchronized(session.listeners) {
                                for (sessionListener in session.listeners) {
                                    AppUtils.runOnUiThread(NavigationPausedRunnable(sessionListener as ConnectionListener))
                                }
                            }
                        }
                    }
                }
            }
            // The swipe is tracked even when pausing was skipped.
            if (wasDragged) Webbug.trackEvent("navigation-card-swiped")
            zoomToCard(position)
            // The flag exempts only one selection, so it is cleared after use.
            ignoreNextSettle = false
        }

        override fun onPageScrollStateChanged(state: Int) {
            // A drag that turns into settling marks a swipe, and settling back to idle clears it.
            // A setCurrentItem call goes from idle to settling, so it leaves wasDragged false.
            if (lastState == ViewPager2.SCROLL_STATE_DRAGGING && state == ViewPager2.SCROLL_STATE_SETTLING) {
                wasDragged = true
            } else if (lastState == ViewPager2.SCROLL_STATE_SETTLING && state == ViewPager2.SCROLL_STATE_IDLE) {
                wasDragged = false
            }
            lastState = state
        }
    }

    /**
     * NEW_TRIP copies the session's connection and settings into trip and navigationConfig.
     * UPDATE_CLOCATION and progress updates move to the current card. Every event refreshes the
     * button and returns true.
     */
    inner class PagerListener(val navigation: NavigationSession) : ConnectionListener {
        override fun onNavigationEvent(value: ConnectionStatus): Boolean {
            when (value) {
                ConnectionStatus.NEW_TRIP -> {
                    trip = navigation.connection
                    navigationConfig = navigation.settings
                }

                ConnectionStatus.UPDATE_CLOCATION -> scrollToCurrentCard()
                else -> {}
            }
            updateNavigationButton()
            return true
        }

        override fun onProgress(loadId: Int, cardIndex: Int) {
            scrollToCurrentCard()
        }
    }

    companion object {
        const val NO_POSITION = 0
    }
}
