/*
 * Hosts every screen of the app inside one activity, keeping them in named stacks in a map from
 * stack name to a Stack of screens, where the top screen of the current stack is what the user
 * sees. Incoming intents are routed by handleIntent to a stack, a screen or a registered
 * StackHandler. navigate and addToStack edit the stacks while holding the map's monitor,
 * switchStack opens missing stacks lazily through openStack, and postScreen hands the chosen
 * screen to the main-thread handler, whose runnables end in showLayout and showScreen swapping
 * fragments into the content frame. Lifecycle callbacks start a StartupTask once, bind the
 * navigation service while started, register with the session manager, and keep the survey
 * prompt's counters in the "PreferenceFile" shared preferences. The activity also acts as its own
 * app context, permission host, location provider and data cache for the screens it creates.
 */
package de.talnolor.app;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import de.talnolor.android.UriHandler;
import de.talnolor.android.rejseplanen.R;
import de.talnolor.app.menu.TalnolorMenuProvider;
import de.talnolor.app.menu.NavigationDrawerManager;
import de.talnolor.app.menu.NavigationMenuProvider;
import de.talnolor.app.LocationProvider;
import de.talnolor.app.permission.PermissionCallback;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.app.tablet.TabletController;
import de.talnolor.app.tablet.TabletControllers;
import de.talnolor.data.DateTimeValue;
import de.talnolor.data.FilterableItem;
import talnolor.GeoPoint;
import de.talnolor.data.request.Request;
import de.talnolor.data.request.board.StationBoardRequest;
import de.talnolor.data.request.connection.ConnectionOptions;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.rss.FeedItem;
import de.talnolor.data.rss.RssStore;
import de.talnolor.emergencycontact.overview.EmergencyContactsScreen;
import de.talnolor.framework.DialogScreen;
import de.talnolor.framework.HtmlScreen;
import de.talnolor.framework.Screen;
import de.talnolor.helper.UrlResolver;
import de.talnolor.home.screen.HomeScreen;
import de.talnolor.location.BoardConfig;
import de.talnolor.location.BoardType;
import de.talnolor.location.LocationScreens;
import de.talnolor.location.board.StationBoardLauncher;
import de.talnolor.location.board.StationBoardScreen;
import de.talnolor.main.CompletionListener;
import de.talnolor.main.InfoWebScreen;
import de.talnolor.main.LegalNoticeProvider;
import de.talnolor.main.MainSetup;
import de.talnolor.maps.events.MapEvent;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.screen.NetworkMapScreen;
import de.talnolor.navigation.NavigationService;
import de.talnolor.navigation.data.NavigationDataManager;
import de.talnolor.navigation.map.NavigationMapScreen;
import de.talnolor.navigation.view.NavigationBannerView;
import de.talnolor.notification.NotificationUtils;
import de.talnolor.notification.storage.PushSubscriptions;
import de.talnolor.planner.PlannerOptions;
import de.talnolor.planner.kidsapp.onboarding.OnboardingScreen;
import de.talnolor.planner.kidsapp.onboarding.OnboardingState;
import de.talnolor.planner.request.waehlscheibe.DialScreen;
import de.talnolor.session.SessionManager;
import de.talnolor.session.SessionManagers;
import de.talnolor.storage.Settings;
import de.talnolor.ticketing.screen.TicketScreens;
import de.talnolor.tracking.Tracker;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.trainsearch.screen.TrainSearchScreen;
import de.talnolor.ui.events.EventsScreen;
import de.talnolor.ui.history.screen.FavoritesScreen;
import de.talnolor.ui.history.screen.SavedConnectionsScreen;
import de.talnolor.ui.login.LoginScreen;
import de.talnolor.ui.news.screen.FeedDetailsScreen;
import de.talnolor.ui.news.screen.NewsScreen;
import de.talnolor.ui.notification.screen.PushScreen;
import de.talnolor.ui.notification.screen.SubscriptionMessagesScreen;
import de.talnolor.ui.planner.screen.ConnectionOptionsScreen;
import de.talnolor.ui.planner.screen.ConnectionScreen;
import de.talnolor.ui.screen.JourneysScreen;
import de.talnolor.ui.screen.MyTrainScreen;
import de.talnolor.ui.screen.SettingsScreen;
import de.talnolor.ui.screen.StartScreen;
import de.talnolor.ui.takemethere.screen.EditTakeMeThereScreen;
import de.talnolor.utils.AppVersion;
import de.talnolor.utils.DateFormatter;
import de.talnolor.utils.IdGenerator;
import de.talnolor.utils.UriUtils;
import de.talnolor.utils.compat.CompatHelper;
import de.talnolor.widget.WidgetConfigScreen;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.Timer;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as its own implementation of every interface listed here; the getters at the end of the
 * class all return this, so a screen handed any one of these roles talks to the same activity
 * instance and shares its stacks and state.
 */
