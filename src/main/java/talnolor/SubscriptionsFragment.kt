/*
 * Builds and runs a screen that lists subscriptions in five sections: trip alarms, commuter
 * alarms, reminders, journey alarms and RSS channels. onCreate creates the section objects and the
 * root selection node, so it must run before onCreateView uses them through `!!` and lateinit
 * access. onCreateView wires a RecyclerView adapter to that root node and observes the view
 * models. Each emitted list fills its section and attaches it to the tree, or detaches it when the
 * list is empty. Selection events clear the other sections. The inner callback classes turn item
 * taps into edit actions, delete confirmations posted to the handler, progress dialogs and
 * navigation.
 */
package talnolor

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.switchmaterial.SwitchMaterial
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.News
import de.talnolor.app.menu.navigationactions.Push
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.tracking.Webbug
import de.talnolor.utils.MoreScreenUtils
import de.talnolor.utils.UiUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.BindingUtils
import de.talnolor.utils.material.SwipeRefreshLayoutUtils
import de.talnolor.utils.putRequestParams
import java.util.ArrayList
import java.util.Objects

/**
 * The public fields are exposed to Java as plain fields; the view fields stay null until
 * onCreateView assigns them, and the section fields stay null until onCreate assigns them.
 */
class SubscriptionsFragment : TalnolorFragment() {
    @JvmField
    var rootView: View? = null
    @JvmField
    var globalPauseSwitch: SwitchMaterial? = null
    @JvmField
    var swipeRefresh: SwipeRefreshLayout? = null
    @JvmField
    var subscriptionList: RecyclerView? = null
    @JvmField
    var subscriptionAdapter: SubscriptionAdapter? = null

    /**
     * Root of the tree that the adapter renders; toggleSection adds and removes the five sections
     * as its children, and onCreate replaces it with a fresh node each time.
     */
    lateinit var selectionState: Tree.TreeNode
    /**
     * The section fields are read with `!!` in observers, callbacks and clearOtherSections, so
     * those paths assume onCreate has already run.
     */
    @JvmField
    var journeyPushSection: SubscriptionSection<SubscriptionItem>? =
        null
    @JvmField
    var commuterAlarmSection: SubscriptionSection<SubscriptionItem>? =
        null
    @JvmField
    var tripAlarmSection: SubscriptionSection<SubscriptionItem>? = null
    @JvmField
    var reminderSection: SubscriptionSection<ReminderConfig>? = null
    @JvmField
    var rssSection: SubscriptionSection<RssChannelWithItems>? = null

    /**
     * pushViewModel is obtained from the activity's ViewModelProvider, so it is shared at activity
     * scope; subscriptionViewModel is obtained with this fragment as owner.
     */
    lateinit var subscriptionViewModel: SubscriptionViewModel
    lateinit var pushViewModel: PushCenterViewModel

    /**
     * The same instance is passed to every addChild call made by toggleSection.
     */
    @JvmField
    val pendingResult = PendingResult()


