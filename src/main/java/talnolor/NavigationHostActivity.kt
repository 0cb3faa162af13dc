/*
 * Hosts the app's main screen: it runs the startup tasks, builds the toolbar, drawer and
 * bottom-bar shell around a stack-based navigation, and routes incoming intents to screens.
 * Startup begins in onCreate through initApp, which starts every task's job and waits for them;
 * once the holder reports completion, StartupCallback shows the main stack and calls handleIntent,
 * and back presses are ignored until then. handleIntent dispatches on the intent's action or URI
 * scheme, and several branches consume their trigger (an extra, the action or the data) so that a
 * repeated call does nothing. All paths share the NavigationState that ensureViewNavigation
 * creates lazily, and showStack makes sure ensureContentView has built the layout before a stack
 * is shown. The navigation and location services are bound in onStart and released in onStop.
 */
package talnolor

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.NavigationHelper
import de.talnolor.android.R
import de.talnolor.android.UniversalLinkHandler
import de.talnolor.app.TalnolorApplication
import de.talnolor.app.LocaleUtils
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.NavigationActionProvider
import de.talnolor.app.menu.NavigationDrawerManager
import de.talnolor.app.menu.NavigationMenuProvider
import de.talnolor.app.menu.actions.ShowEmergencyMenuAction
import de.talnolor.app.menu.actions.ShowMyTrainMenuAction
import de.talnolor.app.menu.actions.ShowTicketsMenuAction
import de.talnolor.app.menu.actions.ShowTripPlannerMenuAction
import de.talnolor.app.menu.actions.SimpleMenuAction
import de.talnolor.app.menu.factory.XmlBasedMenuFactory
import de.talnolor.app.menu.navigationactions.ConnectionSearch
import de.talnolor.app.menu.navigationactions.Events
import de.talnolor.app.menu.navigationactions.Favorites
import de.talnolor.app.menu.navigationactions.Home
import de.talnolor.app.menu.navigationactions.LiveMap
import de.talnolor.app.menu.navigationactions.MobilityMap
import de.talnolor.app.menu.navigationactions.More
import de.talnolor.app.menu.navigationactions.NetworkMaps
import de.talnolor.app.menu.navigationactions.News
import de.talnolor.app.menu.navigationactions.OnTime
import de.talnolor.app.menu.navigationactions.Push
import de.talnolor.app.menu.navigationactions.Settings
import de.talnolor.app.menu.navigationactions.StationTable
import de.talnolor.app.menu.navigationactions.TrafficNews
import de.talnolor.data.PushAbo
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.data.history.SmartLocationResourceProvider
import de.talnolor.navigation.NavigationService
import de.talnolor.navigation.view.NavigationBannerView
import de.talnolor.positioning.LocationService
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.shortcuts.ShortcutType
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.tooltip.Tooltip
import de.talnolor.tooltip.TooltipManager
import de.talnolor.tracking.ExternalTracker
import de.talnolor.tracking.ExternalUsageTracker
import de.talnolor.tracking.Webbug
import de.talnolor.ui.utils.setDarkmodeIfAvailable
import de.talnolor.utils.ActivityUtils
import de.talnolor.utils.AppUtils
import de.talnolor.utils.DateTimeFormatter
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.MessagingUtils
import de.talnolor.utils.MoreScreenUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.wrapInCameraPermission
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import kotlin.system.exitProcess
import kotlinx.coroutines.launch

/**
 * Base activity for the app's main screen.
 */
abstract class NavigationHostActivity : BaseActivity(), NavigationHost, ActionHandlerRegistry, TooltipProvider {

    /**
     * Set by ensureContentView once a drawer is wanted; it is null before the layout exists or
     * when no drawer is used, so every caller checks it first.
     */
    @JvmField
    var drawerManager: NavigationDrawerManager? = null
    /**
     * Resolved once by ensureMenuProvider and later handed to the drawer manager; it is not
     * replaced once set.
     */
    @JvmField
    var drawerMenuProvider: NavigationMenuProvider? = null
    /**
     * Built by ensureContentView only when usesBottomNavigation() and USE_BOTTOM_NAVIGATION are
     * both true; while it stays null, each later ensureContentView call checks again.
     */
    @JvmField
    var bottomMenuProvider: NavigationMenuProvider? = null
    /**
     * Guard for handleIntent: while true, the current intent is skipped. onCreate and onNewIntent
     * reset it to false, and handleIntent sets it only on its fallback path for shortcuts and
     * other actions.
     */
    @JvmField
    var intentHandled = false
    /**
     * Created in onCreate and dereferenced with !! in onStart and onStop, so onCreate must have
     * run before either of them.
     */
    @JvmField
    var locationService: LocationService? = null
    /**
     * The id returned by bind() in onStart; onStop passes the same id to release(), so each start
     * is paired with one release.
     */
    @JvmField
    var locationBindingId = 0
    /**
     * The navigator handed over when NavigationService connects; it is kept so that a banner built
     * later by ensureContentView can still be given the running session.
     */
    @JvmField
    var navigationServiceHandle: NavigationSession? = null
    /**
     * Non-null only between the bind in onStart and the unbind in onStop, and only when the app
     * has navigation.
     */
    @JvmField
    var serviceConnection: NavigationServiceConnection? = null
    /**
     * The view returned by the bottom menu provider and added to main_container;
     * setNavigationVisible and ensureContentView toggle its visibility.
     */
    @JvmField
    var bottomNavigationView: View? = null
    /**
     * onPrepareOptionsMenu adds the tickets action only while this is true and
     * SHOW_CURRENT_TICKETS_ACTION is set.
     */
    @JvmField
    var ticketsActionEnabled = false

    /**
     * Last known screen orientation, used to detect orientation changes.
     */
    @JvmField
    var orientation = 0
    /**
     * Created lazily by ensureViewNavigation; callers cast the returned view navigation back to
     * NavigationState, which holds because NavigationState is the only type created there.
     */
    @JvmField
    var navigation: NavigationState? = null

    /**
     * Kept to unregister the banner's navigation listener in [onStop].
     */
    @JvmField
    var navigationBannerView: NavigationBannerView? = null
    /**
     * Maps an intent action to a handler that handleIntent consults before any of its own
     * branches; the only key written here is the VIEW action, through registerActionHandler.
     */
    @JvmField
    val intentActions: HashMap<String, Any> = HashMap()
    /**
     * Set by StartupCallback when all startup tasks are done and cleared in onDestroy; onNewIntent
     * uses it to choose between starting up and handling the intent directly.
     */
    @JvmField
    val initialized = AtomicBoolean(false)
    /**
     * True between onResume and onPause.
     */
    @JvmField
    var resumed = false
    /**
     * True while startup tasks run; together with initialized it keeps initApp from starting a
     * second round before the first one finishes.
     */
    @JvmField
    var startupRunning = false
    /**
     * Rebuilt on every onPrepareOptionsMenu; onOptionsItemSelected searches these entries for the
     * selected item.
     */
    @JvmField
    val menuActions: ArrayList<MenuActionItem> = ArrayList()
    /**
     * Receives the main layout; it stays null until ensureContentView first sets the content view,
     * and that null state is how the method tells a first call from a re-inflation.
     */
    @JvmField
    var contentFrame: ViewGroup? = null
    /**
     * False from the end of initApp until StartupCallback runs, so onBackPressed and
     * BackPressCallback both drop presses during startup.
     */
    @JvmField
    var backEnabled = true
    @JvmField
    var pendingRestore = false
    @JvmField
    var toast: Toast? = null
    /**
     * Built at construction from QrCodeScanContract and QrCodeScanHandler; the DEPARTURE_QR intent
     * launches it with the camera permission.
     */
    @JvmField
    val cameraPermissionLauncher = wrapInCameraPermission(this, QrCodeScanContract(), QrCodeScanHandler(this))
    /**
     * Whether contentFrame holds a main layout for the current orientation; showStack runs
     * ensureContentView while this is false, and an orientation change resets it.
     */
    @JvmField
    var contentInflated = false

    /**
     * Hook for subclasses: returning false keeps ensureContentView from creating the bottom bar
     * and keeps an existing one hidden.
     */
    open fun usesBottomNavigation(): Boolean {
        return true
    }

    /**
     * Hook for subclasses: returning false skips creating the drawer manager and enables a plain
     * home button instead of the up indicator.
     */
    open fun hasNavigationDrawer(): Boolean {
        return true
    }

    /**
     * Changed only through setNavigationVisible; ensureContentView and updateDrawerState also read
     * it, so the drawer and bottom bar stay off when screens change.
     */
    private var navigationVisible = true

