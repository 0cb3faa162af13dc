package de.rendavia.mticket;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.beacon.BeaconListener;
import de.rendavia.mticket.beacon.BeaconManager;
import de.rendavia.mticket.beacon.InspectionStatus;
import de.rendavia.mticket.buyticket.dashboard.DashboardListener;
import de.rendavia.mticket.buyticket.dashboard.UnexpiredTicketsLoadTask;
import de.rendavia.mticket.buyticket.productlist.ProductListFragment;
import de.rendavia.mticket.buyticket.productlist.ProductListPagerFragment;
import de.rendavia.mticket.buyticket.productvoucher.ProductVoucherFragment;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.dialog.DialogEventBridge;
import de.rendavia.mticket.exception.TicketNotFoundException;
import de.rendavia.mticket.fragment.dashboard.DashboardFragment;
import de.rendavia.mticket.fragment.web.information.InformationFragment;
import de.rendavia.mticket.fragment.web.purchase.PurchaseWebFragment;
import de.rendavia.mticket.helper.EventHelper;
import de.rendavia.mticket.helper.ThemeHelper;
import de.rendavia.mticket.internal.InternalHelper;
import de.rendavia.mticket.model.RedirectSpec;
import de.rendavia.mticket.model.manifest.ManifestMessage;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.network.CookieHandlerFactory;
import de.rendavia.mticket.network.NetworkManager;
import de.rendavia.mticket.options.InfoOptionFragment;
import de.rendavia.mticket.options.ServiceOptionFragment;
import de.rendavia.mticket.receiver.ConnectivityChangeReceiver;
import de.rendavia.mticket.secureticketing.SecureTicketing;
import de.rendavia.mticket.services.log.LogService;
import de.rendavia.mticket.services.sync.manifest.ManifestSyncService;
import de.rendavia.mticket.services.sync.tickets.TicketDownloadService;
import de.rendavia.mticket.services.sync.tickets.TicketSyncService;
import de.rendavia.mticket.session.SessionManager;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.MobileShopPrefs;
import de.rendavia.mticket.sharedprefs.SessionChangeListener;
import de.rendavia.mticket.ticket.TickeosTicketActivity;
import de.rendavia.mticket.view.ContainerViewHelper;
import de.tickeos.mobile.android.R;