    //
    // Fragment lifecycle
    //
    override fun onCreate(savedInstanceState: Bundle?) {
        // Both view models are assigned before any section is built, so the handlers and callbacks
        // created below can reach them.
        pushViewModel = ViewModelProvider(requireActivity()).get(PushCenterViewModel::class.java)
        subscriptionViewModel = ViewModelProvider(this).get(SubscriptionViewModel::class.java)
        super.onCreate(savedInstanceState)
        selectionState = Tree.TreeNode()
        // Each section gets a header string, an add-button string, a handler holding this
        // fragment, its own callbacks object and a distinct integer (0, 1, 2, 4, 5).
        tripAlarmSection = SubscriptionSection(
            requireContext().getString(R.string.haf_header_single_push),
            requireContext().getString(R.string.haf_push_add_trip_alarm),
            TripAlarmSectionHandler(this),
            TripAlarmCallbacks(),
            0
        )
        commuterAlarmSection = SubscriptionSection(
            requireContext().getString(R.string.haf_header_interval_push),
            requireContext().getString(R.string.haf_push_add_commuter_alarm),
            CommuterAlarmSectionHandler(this),
            CommuterAlarmCallbacks(),
            1
        )
        reminderSection = SubscriptionSection(
            requireContext().getString(R.string.haf_header_reminder),
            requireContext().getString(R.string.haf_push_add_reminder),
            ReminderSectionHandler(this),
            ReminderCallbacks(),
            2
        )
        journeyPushSection = SubscriptionSection(
            requireContext().getString(R.string.haf_header_journey_push),
            requireContext().getString(R.string.haf_push_add_journey_alarm),
            JourneyAlarmSectionHandler(this),
            JourneyPushCallbacks(),
            4
        )
        rssSection = SubscriptionSection(
            requireContext().getString(R.string.haf_header_rss_push),
            requireContext().getString(R.string.haf_push_add_rss_push),
            RssSectionHandler(this),
            RssCallbacks(),
            5
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the returned view is handed back to the fragment
        // framework at the end of this method.
        val v = inflater.inflate(R.layout.haf_screen_subscriptions, container, false)
        rootView = v
        globalPauseSwitch = v.findViewById(R.id.push_global_pause_switch)
        // The pause switch is shown only when the flag lookup for PUSH_HIDE_GLOBAL_PUSH_PAUSE,
        // called with true as its second argument, yields false.
        ViewUtils.setVisible(
            globalPauseSwitch,
            !FeatureFlags.current.getBoolean("PUSH_HIDE_GLOBAL_PUSH_PAUSE", true)
        )
        swipeRefresh = v.findViewById(R.id.swipe_refresh)
        // Pull-to-refresh gestures are allowed only when the feature flag enables them; the
        // listener set near the end of this method calls subscriptionViewModel.refresh().
        swipeRefresh!!.setEnabled(FeatureFlags.current.isPullToRefreshEnabled())
        SwipeRefreshLayoutUtils.setSwipeRefreshColors(swipeRefresh!!)
        subscriptionList = v.findViewById(R.id.list_subscriptions)
        // The spinner follows pushViewModel.loadingStatus; observing with viewLifecycleOwner ties
        // the observation to this view and not to the fragment.
        pushViewModel.loadingStatus.observe(
            viewLifecycleOwner
        ) { swipeRefresh!!.isRefreshing = it }
        // Objects.requireNonNull throws if the layout has no list_subscriptions view; the adapter
        // renders selectionState, so sections appear only after toggleSection attaches them.
        val subscriptionAdapter = SubscriptionAdapter(AdapterCallback(Objects.requireNonNull(subscriptionList)))
        this.subscriptionAdapter = subscriptionAdapter
        subscriptionList!!.adapter = subscriptionAdapter
        subscriptionAdapter.setRoot(selectionState)
        subscriptionAdapter.registerAdapterDataObserver(object :
            RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            }
        })
        // For each section the list is submitted first and the section is then attached or
        // detached. For example, an empty tripAlarms list calls toggleSection(false,
        // tripAlarmSection), which removes it from the root and notifies the tree.
        subscriptionViewModel.tripAlarms.observe(viewLifecycleOwner) { sectionTripList ->
            tripAlarmSection!!.submitList(sectionTripList)
            toggleSection(!sectionTripList.isEmpty(), tripAlarmSection)
        }
        subscriptionViewModel.commuterAlarms.observe(viewLifecycleOwner) { sectionTripList ->
            commuterAlarmSection!!.submitList(sectionTripList)
            toggleSection(!sectionTripList.isEmpty(), commuterAlarmSection)
        }
        subscriptionViewModel.reminders.observe(viewLifecycleOwner) { sectionReminderList ->
            reminderSection!!.submitList(sectionReminderList)
            toggleSection(!sectionReminderList.isEmpty(), reminderSection)
        }
        subscriptionViewModel.rssChannels.observe(viewLifecycleOwner) { sectionRssList ->
            rssSection!!.submitList(sectionRssList)
            toggleSection(!sectionRssList.isEmpty(), rssSection)
        }
        subscriptionViewModel.journeyAlarms.observe(viewLifecycleOwner) { sectionJourneyList ->
            journeyPushSection!!.submitList(sectionJourneyList)
            toggleSection(!sectionJourneyList.isEmpty(), journeyPushSection)
        }
        // When a section reports a selection, clearOtherSections clears the other alarm and
        // reminder sections. It never touches the RSS section, so an RSS selection is not cleared
        // by these events.
        subscriptionViewModel.tripAlarmSelected.observe(viewLifecycleOwner) {
            clearOtherSections(this, tripAlarmSection!!)
        }
        subscriptionViewModel.commuterAlarmSelected.observe(viewLifecycleOwner) {
            clearOtherSections(this, commuterAlarmSection!!)
        }
        subscriptionViewModel.reminderSelected.observe(viewLifecycleOwner) {
            clearOtherSections(
                this,
                reminderSection!!
            )
        }
        subscriptionViewModel.rssSelected.observe(viewLifecycleOwner) {
            clearOtherSections(this, rssSection!!)
        }
        subscriptionViewModel.journeyAlarmSelected.observe(viewLifecycleOwner) {
            clearOtherSections(this, journeyPushSection!!)
        }
        // The deactivated-info view is shown exactly when the emitted value is true.
        subscriptionViewModel.showDeactivatedInfo.observe(viewLifecycleOwner) { doesExist: Boolean? ->
            ViewUtils.setVisible(
                v.findViewById<View>(R.id.include_text_deactivated), doesExist!!
            )
        }
        // Maps the push state to switch text: true gives R.string.haf_toggletext_pause_push and
        // false gives R.string.haf_toggletext_activate_push.
        val pauseTextResource = subscriptionViewModel.pushEnabled.map { showFeatured: Boolean ->
            if (showFeatured) R.string.haf_toggletext_pause_push else R.string.haf_toggletext_activate_push
        }
        // Both bindings run only when the switch exists in the layout; the text and the checked
        // state both derive from pushEnabled.
        globalPauseSwitch?.let {
            BindingUtils.bindTextResource(
                it,
                viewLifecycleOwner, pauseTextResource
            )
        }
        globalPauseSwitch?.let {
            BindingUtils.bindCompoundButton(
                it,
                viewLifecycleOwner, subscriptionViewModel.pushEnabled
            )
        }
        // Inverse of pushEnabled: the paused-info banner is visible only while pushEnabled is
        // false.
        subscriptionViewModel.pushEnabled.observe(viewLifecycleOwner) { showFeatured: Boolean? ->
            ViewUtils.setVisible(
                v.findViewById<View>(R.id.include_info_push_paused),
                !showFeatured!!
            )
        }
        val noSubscriptionsTextView: View = v.findViewById(R.id.push_text_no_subscriptions)
        updateSectionText(
            noSubscriptionsTextView,
            subscriptionViewModel.showNoSubscriptions
        )
        swipeRefresh!!.setOnRefreshListener { subscriptionViewModel.refresh() }
        return v
    }


    /**
     * Event observation is registered with the view's lifecycle owner each time the fragment
     * resumes, and subscriptions are reloaded with true on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        subscriptionViewModel.observeEvents(viewLifecycleOwner)
        Webbug.trackScreen(requireActivity(), "pushcenter-main")
        subscriptionViewModel.loadSubscriptions(true)
    }

    /**
     * Each entry is passed to the adapter in order. Every selected entry overwrites selectedEntry,
     * so the last selected one in the list wins. A null element reaches the adapter first and then
     * throws at `e!!`.
     */
    fun updateSubscriptions(entries: ArrayList<SubscriptionEntry?>) {
        for (e in entries) {
            subscriptionAdapter!!.updateEntry(e)
            if (e!!.isSelected) {
                subscriptionViewModel.selectedEntry = e
            }
        }
    }

    /**
     * true attaches the section under a lock on selectionState. false removes it from the root's
     * children and notifies only if the removal changed the list, so hiding an absent section, or
     * calling this when there are no children, does nothing.
     */
    fun toggleSection(visibility: Boolean, section: SubscriptionSection<*>?) {
        if (visibility) {
            synchronized(selectionState) { selectionState.addChild(section, 0, pendingResult) }
        } else {
            val children = selectionState.children
            if (children != null && children.remove(section)) {
                selectionState.notifyChildrenChanged()
            }
        }
    }

    /**
     * onStarted posts a ProgressRunnable with this object as its cancel listener. Cancelling the
     * dialog cancels the abo manager's current request before dismissing it.
     */
    inner class ProgressCallbacks : ConnectionProgressCallbacks, DialogInterface.OnCancelListener {
        override fun onStarted() {
            handler.post(ProgressRunnable(this@SubscriptionsFragment, this))
        }

        override fun onFinished() {
            dismissProgress()
        }

        override fun onError(message: CharSequence?) {
            dismissProgress()
            UiUtils.showToast(context, message)
        }
        override fun onCancel(dialog: DialogInterface?) {
            subscriptionViewModel.aboManager.request.cancel()
            dismissProgress()
        }
    }

    /**
     * Receives the result of the connection load that ReminderCallbacks.onOpenItem starts; it
     * closes the progress dialog either way.
     */
    inner class ConnectionLoadCallbacks : ConnectionRequest2.Callback {
        override fun onConnectionLoaded(
            connection: Connection,
            requestParams: NavigationConfig?
        ) {
            dismissProgress()
            val activity = requireActivity()
            // The connection is always stored under the details key, and request parameters are
            // added only when present. The bundle then becomes the arguments of a new AboFragment
            // opened through the navigator with 7.
            val connectionDetailsArguments: Bundle = Bundle()
            ConnectionArgs.putConnection(
                connectionDetailsArguments,
                activity,
                "de.talnolor.arguments.details.connection",
                connection
            )
            if (requestParams != null) {
                connectionDetailsArguments.putRequestParams(
                    "de.talnolor.arguments.details.requestParams",
                    requestParams
                )
            }
            val connectionDetailsScreen = AboFragment()
            connectionDetailsScreen.arguments = connectionDetailsArguments
            FragmentNavigator.from(this@SubscriptionsFragment).navigate(
                connectionDetailsScreen,
                7
            )
        }

        /**
         * On failure the progress dialog is closed and a load-failed toast is shown; no navigation
         * happens.
         */
        override fun onFailed() {
            dismissProgress()
            val errorTitle = resources.getString(R.string.haf_push_load_failed)
            UiUtils.showToast(context, errorTitle)
        }
    }

    /**
     * Same progress handling as ProgressCallbacks, except that cancelling stops the view model's
     * loadJob, if one exists, in place of the abo manager request.
     */
    inner class ConnectionCallbacks : ConnectionProgressCallbacks, DialogInterface.OnCancelListener {
        override fun onStarted() {
            handler.post(ProgressRunnable(this@SubscriptionsFragment, this))
        }

        override fun onFinished() {
            dismissProgress()
        }

        override fun onError(message: CharSequence?) {
            dismissProgress()
            UiUtils.showToast(context, message)
        }
        override fun onCancel(dialog: DialogInterface?) {
            subscriptionViewModel.loadJob?.cancel(null)
            dismissProgress()
        }
    }

    /*==========================================================================================
     * List item click handlers
     *==========================================================================================*/
    inner class TripAlarmCallbacks : BaseAlarmCallbacks() {
        /**
         * Runs a trip-alarm edit action on the SubscriptionItem's abo; a non-SubscriptionItem
         * argument throws ClassCastException.
         */
        override fun onEditItem(`object`: Any) {
            runAction(TripAlarmEditAction(this@SubscriptionsFragment, (`object` as SubscriptionItem).abo()))
        }

        /**
         * Records the tracking event and then uses the shared add behaviour, which opens
         * PushSetupScreen.
         */
        override fun onAddClicked() {
            Webbug.trackEvent("pushcenter-tripalarm-add-pressed")
            super.onAddClicked()
        }
    }

    inner class CommuterAlarmCallbacks : BaseAlarmCallbacks() {
        override fun onEditItem(`object`: Any) {
            runAction(CommuterAlarmEditAction(this@SubscriptionsFragment, (`object` as SubscriptionItem).abo()))
        }

        override fun onAddClicked() {
            Webbug.trackEvent("pushcenter-commuteralarm-add-pressed")
            super.onAddClicked()
        }
    }

    // Shared Callbacks
    abstract inner class BaseAlarmCallbacks : SubscriptionSection.Callbacks {
        /**
         * Entry updates from any alarm section go through updateSubscriptions, which keeps adapter
         * rows and selectedEntry in sync.
         */
        override fun onEntriesUpdated(entries: ArrayList<SubscriptionEntry?>) {
            updateSubscriptions(entries)
        }

        override fun onSectionSelected(section: SubscriptionSection<*>) {
            clearOtherSections(this@SubscriptionsFragment, section)
        }

        /**
         * The bare cast smart-casts `object` to SubscriptionItem for the following lines; the
         * toggle goes through an AbaAlarmEditor, whose callback receives both these callbacks and
         * the editor.
         */
        override fun onToggleItem(`object`: Any) {
            (`object` as SubscriptionItem)
            val abstractAlarmEditor = AbaAlarmEditor(`object`.abo())
            abstractAlarmEditor.toggle(requireContext(), AlarmEditorCallback(this, abstractAlarmEditor))
        }

        /**
         * The confirmation text is resolved now, but the delete dialog runs later from the handler
         * through AboDeleteRunnable, with the item's abo.
         */
        override fun onDeleteItem(`object`: Any) {
            (`object` as SubscriptionItem)
            val text = requireActivity().getString(
                R.string.haf_text_push_delete_abo
            )
            val abo = `object`.abo()
            handler.post(
                AboDeleteRunnable(
                    this@SubscriptionsFragment,
                    text,
                    abo
                )
            )
        }

        /**
         * Clearing any section's selection drops the view model's selected entry, whichever
         * section had set it.
         */
        override fun onSelectionCleared() {
            subscriptionViewModel.selectedEntry = null
        }

        override fun onAddClicked() {
            PushSetupScreen.Builder().show(FragmentNavigator.from(this@SubscriptionsFragment))
        }

        /**
         * Opening an item hands its abo to AbaAlarmEditor, which opens it using this fragment's
         * navigator.
         */
        override fun onOpenItem(`object`: Any) {
            val abo = `object` as SubscriptionItem
            AbaAlarmEditor(abo.abo()).open(requireActivity(), FragmentNavigator.from(this@SubscriptionsFragment))
        }

        /**
         * Inherited unchanged by all three alarm callback classes, so the secondary action always
         * runs JourneyAlarmEditAction.
         */
        override fun onSecondaryAction(`object`: Any) {
            runAction(JourneyAlarmEditAction(this@SubscriptionsFragment, (`object` as SubscriptionItem).abo()))
        }
    }

    inner class JourneyPushCallbacks : BaseAlarmCallbacks() {
        /**
         * Editing from the journey section uses TripAlarmEditAction, the same action the trip
         * section uses.
         */
        override fun onEditItem(`object`: Any) {
            runAction(TripAlarmEditAction(this@SubscriptionsFragment, (`object` as SubscriptionItem).abo()))
        }
    }

    inner class ReminderCallbacks : SubscriptionSection.Callbacks {
        override fun onEntriesUpdated(entries: ArrayList<SubscriptionEntry?>) {
            updateSubscriptions(entries)
        }

        override fun onSectionSelected(section: SubscriptionSection<*>) {
            clearOtherSections(this@SubscriptionsFragment, section)
        }

        override fun onToggleItem(`object`: Any) {
            (`object` as ReminderConfig)
        }

        /**
         * Like the alarm delete, but posts a ReminderDeleteRunnable with the reminder itself and
         * not an abo.
         */
        override fun onDeleteItem(`object`: Any) {
            (`object` as ReminderConfig)
            val text = requireContext().getString(
                R.string.haf_text_push_delete_reminder
            )
            handler.post(
                ReminderDeleteRunnable(
                    this@SubscriptionsFragment,
                    text,
                    `object`
                )
            )
        }

        override fun onSelectionCleared() {
            subscriptionViewModel.selectedEntry = null
        }

        /**
         * Tracks a reminder-specific event and opens the same PushSetupScreen as the alarm
         * sections.
         */
        override fun onAddClicked() {
            Webbug.trackEvent("pushcenter-hoponoffalarm-add-pressed")
            PushSetupScreen.Builder().show(FragmentNavigator.from(this@SubscriptionsFragment))
        }

        /**
         * The progress runnable is only posted to the handler, while load() starts at once. The
         * dialog is therefore shown after the request has begun, and ConnectionLoadCallbacks
         * dismisses it when the load succeeds or fails.
         */
        override fun onOpenItem(`object`: Any) {
            val reminder = `object` as ReminderConfig
            val connectionRequestCallback = ConnectionRequest2(requireContext(), reminder)
            val context = requireContext()
            val text = resources.getString(R.string.haf_push_load_connection)
            handler.post(
                ConnectionLoadRunnable(
                    this@SubscriptionsFragment,
                    context,
                    text,
                    MapResultCallback(connectionRequestCallback)
                )
            )
            connectionRequestCallback.load(ConnectionLoadCallbacks())
        }

        override fun onSecondaryAction(`object`: Any) {
            (`object` as ReminderConfig)
        }

        /**
         * Editing a reminder runs ReminderEditAction with the ReminderConfig itself.
         */
        override fun onEditItem(`object`: Any) {
            val reminder = `object` as ReminderConfig
            runAction(ReminderEditAction(this@SubscriptionsFragment, reminder))
        }
    }

    inner class RssCallbacks : SubscriptionSection.Callbacks {
        override fun onEntriesUpdated(entries: ArrayList<SubscriptionEntry?>) {
            updateSubscriptions(entries)
        }

        override fun onSectionSelected(section: SubscriptionSection<*>) {
            clearOtherSections(this@SubscriptionsFragment, section)
        }

        override fun onToggleItem(`object`: Any) {
            (`object` as RssChannelWithItems)
        }

        /**
         * Deletion passes only the channel part of RssChannelWithItems to RssDeleteRunnable,
         * reusing the abo deletion text.
         */
        override fun onDeleteItem(`object`: Any) {
            (`object` as RssChannelWithItems)
            val text = getString(R.string.haf_text_push_delete_abo)
            handler.post(
                RssDeleteRunnable(
                    this@SubscriptionsFragment,
                    text,
                    `object`.channel
                )
            )
        }

        override fun onSelectionCleared() {
            subscriptionViewModel.selectedEntry = null
        }

        /**
         * When Push is configured in the more screen, the channel picker opens with plain navigate
         * and 7; otherwise it opens with navigateWithAction, the News action and 12.
         */
        override fun onAddClicked() {
            Webbug.trackEvent("pushcenter-newsalarm-add-pressed")
            val channelSelectionScreen = RssChannelSelectionScreen()
            if (MoreScreenUtils.isScreenConfiguredInMoreScreen(Push)) {
                FragmentNavigator.from(this@SubscriptionsFragment).navigate(channelSelectionScreen, 7)
            } else {
                FragmentNavigator.from(this@SubscriptionsFragment).navigateWithAction(channelSelectionScreen, News, 12)
            }
        }

        /**
         * Opens the news feed for the tapped channel, passing its channel id in the bundle under
         * NewsFeedScreen.EXTRA_CHANNEL_ID.
         */
        override fun onOpenItem(`object`: Any) {
            val channelWithItems = `object` as RssChannelWithItems
            val navigation = FragmentNavigator.from(this@SubscriptionsFragment)
            val channelId = channelWithItems.channel.id
            val newsFeedScreen = NewsFeedScreen()
            val arguments = Bundle()
            arguments.putString("NewsFeedScreen.EXTRA_CHANNEL_ID", channelId)
            newsFeedScreen.arguments = arguments
            navigation.navigateWithAction(newsFeedScreen, null, 7)
        }

        override fun onSecondaryAction(`object`: Any) {
            (`object` as RssChannelWithItems)
        }

        override fun onEditItem(`object`: Any) {
            (`object` as RssChannelWithItems)
        }
    }

    companion object {
        // Clears the selection of every alarm section except the given one
        @JvmStatic
        fun clearOtherSections(
            fragment: SubscriptionsFragment,
            clearExceptSection: SubscriptionSection<*>
        ) {
            // Sections are compared by reference with `!==`, so only the exact instance passed in
            // keeps its selection. All four fields must be non-null, and rssSection is not part of
            // this check.
            if (fragment.tripAlarmSection !== clearExceptSection) {
                fragment.tripAlarmSection!!.clearSelection()
            }
            if (fragment.commuterAlarmSection !== clearExceptSection) {
                fragment.commuterAlarmSection!!.clearSelection()
            }
            if (fragment.journeyPushSection !== clearExceptSection) {
                fragment.journeyPushSection!!.clearSelection()
            }
            if (fragment.reminderSection !== clearExceptSection) {
                fragment.reminderSection!!.clearSelection()
            }
        }
    }
}