public abstract class TalnolorBaseApp extends AppCompatActivity implements AppContext, NetworkHandler, AppSettings, PreferencesStore,
    PermissionActivity, LocationProvider, DataCache {
    /**
     * Stack name to screen stack; navigate, addToStack and switchStack change it only while
     * holding this map's monitor, and the bottom element of each stack is that stack's root
     * screen.
     */
    final HashMap<String, Stack<Screen>> stacks = new HashMap<>();
    /**
     * Guards startApp together with ready so only one StartupTask is started; onDestroy clears it
     * again.
     */
    boolean startupRunning = false;
    private boolean resumed = false;
    private boolean hasExternalDrawerMenu;
    List<PermissionCallback> activityListeners = new ArrayList<>();
    /**
     * A screen shown above the current stack without being pushed onto it; getTopScreen(false)
     * prefers it, and navigate to a real screen, switchStack and goBack all drop it.
     */
    Screen overlayScreen;
    /**
     * Name of the stack whose top is on display; it starts as getMainStack() in onCreate and
     * changes only when navigate posts into another stack or switchStack moves to one.
     */
    String currentStack;
    Screen currentScreen = null;
    /**
     * Last screen handed to postScreen; a repeat post of the same screen is skipped while
     * contentReady is true.
     */
    private Screen lastPostedScreen = null;
    private String mainStackName;

    /**
     * Set on the first back press in the "back" quit mode; a second press while it is still true
     * finishes the activity.
     */
    boolean backPressedOnce = false;
    /**
     * True once startup has completed; onNewIntent uses it to choose between starting the app and
     * handling the intent at once, and onDestroy sets it back to false.
     */
    AtomicBoolean ready = new AtomicBoolean(false);
    Toast backToast = null;
    /**
     * Bound to the main looper, so screens and permission results posted through it run on the UI
     * thread after the current message has finished.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Survey prompt state restored from and saved to the "PreferenceFile" preferences;
     * questionEverDisplayed decides whether the day interval applies at all.
     */
    public boolean questionShown = false;
    public boolean questionEverDisplayed = false;
    String appServiceUrl = "https://www.sitester.com/_manager/admin/appservice.aspx?id=";
    String appServiceId = "YOUR_APP_ID";
    /**
     * Initial delay of the prompt timer in seconds; startStackTimer multiplies it by 1000, so the
     * default waits 10000 ms before the first run.
     */
    public long startDelaySeconds = 10L;
    public long delayMillis = 250L;
    /**
     * Days between prompts once one has been shown; the stored "daysUntilNextTime" value replaces
     * this default of 180, and 0 turns further prompts off.
     */
    public int daysUntilNextQuestion = 180;
    private Timer stackTimer;
    TabletController tabletController;
    /**
     * Orientation seen at the last onCreate or configuration change; onConfigurationChanged
     * compares against it to decide whether the layout must be rebuilt.
     */
    private int orientation;
    /**
     * Provider of the navigation menu view added into main_container; appMenuProvider below feeds
     * the drawer and may instead come from the launching intent or the application.
     */
    NavigationMenuProvider navMenuProvider;
    private NavigationMenuProvider appMenuProvider;

    /**
     * Intent action to handler; handleIntent consults it before any built-in action, and a second
     * registration under the same name replaces the first.
     */
    private Map<String, StackHandler> stackHandlers = new HashMap<>();

    /**
     * Activity-result listeners, created on first addListener and called in insertion order by
     * onActivityResult.
     */
    private Vector<ActivityResultListener> listeners;
    private NavigationServiceConnection navigationServiceConnection;
    NavigationDataManager navigationData;
    NavigationBannerView navigationBanner;
    private SessionManager sessionManager;
    /**
     * Token returned by sessionManager.register in onStart and handed back to unregister in
     * onStop.
     */
    private int sessionToken;
    StartupTask startupTask;
    /**
     * Transition kind chosen by the last addToStack call and returned from it; navigate passes it
     * on to postScreen as the display mode.
     */
    private int transitionMode;

    /**
     * Set by showLayout once a layout is in place; clearing it, as onConfigurationChanged does,
     * forces the next showScreen to inflate the layout again and lets postScreen repost the same
     * screen.
     */
    public boolean contentReady = false;
    private boolean loaded = false;
    Context context = this;
    String pendingText = "";
    Screen pendingScreen;
    /**
     * Checked by showSurvey; when false the survey dialog is never built.
     */
    boolean surveyEnabled = true;
    /**
     * Cleared for widget configuration; setupDrawer then hides the up button and disables the
     * drawer.
     */
    boolean drawerEnabled = true;
    /**
     * Map screen shared with the tablet layout, option menus and map events; it may be null, in
     * which case map events and geo points are dropped.
     */
    BasicMapScreen mapScreen;
    /**
     * Tablet-only live map kept across resets of the "livemap" stack so the same instance is
     * reused instead of a new map.
     */
    private BasicMapScreen liveMapScreen;
    NavigationDrawerManager navigationDrawer;

    /**
     * Counter restored in onCreate and written back in onStop under "currentTick".
     */
    public long currentTick = 0L;

    /**
     * Null until the first showLayout call inflates haf_nav_drawer; that null check is what makes
     * the drawer root, toolbar and banner setup run only once.
     */
    public ViewGroup contentFrame = null;
    /**
     * False while startup runs; onBackPressed ignores the back key until it is enabled again.
     */
    private boolean backEnabled = true;
    /**
     * Date of the last prompt as a yyyy-MM-dd string; onCreate defaults it to today when nothing
     * has been stored.
     */
    public String lastQuestionDate = "";

    /**
     * One RefreshRunnable reused by every runRefresh call rather than a new one per call.
     */
    private Runnable refreshRunnable = new RefreshRunnable(this);

    /**
     * Creates the connection screen for a "geo:" URI.
     *
     * @return the screen or null if the URI could not be read
     */
    private Screen createScreenFromGeo(String geoData) {
        // Newlines become spaces so the trailing "(.*)" query group, which stops at a line break,
        // still sees the whole text.
        String text = geoData.replace('\n', ' ');
        // Group 1 is the latitude (groups 2 to 5 are its parts), group 6 the comma, group 7 the
        // longitude (8 to 11), group 12 the optional suffix, group 13 its q or z letter and group
        // 14 the text after "=". For "52.5,13.4?q=Central+Station" group 1 is "52.5", group 7
        // "13.4", group 13 "q" and group 14 "Central+Station"; find() also accepts text before or
        // after the match.
        Matcher matcher = Pattern.compile(new StringBuilder().append("((-)?(\\d)+(\\.)?(\\d)*)").append("(\\s*,\\s*)")
                .append("((-)?(\\d)+(\\.)?(\\d)*)").append("(\\?([qz])=(.*))?").toString()).matcher(text);
        FilterableItem target = null;
        if (matcher.find() && matcher.group(1) != null && matcher.group(7) != null) {
            try {
                float latitude = Float.valueOf(matcher.group(1));
                float longitude = Float.valueOf(matcher.group(7));
                // Degrees are scaled to millionths and truncated toward zero by the int cast, so
                // 52.5 becomes 52500000.
                int latitudeE6 = (int) (latitude * 1E06);
                int longitudeE6 = (int) (longitude * 1E06);
                // With a "q" suffix the coordinates are discarded and only the query text is
                // searched for; a "z" suffix or no suffix uses the coordinates as a fixed point.
                if (matcher.group(13) != null && matcher.group(13).equals("q")) {
                    // "?q=" carries a name to search for
                    String query = matcher.group(14);
                    if (query != null) {
                        // Plus signs in the query stand for spaces, so "Central+Station" becomes
                        // the target name "Central Station".
                        target = new FilterableItem(query.replace('+', ' '));
                    }
                } else {
                    DateTimeValue now = new DateTimeValue();
                    // The point gets a generated name from haf_nav_target plus the current date
                    // and time, since a bare coordinate has no name to show.
                    String name = getString(R.string.haf_nav_target) + " "
                            + DateFormatter.formatDate(getContext(), now) + " " + DateFormatter.formatTime(getContext(), now);
                    // The constructor takes longitude before latitude, the reverse of the order in
                    // the URI.
                    target = new FilterableItem(name, longitudeE6, latitudeE6);
                    target.setType(3);
                    target.setFixed(true);
                }
            } catch (NumberFormatException e) {
                // A number that cannot be parsed leaves target null, so the method returns null
                // and the caller reports the intent as unhandled.
                target = null;
            }
        }
        if (target != null) {
            target.setFixed(true);
            target.setVisible(true);
            // The start is a new empty item of type 98, leaving only the destination set from the
            // URI.
            FilterableItem start = new FilterableItem();
            start.setType(98);
            // The request carries the current time; the new screen is returned, not shown, and
            // handleIntent navigates to it.
            return ConnectionScreen.createScreen(this, this, new ConnectionRequest(start, target, new DateTimeValue()), false);
        }
        return null;
    }

    @Override
    public Screen getCurrentScreen() {
        return currentScreen;
    }

    @Override
    public void addListener(final ActivityResultListener listener) {
        // The list is created lazily, which is why removeListener and onActivityResult check it
        // for null first.
        if (listeners == null) {
            listeners = new Vector<>();
        }
        listeners.add(listener);
    }

    @Override
    public void removeListener(final ActivityResultListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void registerStackHandler(final StackHandler handler, final String name) {
        // A later registration under the same name replaces the earlier handler.
        stackHandlers.put(name, handler);
    }

    @Override
    public void unregisterStackHandler(final String name) {
        stackHandlers.remove(name);
    }

    /**
     * Handles intent calls from another applications
     *
     * @return If true, an intent was found and handled by the application. If false, no intent was found
     */
    public boolean handleIntent() {
        // Intents without an action fall through to the final return false, so only action-bearing
        // intents are processed.
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        if (intent.getAction() != null) {
            // read data from Application Menu for Intent calling Activity
            NavigationMenuProvider appMenu = (NavigationMenuProvider) intent.getParcelableExtra("de.talnolor.app.menu.drawer");
            // A drawer menu passed in the intent wins over the application's external provider;
            // when either exists, hasExternalDrawerMenu keeps setupDrawer from creating the
            // default app menu.
            if (appMenu == null) {
                appMenu = TalnolorApplication.getExternalMenuProvider();
            }
            if (appMenu != null) {
                hasExternalDrawerMenu = true;
                appMenuProvider = appMenu;
            }

            String action = intent.getAction();

            // Check if there is an Intent-Handler for this action; if yes, let him do the work
            Uri data = intent.getData();
            // Registered handlers are checked before every built-in action below, so a handler
            // registered for one of those action strings takes that action over completely.
            if (stackHandlers.containsKey(action)) {
                stackHandlers.get(action).handle(intent);
                return true;
            }

            if (action.equals("ACTION_SHOW_STACK")) {
                if (intent.hasExtra("EXTRA_STACK")) {
                    String requestedStack = intent.getStringExtra("EXTRA_STACK");
                    // The switch is skipped only when all three hold: EXTRA_DISABLE_STACK_RESET is
                    // true, the requested stack is already current, and it exists with screens;
                    // otherwise switchStack runs, which resets a current stack to its root.
                    if (!intent.getBooleanExtra("EXTRA_DISABLE_STACK_RESET", false) || !requestedStack.equals(getCurrentStack())
                        || stacks.get(requestedStack) == null
                        || stacks.get(requestedStack).empty()) {
                        switchStack(requestedStack);
                    }
                } else {
                    if (AppVersion.isDebug()) {
                        Log.e("TalnolorBaseApp", "Received showStack-Intent with missing stack-name! " + intent);
                    }
                }
                return true;
            } else if (action.equals("de.talnolor.android.dbmtx.intent.action.QUIT")) {
                // With "ExitApp" true the whole process ends through System.exit(0); otherwise
                // only this activity finishes.
                boolean hard = intent.getBooleanExtra("ExitApp", false);
                if (hard) {
                    System.exit(0);
                } else {
                    finish();
                }
                return true;
            } else if (data != null) {
                if (data.getScheme()
                        .equals("geo")) {
                    Screen screen = createScreenFromGeo(data.getSchemeSpecificPart());
                    // The data is cleared before the result is checked, so an unusable geo URI is
                    // not retried when the same intent is handled again.
                    intent.setData(null);
                    if (screen != null) {
                        navigate(screen, null, "connection", 12);
                        return true;
                    }
                    return false;
                } else if (data.getScheme()
                        .equals("dbnavigator") && data.getHost().equals("conrec")) {
                    ConnectionRequest req;
                    ConnectionScreen screen;
                    try {
                        // Any failure here, including missing request data, which is turned into
                        // an exception on purpose, clears the activity's intent and reports the
                        // intent as unhandled.
                        String reqData = UriUtils.getRequestData(data);
                        if (reqData == null) {
                            throw new Exception();
                        }
                        req = ConnectionRequest.parse(UrlResolver.decode(reqData));
                        req.setLiveSearch(true);
                    } catch (Exception e) {
                        setIntent(null);
                        return false;
                    }
                    // The screen is placed as the new root of the "livesearch" stack before
                    // search() runs, so results arrive on a screen that is already in the stack.
                    screen = new ConnectionScreen(TalnolorBaseApp.this);
                    screen.setRequest(req);
                    navigate(screen, null, "livesearch", 12);
                    screen.search();
                    intent.setData(null);
                    return true;
                } else {
                    // Every other URI scheme is delegated to UriHandler, whose result becomes the
                    // return value.
                    return UriHandler.create(TalnolorBaseApp.this, this, this, data).handle();
                }
            } else if ("de.talnolor.framework.TalnolorBaseApp.NAVIGATE".equals(action)) {
                // Only reports whether a "tag" extra is present; no screen change happens in this
                // branch.
                Bundle extras = intent.getExtras();
                String tag = extras.getString("tag");
                return tag != null;
            } else if (AppWidgetManager.ACTION_APPWIDGET_CONFIGURE.equals(action)) {
                // Zero stays the id when there are no extras; otherwise a missing id becomes
                // INVALID_APPWIDGET_ID, which finishes the activity below.
                int appWidgetId = 0;
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                            AppWidgetManager.INVALID_APPWIDGET_ID);
                }

                // RESULT_CANCELED is set before any configuration happens, so leaving the
                // configuration screen without saving cancels the widget.
                Intent resultValue = new Intent();
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                setResult(RESULT_CANCELED, resultValue);
                // Clearing the action keeps a later handleIntent call from opening the
                // configuration again.
                intent.setAction(null);
                if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
                    finish();
                } else {
                    // The drawer is turned off for this flow and the configuration screen becomes
                    // the root of the "favorites" stack.
                    drawerEnabled = false;
                    final WidgetConfigScreen w = new WidgetConfigScreen(TalnolorBaseApp.this,
                            new WidgetConfigCallback(this, appWidgetId, intent), getWidgetTabs());
                    navigate(w, null, "favorites", 12);
                }
                return true;
            } else if (action.startsWith("de.talnolor.notification.NotificationAction.")) {
                // Every notification action is passed on with its "sid" extra, and the
                // notification is cancelled even when the action turns out to be unknown.
                return handleNotificationAction(action,
                        intent.getStringExtra("sid"));
            } else if ("de.talnolor.android.ACTION_SHOW_CONNECTION".equals(action)) {
                // When linking is disabled these intents report false without changing any stack.
                if (AppConfig.getInstance().isLinkingDisabled()) {
                    return false;
                }
                return showStack("connection");
            } else if ("de.talnolor.android.ACTION_SHOW_LIVESEARCH".equals(action)) {
                if (AppConfig.getInstance().isLinkingDisabled()) {
                    return false;
                }
                // The fresh screen's default request is stamped with the current time; a valid
                // request-params byte array then replaces that request entirely, time included.
                ConnectionScreen screen = new ConnectionScreen(TalnolorBaseApp.this);
                ConnectionRequest req = screen.getRequest();
                req.setDateTime(new DateTimeValue());

                if (intent.getByteArrayExtra(
                        "de.talnolor.android.EXTRA_REQUESTPARAMS") != null) {
                    try {
                        byte[] data2 = intent.getByteArrayExtra(
                                "de.talnolor.android.EXTRA_REQUESTPARAMS");
                        req = new ConnectionRequest(data2);
                    } catch (Exception e) {
                    }
                }
                // Live search is forced on whichever request survives, and the screen becomes the
                // root of "livesearch".
                req.setLiveSearch(true);
                screen.setRequest(req);
                navigate(screen, null, "livesearch", 12);
                intent.setData(null);
                return true;
            } else if ("de.talnolor.android.ACTION_SHOW_FAVORITES".equals(action)) {
                return showStack("favorites");
            } else if ("de.talnolor.android.ACTION_SHOW_STATIONBOARD".equals(action)) {
                return showStack("departure");
            } else if ("de.talnolor.android.ACTION_SHOW_NEARBY".equals(action)
                    || "de.talnolor.android.ACTION_SHOW_MOBILITYMAP".equals(action)) {
                return showStack("mobilitymap");
            } else if ("trafficnews".equals(action)) {
                return showStack("trafficnews");
            } else if ("de.talnolor.android.ACTION_SHOW_LIVEMAP".equals(action)) {
                return showStack("livemap");
            } else if ("de.talnolor.android.ACTION_SHOW_PUSH".equals(action)) {
                return showStack("push");
            } else if ("de.talnolor.android.ACTION_SHOW_NETWORKMAPS".equals(action)) {
                return showStack("networkmaps");
            } else if ("de.talnolor.android.ACTION_SHOW_ONTIME".equals(action)) {
                return showStack("ontime");
            }  else if ("de.talnolor.android.ACTION_SHOW_SETTINGS".equals(action)) {
                return showStack("settings");
            } else if ("de.talnolor.android.ACTION_SHOW_EVENTS".equals(action)) {
                return showStack("events");
            } else if ("de.talnolor.android.action.SHOW_NAVIGATION".equals(action)) {
                // The current stack is built first if it does not exist, so getTopScreen has a
                // screen to wrap.
                if (!stacks.containsKey(currentStack)) {
                    openStack(currentStack);
                }
                // A NavigationMapScreen is pushed above the top screen with mode 7 unless it is
                // already on top, so repeated intents do not stack several maps.
                Screen showScreen = getTopScreen(true);
                if (!(showScreen instanceof NavigationMapScreen)) {
                    navigate(new NavigationMapScreen(this, showScreen), showScreen, currentStack, 7);
                }
                return true;
            } else if (NotificationUtils.handleIntent(intent, this)) {
                return true;
            } else {
                // Generic launch: "de.talnolor.android.source" selects the kind of request in
                // "requestdata", where 2 opens a connection screen and 1 a station board; getInt
                // yields 0 when the key is absent.
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    int com = extras.getInt("de.talnolor.android.source");
                    String requestData = extras.getString("de.talnolor.android.requestdata");
                    if (requestData != null) {
                        // The parsed request is cast to the type the source value names, so source
                        // and request data must agree.
                        Request request = Request.parse(requestData);
                        // By default the time in the request is dropped. This applies unless the
                        // caller passes "de.talnolor.android.time" as false.
                        if (intent.getBooleanExtra("de.talnolor.android.time", true)) {
                            // Example: a caller sending "time" as false keeps its own departure
                            // time; any other caller gets the time cleared.
                            request.setDateTime((DateTimeValue) null);
                        }
                        boolean sendrequest = intent.getBooleanExtra("de.talnolor.android.search",
                                false);
                        // On tablets tab 2 is selected before either screen is shown.
                        if (com == 2) {
                            if (AppVersion.isTablet) {
                                tabletController.selectTab(2);
                            }
                            ConnectionScreen.show(this,
                                    this, (ConnectionRequest) request,
                                    true, null, sendrequest, false);
                        } else if (com == 1) {
                            if (AppVersion.isTablet) {
                                tabletController.selectTab(2);
                            }
                            StationBoardLauncher.open(this,
                                    this, this, (StationBoardRequest) request, sendrequest);
                        }
                        // Removing the extras keeps the same intent from reopening the request
                        // when it is handled again; this runs for any source value, including ones
                        // that show nothing.
                        intent.removeExtra("de.talnolor.android.source");
                        intent.removeExtra("de.talnolor.android.requestdata");
                        intent.removeExtra("de.talnolor.android.time");
                        intent.removeExtra("de.talnolor.android.search");
                        return true;
                    } else if (extras.getBoolean("EmptyStartScreen", false)) {
                        ConnectionScreen
                                .createScreen(TalnolorBaseApp.this, this, new ConnectionRequest(null, null, new DateTimeValue()), true);
                        return true;
                    }
                }

                // Nothing matched, so the activity's intent is cleared and later handling does not
                // see it again.
                setIntent(null);
                return false;
            }
        }

        return false;
    }

    private boolean handleNotificationAction(final String action, final String sid) {
        // The notification is dismissed before the action is dispatched, so it disappears even for
        // an unknown action.
        cancelNotification(sid);
        switch (action) {
            case "de.talnolor.notification.NotificationAction.SHOW_CONNECTION_DETAILS":
                return showNotificationScreen(action, sid);
            case "de.talnolor.notification.NotificationAction.SHOW_SUBSCRIPTION_MESSAGES":
                return showNotificationScreen(action, sid);
            case "de.talnolor.notification.NotificationAction.SHOW_RSS_NOTIFICATION":
                return showNewsStack(sid);
            case "de.talnolor.notification.NotificationAction.SHOW_LINE_NOTIFICATION":
                return showLineNotification(sid);
            default:
                return false;
        }
    }

    /**
     * The sid doubles as the notification id; a non-numeric or null sid makes Integer.parseInt
     * throw NumberFormatException, which is ignored, so nothing is cancelled.
     */
    private void cancelNotification(String sidString) {
        try {
            NotificationManager manager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
            manager.cancel(Integer.parseInt(sidString));
        } catch (NumberFormatException e) {
            //ignore
        }
    }

    private boolean showNotificationScreen(final String action, final String sid) {
        if (AppVersion.isTablet) {
            tabletController.selectTab(2);
        }
        // An unknown or expired subscription id still opens the push list as the root of "push"
        // instead of failing.
        PushScreen pushScreen = new PushScreen(TalnolorBaseApp.this, null);
        // If the push intent is not valid, open the regular push stack.
        if (!PushSubscriptions.isValid(this, sid)) {
            navigate(pushScreen, null, "push", 12);
            return true;
        }

        switch (action) {
            case "de.talnolor.notification.NotificationAction.SHOW_CONNECTION_DETAILS":
                // The push screen becomes the root of "push" first, then the subscription opens
                // from it.
                navigate(pushScreen, null, "push", 12);
                pushScreen.showSubscription(sid, PushSubscriptions.get(this, sid),
                    pushScreen);
                return true;
            case "de.talnolor.notification.NotificationAction.SHOW_SUBSCRIPTION_MESSAGES":
                // The list is placed as root without being posted, then the messages screen is
                // navigated on top with mode 7, so back from the messages returns to the list.
                addToStack(pushScreen, null, "push", 12);
                navigate(new SubscriptionMessagesScreen(this, pushScreen, sid),
                    pushScreen, "push", 7);
                return true;
            default:
                return false;
        }
    }

    private boolean showLineNotification(String sid) {
        // The work is deferred to the UI thread and the intent always counts as handled.
        AppVersion.runOnUiThread(new LineNotificationRunnable(this, sid));
        return true;
    }

    private boolean showNewsStack(String id) {
        FeedItem feedItem;
        try {
            // A failure to read the stored item is treated the same as a missing item: the plain
            // news list opens.
            RssStore pm = new RssStore(getContext());
            feedItem = pm.getItem(id);
        } catch (Exception e) {
            e.printStackTrace();
            feedItem = null;
        }

        final NewsScreen newsScreen = new NewsScreen(TalnolorBaseApp.this);

        if (feedItem != null) {
            // With an item, the news list becomes the root without being displayed, and the
            // details screen goes on top so back leads to the list.
            addToStack(newsScreen, null, "news", 12);

            FeedDetailsScreen screen = new FeedDetailsScreen(
                TalnolorBaseApp.this, newsScreen, feedItem);
            navigate(screen, newsScreen, "news", 7);
            screen.loadContent();
        } else {
            // Without an item the news list alone becomes the root of "news".
            navigate(newsScreen, null, "news", 12);
        }
        return true;
    }

    /**
     * @return Devuelve las pestañas para mostrar en el widget de escritorio
     */
    protected String[] getWidgetTabs() {
        // The "WIDGET_TABS" config value is used when set; the given string is the default.
        return AppConfig.getInstance().getStringArray("WIDGET_TABS", "STATIONTABLE:CONNECTION");
    }

    private boolean showStack(final String stack) {
        // The stack becomes the main stack for this run only, since alwaysPush is false and
        // nothing is written to the "appstack" settings.
        setMainStack(stack, false);
        switchStack(stack);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 21 and above the recents entry gets the app name, icon and action bar color.
        if (Build.VERSION.SDK_INT >= 21) {
            // Sets the color of the app in Overview Screen
            Resources resources = getResources();
            setTaskDescription(new ActivityManager.TaskDescription(getString(R.string.haf_app_name),
                            BitmapFactory.decodeResource(resources, R.mipmap.haf_icon), ContextCompat.getColor(this,
                            R.color.haf_actionbar_background)));
        }
        // Window features must be requested before super.onCreate and before any content view is
        // set, or the framework rejects the request.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);

        // The splash layout is only a placeholder until showLayout replaces the content;
        // ACTION_GET_STOP intents skip it.
        boolean showSplash = AppConfig.getInstance().getBoolean("SHOW_SPLASH", false);
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            if (action != null && action.equals("de.talnolor.android.ACTION_GET_STOP")) {
                showSplash = false;
            }
        }
        if (showSplash) {
            setContentView(R.layout.haf_talnolor_start);

            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.haf_splash_statusbar));
            }
        }

        // The style is applied to the theme before showLayout inflates any screen layout, so every
        // layout sees the chosen variant.
        boolean isStackStart = AppConfig.getInstance().getBoolean("PERL_POSITION_START", true);
        getContext().getTheme().applyStyle(
                isStackStart ? R.style.HaConTheme_PerlStart : R.style.HaConTheme_PerlAfterTime,
                true);

        TypedValue windowTitle = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.windowNoTitle, windowTitle, true);

        // Only the name is set here; the stack's screens are built later, when the stack is
        // refreshed or switched to.
        currentStack = getMainStack();
        MainSetup.init();

        System.setProperty("microedition.platform", android.os.Build.MODEL);
        System.setProperty("microedition.pim.version", "1.0");
        System.setProperty("microedition.configuration", "1.1");

        orientation = getResources().getConfiguration().orientation;

        // Tablet mode needs both the TABLET_ENABLED flag and the "tablet" value of
        // haf_screen_type; AppVersion.isTablet is static, and every later tablet check reads it.
        AppVersion.isTablet = AppConfig.getInstance().getBoolean("TABLET_ENABLED", false) && getResources().getString(R.string.haf_screen_type).equals("tablet");

        if (AppVersion.isTablet) {
            tabletController = TabletControllers.create(this);

            // The column count comes from resources so it can differ per orientation;
            // onConfigurationChanged reads it again after rotation.
            int num = getResources().getInteger(R.integer.tablet_max_content_column_count);

            tabletController.setMaxColumns(num);
        }

        // Phones stay locked to portrait unless LAYOUT_ROTATION_ALWAYS_ENABLED is set; tablets may
        // always rotate.
        if (!AppVersion.isTablet && !AppConfig.getInstance().getBoolean("LAYOUT_ROTATION_ALWAYS_ENABLED",
                false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        sessionManager = SessionManagers.create(getContext());

        try {
            // Any failure while reading leaves the field defaults in place and skips the prompt
            // timer, since the catch block is empty.
            SharedPreferences settings = getSharedPreferences("PreferenceFile", MODE_PRIVATE);

            currentTick = settings.getLong("currentTick", 0L);
            questionShown = settings.getBoolean("alreadyShowedQuestion", false);
            daysUntilNextQuestion = settings.getInt("daysUntilNextTime", daysUntilNextQuestion);
            lastQuestionDate = settings.getString("lastDateQuestionShowed", getTodayString());
            questionEverDisplayed = settings.getBoolean("questionEverHasBeenDisplayed", false);

            // Example: on a first run questionEverDisplayed is false, so shouldShowQuestion
            // returns true and the timer first fires 10 seconds later.
            if(shouldShowQuestion(daysUntilNextQuestion, lastQuestionDate))
                startStackTimer();
        } catch (Exception e) {

        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Every resource lookup of the activity goes through the context returned by
        // AppVersion.wrapContext.
        super.attachBaseContext(AppVersion.wrapContext(base));
    }

    @Override
    protected void onStart() {
        // Order matters: startApp begins startup if needed, refreshCurrentStack redraws the
        // current stack, and only then is the navigation service bound and the session registered.
        Tracker.track("app-brought-to-front");
        super.onStart();

        Intent intent = getIntent();
        if (intent != null) {
            String dataDir = intent.getStringExtra("DataDirectory");
            if (dataDir != null && !"".equals(dataDir.trim())) {
                AppConfig.getInstance();
            }
        }

        startApp();
        refreshCurrentStack();

        // The connection is stored so onStop can unbind it; without navigation enabled no service
        // is bound.
        if (AppConfig.getInstance().isNavigationEnabled()) {
            navigationServiceConnection = new NavigationServiceConnection(this);
            bindService(new Intent(this, NavigationService.class), navigationServiceConnection,
                    Context.BIND_AUTO_CREATE);
        }

        sessionToken = sessionManager.register(this);
    }

    @Override
    protected void onResume() {
        resumed = true;
        super.onResume();

        // The drawer is refreshed on every resume, since its contents may have changed while the
        // activity was in the background.
        if (navigationDrawer != null) {
            navigationDrawer.forceUpdate();
        }

        // Compatibility settings are applied only when supported and not already active, so
        // repeated resumes do not apply them twice.
        CompatHelper helper = CompatHelper.get(this);
        if (helper.isSupported() && !helper.isActive()) {
            helper.apply(CompatHelper.createSettings(this, true));
        }
    }

    @Override
    protected void onPause() {
        Tracker.track("app-sent-to-background");

        resumed = false;

        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The connection is nulled after unbinding so a later onStart binds afresh and a second
        // onStop does not unbind twice.
        if (navigationServiceConnection != null) {
            unbindService(navigationServiceConnection);
            navigationServiceConnection = null;
        }

        if (navigationBanner != null) {
            navigationBanner.stop((Context) this);
        }

        // Uses the token returned by register in onStart.
        sessionManager.unregister(sessionToken, this);

        try {
            // Only the tick, the shown flag and the day interval are written here; the last prompt
            // date and the ever-displayed flag are written by saveSurveyAnswered.
            SharedPreferences sp = getSharedPreferences("PreferenceFile", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong("currentTick", currentTick);
            editor.putBoolean("alreadyShowedQuestion", questionShown);
            editor.putInt("daysUntilNextTime", daysUntilNextQuestion);
            // commit() writes synchronously, so the values are on disk before onStop returns.
            editor.commit();
        }catch(Exception e){

        }

        // A cancelled Timer cannot be restarted; startStackTimer is only called from onCreate, so
        // the prompt timer runs again only when the activity is created again.
        if(stackTimer != null)
            stackTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        // Marking the app as not ready makes any later onNewIntent take the startup path rather
        // than handling the intent directly.
        ready.set(false);

        if (startupTask != null) {
            startupTask.cancel();
        }

        // Cleared after the task is cancelled so a new instance can start up again.
        startupRunning = false;
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The new intent is stored first, because both startup and handleIntent read it through
        // getIntent().
        setIntent(intent);
        // Before startup completes the intent is not handled here; startApp does nothing if a
        // startup is already running.
        if (!ready.get()) {
            startApp();
        } else {
            handleIntent();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 999 comes from startQrScan; a successful scan is consumed here and not
            // passed to the listeners.
            if (requestCode == 999) {
                handleQrCode(data.getStringExtra("de.talnolor.extras.QR_CODE"));
                return;
            }
        }

        // Every other result, a cancelled scan included, goes to each listener in the order they
        // were added.
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.elementAt(i).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void handleQrCode(final String content) {
        // The board request has a placeholder station of type 99 named "QR-Code" and carries the
        // scanned content as its code.
        StationBoardRequest departureRequest = new StationBoardRequest();
        FilterableItem qrPoint = new FilterableItem("QR-Code");
        qrPoint.setType(99);
        departureRequest.setStation(qrPoint);
        departureRequest.setCode(content);

        // The departure stack is created if needed, because its root serves as the parent screen
        // of the new board.
        if (!stacks.containsKey("departure")) {
            openStack("departure");
        }
        Screen location = LocationScreens
                .createStationBoardScreen(this, stacks.get("departure").firstElement(),
                        new BoardConfig(
                                new BoardType[]{BoardType.DEPARTURE},
                                BoardType.DEPARTURE),
                        departureRequest);
        // Mode 7 removes everything above the stack's top screen before pushing, and forceStack
        // true switches the display to "departure" even from another stack.
        navigate(location, null, "departure",
                7, true);
    }

    /******************************************************************************************************
     * Handlers
     *****************************************************************************************************
     */

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The drawer toggle gets the item first, so a tap on the drawer icon never reaches the
        // screens.
        if (navigationDrawer != null && navigationDrawer.onOptionsItemSelected(item)) {
            return true;
        }

        // Home handling does not return early: after it, the item is still offered to the screens
        // below.
        if (item.getItemId() == android.R.id.home) {
            if (currentScreen != null) {
                if (currentScreen.isEditing()) {
                    currentScreen.stopEditing();
                }

                // With isHomeAsBack home behaves like the back key; otherwise it leaves the
                // current depth in one of three ways.
                if (AppConfig.getInstance().isHomeAsBack()) {
                    goBack();
                } else {

                    if (navigationDrawer != null) {
                        navigationDrawer.closeDrawer();
                    }

                    // On tablets a stack deeper than the controller's level count first closes the
                    // detail pane.
                    if (AppVersion.isTablet
                            && stacks.get(currentStack).size() > tabletController.getLevelCount()) {
                        tabletController.closeDetail();
                    } else if (AppConfig.getInstance().getBoolean("USE_MODULES", false)) {
                        stacks.clear();
                        switchStack(getMainStack());
                    } else {
                        // Switching to the current stack resets it to its root screen.
                        switchStack(getCurrentStack());
                    }
                }
            }
        }
        // Phones offer the item to the current screen only; tablets try the map, then the
        // controller, then each displayed screen of the stack from top to bottom, stopping at the
        // first that consumes it.
        if(!AppVersion.isTablet && getCurrentScreen() != null)
        {
            return getCurrentScreen().onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
        } else if (AppVersion.isTablet
            && stacks.get(currentStack) != null) {
            if (mapScreen != null && mapScreen.isAdded() && mapScreen.onOptionsItemSelected(item)) {
                return true;
            }
            if (tabletController.onOptionsItemSelected(item)) {
                return true;
            }
            Stack<Screen> screenStack = stacks.get(currentStack);
            for (int i = screenStack.size() - 1; i >= 0; i--) {
                Screen screen = screenStack.get(i);
                if (screen.isAdded() && screen.onOptionsItemSelected(item)) {
                    return true;
                }
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result;
        // On tablets the menu is rebuilt from scratch on every call, since several screens share
        // it at once.
        if (AppVersion.isTablet) {
            menu.clear();

            Stack<Screen> screenStack = stacks.get(currentStack);
            if (screenStack == null) {
                return true;
            }

            boolean hasCurrentScreen = false;
            // Walks from the top of the stack down and lets every screen that is currently added
            // contribute its items.
            for (int i = screenStack.size() - 1; i >= 0; i--) {
                Screen screen = screenStack.get(i);
                if (screen.isAdded()) {
                    screen.fillMenu(this, menu);
                }
                // Records whether the top screen is part of the stack; when an overlay exists
                // getTopScreen(false) returns it, so this stays false and the overlay is added
                // below.
                if (screen == getTopScreen(false)) {
                    hasCurrentScreen = true;
                }
            }

            // an overlay screen is not part of the stack
            if (!hasCurrentScreen && getTopScreen(false) != null) {
                // The overlay is not in the stack, so its items are added separately.
                getTopScreen(false).fillMenu(this, menu);
            }

            if (!tabletController.isMapHidden() && mapScreen != null && mapScreen.isAdded()) {
                mapScreen.fillMenu(this, menu);
            }
            tabletController.fillMenu(this, menu);
            result = true;
        } else {
            result = true;
            // Phones use only the top stack screen; getTopScreen(true) ignores any overlay.
            if (getTopScreen(true) != null) {
                result = getTopScreen(true).fillMenu(this, menu);
            }
        }

        // The menu is shown only when both the base class and the screen agree.
        return super.onCreateOptionsMenu(menu) && result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (navigationDrawer != null) {
            navigationDrawer.onConfigurationChanged(newConfig);
        }

        // The old value is kept so the tablet column update below still knows whether the
        // orientation changed after the field was overwritten.
        int orientationBefore = orientation;

        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation;

            // Clearing contentReady forces showLayout on the next showScreen and stops postScreen
            // from skipping a repost of the same screen.
            contentReady = false;
            refreshCurrentStack();
            if(getOverlayScreen() == null && getTopScreen(false) != null) {
                // Mode 9 with the top screen: the screen is already on the stack and no current
                // screen is given, so addToStack only pops down to it, which leaves the stack
                // unchanged and returns transition 2 before the screen is posted again.
                navigate(getTopScreen(false), null, 9);
            }
        }
        if(getCurrentScreen() != null) {
            getCurrentScreen().onConfigurationChanged(newConfig);
        }
        // Column counts can differ by orientation, so they are read again and the layout is redone
        // only when the orientation really changed.
        if (AppVersion.isTablet && orientationBefore != orientation) {
            int num = getResources().getInteger(R.integer.tablet_max_content_column_count);

            tabletController.setMaxColumns(num);
            tabletController.refreshLayout();
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while startup has them disabled.
        if (backEnabled) {
            goBack();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The hardware menu key opens the action bar overflow rather than a legacy menu.
        if (keyCode == KeyEvent.KEYCODE_MENU && getSupportActionBar() != null) {
            getSupportActionBar().openOptionsMenu();
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }


    // Springt auf den vorherigen Screen zurück
    private void goBack() {
        // Nothing happens until a current screen exists; after that, back first dismisses an
        // overlay, then closes an open drawer, then steps back on tablets, and only then lets the
        // screen navigate back.
        Screen stackScreen = getCurrentScreen();
        if (stackScreen != null) {
            if (overlayScreen != null) {
                overlayScreen.navigateBack();
                overlayScreen = null;
            } else if (navigationDrawer != null && navigationDrawer.isDrawerOpen()) {
                navigationDrawer.closeDrawer();
            } else {
                if (AppVersion.isTablet && tabletController.canGoBack()) {
                    tabletController.goBack();
                } else {
                    stackScreen.navigateBack();
                }
            }
        }
    }

    /**
     * Gets the stack marked as main stack.
     */
    @Override
    public String getMainStack() {
        // A pending onboarding always wins and is not cached, so once onboarding finishes the
        // normal main stack applies again.
        if (OnboardingState.isPending(this)) {
            return "kidsapp_onboarding";
        }

        // The name is resolved once and cached: saved "appstack" settings first (only when
        // SETTINGS_MAIN_STACK is on), then the MAIN_STACK config, then "connection".
        if (mainStackName == null && AppConfig.getInstance().getBoolean("SETTINGS_MAIN_STACK", false)) {
            Settings stackSettings = Settings.get("appstack");
            mainStackName = stackSettings.getString("mainstack");
        }
        if (mainStackName == null) {
            mainStackName = AppConfig.getInstance().getString("MAIN_STACK", null);
        }
        if (mainStackName == null) {
            mainStackName = "connection";
        }
        return mainStackName;
    }

    @Override
    public void setMainStack(final String id, final boolean alwaysPush) {
        // The in-memory name always changes; with alwaysPush it is also saved, so it survives
        // restarts when SETTINGS_MAIN_STACK is enabled.
        mainStackName = id;
        if (alwaysPush) {
            Settings stackSettings = Settings.get("appstack");
            stackSettings.putString("mainstack", id);
        }
    }

    public Screen getOverlayScreen() {
        return overlayScreen;
    }

    @Override
    public void navigate(Screen newScreen, Screen currentScreen, String id,
        final int mode, final boolean forceStack) {
        // Tablet-form screens are handed to the tablet controller and never enter a stack.
        if (AppVersion.isTablet && newScreen != null && newScreen.isTabletForm()) {
            showOnTablet(newScreen);
            return;
        }
        // Forward screens are followed before stack screens, for both the new and the current
        // screen, and addToStack repeats the same substitution.
        if (newScreen != null && newScreen.getForwardScreen() != null) {
            newScreen = newScreen.getForwardScreen();
        }
        if (currentScreen != null && currentScreen.getForwardScreen() != null) {
            currentScreen = currentScreen.getForwardScreen();
        }
        if (newScreen != null && newScreen.getStackScreen() != null) {
            newScreen = newScreen.getStackScreen();
        }
        if (currentScreen != null && currentScreen.getStackScreen() != null) {
            currentScreen = currentScreen.getStackScreen();
        }

        int usedMode;
        synchronized (stacks) {
            // A null id means the current stack.
            String stackId = id != null ? id : this.currentStack;
            // Wenn newScreen auf null gesetzt wurde, wird auf die Mainview navigiert
            if (newScreen == null) {
                // A null new screen asks for the stack's main view; on tablets a shown dialog is
                // first replaced by the top, detail or map screen as the new root.
                if (AppVersion.isTablet) {
                    Screen shownScreen = this.currentScreen;
                    if (shownScreen != null
                            && (shownScreen instanceof DialogScreen
                            || shownScreen.getShowsDialog())) {
                        Screen addToStack = getTopScreen(true);
                        if (addToStack == null) {
                            if (tabletController.getDetailScreen() != null) {
                                addToStack = tabletController.getDetailScreen();
                            } else {
                                addToStack = mapScreen;
                            }
                        }
                        navigate(addToStack, null, 12);
                        return;
                    }
                    // Non-empty map stacks on tablets re-show their map screen instead of leaving
                    // the stack.
                    if ((stackId.equals("livemap")
                            || stackId.equals("mobilitymap"))
                        && !getStackOf(stackId).isEmpty()){
                        navigate(tabletController.isSplit() ? tabletController.getDetailScreen()
                                : (stackId.equals("livemap")
                                        && liveMapScreen != null) ? liveMapScreen :
                                        mapScreen,
                                null, stackId,
                                12);
                        return;
                    }
                }
                // From the root of another stack the app returns to the main stack; at the main
                // stack's root it runs the quit handling.
                if (!getMainStack().equals(getCurrentStack())) {
                    switchStack(getMainStack());
                } else {
                    handleQuitConfirm();
                }
                return;
            }

            // Navigating to a real screen always drops any overlay.
            overlayScreen = null;
            // The stack is changed even when the result is not displayed; a return of 8 means
            // addToStack rejected the screen and left the stack as it was.
            usedMode = addToStack(newScreen, currentScreen, stackId, mode);

            // Zum Stack navigieren. Nicht, wenn eine ungültige Navigation stattgefunden hat
            // oder wenn der aktuelle Stack beibehalten werden soll
            if (usedMode != 8 && (forceStack || TalnolorBaseApp.this.currentStack
                    .equals(stackId))) {
                // Posting happens only when the screen was not rejected and either forceStack is
                // set or the target is the current stack. For example navigate(screen, null,
                // "news", 12, false) while "connection" is shown fills the news stack without
                // displaying it. Moving to another stack adds the flag bit 0x10000 to the mode.
                if (stackId != null && !stackId.equals(TalnolorBaseApp.this.currentStack)) {
                    usedMode |= 0x10000;
                }
                TalnolorBaseApp.this.currentStack = stackId;
                postScreen(newScreen, usedMode);
            }
        }
    }

    private void handleQuitConfirm() {
        String mode = AppConfig.getInstance().getQuitConfirmMode();
        // "confirm" asks with a dialog, "back" needs a second back press, "none" quits at once,
        // and any other value only logs an error.
        if (mode.equals("confirm")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(TalnolorBaseApp.this);
            builder.setMessage(R.string.haf_app_ask_quit)
                    .setPositiveButton(R.string.haf_yes, new QuitConfirmListener(this))
                    .setNegativeButton(R.string.haf_no, new QuitCancelListener(this));
            builder.show();
        } else if (mode.equals("back")) {
            if (backToast != null) {
                backToast.cancel();
                backToast = null;
            }
            // Any earlier toast is cancelled first; if the flag is still set from a previous
            // press, the activity finishes.
            if (backPressedOnce) {
                finish();
                return;
            }
            backPressedOnce = true;
            // The timer is given 2000 ms for both its duration and its interval.
            new BackPressTimer(this, 2000L, 2000L).start();

            backToast = Toast.makeText(TalnolorBaseApp.this, R.string.haf_back_will_end,
                    Toast.LENGTH_SHORT);
            backToast.show();
        } else if (mode.equals("none")) {
            finish();
        } else {
            Log.e("TalnolorBaseApp", "invalid quit confirm mode " + mode);
        }
    }

    /******************************************************************************************************
     * Getter and Setter
     *****************************************************************************************************
     */

    @Override
    public Screen getTopScreen(boolean withDialog) {
        // Despite its name, withDialog false returns the overlay when one exists; withDialog true
        // always looks at the stack.
        Screen dlg = getOverlayScreen();
        if (!withDialog && dlg != null) {
            return dlg;
        }
        // Null when there is no current stack, no stack of that name, or an empty stack.
        if (currentStack == null || stacks.get(currentStack) == null || stacks.get(currentStack).isEmpty()) {
            return null;
        }
        return stacks.get(currentStack).peek();
    }

    @Override
    public String getCurrentStack() {
        return currentStack;
    }

    @Override
    public Stack<Screen> getStackOf(final String stack) {
        // Unknown names return null rather than creating a stack.
        if (stacks.containsKey(stack)) {
            return stacks.get(stack);
        }
        return null;
    }

    @Override
    public int addToStack(Screen newScreen, Screen currentScreen, String stack, int mode) {
        if (newScreen != null && newScreen.getForwardScreen() != null) {
            newScreen = newScreen.getForwardScreen();
        }
        if (currentScreen != null && currentScreen.getForwardScreen() != null) {
            currentScreen = currentScreen.getForwardScreen();
        }
        if (newScreen != null && newScreen.getStackScreen() != null) {
            newScreen = newScreen.getStackScreen();
        }
        if (currentScreen != null && currentScreen.getStackScreen() != null) {
            currentScreen = currentScreen.getStackScreen();
        }
        Stack<Screen> s;
        synchronized (stacks) {
            // DialogScreen instances may never be stacked and throw; screens showing a dialog, and
            // tablet-form screens on tablets, return 8 without changing any stack.
            if (newScreen instanceof DialogScreen) {
                throw new IllegalArgumentException("next is dialog");
            }
            if ((newScreen != null && newScreen.getShowsDialog()) || (AppVersion.isTablet && newScreen
                    != null && newScreen
                    .isTabletForm())) {
                return 8;
            }
            // Null is rejected only after the dialog checks, which are written to pass null
            // through.
            if (newScreen == null) {
                throw new IllegalArgumentException("added next with null");
            }
            // A null stack name targets the current stack.
            if (stack == null) {
                stack = currentStack;
            }
            // A new stack may only start with its root screen: passing a current screen for a
            // stack that does not exist yet throws.
            if (!stacks.containsKey(stack)) {
                if (currentScreen != null) {
                    throw new IllegalArgumentException(
                        "current set with empty stack (" + getCurrentStack() + ")");
                }
                s = new Stack<>();
                s.push(newScreen);
                stacks.put(stack, s);
            } else {
                s = stacks.get(stack);
                // On tablets an emptied "livemap" stack gets the kept live map back as its root
                // before the new screen is handled.
                if (AppVersion.isTablet && stack.equals("livemap") && s.isEmpty() && liveMapScreen != null) {
                    // on tablets we keep the livemap screen
                    s.push(liveMapScreen);
                }
                Screen next = newScreen;
                boolean pop = false;

                // Decides whether next is already on the stack and should be returned to by
                // popping; mode 12 never pops because it clears the stack anyway.
                if (s.contains(next) && mode != 12) {
                    // The scan goes from the bottom until current is found and pops if next lies
                    // below it. With stack [A,B,C], next A and current C, A is seen first, so the
                    // stack is popped back to [A]; with next C and current A the scan stops at
                    // once and no pop happens.
                    if (currentScreen != null && (next != currentScreen || !s.contains(
                        currentScreen))) {
                        int sc = 0;
                        while (sc < s.size() && s.get(sc) != currentScreen) {
                            if (s.get(sc++) == next) {
                                pop = true;
                            }
                        }
                    } else {
                        // With no current screen, or next equal to current and on the stack, next
                        // is returned to directly.
                        pop = true;
                    }
                }

                // Popping keeps next on top and does not push it again; transition 2 is reported.
                if (pop) {
                    while (s.peek() != next) {
                        s.pop();
                    }
                    transitionMode = 2;
                } else {
                    // A current screen that is not on the stack, except in the tablet
                    // "mobilitymap" stack, is tracked with a stack trace and logged, and 8 is
                    // returned with the stack left as it was.
                    if (currentScreen != null && !s.contains(currentScreen) && !isMobilityMapStack(
                        stack)) {
                        StackTraceElement[] trace = new Throwable().getStackTrace();
                        StringBuilder t = new StringBuilder();
                        for (StackTraceElement element : trace) {
                            t.append(element.toString());
                            t.append(";\n");
                        }
                        Tracker.track("internal-error-stackchange",
                                new TrackingParam("current", currentScreen.getClass().getCanonicalName()),
                                new TrackingParam("next", newScreen.getClass().getCanonicalName()),
                                new TrackingParam("trace", t.toString()),
                                new TrackingParam("stack", stack));
                        Log.e("TALNOLOR View", "error with current:" + currentScreen + ", next:" + newScreen + ", stack: " + stack);
                        Log.e("TALNOLOR View", "current not found on stack (" + stack + "):" + currentScreen.getClass()
                            .getCanonicalName() + ", next:" + newScreen.getClass().getCanonicalName());
                        return 8;
                    }
                    // With no current screen given, the top of the stack stands in as current.
                    if (currentScreen == null && !s.empty()) {
                        currentScreen = s.peek();
                    }

                    switch (mode) {
                        // Mode 7 pops until current is on top, then pushes: [A,B,C] with current A
                        // becomes [A,new] and reports 4; if current was already on top nothing is
                        // popped and 1 is reported.
                        case 7:
                            transitionMode = 1;
                            while (!s.empty() && s.peek() != currentScreen) {
                                s.pop();
                                transitionMode = 4;
                            }
                            break;
                        // Mode 9 pops current itself too: [A,B,C] with current B becomes [A,new];
                        // if current is not found the stack is emptied.
                        case 9:
                            while (!s.empty() && s.pop() != currentScreen) {
                            }
                            transitionMode = 4;
                            break;
                        // Mode 12 makes the new screen the only one: any stack becomes [new].
                        case 12:
                            s.clear();
                            transitionMode = 4;
                            break;
                        // Any other mode throws, so callers must use 7, 9 or 12.
                        default:
                            throw new IllegalArgumentException(
                                "no such mode supported: " + mode);
                    }
                    // The new screen is pushed after every non-throwing mode branch.
                    s.push(newScreen);
                }
            }
        }

        return transitionMode;
    }

    private boolean isMobilityMapStack(final String stack) {
        // Only on tablets is the mobility map stack exempt from the current-screen check in
        // addToStack.
        return AppVersion.isTablet
                && stack.equals("mobilitymap");
    }

    @Override
    public void navigate(Screen newScreen, Screen currentScreen, String stack, int mode) {
        // Both shorter overloads always pass forceStack true, so they display the screen even in
        // another stack; the three-argument form targets the current stack.
        navigate(newScreen, currentScreen, stack, mode, true);
    }

    @Override
    public void navigate(final Screen newScreen, Screen currentScreen, int mode) {
        navigate(newScreen, currentScreen, null, mode, true);
    }

    private void openStack(final String stack) {
        // Builds the root screen of a stack through addToStack with mode 12, which only stores it;
        // switchStack posts it afterwards. "traffic" is the one stack that navigates on its own.
        if (openTrafficStack(stack)) {
            return;
        }
        if ("connection".equals(stack)) {
            ConnectionScreen screen = new ConnectionScreen(TalnolorBaseApp.this);
            ConnectionRequest req = screen.getRequest();

            // The connection root never starts in live search, and its stored time is dropped when
            // the config says it is stale.
            req.setLiveSearch(false);
            final DateTimeValue tc = req.getDateTime();
            if (tc != null && AppConfig.getInstance().shouldResetTime(tc.getDate())) {
                req.setDateTime((DateTimeValue) null);
            }

            // The launching intent may name a Verbund id for the connection; -1 is used otherwise.
            Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
            if (extras != null && extras.containsKey("de.talnolor.android.EXTRA_CONNECTION_VERBUND")) {
                req.setVerbundId(getIntent().getExtras().getInt("de.talnolor.android.EXTRA_CONNECTION_VERBUND"));
            } else {
                req.setVerbundId(-1);
            }
            screen.setRequest(req);
            addToStack(screen, null, "connection", 12);
        } else if ("departure".equals(stack)) {
            addToStack(new StationBoardScreen(), null, "departure", 12);
        } else if ("saved_connections".equals(stack)) {
            addToStack(new SavedConnectionsScreen(this, null), null, "saved_connections", 12);
        } else if ("networkmaps".equals(stack)) {

            String netsFilter = AppConfig.getInstance()
                    .getString("NETWORKMAP_GROUP_FILTER_NET", null);

            NetworkMapScreen screen = new NetworkMapScreen(this, null, netsFilter, true, 0,
                    R.drawable.haf_netzplan_preview);
            addToStack(screen, null, stack, 12);
        } else if ("tarifmaps".equals(stack)) {

            String tariflFilter = AppConfig.getInstance()
                    .getString("NETWORKMAP_GROUP_FILTER_TARIFF", null);

            NetworkMapScreen screen = new NetworkMapScreen(this, null, tariflFilter, false, 0,
                    R.drawable.haf_netzplan_preview);
            addToStack(screen, null, stack, 12);
        } else if ("settings".equals(stack)) {
            SettingsScreen pf = new SettingsScreen(this, null);
            addToStack(pf, null, stack, 12);
        } else if ("favorites".equals(stack)) {
            FavoritesScreen fav = new FavoritesScreen(this, null);
            addToStack(fav, null, stack, 12);
        } else if ("tickets".equals(stack)) {
            // "tickets", "station_alert" and any unknown name throw, so only the names listed here
            // may reach switchStack.
            throw new IllegalArgumentException("TICKET STACK NOT IMPLEMENTED");
        } else if ("ticket_dlg".equals(stack) || "ticket_fav".equals(stack)) {
            // Ticket dialogs are shown without creating a stack entry, which makes switchStack
            // return right after openStack.
            TicketScreens.create(this, null, stack).show((CompletionListener) null);
        } else if ("push".equals(stack)) {
            PushScreen pnScreen = new PushScreen(this, null);
            addToStack(pnScreen, null, "push", 12);
        } else if (stack.equals("home")) {
            HomeScreen homeScreen = new HomeScreen(this, null);
            addToStack(homeScreen, null, stack, 12);
        } else if (stack.equals("trainsearch")) {
            TrainSearchScreen trainRunsScreen = new TrainSearchScreen(this, null);
            addToStack(trainRunsScreen, null, stack, 12);
        } else if (stack.equals("my_train")) {
            MyTrainScreen myTrainScreen = new MyTrainScreen(this);
            addToStack(myTrainScreen, null, stack, 12);
        } else if (stack.equals("mobilitymap")) {
            BasicMapScreen mapScreen = new BasicMapScreen("mobilitymap", this, null);
            addToStack(mapScreen, null, stack, 12);
        }else if (stack.equals("trafficnews")) {
            BasicMapScreen newsMapScreen = new BasicMapScreen("trafficnews", this, null);
            addToStack(newsMapScreen, null, stack, 12);
        } else if ("news".equals(stack)) {
            NewsScreen newsScreen = new NewsScreen(this);
            addToStack(newsScreen, null, stack, 12);
        } else if ("construction".equals(stack)) {
            String netsFilter = AppConfig.getInstance()
                    .getString("NETWORKMAP_GROUP_FILTER_CONSTR", null);
            NetworkMapScreen screen = new NetworkMapScreen(this, null, netsFilter, false, 0,
                    R.drawable.haf_netzplan_preview);
            addToStack(screen, null, stack, 12);
        } else if ("station_alert".equals(stack)) {
            throw new IllegalArgumentException("STACK STATION ALERT NOT IMPLEMENTED");
        } else if (stack.equals("editTakeMe")) {
            EditTakeMeThereScreen editTakeMeScreen = new EditTakeMeThereScreen(this, null);
            addToStack(editTakeMeScreen, null, stack, 12);
        } else if (stack.equals("events")) {
            // The events screen gets the shared mapScreen, which may still be null at this point.
            EventsScreen groupSearchScreen = new EventsScreen(this, getMapScreen(), null);
            addToStack(groupSearchScreen, null, stack, 12);
        } else if (stack.equals("ontime")) {
            // Both variants load the resolved INFO_URL; the config only chooses the screen class
            // and title.
            if (AppConfig.getInstance().useInfoScreen()) {
                InfoWebScreen htmlScreen = new InfoWebScreen(this, null,
                        UrlResolver.resolve(getContext(), AppConfig.getInstance().getUrl("INFO_URL")),
                        getResources().getString(R.string.haf_nav_title_ontime));
                addToStack(htmlScreen, null, stack, 12);
            } else {
                HtmlScreen htmlScreen = new HtmlScreen(this, null,
                        UrlResolver.resolve(getContext(), AppConfig.getInstance().getUrl("INFO_URL")),
                        getString(R.string.haf_traffic_situation), true);
                addToStack(htmlScreen, null, stack, 12);
            }
        } else if ("login".equals(stack)) {
            LoginScreen loginScreen = new LoginScreen(this);
            addToStack(loginScreen, null, stack, 12);
        } else if ("faq".equals(stack)) {
            HtmlScreen faqScreen = new HtmlScreen(this, null, UrlResolver
                    .resolve(getContext(), AppConfig.getInstance().getUrl("URL_FAQ")),
                    getString(R.string.haf_nav_title_faq), false, false);
            // The FAQ screen is given the tracking id "faq".
            faqScreen.setTrackingId("faq");
            addToStack(faqScreen, null, stack, 12);
        } else if ("journeys".equals(stack)) {
            JourneysScreen journeysScreen = new JourneysScreen(this, null, null);
            addToStack(journeysScreen, null, stack, 12);
        } else if ("kidsapp_connection".equals(stack)) {
            DialScreen connScreen = new DialScreen();
            addToStack(connScreen, null, stack, 12);
        } else if ("kidsapp_conn_options".equals(stack)) {
            ConnectionOptionsScreen connectionOptionsScreen = new ConnectionOptionsScreen(this, null,
                    new PlannerOptions(new ConnectionOptions(true, true)), null);
            addToStack(connectionOptionsScreen, null, stack, 12);
        } else if ("emergency_contacts".equals(stack)) {
            EmergencyContactsScreen emergencyContactsScreen = new EmergencyContactsScreen(null);
            addToStack(emergencyContactsScreen, null, stack, 12);
        } else if ("kidsapp_onboarding".equals(stack)) {
            // Onboarding builds its own root through startKidsOnboarding.
            startKidsOnboarding();
        } else if ("privacy".equals(stack)) {
            HtmlScreen privacyScreen = new HtmlScreen(this, null,
                    UrlResolver.resolve(this, getString(R.string.haf_privacy_link_url)),
                    getString(R.string.haf_nav_title_privacy), false, false);
            addToStack(privacyScreen, null, stack, 12);
        } else {
            throw new IllegalArgumentException("no such stack: " + stack);
        }
    }

    private void startKidsOnboarding() {
        // The callback receives this activity; the onboarding screen is the only screen of
        // "kidsapp_onboarding".
        KidsOnboardingCallback onboardingCallback = new KidsOnboardingCallback(this);
        addToStack(new OnboardingScreen(this, onboardingCallback), null, "kidsapp_onboarding", 12);
    }

    private boolean openTrafficStack(String stack) {
        switch (stack) {
            // Returns true only for "traffic", which makes openStack stop before its own chain of
            // names.
            case "traffic":
                final String url = UrlResolver.resolve(this,
                        AppConfig.getInstance().getUrl("URL_TRAFFIC"));
                String title = getResources().getString(R.string.haf_nav_title_traffic);
                final HtmlScreen screen = new HtmlScreen(this, null, url, title, false, false);
                // Unlike the other stacks this one is navigated, and so displayed, immediately;
                // because navigate already makes "traffic" the current stack, switchStack then
                // takes its same-stack branch and reposts the root.
                navigate(screen, null, "traffic", 12);
                // A session manager is created here to report session changes for this screen and
                // URL.
                SessionManagers.create(this).addListener(new TrafficUrlListener(this, screen, url));
                return true;
            default:
                return false;
        }
    }

    @Override
    public void switchStack(String stackId) {
        synchronized (stacks) {
            // On tablets the tab for the stack is selected before anything else.
            if (AppVersion.isTablet) {
                tabletController
                        .selectTab(tabletController.getTabIndex(stackId));
            }
            // An existing stack with screens is used as it is; an empty or missing one is created
            // first.
            Stack<Screen> newStack = stacks.get(stackId);
            Screen next = null;
            int mode;
            if (newStack != null && !newStack.isEmpty()) {
                mode = 0;
            } else {
                switch (stackId) {
                    // The QR stack is never stored; it starts the scanner and the result arrives
                    // in onActivityResult.
                    case "departure_qrcode":
                        startQrScan();
                        return;
                    // "livemap" starts as an empty stack, and the map screen is added below when
                    // it is displayed.
                    case "livemap":
                        stacks.put("livemap", new Stack<Screen>());
                        mode = 0;
                        break;
                    // "info" only shows the legal notice and creates no stack.
                    case "info":
                        LegalNoticeProvider legalNotice = new LegalNoticeProvider(TalnolorBaseApp.this, getPreferencesStore(), this);
                        legalNotice.show(null);
                        return;
                    // Everything else is built by openStack, which may throw for unknown names.
                    default:
                        openStack(stackId);
                        mode = 1;
                        break;
                }
                // New stack
                newStack = stacks.get(stackId);
                // Stacks that only showed a dialog, such as the ticket dialogs, leave no entry, so
                // nothing is posted.
                if (newStack == null) {
                    return;
                }
            }

            // Switching stacks always drops any overlay.
            overlayScreen = null;
            // Asking for the current, non-empty stack again resets it to its root.
            if (currentStack != null && currentStack.equals(stackId) && !newStack.isEmpty()) {
                // If the stack was requested again, go back to root screen
                Screen root = newStack.get(0);
                // An HTML root is reloaded so the reset also resets its page.
                if (root instanceof HtmlScreen) {
                    ((HtmlScreen) root).loadUrl(null, true);
                }
                // All screens above the root are discarded; the root is added back below, for
                // "livemap" replaced by a new map on phones or by the kept map on tablets.
                newStack.clear();

                if (stackId.equals("livemap")) {
                    if (AppVersion.isTablet) {
                        if (liveMapScreen == null) {
                            liveMapScreen = new BasicMapScreen("livemap", this, null);
                        }
                        root = liveMapScreen;
                    } else {
                        root = new BasicMapScreen("livemap", this, null);
                    }
                }
                newStack.add(root);

                // The root is posted with mode 2 and without the stack-change bit, because the
                // stack stays the same.
                postScreen(root, 2);
            } else {
                // Moving to another stack: the current stack changes first, then the tablet tab
                // follows.
                currentStack = stackId;
                if (AppVersion.isTablet) {
                    tabletController.selectTab(tabletController.getStackTabIndex(currentStack));
                }
                // An empty "livemap" stack gets its map screen here, the kept one on tablets and a
                // new one on phones.
                if (stackId.equals("livemap") && newStack.isEmpty()) {
                    if (AppVersion.isTablet) {
                        if (liveMapScreen == null) {
                            liveMapScreen = new BasicMapScreen("livemap", this, null);
                        }
                        next = liveMapScreen;
                        newStack.add(next);
                    } else {
                        BasicMapScreen screen = new BasicMapScreen("livemap", this, null);
                        newStack.add(screen);
                        next = screen;
                    }
                } else if (!newStack.isEmpty()) {
                    // Get screen of new stack
                    next = newStack.peek();
                    // Mode becomes 2 whenever a screen is taken from the stack, replacing the 0 or
                    // 1 chosen above.
                    mode = 2;
                }

                // The 0x10000 bit marks the stack change for the post.
                postScreen(next, 0x10000 | mode);
            }
        }
    }

    @Override
    public Screen getFirstScreen(final String id) {
        // Returns the bottom, root screen, or null for a missing or empty stack.
        if (stacks.containsKey(id) && !stacks.get(id).isEmpty()) {
            return stacks.get(id).get(0);
        }
        return null;
    }

    @Override
    public Screen getTopScreenOf(final String stack) {
        if (stacks.containsKey(stack) && !stacks.get(stack).isEmpty()) {
            Stack<Screen> stack1 = stacks.get(stack);
            // The last element is the top, the same screen peek() would return.
            return stack1.get(stack1.size() - 1);
        }
        return null;
    }

    @Override
    public void showDialogScreen(final DialogScreen dialog) {
        // Dialogs are always shown from the UI thread, whatever thread asks.
        AppVersion.runOnUiThread(new ShowDialogRunnable(this, dialog));
    }

    @Override
    public void showOnTablet(final Screen screen) {
        // Tablet screens are handed over on the UI thread; navigate sends tablet-form screens
        // here.
        AppVersion.runOnUiThread(new ShowOnTabletRunnable(this, screen));
    }

    @Override
    public void setDrawerEnabled(boolean enabled) {
        drawerEnabled = enabled;
    }

    public void postScreen(Screen act, int mode) {
        // Public posts never wait for the UI to be ready.
        postScreen(act, mode, false);
    }

    private void postScreen(Screen currentScreen, int mode, boolean onUiReady) {
        // A repeat post of the screen already posted is dropped while the content is ready; after
        // a rotation contentReady is false, so the same screen is posted again.
        if (currentScreen == lastPostedScreen && contentReady) {
            return;
        }
        lastPostedScreen = currentScreen;
        // The screen is shown later on the main thread, not during this call.
        uiHandler.post(new PostScreenRunnable(this, currentScreen, onUiReady, mode));
    }

    private void startQrScan() {
        // The pattern from MainConfig defaults to ".*", which accepts any scanned content.
        String pattern = MainConfig.getInstance()
                .getString("QR_DEPARTURE_VALIDATION_PATTERN", ".*");

        // The compiled Pattern travels as a Serializable extra; setPackage keeps the scan inside
        // this app, and code 999 routes the result to handleQrCode.
        startActivityForResult(new Intent("de.talnolor.actions.QRCODE")
                .putExtra("de.talnolor.extras.PATTERN", Pattern.compile(pattern)).setPackage(getPackageName()), 999);
    }

    final void updateToolbarVisibility() {
        // Dialogs and tablet forms leave the toolbar as it is; this requires currentScreen to be
        // set.
        if (currentScreen instanceof DialogScreen
                || currentScreen.getShowsDialog()
                || (AppVersion.isTablet && currentScreen.isTabletForm())) {
            return;
        }

        IdGenerator.setVisible(findViewById(R.id.toolbar), !currentScreen.isToolbarHidden());
    }

    final void updateDrawerState() {
        // Nothing is done before a stack is chosen or the drawer exists.
        if (getCurrentStack() == null || navigationDrawer == null) {
            return;
        }

        // A stack counts as being at its root when it holds no more screens than one level: one on
        // phones, the controller's level count on tablets. For example, phone stack [A,B] has size
        // 2, which is greater than 1, so it is not at its root.
        int size = AppVersion.isTablet ? tabletController.getLevelCount()
                : 1;
        boolean stackRoot = stacks.get(getCurrentStack())
                .size() <= size;

        // On tablets a StartScreen on top counts as being below the root.
        if (stackRoot && AppVersion.isTablet) {
            Screen ts = getTopScreen(true);
            if (ts != null && ts instanceof StartScreen) {
                stackRoot = false;
            }
        }

        if (navigationDrawer != null) {
            // With the drawer disabled, the up arrow appears whenever the stack is below its root.
            if (navigationDrawer.isDrawerDisabled()) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(!stackRoot);
            } else {
                // The drawer is offered only at a stack's root and only when the current screen
                // supports it.
                navigationDrawer.setDrawerEnabled(
                        (!stackRoot || !currentScreen.supportsDrawer()) ? false : true);
            }
        }
    }

    @Override
    public void refreshStack() {
        // Phones ignore the call; on tablets the whole current stack is laid out again.
        showStackOnUi(stacks.get(currentStack));
    }

    public void showStackOnUi(final Stack<Screen> screenStack) {
        if (!AppVersion.isTablet) {
            return;
        }
        // Laid out on the UI thread, since it changes views.
        runOnUiThread(new ShowStackRunnable(this, screenStack));
    }

    private void showScreen(Screen screen) {
        // A finishing or destroyed activity can no longer take fragment transactions.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // The layout is inflated again when content is not ready, nothing is shown yet, the layout
        // id differs, or the shown screen was a dialog; otherwise the existing layout is reused.
        if (!contentReady || currentScreen == null || currentScreen.getLayoutId() != screen
                .getLayoutId() || currentScreen.getShowsDialog()) {
            showLayout(screen.getLayoutId());
        }

        FragmentManager mgr = getSupportFragmentManager();
        // A destroyed fragment manager rejects transactions, so the screen is skipped.
        if(mgr.isDestroyed()) {
            return;
        }

        FragmentTransaction trans = mgr.beginTransaction();
        trans.disallowAddToBackStack();

        // The screen's layout id chooses the container: the main view goes into
        // content_field_view1, tab layouts into content_field_tab, and any other layout gets no
        // transaction here; a screen already added is not replaced.
        if (screen.getLayoutId() == R.layout.haf_mainview_content) {
            if (!screen.isAdded()) {
                trans.replace(R.id.content_field_view1, screen);
            }
        } else if (screen.getLayoutId() == R.layout.haf_mainview_tab_scrollview_content
                || screen.getLayoutId() == R.layout.haf_mainview_tab_content) {
            if (!screen.isAdded()) {
                trans.replace(R.id.content_field_tab, screen);
            }
        }

        // commitAllowingStateLoss avoids the exception a plain commit throws once the activity's
        // state has been saved; executePendingTransactions applies it before the title is set.
        trans.commitAllowingStateLoss();
        mgr.executePendingTransactions();

        setTitle(screen.getTitle());
    }

    private void setupDrawer() {
        // Runs from showLayout after the drawer root exists; it builds the menu providers and
        // drawer once and ends by refreshing the current stack.
        contentFrame.postInvalidate();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(true);

        setProgressBarIndeterminateVisibility(false);


        // The default app menu is created only when no external menu was supplied by an intent or
        // the application.
        if (appMenuProvider == null && !hasExternalDrawerMenu) {
            appMenuProvider = TalnolorApplication.createAppMenuProvider(this);
        }

        // The navigation menu view is added to main_container only once, when the provider is
        // first created.
        if (navMenuProvider == null) {
            setupNavigationMenu();
        }

        if (AppConfig.getInstance().getBoolean("USE_NAVIGATION_DRAWER", true)) {
            if (navigationDrawer == null) {
                // When both providers are TalnolorMenuProvider, the drawer lists the app menu's
                // entries first and then the navigation menu's.
                if (navMenuProvider instanceof TalnolorMenuProvider && appMenuProvider instanceof TalnolorMenuProvider) {
                    ((TalnolorMenuProvider) appMenuProvider).prepareMenu(this);

                    // Tags and titles are joined in the same order so their indices stay paired:
                    // app tags [a,b] and navigation tags [c] give [a,b,c], with the titles lined
                    // up the same way.
                    List<String> tags = new ArrayList<>(((TalnolorMenuProvider) appMenuProvider).getTags());
                    tags.addAll(((TalnolorMenuProvider) navMenuProvider).getTags());
                    List<String> titles = new ArrayList<>(((TalnolorMenuProvider) appMenuProvider).getTitles());
                    titles.addAll(((TalnolorMenuProvider) navMenuProvider).getTitles());

                    navigationDrawer = new NavigationDrawerManager(this, this, tags.toArray(new String[tags.size()]), titles.toArray(new String[titles.size()]), appMenuProvider);
                } else {
                    // Otherwise the drawer entries come from the haf_nav_stacknames and
                    // haf_nav_titles resource arrays.
                    navigationDrawer = new NavigationDrawerManager(this, this, R.array.haf_nav_stacknames, R.array.haf_nav_titles, appMenuProvider);
                }
            }


            // With the drawer disabled, the home button, up arrow and drawer are all switched off
            // and only the title stays.
            if (drawerEnabled) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            } else {
                actionBar.setNavigationMode(0);
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setHomeButtonEnabled(false);
                navigationDrawer.disableDrawer();
            }
        }


        // The current stack is redrawn now that the drawer and menus exist.
        refreshCurrentStack();
    }

    private void setupNavigationMenu() {
        navMenuProvider = TalnolorApplication.createNavigationMenuProvider(this);
        if (navMenuProvider != null) {
            ViewGroup navigationMenu = (ViewGroup) findViewById(R.id.main_container);
            View view = navMenuProvider.getNavigationMenu(this, null);
            if (navigationMenu != null && view != null) {
                navigationMenu.addView(view);
            }
        }
    }

    public void refreshCurrentStack() {
        if (getCurrentStack() == null) {
            return;
        }

        AppVersion.runOnUiThread(new RefreshStackRunnable(this));
    }

    public void showLayout(final int layout) {
        // Content counts as ready as soon as this starts, which later stops showScreen from
        // inflating the layout again.
        contentReady = true;

        FragmentManager mgr = getSupportFragmentManager();
        FragmentTransaction trans = null;

        // Alle Fragmente entfernen
        Fragment delFrag1 = mgr.findFragmentById(R.id.content_field_view1);
        // Fragments in all four containers are removed synchronously, so no old screen stays
        // attached to views that are about to be replaced.
        Fragment delFrag2 = mgr.findFragmentById(R.id.content_field_view2);
        Fragment delFrag3 = mgr.findFragmentById(R.id.content_field_tab);
        Fragment delFrag4 = mgr.findFragmentById(R.id.content_field_map);
        if (delFrag1 != null || delFrag2 != null || delFrag3 != null || delFrag4 != null) {
            trans = mgr.beginTransaction();
            if (delFrag1 != null) {
                trans.remove(delFrag1);
            }
            if (delFrag2 != null) {
                trans.remove(delFrag2);
            }
            if (delFrag3 != null) {
                trans.remove(delFrag3);
            }
            if (delFrag4 != null) {
                trans.remove(delFrag4);
            }

            trans.commitAllowingStateLoss();
            mgr.executePendingTransactions();
        }

        ViewGroup parentLayout;
        // Tablets always inflate haf_mainview and ignore the requested layout; the tablet
        // controller manages the panes inside it.
        if (AppVersion.isTablet) {
            parentLayout = (ViewGroup) getLayoutInflater().inflate(R.layout.haf_mainview,
                    contentFrame, false);
            tabletController.attachLayout(parentLayout);
        } else {
            // Inflated without a parent; the layout params are supplied when the view is added
            // below.
            parentLayout = (ViewGroup)  getLayoutInflater().inflate(layout, null);
        }

        // First call only: the drawer root, toolbar, status bar color and navigation banner are
        // set up once.
        if (contentFrame == null) {
            setContentView(R.layout.haf_nav_drawer);

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            // The status bar is made transparent so the DrawerLayout can paint
            // haf_statusbar_background behind it.
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }

            DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawerLayout.setStatusBarBackgroundColor(ContextCompat.getColor(this, R.color.haf_statusbar_background));

            // The banner is attached to this activity as its data cache and receives navigation
            // data that arrived earlier.
            navigationBanner = (NavigationBannerView) findViewById(R.id.navigation_banner);
            navigationBanner.attach((DataCache) this);
            if (navigationData != null) {
                navigationBanner.setNavigationData(navigationData);
            }

            contentFrame = (ViewGroup) findViewById(R.id.content_frame);
            ViewCompat.requestApplyInsets(drawerLayout);
        }

        // Vorhandene Ansicht entfernen
        if(contentFrame.getChildCount() > 0) {
            // Only the first child is removed, so the frame holds exactly one layout at a time.
            contentFrame.removeViewAt(0);
        }

        // The new layout fills the content frame.
        contentFrame.addView(parentLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // The tablet controller is told once its layout is part of the view tree.
        if (AppVersion.isTablet) {
            tabletController.onLayoutAttached();
        }

        // The drawer is set up when the action bar has no navigation items yet and the drawer is
        // not open.
        if (getSupportActionBar().getNavigationItemCount() == 0 && (navigationDrawer == null || !navigationDrawer.isDrawerOpen())) {
            setupDrawer();
        }
    }

    public BasicMapScreen getMapScreen() {
        return mapScreen;
    }

    public void setMapScreen(BasicMapScreen screen) {
        mapScreen = screen;
    }

    @Override
    public void handleMapEvent(final MapEvent mapEvent) {
        // Events are dropped while no map screen is set.
        if (mapScreen != null) {
            mapScreen.handleMapEvent(mapEvent);
        }
    }

    @Override
    public void handleGeoPoint(final GeoPoint mapPoint) {
        // Geo points are dropped while no map screen is set.
        if (mapScreen != null) {
            mapScreen.showGeoPoint(mapPoint);
        }
    }

    @Override
    public void setNavigationBannerShown(boolean shown) {
        // Ignored until showLayout has found the banner.
        if (navigationBanner != null) {
            navigationBanner.setShown(shown);
        }
    }

    private void startApp() {
        // Starts at most one StartupTask per activity until onDestroy; StartupCallback receives
        // the result.
        if (!ready.get() && !startupRunning) {
            startupRunning = true;
            startupTask = new StartupTask(this, new StartupCallback(this));
            startupTask.start();
            // Back stays disabled while startup runs.
            setBackEnabled(false);
        }
    }

    @Override
    public void handleTabletScreen(final Screen screen) {
        // Phones ignore tablet screens.
        if (AppVersion.isTablet) {
            tabletController.showScreen(screen);
        }
    }

    @Override
    public boolean handleTabletFlag(final boolean forMaps) {
        // Always false on phones; on tablets the controller decides whether the map is shown.
        return AppVersion.isTablet && tabletController
                .showMap(forMaps);
    }

    @Override
    public boolean isTabletSplit() {
        return AppVersion.isTablet && tabletController
            .isSplit();
    }

    @Override
    public Screen getCurrentRootScreen() {
        // Requires the current stack to exist and hold at least one screen; otherwise the lookup
        // throws.
        return stacks.get(getCurrentStack()).get(0);
    }

    public void setBackEnabled(final boolean backEnabled) {
        this.backEnabled = backEnabled;
    }

    @Override
    public void requestAppPermissions(@NonNull final String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void addPermissionCallback(PermissionCallback callback) {
        // Null callbacks are ignored.
        if (callback != null) {
            activityListeners.add(callback);
        }
    }

    @Override
    public void removePermissionCallback(final PermissionCallback callback) {
        // Removal is deferred to a later main-thread message instead of happening at once.
        uiHandler.post(new RemovePermissionCallbackRunnable(this, callback));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions,
        @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The results are handed to the callbacks on a later main-thread message, after the base
        // class has handled them.
        uiHandler.post(new PermissionResultRunnable(this, requestCode, permissions, grantResults));
    }

    final void runRefresh() {
        try {
            // Any exception while posting the refresh is ignored.
            runOnUiThread(refreshRunnable);
        } catch (Exception e) {
            // ignored
        }
    }

    private String getTodayString(){
        String pattern = "yyyy-MM-dd";
        // Formats with the device's default locale, the same pattern parseDate reads.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(Calendar.getInstance().getTime());
    }

    /**
     * This is true once today is on or after last plus the given number of days. For example,
     * with a last date of 2020-01-01 and 180 days, it is true from 2020-06-29 on.
     */
    private boolean isDateWithinDays(int days, String lastString){
        // An unparseable stored date becomes the current time through parseDate.
        Date last = parseDate(lastString);
        Calendar lastPlusDays = Calendar.getInstance();
        lastPlusDays.setTime(last);
        lastPlusDays.add(Calendar.DATE, days);
        Date lastPlusDaysDate = lastPlusDays.getTime();
        // Today is parsed back from its string, so both dates fall at midnight and the comparison
        // works in whole days.
        Date now = parseDate(getTodayString());
        // Example: a last date 30 days ago with days 180 gives false; with days 30 it is exactly
        // due and gives true.
        if(!now.before(lastPlusDaysDate))
            return true;
        return false;
    }

    private boolean isSameDay(Date firstDate, Date secondDate) {
        if(firstDate.getYear() != secondDate.getYear())
            return false;
        if(firstDate.getMonth() != secondDate.getMonth())
            return false;
        return firstDate.getDate() == secondDate.getDate();
    }

    final void saveSurveyAnswered(){
        // Marks the prompt as answered today and as displayed at least once, in both the
        // preferences and the field.
        SharedPreferences settings = getSharedPreferences("PreferenceFile", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        String date = getTodayString();
        editor.putString("lastDateQuestionShowed", date);
        editor.putBoolean("questionEverHasBeenDisplayed", true);
        questionEverDisplayed = true;
        // commit() writes synchronously.
        editor.commit();
    }

    private Date parseDate(String dateString){
        // Returns the current time instead of null when the text does not parse, so callers never
        // get null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = Calendar.getInstance().getTime();
        try {
            date = sdf.parse(dateString);
        } catch (ParseException expection) {
            expection.printStackTrace();
        }

        return date;
    }

    private void startStackTimer(){
        stackTimer = new Timer();
        // The first run waits startDelaySeconds times 1000 ms, 10000 ms by default, then repeats
        // every 1000 ms on the Timer's own background thread.
        stackTimer.schedule(new StackTimerTask(this), startDelaySeconds * 1000L, 1000L);
    }

    /**
     * Before any display the prompt always shows. After one, an interval of 0 disables it;
     * otherwise it shows once the due day is reached.
     */
    private boolean shouldShowQuestion(int daysFromLast, String date){
        // Example: once a prompt has been shown, an interval of 0 returns false whatever the date;
        // with 180 days and a last date 200 days ago it returns true.
        if(questionEverDisplayed && daysFromLast == 0)
            return false;
        // A prompt that has never been shown is always due, whatever the date.
        return isDateWithinDays(daysFromLast, date) || !questionEverDisplayed;
    }

    final void showSurvey() {
        // The dialog uses the activity as its context, with accept and decline listeners bound to
        // this activity.
        if (surveyEnabled) {
            final String surveyTitle = getString(R.string.haf_rp_survey_title);
            final String surveyMessage = getString(R.string.haf_rp_survey_message);
            final String positiveButtonLabel = getString(R.string.haf_yes);
            final String neutralButtonLabel = getString(R.string.haf_no);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(surveyTitle);
            builder.setMessage(surveyMessage);
            builder.setPositiveButton(positiveButtonLabel, new SurveyAcceptListener(this));
            builder.setNegativeButton(neutralButtonLabel, new SurveyDeclineListener(this));
            builder.show();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public PreferencesStore getPreferencesStore() {
        return this;
    }

    @Override
    public AppContext getAppContext() {
        return this;
    }

    /**
     * Skipping super means neither the view hierarchy nor the fragment manager state is written to
     * the bundle, so a recreated activity gets no saved fragments to restore.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // the instance state is not saved
    }

    @Override
    public PermissionActivity getPermissionActivity() {
        return this;
    }

    @Override
    public LocationProvider getLocationProvider() {
        return this;
    }

    @Override
    public AppSettings getAppSettings() {
        return this;
    }

    @Override
    public NetworkHandler getNetworkHandler() {
        return this;
    }
}
