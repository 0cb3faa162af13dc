/*
 * Shows the web ticket overview: an entitlements list, user notices, a footer, an optional sticky
 * button and a login notice. A view model supplies the tickets, notices, loading state and errors.
 * The screen only attaches observers, listeners and click handlers to the inflated layout. The
 * update loop follows the fragment's lifecycle, while the observers follow the view's lifecycle or
 * are removed with it. A reload menu action is registered at construction, but only when a ticket
 * backend URL is configured.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.notice.NoticeView
import de.talnolor.net.UrlFactory
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.material.SwipeRefreshLayoutUtils
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

class TicketWebOverviewScreen : TalnolorFragment() {

    private val viewModel: TicketOverviewViewModel by viewModels()

    init {
        setDefaultMenuActionsEnabled(true)
        // The setting is read once, at construction, so changing it later does not add or remove
        // the reload action.
        val ticketBackendUrl = AppSettings.instance.getString("TICKETING_WEB_LOAD_TICKETS_URL")
        if (!ticketBackendUrl.isNullOrEmpty()) {
            addSimpleMenuAction(
                R.string.haf_ticket_reload,
                R.drawable.haf_action_ticket_reload,
                0
            ) {
                // The reload action resolves the configured address against the base URL, closes
                // this screen and then navigates to that address, in that order.
                val url = UrlFactory.localizeUrl(
                    AppSettings.instance.baseUrl,
                    ticketBackendUrl
                )
                NavigationUtils.navigateBack(this)
                NavigationUtils.navigateToAddress(
                    this,
                    url,
                    NavigatorExtras.empty(),
                    false,
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            // updateLoop starts each time the fragment reaches RESUMED and is cancelled when it
            // drops below, so it never runs while paused; starting it in onCreate gives one such
            // collector per fragment instance.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.updateLoop()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // A missing setting reads as an empty string; the sticky button bar below is shown only
        // when the localized result is non-empty.
        val stickyButtonUrl = UrlFactory.localizeUrl(
            AppSettings.instance.baseUrl,
            AppSettings.instance.settings.getString(
                "TICKETING_WEB_ENTITLEMENT_STICKY_BUTTON",
                ""
            )
        )

        val view = inflater.inflate(R.layout.haf_screen_ticket_web_overview, container, false)

        // Set up the ticket list adapter
        val ticketListAdapter = TicketListAdapter(
            requireActivity(),
            FragmentNavigator.provideTalnolorViewNavigation(this),
            viewModel
        )

        // For each entitlements update, the consumer receives both the adapter and the no-tickets
        // text view.
        val recyclerView: TextView = view.findViewById(R.id.ticketweb_no_tickets_text)
        viewModel.entitlements.observe(viewLifecycleOwner, TicketListConsumer(ticketListAdapter, recyclerView))

        // Find the position of the login notice; user notifications are inserted above it
        val container: ViewGroup = view as ViewGroup
        // This stays -1 if the layout has no notice view, and addView with index -1 then appends
        // the user notices at the end of the container.
        var noticeViewIndexWithinContainer = -1
        for (i in 0 until container.childCount) {
            val id = container.getChildAt(i).id
            if (id == R.id.ticketweb_notice_view) {
                noticeViewIndexWithinContainer = i
                break
            }
        }

        // Holds the notice views from the last emission, so the next emission removes exactly
        // those and leaves the layout's own children in place.
        val addedNoticeViews = mutableListOf<View>()
        collectWhenStarted(viewModel.userNotifications) { hints ->
            addedNoticeViews.forEach { container.removeView(it) }
            addedNoticeViews.clear()
            // Reversed, since every view is inserted at the same index
            hints.reversed().forEachIndexed { index, hint ->
                val context = requireContext()
                // The action button is shown only when the hint has an action label.
                val actionText = hint.action?.label
                // An icon name with no matching haf_ drawable gives resource id 0.
                val iconName = hint.icon?.iconResource
                // Example: hints A, B, C are inserted as C, B, A at the same index, and each
                // insert pushes the earlier one down, so they end up as A, B, C above the login
                // notice; index == lastIndex in the reversed order marks A, the topmost, as the
                // first entry.
                container.addView(
                    NoticeView(context).also { addedNoticeViews.add(it) }.apply {
                        background = null
                        setNotice(
                            Notice(
                                iconRes = context.resources.getIdentifier(
                                    "haf_" + iconName,
                                    "drawable",
                                    context.packageName
                                ),
                                showActionButton = actionText != null,
                                isFirstEntry = index == hints.lastIndex,
                                onActionButtonClicked = {
                                    viewLifecycleOwner.lifecycleScope.launch {
                                        // This runs in the view's lifecycle scope, so the handler
                                        // is cancelled if the view is destroyed.
                                        ShowNotificationCoroutine(
                                            hint,
                                            this@TicketWebOverviewScreen
                                        )
                                    }
                                },
                                noticeText = hint.hint,
                                actionButtonText = actionText,
                            )
                        )
                    },
                    noticeViewIndexWithinContainer
                )
            }
        }

        // Set up tickets recyclerview
        view.findViewById<RecyclerView>(R.id.ticketweb_tickets_recyclerview).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ticketListAdapter
        }

        // Set up footer text
        view.findViewById<TextView>(R.id.ticketweb_footer_text)?.let {
            // The footer is wired only if the layout contains the footer text view.
            viewModel.entitlementsState
                .observe(viewLifecycleOwner, TicketFooterConsumer(it, this))
        }

        // Set up swipe refresh layout
        val swipeRefreshLayout: SwipeRefreshLayout = view.findViewById(R.id.swipe_refresh)
        // Without remote storage the refresh gesture is disabled and isLoading is not observed;
        // with it, the loading flag drives the refresh layout.
        if (viewModel.useRemoteStorage) {
            SwipeRefreshLayoutUtils.setSwipeRefreshColors(swipeRefreshLayout)
            swipeRefreshLayout.setOnRefreshListener(TicketRefreshListener(this))
            viewModel.isLoading.observe(viewLifecycleOwner, ValueSetterAction(swipeRefreshLayout))
        } else {
            swipeRefreshLayout.isEnabled = false
        }

        // Set up sticky button
        val buttonBar = view.findViewById<View>(R.id.ticketweb_sticky_button_container)
        // Visibility and the click listener use the same non-empty check, so a hidden bar never
        // gets a listener.
        ViewUtils.setVisible(buttonBar, stickyButtonUrl.isNotEmpty())
        if (stickyButtonUrl.isNotEmpty()) {
            buttonBar.findViewById<Button>(R.id.ticketweb_sticky_button).setOnClickListener(
                TicketWebClickListener2(stickyButtonUrl, this)
            )
        }
        viewModel.error.observeEvent(viewLifecycleOwner, observer = ErrorToastObserver(this))

        // Set up login notice
        val noticeView = view.findViewById<NoticeView>(R.id.ticketweb_notice_view)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The auth state is fetched again on every resume, and a null result leaves the
                // notice's visibility as the layout defines it.
                val authState = AuthProvider.getInstance(noticeView.context, "de.talnolor.auth.IS_AUTH") as LiveData<Boolean>?
                val authObserver = Observer<Boolean> { isAuthenticated ->
                    noticeView.visibility = if (isAuthenticated == true) View.GONE else View.VISIBLE
                }
                // observeForever is not tied to a lifecycle, so the finally block must remove the
                // observer; without it, each resume would add another observer that outlives the
                // view.
                authState?.observeForever(authObserver)
                try {
                    // This keeps the block suspended until the view leaves RESUMED, which cancels
                    // it and runs the finally block.
                    awaitCancellation()
                } finally {
                    authState?.removeObserver(authObserver)
                }
            }
        }
        // The login notice's button runs LoginNoticeLambda, which hands this fragment to the auth
        // login handler.
        noticeView.setNotice(
            Notice(
                iconRes = R.drawable.haf_him_gen_info,
                noticeRes = R.string.haf_ticket_login_teaser,
                actionButtonTextRes = R.string.haf_ticket_login_teaser_action,
                showActionButton = true,
                isFirstEntry = true,
                onActionButtonClicked = LoginNoticeLambda(noticeView, this@TicketWebOverviewScreen)
            )
        )

        return view
    }
}
