/*
 * Hosts the push center screen: a tabbed container whose messages and subscriptions tabs come from
 * a feature flag list, plus menu entries that refresh subscriptions. All parts share the
 * activity-scoped PushCenterViewModel: its progress disables the refresh entry and its message
 * events become long toasts posted to the main thread. Arguments carrying a subscription id and an
 * action are consumed once in onAttach and handled on a background thread. onCreate must build the
 * tab list before onCreateView hands it to the tab host.
 */
package talnolor

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import de.talnolor.android.R
import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ConcurrencyUtils
import de.talnolor.utils.livedata.observeEvent

open class PushCenterMainScreen : TalnolorFragment() {
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Stays null when the refresh feature flag is off, so the progress observer then has nothing
     * to toggle.
     */
    private var refreshAction: MenuItemHandle? = null

    /**
     * Menu actions are registered at construction; their lambdas read viewModel only when invoked,
     * so it must be set by the time an entry is tapped.
     */
    init {
        defaultMenuActionsEnabled = true
        if (FeatureFlags.instance.isRefreshEnabled()) {
            refreshAction = addMenuAction(RefreshMenuAction(0) { viewModel.updates() })
        }

        if (FeatureFlags.instance.getBoolean("PUSH_ENABLE_CHANNEL_MANAGEMENT", false)) {
            addSimpleMenuAction(R.string.haf_push_manage_region_channels, 5) {
                viewModel.updates()
            }.setShowAsActionIfRoom(false)
        }
    }

    private lateinit var viewModel: PushCenterViewModel

    private lateinit var tabAdapter: PushCenterTabHost
    private lateinit var tabs: ArrayList<TalnolorViewTag>

    final override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.let {
            val aboId = it.getString("de.talnolor.ui.notification.screen.PushCenterMainScreen.aboId")
            val action = it.getString("de.talnolor.ui.notification.screen.PushCenterMainScreen.action")
            // Clearing arguments makes the intent run only once, not again if the fragment is
            // attached another time.
            arguments = null
            // The intent is handled off the main thread, with the activity's view model, which
            // onCreate only gets again.
            viewModel = ViewModelProvider(requireActivity())[PushCenterViewModel::class.java]
            // handleIntent runs first, then the push action on the same background thread, and the
            // action only when both id and action were given.
            ConcurrencyUtils.runOnBackgroundThread {
                viewModel.handleIntent(aboId, action)
                // then the subscription's messages, connection or alternatives, as the action asks
                if (aboId != null && action != null) PushActionRunnable(this, aboId, action, 1).run()
            }
        }

        setTitle(R.string.haf_nav_title_alerts)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabAdapter = PushCenterTabHost(this)

        // list of tabs to show
        tabs = ArrayList()
        // Tab order follows the flag list; names other than the two handled are skipped, and an
        // empty list gives no tabs.
        FeatureFlags.instance.getStringList("PUSH_CENTER_TABS", "").forEach {
            when (it) {
                "MESSAGES" -> MessagesScreen().also { fragment ->
                    fragment.disableTrm()
                    tabs.add(
                        TalnolorViewTag(
                            "MESSAGES",
                            R.string.haf_title_push_messages_screen,
                            fragment
                        )
                    )
                }

                "SUBSCRIPTIONS" -> SubscriptionsFragment().also { fragment ->
                    fragment.disableTrm()
                    tabs.add(
                        TalnolorViewTag(
                            "SUBSCRIPTIONS",
                            R.string.haf_title_push_subscriptions_screen,
                            fragment
                        )
                    )
                }
            }
        }

        // Always set here, whether or not onAttach had arguments to handle.
        viewModel = ViewModelProvider(requireActivity())[PushCenterViewModel::class.java]
        // While the subscriptions are being updated, the refresh entry can't start another update.
        viewModel.progress.observe(this, Observer { isProgress ->
            refreshAction?.isEnabled = !isProgress
        })
        viewModel.messageEvent.observeEvent(this) { message ->
            mainHandler.post {
                context?.let { context ->
                    Toast.makeText(context, message, Toast.LENGTH_LONG).apply {
                        TransparentToast.transform(context, context, this)
                        show()
                    }
                }
            }
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.haf_screen_push_center_main, container, false)
        // tabs is already filled by onCreate, which runs before onCreateView.
        tabAdapter.setup(view, R.id.tab_host_view_push_center, tabs, true)
        return view
    }

    final override fun onStart() {
        super.onStart()
        // Checked on every start, so the snackbar can reappear each time the screen returns while
        // the notification permission is still missing.
        if (!AppUtils.hasPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) && view != null
        ) {
            PushFlagUi.showPermissionSnackbar(requireView())
        }
    }
}