    /**
     * Created once in ensureContentView when the tickets action is configured; once it is
     * non-null, no second observer is registered.
     */
    private var ticketsStatus: TicketsStatus? = null

    /**
     * Shows or hides the drawer and the bottom bar; the stop picker for other apps (StationFinder)
     * hides them, so only its screens show.
     */
    fun setNavigationVisible(visible: Boolean) {
        navigationVisible = visible
        // The drawer manager may not exist yet; in that case ensureContentView and
        // updateDrawerState read navigationVisible later, when they create or update the views.
        drawerManager?.setDrawerEnabled(visible)
        ViewUtils.setVisible(bottomNavigationView, visible)
    }

    /**
     * The request kinds the widget configuration offers; the widget configuring activities narrow
     * them to their widget's kind.
     */
    protected open fun getTabNames(): Array<String> =
        AppSettings.instance.getStringArray("WIDGET_TABS", "STATIONTABLE:CONNECTION")

    /**
     * Dispatches the current intent first through a registered handler, then by action or URI
     * scheme, and returns true when a branch handled it. Nothing happens when there is no intent
     * or action, or when intentHandled is set. Branches that must not run twice remove their
     * trigger: the stack extra, the widget action, the geo data or the shortcut extras.
     */
    open fun handleIntent(): Boolean {
        var result = true
        val i = intent
        if (i != null && i.action != null && !intentHandled) {
            // The drawer menu provider is resolved here, so it can come from this intent's extra
            // even before the layout is built.
            ensureMenuProvider()

            val extrasTracker =
                IntentCompat.getParcelableExtra(i, "de.talnolor.tracking.tracker", ExternalTracker::class.java)
            if (extrasTracker != null) {
                // Received an external tracker, use it for the webbugs from now on
                val usageTracker = ExternalUsageTracker.getInstance()
                // The assignment is synchronized on the shared tracker instance, so code that
                // locks the same object never sees the swap halfway.
                synchronized(usageTracker) {
                    usageTracker.tracker = extrasTracker
                }
            }
            val action = i.action!!
            val scheme = i.data
            // A registered handler takes precedence over every branch below, including the VIEW
            // intents with data that would otherwise reach the link handlers.
            val handler = intentActions[action] as IntentHandler?
            if (handler != null) {
                handler.handleIntent(i)
                return true
            } else if (action == "ACTION_SHOW_STACK") {
                // An unknown stack tag ends handling with true and shows nothing.
                if (i.hasExtra("EXTRA_STACK")) {
                    val navigationAction =
                        NavigationActionProvider.getActionByTag(i.getStringExtra("EXTRA_STACK"))
                            ?: return true
                    // A stack becomes the active stack, while any other navigation action is just
                    // executed. The extra is removed first, so handling the same intent again does
                    // nothing.
                    if (navigationAction is NavigationStack) {
                        i.removeExtra("EXTRA_STACK")
                        // The stack is switched unless it is already active and the caller set
                        // CALLED_FROM_EXTERNAL_ACTIVITY. For example, Favorites already active
                        // with that flag keeps the current screen in place, while another stack,
                        // or a missing flag, calls setStack.
                        if ((ensureViewNavigation() as NavigationState).stacks.activeStack != navigationAction ||
                            !i.getBooleanExtra("de.talnolor.extras.CALLED_FROM_EXTERNAL_ACTIVITY", false)
                        ) {
                            val nav = ensureViewNavigation()
                            (nav as NavigationState).setStack(navigationAction)
                        }
                    } else {
                        navigationAction.execute(this)
                    }
                } else if (AppUtils.isDebug()) {
                    Log.e(
                        "TalnolorBaseApp",
                        "Received showStack-Intent with missing stack-name! $i"
                    )
                }
                return true
            } else if (action == "de.talnolor.android.dbmtx.intent.action.QUIT") {
                // With ExitApp set, the whole process ends with status 0; otherwise only this
                // activity finishes.
                if (i.getBooleanExtra("ExitApp", false)) {
                    exitProcess(0)
                } else {
                    finish()
                }
                return true
            } else if (scheme != null) {
                if (scheme.scheme == "geo") {
                    // Line breaks become spaces because "." in a Java regex does not match them,
                    // so the query value can be captured whole. The pattern reads "lat,lon" with
                    // an optional "?q=" or "?z=" suffix: group 1 is the latitude, group 7 the
                    // longitude, group 13 the query letter and group 14 its value.
                    val geoText = scheme.schemeSpecificPart.replace('\n', ' ')
                    val matcher = Pattern.compile("((-)?(\\d)+(\\.)?(\\d)*)(\\s*,\\s*)((-)?(\\d)+(\\.)?(\\d)*)(\\?([qz])=(.*))?")
                        .matcher(geoText)
                    var destination: Location.Builder? = null
                    if (matcher.find()) {
                        val latitudeText = matcher.group(1)
                        val longitudeText = matcher.group(7)
                        if (latitudeText != null && longitudeText != null) {
                            try {
                                // Example: "geo:52.5,13.25?q=Main+Station" gives
                                // GeoPoint(52500000, 13250000) and a target named "Main Station"
                                // of type UNKNOWN. Without a query, or with "?z=", the target is a
                                // POI named with the navigation target string plus the current
                                // date and time.
                                val latitude = latitudeText.toFloat()
                                val longitude = longitudeText.toFloat()
                                // Degrees are multiplied by one million and truncated toward zero
                                // to fit the integer GeoPoint.
                                val latitudeE6 = (latitude * 1E06).toInt()
                                val longitudeE6 = (longitude * 1E06).toInt()
                                val queryType = matcher.group(13)
                                if (queryType == null || queryType != "q") {
                                    val now = DateTimeUtils.now()
                                    val name = getString(R.string.haf_nav_target) + " " +
                                        DateTimeFormatter.getSystemDateString(now, this) + " " +
                                        DateTimeFormatter.getSystemTimeString(now, this)
                                    destination = Location.Builder(name, LocationType.POI)
                                    destination.coordinates = GeoPoint(latitudeE6, longitudeE6)
                                } else {
                                    val label = matcher.group(14)
                                    if (label != null) {
                                        destination = Location.Builder(label.replace('+', ' '), LocationType.UNKNOWN)
                                        destination.coordinates = GeoPoint(latitudeE6, longitudeE6)
                                    } else {
                                        destination = null
                                    }
                                }
                            } catch (e: NumberFormatException) {
                                destination = null
                            }
                        }
                    }
                    // The destination is flagged for refinement and paired with the current
                    // position as start and the current time, then shown in the configurable
                    // search screen.
                    if (destination != null) {
                        destination.toRefine = true
                        val currentPos = Location.Builder()
                        currentPos.setType(LocationType.CURRENT_POS)
                        val request = ConnectionRequest2(
                            currentPos.build(),
                            destination.build(),
                            DateTimeUtils.nowAsSystemDateTime()
                        )
                        val cfg = ConfigurableScreen.Builder()
                        cfg.request = request
                        cfg.show(ensureViewNavigation())
                    } else {
                        result = false
                    }
                    // Clearing the data on both outcomes keeps a later handleIntent call from
                    // planning the same geo target again.
                    i.data = null
                    return result
                } else {
                    val nh: NavigationHelper
                    val navigation = ensureViewNavigation()
                    // The chosen link handler's handle() decides the return value;
                    // UniversalLinkHandler gets its listener set to null.
                    nh = if (scheme.scheme == resources.getString(R.string.haf_inter_app_scheme))
                        InterAppLinkHandler(this, navigation, scheme)
                    else
                        UniversalLinkHandler(this, navigation, scheme).apply { listener = null }
                    return nh.handle()
                }
            } else if ("de.talnolor.framework.TalnolorBaseApp.NAVIGATE" == action) {
                // Nothing is shown for NAVIGATE: the result only says whether a "tag" extra
                // exists, and the intent must carry extras, otherwise !! throws.
                return i.extras!!.getString("tag") != null
            } else if (AppWidgetManager.ACTION_APPWIDGET_CONFIGURE == action) {
                val extras = i.extras
                val appWidgetId =
                    extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                        ?: AppWidgetManager.INVALID_APPWIDGET_ID

                // default result
                val resultValue = Intent()
                // The canceled result that carries the widget id is set before anything else, so
                // leaving the screen without saving reports a cancel to the launcher.
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                setResult(RESULT_CANCELED, resultValue)

                // prevent further processing of the intent
                i.action = null
                // An invalid id has nothing to configure, so the activity finishes right away with
                // the canceled result.
                if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
                    finish()
                    return true
                }
                // Show the widget configuration screen
                val tabKeys = getTabNames()
                // The settings fragment receives the original setup intent, the widget id and the
                // request kinds from getTabNames, and is shown on the Favorites stack.
                val screen = WidgetSettingsFragment()
                val args = Bundle()
                args.putParcelable("ARG_SETUP_INTENT", i)
                args.putInt("ARG_WIDGET_ID", appWidgetId)
                args.putStringArray("ARG_WIDGET_TABS", tabKeys)
                screen.arguments = args
                val nav = ensureViewNavigation()
                (nav as NavigationState).navigateTo(screen, Favorites, 12)
                return true
            } else if (action.startsWith("de.talnolor.notification.NotificationAction.")) {
                // All notification actions share this prefix. The notification with
                // notification_id (0 when absent) is cancelled first, with any failure ignored,
                // and the subscription id from the extras goes to the screen that is opened.
                val notificationId = i.getIntExtra("notification_id", 0)
                try {
                    val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    manager.cancel(notificationId)
                } catch (ignored: Exception) {
                }
                val sid = i.getStringExtra(PushAbo.INTENT_EXTRA_SID)
                when (action) {
                    "de.talnolor.notification.NotificationAction.SHOW_RSS_NOTIFICATION" -> {
                        // The news overview is shown first, then the feed for the subscription is
                        // placed on top of it in the same stack.
                        val screen = NewsScreen()
                        val nav = ensureViewNavigation()
                        (nav as NavigationState).navigateTo(screen, News, 12)
                        val feedScreen = NewsFeedScreen()
                        val feedArguments = Bundle()
                        feedArguments.putString("NewsFeedScreen.EXTRA_SUBSCRIPTION_ID", sid)
                        feedScreen.arguments = feedArguments
                        (ensureViewNavigation() as NavigationState).navigateTo(feedScreen, News, 7)
                        return true
                    }
                    "de.talnolor.notification.NotificationAction.SHOW_LINE_NOTIFICATION" -> {
                        // Line notifications are handled by LineNotificationRunnable on the UI
                        // thread, and this call blocks until it has run.
                        AppUtils.runOnUiThreadAndWait(LineNotificationRunnable(this, sid))
                        return true
                    }
                    "de.talnolor.notification.NotificationAction.SHOW_PUSH_CENTER", "de.talnolor.notification.NotificationAction.SHOW_ALTERNATIVES", "de.talnolor.notification.NotificationAction.SHOW_SUBSCRIPTION_MESSAGES", "de.talnolor.notification.NotificationAction.SHOW_CONNECTION_DETAILS" -> {
                        val screen = PushCenterMainScreen()
                        val bundle = Bundle()
                        bundle.putString("de.talnolor.ui.notification.screen.PushCenterMainScreen.aboId", sid)
                        bundle.putString("de.talnolor.ui.notification.screen.PushCenterMainScreen.action", action)
                        screen.arguments = bundle
                        // When Push is configured inside the More screen, the More screen is
                        // opened as the base and the push centre is placed on top of it; otherwise
                        // the push centre opens on its own Push stack. Either way the screen gets
                        // the subscription id and the triggering action.
                        if (MoreScreenUtils.isScreenConfiguredInMoreScreen(Push)) {
                            val nav = ensureViewNavigation()
                            val moreScreen = MoreScreenFactory.create(MoreScreenFactory.MORE_SCREEN)
                            (nav as NavigationState).navigateTo(moreScreen, More, 12)
                            (ensureViewNavigation() as NavigationState).navigateTo(screen, More, 7)
                        } else {
                            (ensureViewNavigation() as NavigationState).navigateTo(screen, Push, 12)
                        }
                        return true
                    }
                    else -> return false
                }
            } else if ("de.talnolor.android.ACTION_SHOW_CONNECTION" == action) {
                // The connection search stack opens only while connection search is enabled;
                // otherwise the intent is reported as unhandled.
                if (!AppSettings.instance.isConnectionSearchDisabled()) {
                    showStack(ConnectionSearch)
                    return true
                }
                return false
            } else if ("de.talnolor.android.ACTION_SHOW_CONNECTION_ALTERNATIVES" == action) {
                // The "recon" extra is required, and without it the result is false; the curPos
                // flag is passed on as given.
                val id = i.getStringExtra("recon")
                val curPos = i.getBooleanExtra("curPos", false)
                if (id == null) {
                    return false
                }
                // The alternatives are loaded in lifecycleScope, so the work is cancelled if the
                // activity is destroyed, and true is returned before it finishes.
                lifecycleScope.launch { showConnectionAlternatives(this@NavigationHostActivity, id, curPos) }
                return true
            } else if ("de.talnolor.android.ACTION_SHOW_CONNECTION_DETAILS" == action) {
                val id = i.getStringExtra("recon")
                if (id == null) {
                    return false
                }
                // Details load the same way as the alternatives: in lifecycleScope, with true
                // returned at once.
                lifecycleScope.launch { ConnectionDetailsLoader(this@NavigationHostActivity, id).run() }
                return true
            } else if ("de.talnolor.android.action.ACTION_SHOW_LIVE_NAVIGATION" == action) {
                val recon = i.getStringExtra("recon")
                val checksum = i.getStringExtra("checksum")
                // Live navigation starts only when both recon and checksum are present.
                if (recon != null && checksum != null) {
                    LiveNavigationLauncher.launch(this, recon, checksum)
                    return true
                }
                return false
            } else if ("de.talnolor.android.ACTION_SHOW_FAVORITES" == action) {
                // This and the following actions each switch to one fixed stack; showStack builds
                // the layout first when needed.
                showStack(Favorites)
                return true
            } else if ("de.talnolor.android.ACTION_SHOW_STATIONBOARD" == action) {
                showStack(StationTable)
                return true
            } else if ("de.talnolor.android.ACTION_SHOW_NEARBY" == action || "de.talnolor.android.ACTION_SHOW_MOBILITYMAP" == action) {
                // The nearby action and the mobility map action both open the MobilityMap stack.
                showStack(MobilityMap)
                return true
            } else if ("trafficnews" == action) {
                showStack(TrafficNews)
                return true
            } else if ("de.talnolor.android.ACTION_SHOW_LIVEMAP" == action) {
                showStack(LiveMap)
                return true
            } else if ("de.talnolor.android.ACTION_SHOW_PUSH" == action) {
                // Uses the same placement rule as the push notification branch, but
                // showStack(More) first builds the layout and activates More before the two
                // screens are added.
                if (MoreScreenUtils.isScreenConfiguredInMoreScreen(Push)) {
                    showStack(More)
                    val nav = ensureViewNavigation()
                    val moreScreen = MoreScreenFactory.create(MoreScreenFactory.MORE_SCREEN)
                    (nav as NavigationState).navigateTo(moreScreen, More, 12)
                    val screen = PushCenterMainScreen()
                    (ensureViewNavigation() as NavigationState).navigateTo(screen, More, 7)
                } else {
                    showStack(Push)
                }
                return true
            } else if ("de.talnolor.android.ACTION_SHOW_NETWORKMAPS" == action) {
                showStack(NetworkMaps)
                return true
            } else if ("de.talnolor.android.ACTION_SHOW_ONTIME" == action) {
                showStack(OnTime)
                return true
            } else if ("de.talnolor.android.ACTION_SHOW_SETTINGS" == action) {
                showStack(Settings)
                return true
            } else if ("de.talnolor.android.ACTION_SHOW_EVENTS" == action) {
                showStack(Events)
                return true
            } else if ("de.talnolor.android.ACTION_SHOW_HOMESCREEN" == action) {
                showStack(Home)
                return true
            } else if ("de.talnolor.android.action.SHOW_NAVIGATION" == action) {
                // Makes sure some root stack exists, using the main stack, before the navigation
                // details screen is added on top.
                if ((ensureViewNavigation() as NavigationState).stacks.rootStack == null) {
                    showStack(getMainStack())
                }
                // The details screen is added only when it is not already the current screen, so
                // repeated intents do not stack copies. Its map arguments use the "default"
                // configuration, keep the start/stop button, and give the map a scope of its own.
                if ((ensureViewNavigation() as NavigationState).currentFragment() !is NavigationDetailsFragment) {
                    val nav = ensureViewNavigation()
                    val navigationDetailsFragment = NavigationDetailsFragment()
                    val args = MapScreenFragment.buildArguments("default")
                    args.putBoolean("de.talnolor.navigation.map.ARG_HIDE_START_STOP_BUTTON", false)
                    args.putBoolean("de.talnolor.navigation.map.ARG_DETAILS_ACTION_AS_BACK", false)
                    args.putString("de.talnolor.map.ARG_VIEWMODEL_SCOPE", "NavigationMapScreenScope")
                    navigationDetailsFragment.arguments = args
                    (nav as NavigationState).show(navigationDetailsFragment, 7)
                }
                return true
            } else if ("de.talnolor.android.actions.TAKE_ME" != i.action) {
                // Requests the camera permission through the scanner launcher and switches to the
                // StationTable stack; navigation was already created by ensureViewNavigation in
                // onCreate.
                if ("de.talnolor.actions.DEPARTURE_QR" == action) {
                    cameraPermissionLauncher.launch(arrayOf("android.permission.CAMERA"), null)
                    navigation!!.setStack(StationTable)
                } else {
                    // start a search for a home screen shortcut
                    val t = i.extras
                    if (t != null) {
                        // source picks the target: 2 opens a ConnectionRequest2 in the
                        // configurable search screen, and 1 starts a trip search with
                        // TripRequestParams. Any other value shows nothing, but the extras are
                        // still consumed and the result is true.
                        val source = t.getInt("de.talnolor.android.source")

                        // optional request data
                        var requestParams: TalnolorRequestParams? = TalnolorRequestParams.ParamsFactory
                            .parse(t.getString("de.talnolor.android.requestdata"))
                        // Without parseable request data, only the EmptyStartScreen flag below can
                        // still show something.
                        if (requestParams != null) {

                            // dynamic shortcuts are rebuilt from the default request
                            if (t.containsKey("de.talnolor.android.dynamicshortcut.type") && t.containsKey(
                                    "de.talnolor.android.dynamicshortcut.key"
                                )
                            ) {
                                val type =
                                    ShortcutType.valueOf(t.getString("de.talnolor.android.dynamicshortcut.type")!!)
                                // Connection and take-me-there shortcuts keep only the stored
                                // directions, on top of a default request with no via or avoid
                                // locations that starts at the current position. Station table
                                // shortcuts take the default trip params with an empty station
                                // filter and keep only the stored start location. Other types keep
                                // the parsed request as it is.
                                if (type != ShortcutType.CONNECTION && type != ShortcutType.TAKE_ME_THERE) {
                                    if (type == ShortcutType.STATION_TABLE) {
                                        val request = requestParams as TripRequestParams
                                        val def = AppSettings2.requestParams.current as TripRequestParams
                                        val builder = TripRequestParams.Builder(def)
                                        builder.setStationFilter(Collections.emptyList())
                                        builder.setStartLocation(request.startLocation)
                                        requestParams = builder.build()
                                    }
                                } else {
                                    val request = requestParams as ConnectionRequest2
                                    val params = SearchRequestFactory.createDefault()
                                    val builder = ConnectionRequest2.Builder(params)
                                    builder.viaLocations = ArrayList()
                                    builder.avoidLocations = ArrayList()
                                    builder.setStartLocation(LocationUtils.createCurrentPosition(this))
                                    builder.directions = request.directions
                                    requestParams = builder.build()
                                }
                            }
                            // The time extra defaults to true, so unless a shortcut sets it to
                            // false, the request is copied with null as its last argument; the
                            // start location and, for connections, the directions are kept.
                            if (i.getBooleanExtra("de.talnolor.android.time", true)) {
                                if (requestParams is ConnectionRequest2) {
                                    requestParams = requestParams.copy(
                                        requestParams.startLocation, requestParams.directions, null
                                    )
                                } else if (requestParams is TripRequestParams) {
                                    requestParams = requestParams.copy(
                                        requestParams.startLocation, null
                                    )
                                }
                            }
                            // The search flag defaults to false; for source 2 it sets the depart
                            // option, and for source 1 it is passed to TripSearchStarter.start.
                            val doTripSearch = i.getBooleanExtra("de.talnolor.android.search", false)
                            if (source == 2) {
                                val cfg = ConfigurableScreen.Builder()
                                // The casts require source 2 to carry a ConnectionRequest2 and
                                // source 1 to carry TripRequestParams; a mismatch throws
                                // ClassCastException.
                                cfg.request = requestParams as ConnectionRequest2
                                cfg.options.setDepart(doTripSearch)
                                cfg.show(ensureViewNavigation())
                            } else if (source == 1) {
                                TripSearchStarter.start(
                                    ensureViewNavigation(),
                                    requestParams as TripRequestParams, doTripSearch, false, false
                                )
                            }

                            // remove all handled keys to prevent double execution
                            i.removeExtra("de.talnolor.android.source")
                            // The extras are removed together, so a repeated handleIntent on this
                            // intent falls through without opening the search again.
                            i.removeExtra("de.talnolor.android.requestdata")
                            i.removeExtra("de.talnolor.android.time")
                            i.removeExtra("de.talnolor.android.search")
                            i.removeExtra("de.talnolor.android.dynamicshortcut.type")
                            i.removeExtra("de.talnolor.android.dynamicshortcut.key")
                            return true
                        }
                        // Only read when no request data could be parsed.
                        if (t.getBoolean("EmptyStartScreen", false)) {
                            // without request data, open the start screen with an empty request
                            val request = ConnectionRequest2(null, null, DateTimeUtils.nowAsSystemDateTime())
                            val cfg = ConfigurableScreen.Builder()
                            cfg.request = request
                            cfg.show(ensureViewNavigation())
                            return true
                        }
                    }
                }
                // Reached by the QR action, by shortcut extras without usable data and by intents
                // without extras: the intent is marked handled so a later call skips it, and false
                // is returned.
                intentHandled = true
                return false
            } else { // action == TAKE_ME
                // With OPEN_EDITOR, an empty search screen is shown, and LocationNavigator then
                // opens the location picker on top of it.
                if (i.getBooleanExtra("de.talnolor.android.extras.OPEN_EDITOR", false)) {
                    // show empty location picker
                    val request = ConnectionRequest2(null, null, null)
                    val cfg = ConfigurableScreen.Builder()
                    cfg.request = request
                    cfg.show(ensureViewNavigation())
                    val nav = ensureViewNavigation()
                    LocationNavigator.navigate(
                        this,
                        supportFragmentManager,
                        nav,
                        this
                    )
                } else {
                    // find the matching TakeMeThere location entry
                    val location: SmartLocationCandidate
                    // There are three sources for the location: a TEMPLATE_INDEX extra that reads
                    // as true gives the empty candidate, a missing TEMPLATE_INDEX looks up the
                    // quick-access history by HISTORY_SMARTLOCATION_KEY, and otherwise the integer
                    // index selects a template item.
                    if (i.getBooleanExtra("de.talnolor.android.extras.TEMPLATE_INDEX", false)) {
                        location = SmartLocationCandidate.empty
                    } else if (!i.hasExtra("de.talnolor.android.extras.TEMPLATE_INDEX")) {
                        // find the location in the quick access history
                        val locKey = i.getStringExtra("de.talnolor.android.extras.HISTORY_SMARTLOCATION_KEY")
                        // The first history entry whose location cursorKey equals the key wins;
                        // when nothing matches, the empty candidate is used.
                        val item = History.getQuickAccessLocationHistory().items.firstOrNull {
                            val smartLocation = it.data as SmartLocation
                            smartLocation.location.cursorKey == locKey
                        }
                        location = (item?.data as SmartLocation?) ?: SmartLocationCandidate.empty
                    } else {
                        // find the location in the template locations
                        val index = i.getIntExtra("de.talnolor.android.extras.TEMPLATE_INDEX", -1)
                        location = SmartLocationResourceProvider(this).templateItems[index] as SmartLocationCandidate
                    }

                    // A candidate without a location goes to SmartLocationOpener, and one with a
                    // location starts TakeMeThereActionHandler with no request. In both cases the
                    // configurable search screen is shown underneath first.
                    if (location.location == null) {
                        ConfigurableScreen.Builder().show(ensureViewNavigation())
                        SmartLocationOpener.open(location, this)
                    } else {
                        ConfigurableScreen.Builder().show(ensureViewNavigation())
                        val nav = ensureViewNavigation()
                        val fragmentManager = supportFragmentManager
                        TakeMeThereActionHandler(this, fragmentManager, nav, this).start(null, location)
                    }
                }
                return true
            }
        }
        // Returned when there is no intent, no action, or the intent was already handled.
        return false
    }

    /**
     * Returns null, so no tooltips appear, unless TOOLTIPS_ENABLED is set; otherwise the manager
     * is built from four resource arrays holding the keys, the texts, the count limits and the
     * drawer items to highlight.
     */
    final override fun createTooltip(window: Window): TooltipManager? {
        if (!AppSettings.instance.getBoolean("TOOLTIPS_ENABLED", false)) {
            return null
        }
        return TooltipManager(
            window,
            TooltipConfig(
                R.array.haf_tooltips_keys, R.array.haf_tooltips_texts,
                R.array.haf_tooltips_count_limit,
                R.array.haf_tooltip_side_drawer_items_to_highlight
            )
        )
    }

    final override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped with the configured locale before the activity attaches it,
        // so every resource lookup in this activity uses that locale.
        super.attachBaseContext(LocaleUtils.setupLocale(newBase))
    }

    /**
     * Sets up the recents entry, startup, splash, theme, back handling, the view navigation and
     * the services. locationService must be created here because onStart dereferences it with !!.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        val resources = resources
        // The recents entry gets the app name, the launcher icon and the action bar colour.
        setTaskDescription( // Label in task-list
            ActivityManager.TaskDescription(
                getString(R.string.haf_app_name),  // Icon in task-list
                BitmapFactory.decodeResource(resources, R.mipmap.haf_icon),  // Background-Color in task-list
                ContextCompat.getColor(this, R.color.haf_actionbar_background)
            )
        )
        super.onCreate(savedInstanceState)
        // ActivitySetup.init runs right after super.onCreate and before the startup tasks are
        // built.
        ActivitySetup.init(this)

        // Passing the saved state lets initApp treat only a fresh launch as active, not a
        // recreation.
        initApp(savedInstanceState)

        // flag intent as unhandled
        intentHandled = false

        // check whether the splash will be shown or not
        val showSplash = AppSettings.instance.getBoolean("SHOW_SPLASH", false)
        val i = intent

        // A stop request from another app skips the splash; otherwise SHOW_SPLASH shows the start
        // layout with the splash status bar colour until ensureContentView sets the real content
        // view.
        if (i != null && i.action != null && i.action == "de.talnolor.android.ACTION_GET_STOP") {
            // no splash screen when a stop is requested by another app
        } else if (showSplash) {
            setContentView(R.layout.haf_talnolor_start)
            window.statusBarColor = ContextCompat.getColor(
                this,
                R.color.haf_splash_statusbar
            )
        }
        // PERL_POSITION_START defaults to true; the chosen style is applied over the theme with
        // force set, so its values replace existing ones.
        val usePerlPositionStart = AppSettings.instance.getBoolean("PERL_POSITION_START", true)
        if (usePerlPositionStart)
            theme.applyStyle(R.style.HaConTheme_PerlStart, true)
        else
            theme.applyStyle(R.style.HaConTheme_PerlAfterTime, true)

        // set system properties for J2ME
        System.setProperty("microedition.platform", Build.MODEL)
        System.setProperty("microedition.pim.version", "1.0")
        System.setProperty("microedition.configuration", "1.1")
        // The starting orientation is stored so onConfigurationChanged can tell a rotation from
        // other configuration changes.
        this.orientation = getResources().configuration.orientation
        val dispatcher = onBackPressedDispatcher

        // Callbacks added to the dispatcher later, such as those of screens, run before this one,
        // since the dispatcher tries the most recently added enabled callback first.
        dispatcher.addCallback(BackPressCallback(this))
        // Creating the view navigation here gives the link provider, and all later intent
        // handling, the same instance.
        val nav = ensureViewNavigation()

        MessagingUtils.MessagingTariffHandler.init(this, ExternalLinkProvider(this, nav))

        // set up rotation according to the configuration
        AppUtils.configureRotation(this)

        // The factory picks the location service for this context; onStart binds it and onStop
        // releases it.
        locationService = LocationServiceFactory.getLocationService(this)

        // The current journey and the TRM banner are reset, and both TRM containers are hidden if
        // the current layout has them; the safe calls cover layouts without them.
        JourneyHolder.current = null
        val trmContainerTop = findViewById<ViewGroup>(R.id.trm_main_container_top)
        val trmContainerBottom = findViewById<ViewGroup>(R.id.trm_main_container_bottom)
        TrmBannerHolder.banner = null
        //Resetting Layout
        trmContainerTop?.visibility = View.GONE
        trmContainerBottom?.visibility = View.GONE
        // With dynamic shortcuts enabled, changes to the quick-access history are observed for as
        // long as this activity lives and passed to HistoryLocationSync through
        // ShortcutSyncHelper's observer.
        if (AppSettings.instance.getBoolean("DYNAMIC_SHORTCUTS_ENABLED", false)) {
            val syncHelper = ShortcutSyncHelper(this)
            val liveItems = History.getQuickAccessLocationHistory().liveItems
            val locationSync = HistoryLocationSync(syncHelper)
            liveItems.observe(this, ShortcutSyncHelper.LiveDataObserver(locationSync))
        }
    }

    final override fun onDestroy() {
        // With both flags cleared, calling initApp on this instance would run the whole startup
        // again.
        initialized.set(false)
        startupRunning = false
        super.onDestroy()
    }

    final override fun onStart() {
        // Each start binds the navigation service when the app has navigation, creating the
        // service if needed, and binds the location service; onStop undoes both. The title is
        // refreshed from the active stack.
        Webbug.trackEvent("app-brought-to-front")
        super.onStart()
        updateTitleForStack()
        if (AppSettings.instance.hasNavigation()) {
            val connection = NavigationServiceConnection()
            serviceConnection = connection
            bindService(
                Intent(this, NavigationService::class.java),
                connection,
                Context.BIND_AUTO_CREATE
            )
        }
        locationBindingId = locationService!!.bind()
    }

    final override fun onStop() {
        // Unbinding clears serviceConnection, so the next onStart binds afresh. The banner's
        // listener is removed from its navigation info, so the navigation no longer calls into the
        // banner while the activity is stopped.
        super.onStop()
        val connection = serviceConnection
        if (connection != null) {
            unbindService(connection)
            serviceConnection = null
        }

        // clean up NavigationBannerView
        val bannerView = navigationBannerView
        if (bannerView != null) {
            // remove the banner's listener from the navigation info
            bannerView.navigationListener?.let { navigationListener ->
                bannerView.navigationInfo?.let { navigationInfo ->
                    navigationInfo.removeListener(navigationListener)
                }
            }
            bannerView.navigationListener = null
        }
        locationService!!.release(locationBindingId)
    }

    final override fun onResume() {
        // Each return to the front refreshes the drawer through forceUpdate and reapplies dark
        // mode.
        resumed = true
        super.onResume()
        if (drawerManager != null) {
            drawerManager?.forceUpdate()
        }
        setDarkmodeIfAvailable()
    }

    final override fun onPause() {
        Webbug.trackEvent("app-sent-to-background")
        resumed = false
        super.onPause()
    }

    final override fun onNewIntent(intent: Intent) {
        // setIntent makes the new intent the one handleIntent reads. If startup has not finished,
        // initApp starts it, or does nothing while it is already running, and StartupCallback
        // handles the intent afterwards; otherwise the intent is handled at once.
        super.onNewIntent(intent)
        setIntent(intent)

        // if activity is reused prepare handleIntent() for next run
        intentHandled = false
        if (!initialized.get()) {
            initApp(null)
        } else {
            handleIntent()
        }
    }

    final override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // open the options menu with the menu key
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            val ab = supportActionBar
            if (ab != null) {
                openOptionsMenu()
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (drawerManager != null) {
            drawerManager?.onConfigurationChanged(newConfig)
        }
        val newOrientation = newConfig.orientation
        // Only a real orientation change, such as portrait to landscape, clears contentInflated,
        // so the next showStack inflates the main layout again for the new orientation.
        if (newOrientation != orientation) {
            orientation = newOrientation
            contentInflated = false // enforce new layout
            updateTitleForStack()
        }
    }

    final override fun onBackPressed() {
        // An open drawer takes the press first; while startup runs, backEnabled is false and the
        // press is dropped.
        if (drawerManager != null && drawerManager?.isDrawerOpen() == true) {
            drawerManager?.closeDrawer()
        } else if (backEnabled) {
            super.onBackPressed()
        }
    }

    /**
     * Applies only with the EOS ticketing backend and a root stack tagged "ticket_shop" (the main
     * stack when there is no root): a result for the connector's request code that carries its
     * back-press result code finishes the activity.
     */
    final override fun onActivityResult(reqCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(reqCode, resultCode, data)

        // handle existing connector, when EOS is used in this stack
        if (TicketingBackends.hasTicketingBackend(TicketingBackends.Backend.EOS)) {
            val stacks = (ensureViewNavigation() as NavigationState).stacks
            val tag = (stacks.rootStack ?: getMainStack()).tag
            if ("ticket_shop" == tag) {
                val connector =
                    TicketingBackends.getTicketingBackend(TicketEosConnector::class.java)
                if (connector != null) {
                    if (reqCode == connector.requestCode) {
                        if (resultCode == connector.backPressResultCode) {
                            finish()
                        }
                    }
                }
            }
        }
    }

    final override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The action list is cleared and rebuilt every time the menu is prepared, and only screens
        // whose hasDefaultMenuActions is true get these entries. Each action adds its own item
        // through addToMenu and is kept for onOptionsItemSelected.
        val actions: MutableList<MenuActionItem> =
            menuActions
        actions.clear() //reset
        val currentFragment = (ensureViewNavigation() as NavigationState).currentFragment()
        if (currentFragment != null && currentFragment.hasDefaultMenuActions()) {
            // ticket action
            if (AppSettings.instance.getBoolean("SHOW_CURRENT_TICKETS_ACTION", false) && ticketsActionEnabled) {
                val action = ShowTicketsMenuAction(this)
                actions.add(action.addToMenu(menu))

                // prepare tooltip for the menu item
                currentFragment.tooltipBuilder?.apply {
                    // The tooltip targets the ticket item by its id in TARGETED mode, and only
                    // when the current screen offers a tooltip builder.
                    addTooltip(
                        action.tooltipKey,
                        Tooltip.DisplayMode.TARGETED,
                        null,
                        action.itemId,
                        null,
                        0,
                        null
                    )
                }
            }
            // "My train" menu entry
            if (AppSettings.instance.getBoolean("SHOW_MY_TRAIN_TOGGLE_COMMAND", false)) {
                // show the TripPlanner related button on the trip planner screen
                val action =
                    if (currentFragment is TripPlannerScreen) ShowTripPlannerMenuAction(
                        ::ensureViewNavigation
                    ) else ShowMyTrainMenuAction(::ensureViewNavigation)
                actions.add(action.addToMenu(menu))
            }
            // "Tutorial" menu entry
            val settings = AppSettings.instance
            // REMOVE_TUTORIAL_FROM_MENU defaults to true, so the tutorial entry appears only when
            // tutorials are enabled and that flag is set to false explicitly; it uses priority 15
            // with show-as-action-if-room turned off.
            if (settings.getBoolean("TUTORIAL_ENABLED", false)
                && !settings.getBoolean("REMOVE_TUTORIAL_FROM_MENU", true)
            ) {
                actions.add(
                    SimpleMenuAction(TutorialLauncher(this), R.string.haf_nav_title_tutorial)
                        .setTitleResId(R.string.haf_nav_title_tutorial)
                        .setPriority(15)
                        .setShowAsActionIfRoom(false)
                        .addToMenu(menu)
                )
            }
            // "Emergency" menu entry
            if (AppSettings.instance.getBoolean("EMERGENCY_IN_MENU", false)) {
                actions.add(ShowEmergencyMenuAction(EmergencyLauncher(this)).addToMenu(menu))
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The drawer toggle gets the item first. The home item triggers back handling, the item is
        // then still looked up among menuActions, and the base handling runs only when none of
        // them took it.
        if (drawerManager != null && drawerManager?.onOptionsItemSelected(item) == true) {
            return true
        }
        if (item.itemId == android.R.id.home) {
            // handle e.g. app icon in action bar
            onBackPressed()
        }
        return MenuActionItem.runSelectedAction(
            menuActions,
            item
        ) || super.onOptionsItemSelected(item)
    }

    /**
     * Returns the ViewNavigation for (sub-)screens in the app
     *
     * @return ViewNavigation for the app
     */
    final override fun getViewNavigation(): TalnolorViewNavigation {
        return ensureViewNavigation()
    }

    /**
     * Creates the ViewNavigation on first use.
     */
    fun ensureViewNavigation(): TalnolorViewNavigation {
        // The navigation places screens in content_field_view1 with one NavigationInterceptor and
        // a StackChangeListener for this activity; later calls return this same instance.
        if (navigation == null) {
            val interceptors = ArrayList<NavigationInterceptor>()
            interceptors.add(NavigationInterceptor())
            val listeners = Collections.singletonList(StackChangeListener(this))
            navigation = NavigationState(this, R.id.content_field_view1, interceptors, listeners)
        }
        return navigation!!
    }

    final override fun setTitle(title: CharSequence) {
        // The title is set only when it differs from the current one, with a null title counting
        // as empty, so calls that would change nothing are skipped.
        if (!title.equals(TalnolorTextUtils.nullToEmpty(getTitle()))) {
            super.setTitle(title)
        }
    }

    /**
     * Picks the first available drawer menu provider: the one passed in the intent extra, then the
     * application's external provider, then one built from the "drawer" menu XML. Once a provider
     * is set, later calls return at once.
     */
    fun ensureMenuProvider() {
        if (drawerMenuProvider != null) {
            return
        }
        val i = intent
        var navigationProvider = IntentCompat.getParcelableExtra(
            i,
            "de.talnolor.app.menu.drawer",
            NavigationMenuProvider::class.java
        )
        if (navigationProvider == null) {
            navigationProvider = TalnolorApplication.externalMenuProvider
        }
        if (navigationProvider == null) {
            navigationProvider = XmlBasedMenuFactory(this, "drawer").createNavigationMenuProvider()
        }
        this.drawerMenuProvider = navigationProvider
    }

    /**
     * Runs only while neither initialized nor startupRunning is set. It records install data,
     * builds and starts all startup tasks, and waits for them in lifecycleScope; back presses stay
     * disabled until StartupCallback runs.
     */
    fun initApp(savedInstanceStateData: Bundle?) {
        if (!initialized.get() && !startupRunning) {
            startupRunning = true
            val startupCallback = StartupCallback()
            val callbackHolder = ActivityCallbackHolder(this, startupCallback).apply {
                // isActive is true only for a fresh launch without saved state, and
                // PersistSearchOptionsTask receives it.
                isActive = savedInstanceStateData == null
            }

            // enable crash reporting when it is activated and notifications are allowed
            if (AppSettings.instance.getBoolean("CRASH_REPORTER_ACTIVATED", false)
                && AppUtils.hasPermission(this, "android.permission.POST_NOTIFICATIONS")
            ) {
                // Crash reporting is attached to the application only when it is activated and the
                // notification permission is granted.
                CrashHandler.instance.application = application
            }
            // The firststart map keeps install data across launches: the data version, the
            // first-start time, the app version and the language.
            val firststart = TalnolorStorage.getMap("firststart")

            // clear stored data when the data version changed
            val dataVersion = AppSettings.instance.properties.getString("DATA_VERSION", "4")
            // Stored data is wiped only when a data version was recorded before and differs from
            // the configured one; on a first install nothing is recorded, so nothing is cleared.
            // For example, a stored "3" with "4" configured clears everything, and then "4" is
            // written.
            if (firststart.get("DATA_VERSION") != null && firststart.get("DATA_VERSION") != dataVersion) {
                TalnolorStorage.clearAll()
            }
            // Save current version
            firststart.put("DATA_VERSION", dataVersion)
            // The first-start timestamp is written once and kept from then on.
            if (firststart.get("TIMESTAMP_FIRSTSTART") == null) {
                firststart.put(
                    "TIMESTAMP_FIRSTSTART",
                    DateTimeUtils.getCurrentTimeMillis().toString()
                )
            }
            // detect a new or updated installation
            val version = firststart.get("version")
            // No stored version sets both isVisible and isStarted; a stored version that differs
            // from the running one sets only isStarted; a matching version leaves both false. The
            // running version is then stored.
            if (version == null || version != AppUtils.getAppVersionName(true)) {
                callbackHolder.isVisible = version == null
                firststart.put("version", AppUtils.getAppVersionName(true))
                callbackHolder.isStarted = true
            }

            // Check if language has changed
            val language = getString(R.string.haf_config_language_key3)
            // A changed language string sets isDestroyed; on first start the stored value is null,
            // so it is set then as well.
            if (language != firststart.get("LANGUAGE")) {
                callbackHolder.isDestroyed = true
                firststart.put("LANGUAGE", language)
            }
            // True after an install, an update or a language change, and handed to ServerInfoTask.
            val handleFilters = callbackHolder.isStarted || callbackHolder.isDestroyed

            val serverInfoTask = ServerInfoTask(this, handleFilters)
            val permissionCheckTask = PermissionCheckTask(this)
            // These tasks run one after another in this order, from notification setup to the EOS
            // backend dialog. TutorialTask, LocationHistorySyncTask, WidgetSetupTask and
            // LocationPrefetchTask receive the isVisible flag, and LocationPrefetchTask also
            // receives isStarted.
            val chainedTasks = arrayOf<StartupTask>(
                NotificationSetupTask(this),
                TrackingOptInDialogHandler(this),
                ContactPermissionStartCounter(this),
                TutorialTask(this, callbackHolder.isVisible),
                permissionCheckTask,
                LocationHistorySyncTask(this, callbackHolder.isVisible),
                LanguageSetupTask(this),
                WidgetSetupTask(this, callbackHolder.isVisible),
                LocationPrefetchTask(
                    this,
                    callbackHolder.isVisible,
                    callbackHolder.isStarted
                ),
                RatingReminder(this),
                EosBackendDialogTask(this)
            )
            val initTasks = callbackHolder.callbacks

            // each of these tasks waits for the one before it
            for ((i, startupTask) in chainedTasks.withIndex()) {
                // Example: TrackingOptInDialogHandler at index 1 gets NotificationSetupTask added
                // to its tasks, while the task at index 0 gets none. Every task is also added to
                // the holder's callbacks.
                if (i > 0) {
                    startupTask.tasks.add(chainedTasks[i - 1])
                }
                initTasks.add(startupTask)
            }
            val splashDelay = SplashDelay(this)
            val releaseNotesTask = WhatsNewDialogTask(this, callbackHolder.isStarted)
            val planDataImporter = PlanDataImporter(this, callbackHolder.isStarted)
            val configLoaderTask = ConfigLoaderTask(this)
            val pushSetupTask = PushStartupTask(this, callbackHolder.isStarted)
            val notificationChannelWorker = NotificationChannelWorker(this)
            val appUpdateTask = NetworkMapListLoader(this, callbackHolder.isStarted)
            val widgetCleanupTask = WidgetCleanupTask(this)
            val entitlementSyncTask = EntitlementSynchronizationTask(this)
            val serviceSyncTask = DatabaseSetupTask(this)
            val debugInfoTask = DebugInfoTask(this)
            val rssSyncTask = RssSyncTask(this)
            // PersistSearchOptionsTask depends on serverInfoTask, and PermissionTracker depends on
            // the chained permissionCheckTask; the other independent tasks get no dependency here.
            val persistSearchOptionsTask = PersistSearchOptionsTask(this, callbackHolder.isActive).apply {
                tasks.add(serverInfoTask)
            }
            val permissionTracker = PermissionTracker(this).apply {
                tasks.add(permissionCheckTask)
            }
            // serverInfoTask appears only in this list and permissionCheckTask only in the chain,
            // so the loop below starts each task's job once.
            val independentTasks = arrayOf<StartupTask>(
                serverInfoTask,
                splashDelay,
                releaseNotesTask,
                planDataImporter,
                configLoaderTask,
                pushSetupTask,
                notificationChannelWorker,
                appUpdateTask,
                widgetCleanupTask,
                entitlementSyncTask,
                serviceSyncTask,
                debugInfoTask,
                rssSyncTask,
                persistSearchOptionsTask,
                permissionTracker,
                MotionConsentHandler(this)
            )
            for (startupTask in independentTasks) {
                initTasks.add(startupTask)
            }

            // Every job is started before waiting begins, so independent tasks run side by side
            // and wait only where a dependency was added.
            initTasks.forEach { it.job.start() }

            // awaitStartup suspends in lifecycleScope, so waiting does not block the main thread
            // and ends if the activity is destroyed.
            lifecycleScope.launch {
                callbackHolder.awaitStartup()
            }
            // Set after the tasks have started; StartupCallback sets it back to true.
            backEnabled = false
        }
    }

    final override fun registerActionHandler(handler: ViewIntentHandler) {
        // Only one VIEW handler exists at a time: registering replaces the previous one, and
        // handleIntent then sends every VIEW intent to it.
        intentActions["android.intent.action.VIEW"] = handler
    }

    final override fun unregisterActionHandler() {
        // After removal, VIEW intents with data go to the link handlers in handleIntent again.
        intentActions.remove("android.intent.action.VIEW")
    }

    final override fun getSystemService(name: String): Any? {
        // This attribute name returns "NXT" while a NavigationBarFragment is the current screen
        // and "LEGACY" otherwise; every other name goes to the platform lookup.
        return if ("SERVICE_DESIGN_SYSTEM_ATTR" == name) {
            if (navigation!!.currentFragment() is NavigationBarFragment) {
                "NXT"
            } else {
                "LEGACY"
            }
        } else super.getSystemService(name)
    }

    fun updateTitleForStack() {
        // The active stack's tag is handed to NavigationTitleUpdater, which runs on the UI thread
        // while the caller waits; without an active stack nothing changes.
        if ((ensureViewNavigation() as NavigationState).stacks.activeStack != null) {
            val titleText: String = (ensureViewNavigation() as NavigationState).stacks.activeStack!!.tag
            AppUtils.runOnUiThreadAndWait(NavigationTitleUpdater(this, titleText))
        }
    }

    /**
     * Sets up the content view with toolbar, navigation banner, bottom navigation and drawer
     * once the activity is created, and inflates the main content into it.
     */
    fun ensureContentView() {
        // Before the CREATED state nothing happens, and contentInflated stays false, so showStack
        // tries again later.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            contentInflated = true
            // The shell is built once per instance; later calls, such as after a rotation, keep it
            // and only swap the main content.
            if (contentFrame == null) {
                setContentView(R.layout.haf_nav_drawer)
                val toolbar = findViewById<Toolbar>(R.id.toolbar)
                setSupportActionBar(toolbar)
                val toolbarView = findViewById<View>(R.id.toolbar)
                val viewHandler = Handler()
                val dismissRunnable = DefaultSessionInitializer(this)
                // Touches on the toolbar go through OutsideTouchDismisser, with a Handler bound to
                // this thread's looper and DefaultSessionInitializer as its runnable.
                toolbarView.setOnTouchListener(
                    OutsideTouchDismisser(
                        toolbarView,
                        viewHandler,
                        dismissRunnable
                    )
                )
                // The window no longer fits system windows, so insets are applied by hand to the
                // root view and the toolbar and requested again once the shell is built.
                WindowCompat.setDecorFitsSystemWindows(window, false)
                window.statusBarColor = ContextCompat.getColor(
                    this,
                    R.color.haf_drawer_inset_foreground
                )
                val rootView = (findViewById<View>(R.id.drawer_layout).parent) as View
                ActivityUtils.applyWindowInsets(rootView, toolbar)
                if (MainConfig.instance.getBoolean("USE_GRADIENT_TOOL_STATUS_BAR", false)) {
                    toolbar.background = ContextCompat.getDrawable(this, R.drawable.haf_gradient_action_bar)
                }
                val bannerView = findViewById<NavigationBannerView>(R.id.navigation_banner)
                navigationBannerView = bannerView
                val nav = ensureViewNavigation()
                // The banner is told that navigation is not active unless it is in the background.
                // It then gets the view navigation, plus the session if the navigation service
                // connected before the layout existed.
                if (!bannerView.inBackground) {
                    bannerView.postNavigationActivated(false)
                }
                bannerView.talnolorViewNavigation = nav

                val session = navigationServiceHandle
                if (session != null) {
                    navigationBannerView!!.updateNavigation(session)
                }
                contentFrame = findViewById(R.id.content_frame)

                ViewCompat.requestApplyInsets(rootView)
            }
            // Only the first child is removed, which is the main layout inflated by an earlier
            // call, if any.
            if (contentFrame!!.childCount > 0) {
                contentFrame!!.removeViewAt(0)
            }
            // The layout is inflated without attaching it, then added to the frame with
            // match-parent size.
            val mainLayoutView = layoutInflater.inflate(R.layout.haf_mainview_content, contentFrame, false) as ViewGroup
            val trmContainerTop = findViewById<ViewGroup>(R.id.trm_main_container_top)
            val trmContainerBottom = findViewById<ViewGroup>(R.id.trm_main_container_bottom)
            // As in onCreate, the TRM banner is reset and its containers hidden each time a new
            // main layout is added.
            TrmBannerHolder.banner = null
            //Resetting Layout
            trmContainerTop?.visibility = View.GONE
            trmContainerBottom?.visibility = View.GONE
            contentFrame!!.addView(mainLayoutView, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))

            val ab = supportActionBar
            if (ab != null) {
                // The toolbar, menu providers, bottom bar, drawer and ticket observer are set up
                // only while the drawer is not open.
                if (drawerManager == null || !drawerManager!!.isDrawerOpen()) {
                    contentFrame!!.postInvalidate()
                    ab.show()
                    ensureMenuProvider()

                    if (bottomMenuProvider == null && usesBottomNavigation()) {
                        val provider = if (MainConfig.instance.getBoolean(
                                "USE_BOTTOM_NAVIGATION",
                                false
                            )
                        ) XmlBasedMenuFactory(this, "bottom").createNavigationMenuProvider() else null
                        bottomMenuProvider = provider
                        if (provider != null) {
                            val mainGutterView = findViewById<ViewGroup>(R.id.main_container)
                            val view = bottomMenuProvider!!.getNavigationMenu(this, null)
                            bottomNavigationView = view
                            // The bottom bar view is detached from any earlier parent before being
                            // added to main_container, because a view can only have one parent.
                            if (mainGutterView != null && view != null) {
                                if (view.parent is ViewGroup) {
                                    (bottomNavigationView!!.parent as ViewGroup).removeView(bottomNavigationView)
                                }
                                mainGutterView.addView(bottomNavigationView)
                            }
                        }
                    }

                    // USE_NAVIGATION_DRAWER defaults to true. With a drawer the up indicator is
                    // enabled; without one, the home button is enabled but the home icon is
                    // hidden.
                    if (AppSettings.instance.getBoolean("USE_NAVIGATION_DRAWER", true)) {
                        if (drawerManager == null && hasNavigationDrawer()) {
                            drawerManager = NavigationDrawerManager(
                                this,
                                ensureViewNavigation(),
                                drawerMenuProvider
                            )
                        }
                        if (hasNavigationDrawer()) {
                            ab.setDisplayHomeAsUpEnabled(true)
                        } else {
                            ab.setDisplayHomeAsUpEnabled(false)
                            ab.setHomeButtonEnabled(true)
                            ab.setDisplayShowHomeEnabled(false)
                        }
                    }
                    // observe the ticket status for the ticket menu action
                    if (AppSettings.instance.getBoolean("SHOW_CURRENT_TICKETS_ACTION", false) && ticketsStatus == null) {
                        // The status observer is tied to this activity's lifecycle, and the
                        // non-null ticketsStatus keeps it from being registered twice.
                        val status = TicketsStatus(this)
                        ticketsStatus = status
                        val observer = MenuStateObserver(this)
                        // The observer is tied to the activity's lifecycle and is registered once
                        // per activity, so it is removed when the activity is destroyed.
                        status.liveData.observe(this, observer)
                    }
                    updateTitleForStack() // Update whenever the content-view does
                }
            }
            // Toolbar and bottom bar visibility are worked out again for the current screen on
            // every call, even while the drawer is open. The bottom bar shows only when navigation
            // is visible, the subclass uses bottom navigation and the screen supports the legacy
            // bottom bar.
            updateToolbarVisibility()
            val currentFragment = (ensureViewNavigation() as NavigationState).currentFragment()
            if (currentFragment != null) {
                ViewUtils.setVisible(
                    bottomNavigationView,
                    navigationVisible && usesBottomNavigation() && currentFragment.supportsLegacyBottomNavigation()
                )
            }
        }
    }

    /**
     * Shows or hides the toolbar depending on the current screen.
     */
    fun updateToolbarVisibility() {
        // Without a current screen nothing changes.
        val activeFragment = (ensureViewNavigation() as NavigationState).currentFragment() ?: return

        val toolbar = findViewById<View>(R.id.toolbar)
        if (toolbar != null) {
            val wasNoToolbar = toolbar.visibility == View.GONE
            toolbar.visibility = if (activeFragment.hidesAppBarOnShow()) View.GONE else View.VISIBLE
            val isNoToolbar = toolbar.visibility == View.GONE
            // Insets are requested again only when the toolbar flips, for example from GONE on a
            // full-screen screen to VISIBLE on a normal one, so the content is laid out against
            // the new top edge.
            if (wasNoToolbar != isNoToolbar) {
                contentFrame!!.requestApplyInsets()
            }
        }
    }

    /**
     * Updates the drawer lock mode.
     * Should be called whenever the current navigation action changes its stack or there are new
     * changes available.
     */
    fun updateDrawerState() {
        // Needs both an active stack and a drawer manager; otherwise the drawer state is left as
        // it is.
        if ((ensureViewNavigation() as NavigationState).stacks.activeStack == null || drawerManager == null) {
            return
        }
        val activeFragment = (ensureViewNavigation() as NavigationState).currentFragment()

        // A stack size of 0 or 1 counts as root. For example, with two screens root is false, so
        // the drawer is locked, or, where the drawer is disabled, the up arrow shows.
        val root = (ensureViewNavigation() as NavigationState).stackSize() <= 1

        drawerManager?.let {
            if (it.isDrawerDisabled()) {
                supportActionBar?.setDisplayHomeAsUpEnabled(!root)
            } else {
                // allow drawer access if this is the root screen and it has a drawer
                it.setDrawerEnabled(
                    navigationVisible && root && activeFragment != null
                            && activeFragment.supportsNavigationDrawer()
                            && !activeFragment.hasInternalBackStates()
                )
            }
        }
    }

    /**
     * The [ServiceConnection] between the navigation service and the activity
     */
    inner class NavigationServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // Any binder other than the service's LocalBinder throws. The navigator is stored for
            // banners built later and given to the current banner if one exists.
            if (service !is NavigationService.LocalBinder) {
                throw IllegalArgumentException("Unexpected binder " + service.javaClass.name)
            }
            val session = service.service.navigator
            navigationServiceHandle = session
            val banner = navigationBannerView
            banner?.updateNavigation(session)
        }

        override fun onServiceDisconnected(name: ComponentName) {}
    }

    fun showStack(screen: NavigationStack) {
        // The layout is built first when the main content is missing or stale after a rotation, so
        // the stack's screens have a container.
        if (!contentInflated) {
            ensureContentView()
        }
        (ensureViewNavigation() as NavigationState).setStack(screen)
    }

    /**
     * Told by the startup holder once every startup task has finished: the main screen replaces
     * the splash, and the intent that was stored while starting is handled.
     */
    inner class StartupCallback {
        fun onStartupFinished() {
            // The flags are reset first, so handleIntent and back presses see startup as finished.
            // The main stack is shown only if no stack is active yet, and then the intent stored
            // during startup is handled.
            initialized.set(true)
            startupRunning = false
            backEnabled = true
            if ((ensureViewNavigation() as NavigationState).stacks.activeStack == null) {
                showStack(getMainStack())
            }
            handleIntent()
        }
    }

    /**
     * The activity's own back rules on the back dispatcher, where they come before the fragment
     * manager's: an open drawer closes, and while startup runs the press is ignored. Otherwise the
     * press goes on to the screens' callbacks and the fragment back stack.
     */
    class BackPressCallback(private val activity: NavigationHostActivity) : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // When neither case applies, this callback disables itself during the nested dispatch,
            // which hands the press to the next enabled callback or to the default handling; it is
            // enabled again right after, so the next press reaches it again.
            val drawerManager = activity.drawerManager
            if (drawerManager != null && drawerManager.isDrawerOpen()) {
                drawerManager.closeDrawer()
            } else if (activity.backEnabled) {
                isEnabled = false
                activity.onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }

    companion object {

        @JvmStatic
        fun getMainStack(): NavigationStack {
            // Resolves getMainStackTag to a navigation action. If that is not a stack,
            // ConnectionSearch is the fallback, allowed only when MAIN_STACK itself names
            // ConnectionSearch; any other configuration throws IllegalStateException.
            val action = NavigationActionProvider.getActionByTag(getMainStackTag())
            if (action is NavigationStack) {
                return action
            }
            if (!ConnectionSearch.tag.equals(AppSettings.instance.getString("MAIN_STACK"))) {
                throw IllegalStateException("Configured main stack " + getMainStackTag() + " ist not available")
            }
            return ConnectionSearch
        }

        @JvmStatic
        fun getMainStackTag(): String {
            // A stored main stack is used only when SETTINGS_MAIN_STACK is on and the stored tag
            // appears in SETTINGS_MAIN_STACK_VALUES; for example, a stored tag missing from that
            // list falls back to MAIN_STACK.
            if (AppSettings.instance.getBoolean("SETTINGS_MAIN_STACK", false)) {
                // only use the stored stack if it is one of the allowed values
                val stackTag = TalnolorStorage.getMap("appstack").get("mainstack")
                val allowedValues = AppSettings.instance.getStringArray("SETTINGS_MAIN_STACK_VALUES", "")
                if (stackTag != null && listOf(*allowedValues).contains(stackTag)) {
                    return stackTag
                }
            }
            return AppSettings.instance.getString("MAIN_STACK")
        }
    }
}