import haf.ActionNameBuilder;
import haf.ActivityRunnable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TickeosActivity extends TickeosFragmentActivity implements BeaconListener, BackendChangeListener,
        UserSessionListener, EventHelper.EventListener, MessageListener, DashboardListener {

    @Deprecated
    public static final int TICKEOS_ACTIVITY_RECREATE = 195935983;

    /**
     * Extra key under which onNewIntent returns a browser entry's extra data to the waiting
     * fragment.
     */
    public static final String dataExtraKey = ActionNameBuilder.build(TickeosActivity.class, ".DATA");
    /**
     * Boolean intent extra read in onCreate; when true, the static back listener is skipped in
     * onBackPressed.
     */
    public static final String noBackListenerKey = ActionNameBuilder.build(TickeosActivity.class, ".NO_BACK_LISTENER");
    /**
     * Both aliases hold the same string as dataExtraKey, so any of the three names reads the same
     * extra.
     */
    public static final String EXTRA_BROWSER_EXTRAS = dataExtraKey;
    public static final String EXTRA_DONE_EXTRAS = dataExtraKey;
    /**
     * Key of the bundle holding InternalHelper's saved state, written in onSaveInstanceState and
     * read back in onCreate only when the navigator restores successfully.
     */
    private static final String libIntentsKey = ActionNameBuilder.build(TickeosActivity.class, ".LIB_INTENTS");

    /**
     * Set as the activity result just before the activity finishes because of a back press.
     */
    public static final int RESULT_BACKPRESSED = 3;

    private TickeosLibraryLoginEventListener loginEventListener;
    /**
     * Static, so one listener is shared by every instance; onBackPressed consults it last and only
     * when backListenerEnabled is true.
     */
    private static OnBackPressedListener backPressedListener;
    /**
     * Static and checked for null before registering, so the session listener is added at most
     * once per process and is not removed in onDestroy.
     */
    private static SessionChangeListener sessionChangeListener;

    /**
     * True from onResumeFragments until onPause; onUnexpiredTicketsLoaded uses it to choose
     * between an in-app dialog and a system notification.
     */
    private boolean resumed;
    private Dialog fullscreenDialog;
    /**
     * Kept in a field so the positive button, onStop and onTicketInspectionFinished can close the
     * same dialog instance.
     */
    private AlertDialog inspectionDialog;
    /**
     * Set by the first in-progress beacon event and cleared when the inspection finishes, so
     * tickets are loaded once per inspection rather than on every event.
     */
    private boolean inspectionInProgress = false;

    /**
     * Per-instance listener that onBackPressed asks before popping the back stack; it returns true
     * to consume the press.
     */
    private OnBackPressedListener localBackPressedListener;
    private boolean backListenerEnabled;

    /**
     * Created lazily by generateUriPair or on state restore; while it is null, onNewIntent,
     * removeDoneUri and onSaveInstanceState skip all browser return handling.
     */
    private BrowserUriManager uriPairManager;

    private BeaconManager beaconScanner;
    /**
     * Holds the most recent ticket load so a new inspection can cancel a load that is still
     * running.
     */
    private AsyncTask<?, ?, ?> ticketLoadTask;


    private static final List<String> onBackPressedLocalIncludeList = new ArrayList<String>(3) {{
        add("SummaryFragment");
        add("PurchaseConfirmationLoginFragment");
        add("BrowserInteractionFragment");
    }};

    /**
     * Registers a listener that, on any login or logout, stops the manifest sync and then calls
     * InternalHelper.refresh with both flags true, posted to the UI thread. The order matters: the
     * sync is stopped before the refresh starts new work.
     */
    private void addDynamicContentRequiredListener() {
        if (sessionChangeListener == null) {
            SessionManager.addSessionChangeListener(sessionChangeListener = new SessionChangeListener() {
                @Override
                public void onSessionChanged(boolean loggedIn) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // stop and reset old sync
                            ManifestSyncService.stop(getApplicationContext());
                            InternalHelper.refresh(getApplicationContext(), true, true);
                        }
                    });
                }
            });
        }
    }

    /**
     * Adds an event listener that's reacting on login events.
     */
    private void addOnLoginEventListener() {
        // Each instance registers its own listener and removes it in onDestroy, so menu
        // invalidation goes to every live instance and never to a destroyed one.
        if (loginEventListener == null) {
            TickeosLibrary.addLoginEventListener(loginEventListener = new TickeosLibraryLoginEventListener() {
                @Override
                public void onUserLoggedIn() {}

                @Override
                @SuppressLint("NewApi")
                public void onUserLoggedOut() {
                    // runOnUiThread runs the block at once when already on the UI thread and posts
                    // it otherwise, so the menu is rebuilt through onCreateOptionsMenu on the
                    // correct thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            invalidateOptionsMenu();
                        }
                    });
                }
            });
        }
    }

    @SuppressLint("LongLogTag")
    private void handleIntentUri(Uri intentUri) {
        if(intentUri != null) {
            String uriPartCheck = getResources().getString(R.string.text_product_voucher_id);
            boolean isVoucherLink = false;
            // The loop stops at the first matching segment; the marker's position in the path does
            // not matter.
            for (String pathSegment : intentUri.getPathSegments()) {
                if(uriPartCheck.equals(pathSegment)) {
                    isVoucherLink = true;
                    break;
                }
            }

            if(isVoucherLink) {
                List<String> segments = intentUri.getPathSegments();
                String voucherLinkId = segments.get(segments.size()-1);

                if(BackendManager.getBackend().isProductVoucherLicensed() ||
                        BackendManager.getBackend().isQRCodeScannerLicensed()) {
                    // The full link is stored under VOUCHER_LINK_URI, which onCreate replays and
                    // removes on a later fresh start.
                    MobileShopPrefs.putValue(getApplicationContext(), MobileShopPrefKey.VOUCHER_LINK_URI, intentUri.toString());
                    BaseFragment details = new ProductVoucherFragment();
                    // The "origin" argument set to "direct" is passed the same way as for the
                    // product list fragments opened from the menu.
                    details.initArguments().putString("origin", "direct");
                    getEosFragmentManager().addFragment(details, null, 0, null, true, "ProductVoucherFragment",
                            -1);
                } else {
                    LogCat.e("TickeosActivity", "handleIntentUri product voucher feature is missing");
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.text_product_voucher_feature_is_missing),
                            Toast.LENGTH_LONG).show();
                }
            }
        } else {
            LogCat.e("TickeosActivity", "handleIntentUri IntentUri == null");
        }

    }

    /**
     * Private, and reached from outside only through the static startLogService.
     */
    private void startLogServiceNow() {
        LogService.start(getApplicationContext());
    }

    /**
     * Loads unexpired tickets in a background task and calls {@link #onUnexpiredTicketsLoaded(List)} if the load has finished.
     */
    private void loadUnexpiredTickets() {
        // cancel(true) may interrupt the earlier task's thread, and the field is then overwritten,
        // so only the newest task is tracked.
        if (ticketLoadTask != null) {
            ticketLoadTask.cancel(true);
        }
        ticketLoadTask = new UnexpiredTicketsLoadTask(this, getApplicationContext()).
                execute();
    }

    /**
     * Launch messages are requested only after InternalHelper reports that it has started;
     * onResume and both successful message download callbacks pass through this check.
     */
    private void messageGate() {
        if (InternalHelper.isStarted()) {
            upDateMessagesView();
        }
    }

    /**
     * Set a {@link de.rendavia.mticket.TickeosActivity.OnBackPressedListener} which will be called
     * if the back button has been pressed.
     *
     * @param onBackPressedListener the {@link de.rendavia.mticket.TickeosActivity.OnBackPressedListener} to set
     */
    public static void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        // Static assignment, so the listener applies to every instance and replaces any previous
        // one.
        backPressedListener = onBackPressedListener;
    }

    /**
     * Shows a dialog that indicates a running ticket inspection on a certain beacon.
     *
     * @param ticket a unexpired ticket that can be shown to the user, may be null to indicate that the user is not logged in
     */
    private void showTicketInspectionDialog(BaseTicketMeta ticket) {
        // With a ticket, the dialog uses the logged-in text and adds a neutral button that opens
        // that ticket by purchase id; a missing ticket is only logged. Without a ticket, it uses
        // the logged-out text and has no neutral button. Each call builds a new dialog and
        // overwrites inspectionDialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String text;
        if (ticket != null) {
            // Copied into a final local so the click handler can still use it after this method
            // has returned.
            final String purchaseId = ticket.getPurchaseId();
            text = getString(R.string.dialog_ticket_inspection_in_progress_loggedin);
            builder.setNeutralButton(R.string.dialog_ticket_inspection_in_progress_show, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        TickeosLibrary.showTicket(TickeosActivity.this, purchaseId);
                    } catch (TicketNotFoundException ex) {
                        LogCat.e("TickeosActivity", "Ticket " + purchaseId + " not found.");
                    }
                }
            });
        } else {
            text = getString(R.string.dialog_ticket_inspection_in_progress_loggedout);
        }
        builder.setTitle(R.string.dialog_ticket_inspection_in_progress_title);
        builder.setMessage(text);
        builder.setPositiveButton(R.string.dialog_set, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                inspectionDialog.dismiss();
            }
        });
        inspectionDialog = builder.create();
        inspectionDialog.show();
    }

    /**
     * Shows a notification that indicates a running ticket inspection on a certain beacon.
     *
     * @param ticket a unexpired ticket that can be shown to the user, may be null to indicate that the user is not logged in
     */
    private void showTicketInspectionNotification(BaseTicketMeta ticket) {
        // With a ticket, tapping the notification opens TickeosTicketActivity with the purchase id
        // in the "ticket" extra; without one, it opens this activity. Every call uses request code
        // 0, and FLAG_UPDATE_CURRENT makes the pending intent carry the newest extras.
        Intent intent;
        String text;
        if (ticket != null) {
            intent = new Intent(this, TickeosTicketActivity.class);
            intent.putExtra("ticket", ticket.getPurchaseId());
            text = getString(R.string.dialog_ticket_inspection_in_progress_loggedin);
        } else {
            intent = new Intent(this, TickeosActivity.class);
            text = getString(R.string.dialog_ticket_inspection_in_progress_loggedout);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT |
                PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(getString(R.string.dialog_ticket_inspection_in_progress_title))
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .build();
        // Notification id 205 is also cancelled in onTicketInspectionFinished, and posting again
        // with it replaces the earlier notification.
        NotificationManagerCompat.from(this).notify(205, notification);
    }

    /**
     * Requests both launch message types with this activity as listener; the filtered results
     * arrive in onMessageListLoaded.
     */
    private void upDateMessagesView() {
        MessageManager.getInstance().requestMessages(this, this, "dialog_launch");
        MessageManager.getInstance().requestMessages(this, this, "fullscreen_launch");
    }

    /**
     * Sends the results from {@link #onActivityResult} of {@link TickeosActivity} to {@link Fragment}.
     *
     * @param requestCode of the forwarded results to the {@link Fragment}
     * @param resultCode  of the forwarded results to the {@link Fragment}
     * @param data        of the forwarded results to the {@link Fragment}
     */
    public void forwardOnActivityResultToFragment(int requestCode, int resultCode, Intent data) {
        // Only the last fragment returned by the support manager gets the result; nothing happens
        // when the list is null or empty.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        if (fragments != null && fragments.size() > 0) {
            fragments.get(fragments.size() - 1).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds the redirect from the spec's URL by appending one query parameter per entry of its
     * params whose value is a primitive placeholder. "browser_done_url" becomes a freshly
     * registered return URI, "session_id" becomes the cookie session id, and is skipped when that
     * id is null. Any other value is logged and dropped. Example: params {ret: browser_done_url,
     * sid: session_id, x: other} give base?ret=<return URI>&sid=<session id>.
     */
    public Uri generateRedirectUrl(RedirectSpec redirectSpec, Fragment fragment, int requestCode, Parcelable extraData) {
        Uri.Builder builder = Uri.parse(redirectSpec.getUrl()).buildUpon();
        JsonObject params = redirectSpec.getParams();
        if (!GsonProvider.isEmpty(params)) {
            Uri result = null;
            Iterator<Map.Entry<String, JsonElement>> it = params.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, JsonElement> param = it.next();
                JsonElement value = param.getValue();
                if (value instanceof JsonPrimitive) {
                    String strValue = value.getAsString();
                    if ("browser_done_url".equals(strValue)) {
                        // The return URI is created and registered at most once per call, so
                        // several keys using the placeholder share one pending entry.
                        if (result == null) {
                            result = generateUriPair().getUri();
                            // This call cannot meet a null manager, because generateUriPair has
                            // just created it if needed.
                            putBrowserData(result, fragment, requestCode, extraData);
                        }
                        builder.appendQueryParameter(param.getKey(), result.toString());
                    } else if ("session_id".equals(strValue)) {
                        String sessionId = CookieHandlerFactory.getHandler(NetworkManager.getInstance()).getSessionId();
                        if (sessionId != null) {
                            builder.appendQueryParameter(param.getKey(), sessionId);
                        }
                    } else {
                        LogCat.w("TickeosActivity", "ignoring unknown value: " + value);
                    }
                } else {
                    LogCat.w("TickeosActivity", "ignoring invalid value: " + value);
                }
            }
        }
        return builder.build();
    }

    /**
     * Each call produces a new pair from the same lazily created manager, which is bound to this
     * activity's navigator.
     */
    public BrowserUriManager.UriPair generateUriPair() {
        if (uriPairManager == null) {
            uriPairManager = new BrowserUriManager(this, getEosFragmentManager());
        }
        return uriPairManager.createUriPair();
    }

    /**
     * onBackPressed, onOptionsItemSelected and the lifecycle methods read fragmentNavigator
     * directly, so they rely on this getter having run; onCreate calls it right after
     * super.onCreate.
     */
    public FragmentNavigator getEosFragmentManager() {
        if (fragmentNavigator == null) {
            fragmentNavigator = new FragmentNavigator(this, getSupportFragmentManager(), R.id.tickeos_fragment_container);
        }
        return fragmentNavigator;
    }

    public ContainerViewHelper getNavigationController() {
        return containerHelper;
    }

    /**
     * Opens the link inside the app as an InformationFragment titled with the information
     * headline; a null URL only shows a short toast.
     */
    @Override
    public void notifyMessageOpenWebLinkClicked(String url) {
        if (url != null) {
            String title = getResources().getString(R.string.headline_information);
            InformationFragment purchaseFragment = new InformationFragment(url, title);
            getEosFragmentManager().addFragment(purchaseFragment, null, 0, null, true, "ViewInformationFragment",
                    -1);
        } else {
            Toast.makeText(this, "Link Uri ERROR", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void notifyMessageOpenStoreLinkClicked(String url) {
        // Unlike web links, store links are handed to another app through an ACTION_VIEW intent.
        if (url != null) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));
            startActivity(browserIntent);
        } else {
            Toast.makeText(this, "Link Uri ERROR", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void notifyMessageInlineDialogCancelClick() {
        // Not needed
    }

    @Override
    public void notifyMessageFullscreenDialogCancelClick() {
        // Dismisses only when the dialog exists and is still showing, so repeated cancels are
        // harmless.
        if (fullscreenDialog != null && fullscreenDialog.isShowing()) {
            fullscreenDialog.dismiss();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The mask test holds only for request codes from 0 to 65535; for example 29 & 0xFFFF is
        // 29, while 0x10001 & 0xFFFF is 1 and fails. Small codes other than 29 are dropped, and
        // larger or negative codes go to the superclass.
        if ((requestCode & 0xFFFF) == requestCode) {
            // low requestCode, forward result
            switch (requestCode) {
                case 29:
                    forwardOnActivityResultToFragment(requestCode, resultCode, data);
                    break;
                default:
                    // Not needed
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back presses pass through the steps in order, and the first step that claims the press ends
     * the handling. The activity finishes with RESULT_BACKPRESSED only if none of them claims it.
     */
    @Override
    public void onBackPressed() {
        // A window flagged not touchable ignores back presses entirely.
        if ((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) {
            // we are locked
            return;
        }
        // A false result from onDrawerBackPressed ends handling here.
        if (!onDrawerBackPressed()) {
            return;
        }

        if (localBackPressedListener != null && localBackPressedListener.onBackPressed()) {
            return;
        }

        // Navigator back stack entries are popped one per press before any activity-level listener
        // is asked.
        if (fragmentNavigator.getBackStackCount() > 0) {
            fragmentNavigator.popBackStack();
            return;
        }

        // The static listener has the opposite contract to the local one: returning false keeps
        // the activity, while true lets it finish. With the listener missing or disabled, the
        // activity finishes.
        if (backListenerEnabled && backPressedListener != null && !backPressedListener.onBackPressed()) {
            return;
        } else {
            setResult(RESULT_BACKPRESSED);
            super.onBackPressed();
        }
    }

    /**
     * Navigation, which onCreate disabled, is enabled again before the activity is rebuilt for the
     * new backend.
     */
    public void onBackendChanged(String previousId, String newId) {
        getEosFragmentManager().setNavigationEnabled(true);
        recreateActivity();
    }

    public void onBackendChangeProgressUpdate(int progress) {
        // unneeded
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The library is initialised and a required backend selection dialog is shown before the
        // theme and super.onCreate run.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        InternalHelper.init(this);
        if (TickeosLibrary.hasFeatureBackendSelectableByUser() && TickeosLibrary.isBackendSelectionRequired(this)) {
            TickeosLibrary.getBackendSelectionDialog(this, false).show();
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // create a WebView once early on Android N and newer
            WebView bugfix = new WebView(this);
        }

        // Follows the system night mode only when the backend licenses dark mode; otherwise the
        // app stays in light mode.
        if (BackendManager.getBackend().isDarkModeLicensed()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // The theme is set before super.onCreate so that views created there already use it.
        setTheme(ThemeHelper.getThemeResId(this));
        super.onCreate(savedInstanceState);
        getEosFragmentManager().setNavigationEnabled(false);
        if (savedInstanceState != null) {
            // Saved state is used only if the navigator accepts it; in that case the browser
            // manager and InternalHelper state are restored from the same bundle.
            if (fragmentNavigator.restoreState(savedInstanceState)) {
                if (BrowserUriManager.hasSavedState(savedInstanceState)) {
                    uriPairManager = new BrowserUriManager(this, getEosFragmentManager());
                    uriPairManager.restoreState(savedInstanceState);
                }

                Bundle libIntentData = savedInstanceState.getBundle(libIntentsKey);
                if (libIntentData != null) {
                    InternalHelper.restoreState(libIntentData);
                }
            } else {
                // Clearing the bundle makes every later fresh-start branch in this method run, as
                // if there were no saved state.
                savedInstanceState = null;
            }
        }
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            Bundle configData = intent.getBundleExtra("de.rendavia.mticket.TickeosLibrary.DATA");
            // A missing config bundle becomes an empty one, so InternalHelper.start always
            // receives a bundle; the flag true here differs from the false passed in onNewIntent.
            if (configData == null) configData = new Bundle();
            InternalHelper.start(this, configData, true);
        }

        // The extra defaults to false, so the static back listener is enabled unless the caller
        // opts out.
        backListenerEnabled = !getIntent().getBooleanExtra(noBackListenerKey, false);
        addOnLoginEventListener();
        addDynamicContentRequiredListener();
        ConnectivityChangeReceiver intentReceiver = new ConnectivityChangeReceiver();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered on the application context, so its lifetime is not tied to
        // this activity.
        this.getApplicationContext().registerReceiver(intentReceiver, intentFilter);

        // A voucher link stored on an earlier run is replayed once and removed from the
        // preferences before it is handled. handleIntentUri may store it again if the product
        // voucher screen is opened. A recreated activity has its screens restored, so neither the
        // stored link nor the intent data is handled again.
        String voucherLinkUri = MobileShopPrefs.getValue(this, MobileShopPrefKey.VOUCHER_LINK_URI, null);
        // The stored link is replayed before the intent's own data, so on a fresh start both may
        // be handled in turn.
        if(savedInstanceState == null && voucherLinkUri != null) {
            Uri voucherLinkUriObj = Uri.parse(voucherLinkUri);
            MobileShopPrefs.removeValue(getApplicationContext(), MobileShopPrefKey.VOUCHER_LINK_URI);
            handleIntentUri(voucherLinkUriObj);
        }

        //Handle Product voucher links onCreate():
        if (savedInstanceState == null) {
            handleIntentUri(getIntent().getData());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Removes this instance's login listener and stops the three sync services; the static
        // session listener stays registered.
        TickeosLibrary.removeLoginEventListener(loginEventListener);
        ManifestSyncService.stop(getApplicationContext());
        TicketSyncService.stop(getApplicationContext());
        TicketDownloadService.stop(getApplicationContext());
        super.onDestroy();
    }

    @Override
    public void onMessageDownloadFailed() {
        // not used
    }

    @Override
    public void onMessageDownloadNoChanges() {
        messageGate();
    }

    @Override
    public void onMessageDownloadSuccessful() {
        messageGate();
    }

    @SuppressLint("InflateParams")
    @Override
    public void onMessageListLoaded(List<ManifestMessage> allMessages) {
        // Only the first message left after filtering is shown; its type picks an inline dialog or
        // a fullscreen one, and other types are ignored.
        List<ManifestMessage> messages = MessageManager.getInstance().filterMessages(getApplicationContext(), allMessages);
        if (messages.size() != 0) {
            if (messages.get(0).getType().equals("dialog_launch")) {
                MessageDialogLauncher dialogLauncher = new MessageDialogLauncher();
                dialogLauncher.setActivity(this);
                dialogLauncher.show(this, messages.get(0));
            } else if (messages.get(0).getType().equals("fullscreen_launch")) {
                // An older fullscreen dialog is dismissed first, so at most one tracked fullscreen
                // dialog is open at a time.
                if (fullscreenDialog != null) {
                    fullscreenDialog.dismiss();
                }
                fullscreenDialog = new Dialog(this, R.style.CustomFullscreenDialogTheme);
                fullscreenDialog.setCancelable(true);
                fullscreenDialog.show();
                // The layout is inflated with no parent, which is why the InflateParams warning is
                // suppressed, and is then installed as the dialog's content.
                LinearLayout fullscreenLayout = (LinearLayout) LayoutInflater.from(this)
                        .inflate(R.layout.tickeos_message_fullscreen_launch, null);
                fullscreenDialog.setContentView(fullscreenLayout);
                MessageDialogLauncher fullscreenLauncher = new MessageDialogLauncher();
                fullscreenLauncher.setActivity(this);
                fullscreenLauncher.showInLayout(this, messages.get(0), fullscreenLayout);
            }
        }
    }

    /**
     * We handle {@link Intent} data, but don't override this intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        // Handles three cases by action. VIEW intents go through voucher handling and the browser
        // return check. Other non-null actions may open the product list or the ticket list. A
        // null action restarts the library with the intent's config bundle, and does nothing if
        // there is none.
        super.onNewIntent(intent);
        if ("android.intent.action.VIEW".equals(intent.getAction())) {
            handleIntentUri(intent.getData());
            if (uriPairManager != null) {
                Uri data = intent.getData();
                // A browser return is delivered only if the URI matches a pending entry and that
                // entry's fragment is still referenced and added. The fragment receives its stored
                // request code, the extra data under dataExtraKey and the URI as data. The result
                // is RESULT_OK for host browser_done and RESULT_CANCELED for any other host.
                BrowserUriManager.PendingBrowserEntry browserEntry = uriPairManager.findPendingEntry(data);
                if (browserEntry != null) {
                    Fragment fragment = browserEntry.fragmentRef.get();
                    if (fragment != null && fragment.isAdded()) {
                        Intent resultData = new Intent();
                        resultData.putExtra(dataExtraKey, browserEntry.extraData);
                        resultData.setData(data);
                        int resultCode;
                        if ("browser_done".equals(data.getHost())) {
                            resultCode = RESULT_OK;
                        } else {
                            resultCode = RESULT_CANCELED;
                        }

                        fragment.onActivityResult(browserEntry.requestCode, resultCode, resultData);
                    }
                }
            }
        } else if (intent.getAction() != null) {
            if (intent.getAction().equals("PRODUCT_LIST")) {
                // PRODUCT_LIST shows the dashboard when it is licensed and the product list screen
                // otherwise.
                if (BackendManager.getBackend().isDashboardLicensed()) {
                    TickeosLibrary.showDashboard(this);
                }
                else {
                    TickeosLibrary.showProductListScreen(TickeosActivity.this, true);
                }
            }
            else if (intent.getAction().equals("TICKETLIST")) {
                TickeosLibrary.showTicketListScreen(TickeosActivity.this);
            }
        } else {
            Bundle configData = intent.getBundleExtra("de.rendavia.mticket.TickeosLibrary.DATA");
            // do nothing if no data available
            if (configData != null) {
                InternalHelper.start(this, configData, false);
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The focused view is cleared before any menu action changes the visible screens.
        View v = getCurrentFocus();
        if (v != null) {
            v.clearFocus();
        }
        if (item.getItemId() == R.id.tickeos_main_menu_info) {

            // Info and services follow the same rule: the fragment is added if its tag is absent,
            // shown if it is hidden, and left alone if it is already visible.
            Fragment fragment = fragmentNavigator.findFragment("InfoOptionFragment");
            if (fragment == null) {
                fragmentNavigator.addFragment(new InfoOptionFragment(), null, 0, null, true, "InfoOptionFragment", -1);
            } else if (!fragment.isVisible()) {
                fragmentNavigator.showFragment("InfoOptionFragment", 0);
            }
            return true;
        } else if (item.getItemId() == R.id.tickeos_main_menu_services) {

            Fragment fragment = fragmentNavigator.findFragment("ServiceOptionFragment");
            if (fragment == null) {
                fragmentNavigator.addFragment(new ServiceOptionFragment(), null, 0, null, true, "ServiceOptionFragment", -1);
            } else if (!fragment.isVisible()) {
                fragmentNavigator.showFragment("ServiceOptionFragment", 0);
            }
            return true;
        } else if (item.getItemId() == R.id.tickeos_main_menu_buy) {
            // If no fragment is tagged ProductListFragment, the back stack is cleared and one
            // entry screen is added. The backend decides which one, in priority order: dashboard,
            // web product list, favourites pager, then plain list.
            Fragment fragment = fragmentNavigator.findFragment("ProductListFragment");
            if (fragment == null) {
                // empty the backstack when switching through the menu
                fragmentNavigator.clearBackStack();
                Backend mBackend = BackendManager.getBackend();
                if (mBackend.isDashboardLicensed()){
                    DashboardFragment dashboardFragment = new DashboardFragment();
                    fragmentNavigator.addFragment(dashboardFragment, null, 0, null, true, "DashboardFragment", -1);
                } else if (mBackend.hasProductListPath()) {
                    String productUrl = mBackend.getProductListUrl(this);
                    String title = getString(R.string.headline_product);
                    PurchaseWebFragment purchaseFragment = new PurchaseWebFragment(productUrl, title);
                    getEosFragmentManager().addFragment(purchaseFragment, null, 0, null, true, "BrowserPurchaseFragment",
                            -1);
                } else {
                    if (BackendManager.getBackend().isProductFavouritesLicensed()) {
                        BaseFragment pagerFragment = new ProductListPagerFragment();
                        pagerFragment.initArguments().putString("origin", "direct");
                        getEosFragmentManager().addFragment(pagerFragment, null, 0, null, true, "ProductListPagerFragment",
                                -1);
                    } else {
                        BaseFragment listFragment = new ProductListFragment();
                        listFragment.initArguments().putString("origin", "direct");
                        getEosFragmentManager().addFragment(listFragment, null, 0, null, true, "ProductListFragment", -1);
                    }
                }
            } else if (!fragment.isVisible()) {
                fragmentNavigator.showFragment("ProductListFragment", 0);
            }
            return true;
        } else if (item.getItemId() == R.id.tickeos_main_menu_purchases) {
            // empty the backstack when switching through the menu
            fragmentNavigator.clearBackStack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // While paused, the navigator holds back fragment transactions; onResumeFragments commits
        // them.
        resumed = false;
        fragmentNavigator.setPaused(true);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        DialogEventBridge.getInstance(this).setActivity(this);
        messageGate();
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // resumed turns true only here, after the fragments have resumed, and pending transactions
        // are committed at the same point.
        resumed = true;
        fragmentNavigator.setPaused(false);
        fragmentNavigator.commitPending();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The navigator is paused after saving so that no fragment transaction runs after state
        // has been saved; InternalHelper state is stored under libIntentsKey.
        fragmentNavigator.saveState(outState);
        fragmentNavigator.setPaused(true);
        outState.putBundle(libIntentsKey, InternalHelper.saveState());
        if (fragmentNavigator.isStateSaved()) {
            outState = new Bundle();
        }
        if (uriPairManager != null) {
            uriPairManager.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        // Beacon scanning starts only when the backend licenses it and coarse location is already
        // granted; otherwise beaconScanner keeps its earlier value.
        boolean beaconFeature = BackendManager.getBackend().isBeaconTicketInspectionLicensed();
        if (beaconFeature && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            beaconScanner = BeaconManager.getInstance();
            beaconScanner.start(this, this);
        }

        MessageManager.getInstance();
        // Create a session id and store it in the preferences.
        Long tsLong = System.currentTimeMillis();
        // The session id is the current time in milliseconds as a decimal string, rewritten on
        // every start.
        String sessionId = tsLong.toString();
        SharedPreferences sharedPref = getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("SESSION_ID", sessionId);
        editor.apply();
        DialogEventBridge dialogEventBridge = DialogEventBridge.getInstance(this);
        // The same bridge instance receives purchase and ticket download events; onResume points
        // it at this activity, and onStop clears it.
        TickeosLibrary.addPurchaseEventListener(dialogEventBridge);
        TickeosLibrary.addTicketDownloadEventListener(dialogEventBridge);
        // start refresh dynamic content for normal and logged in
        InternalHelper.refresh(this, true, false);
        InternalHelper.addUserSessionListener((UserSessionListener) this);
        new Handler().postDelayed(new ActivityRunnable(this, 1), 15000L); // start the log service after a delay
        // This registration is paired with the unregister in onStop.
        EventHelper.register(this);
        if (BackendManager.getBackend().isSecureTicketingLicensed()) {
            SecureTicketing.start(this);
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        // Undoes onStart's work: stops InternalHelper, clears the bridge, stops beacons, closes
        // both dialogs and unregisters events before super.onStop.
        InternalHelper.stop(this);
        DialogEventBridge.getInstance(this).clear();
        if (beaconScanner != null) {
            beaconScanner.stop(this, this);
        }
        if (fullscreenDialog != null && fullscreenDialog.isShowing()) {
            fullscreenDialog.dismiss();
        }
        if (inspectionDialog != null && inspectionDialog.isShowing()) {
            inspectionDialog.dismiss();
        }
        EventHelper.unregister(this);
        super.onStop();
    }

    @Override
    public void onTicketInspectionFinished() {
        // The dialog is hidden on the UI thread, the notification with id 205 is cancelled, and
        // the flag is reset so the next inspection loads tickets again.
        if (inspectionDialog != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    inspectionDialog.hide();
                }
            });
        }
        final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        notificationManager.cancel(205);
        inspectionInProgress = false;
    }

    @Override
    public void onTicketInspectionInProgress(InspectionStatus inspectionStatus) {
        // Only the first in-progress event of an inspection starts a load; later events only keep
        // the flag set.
        if (!inspectionInProgress) {
            loadUnexpiredTickets();
        }
        inspectionInProgress = true;
    }

    @Override
    public void onUnexpiredTicketsLoaded(List<BaseTicketMeta> tickets) {
        // The first ticket is used, or null when the list is empty, which selects the logged-out
        // text. For example, an empty list while paused gives a notification that opens this
        // activity.
        BaseTicketMeta ticket = null;
        if (!tickets.isEmpty()) {
            ticket = tickets.get(0);
        }

        if (resumed) {
            showTicketInspectionDialog(ticket);
        } else {
            showTicketInspectionNotification(ticket);
        }
    }

    /**
     * Requires uriPairManager to exist, so generateUriPair must have been called before this.
     */
    public void putBrowserData(Uri uri, Fragment fragment, int requestCode, Parcelable extraData) {
        uriPairManager.register(uri, fragment, requestCode, extraData);
    }

    /**
     * Recreates this {@link TickeosActivity} if the current parent is null. Otherwise this
     * {@link TickeosActivity} is finished without animation.
     */
    public void recreateActivity() {
        // Without a parent, the activity is recreated in place. Otherwise it only finishes, and
        // overridePendingTransition(0, 0) is called both before and after finish so that no
        // transition is shown.
        if (getParent() == null) {
            recreate();
        } else {
            Intent intent = getIntent();
            overridePendingTransition(0, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Both removeDoneUri overloads do nothing until a browser round trip has created the manager.
     */
    public void removeDoneUri(Intent data) {
        if (uriPairManager != null) {
            uriPairManager.removeDoneUri(data);
        }
    }

    /**
     * Set a {@link de.rendavia.mticket.TickeosActivity.OnBackPressedListener} which will be called
     * if the back button has been pressed.
     *
     * @param onBackPressedListener the {@link de.rendavia.mticket.TickeosActivity.OnBackPressedListener} to set
     */
    public void setLocalOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.localBackPressedListener = onBackPressedListener;
    }

    /**
     * Checks the current local backPressed Listener and removes it, if it matches the given {@link de.rendavia.mticket.TickeosActivity.OnBackPressedListener}
     *
     * @param onBackPressedListener the {@link de.rendavia.mticket.TickeosActivity.OnBackPressedListener} to remove
     */
    public void unsetLocalOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        // Compares references, so a different or already replaced listener leaves the current one
        // installed.
        if (onBackPressedListener == this.localBackPressedListener) {
            this.localBackPressedListener = null;
        }
    }

    public void removeDoneUri(Uri uri) {
        if (uriPairManager != null) {
            uriPairManager.removeDoneUri(uri);
        }
    }

    /**
     * Static entry point that needs a live instance and simply calls the private starter on it.
     */
    public static void startLogService(TickeosActivity tickeosActivity) {
        tickeosActivity.startLogServiceNow();
    }

    /**
     * The callback interface called by {@link TickeosActivity} to notify about back button press
     * events.
     */
    public interface OnBackPressedListener {

        /**
         * Callers read the result differently: for the local listener true means the press is
         * consumed, and for the static listener false keeps the activity open.
         */
        boolean onBackPressed();
    }


}
