/*
 * Shows one stored ticket, chosen by the required "ticket" intent extra, and keeps the view
 * current while it is on screen. Loading runs as a chain. onCreate starts TicketMetaLoadTask, and
 * onTicketMetaLoaded starts TicketDataLoader. onTicketLoaded then checks the signature when
 * wanted, picks the layout, wires toolbar, pager, header and activation button, renders through
 * refreshTicketView and starts the scheduleRefresh timer. Each timer run either finishes the
 * activity once the template has expired or re-renders and schedules itself for the next state
 * end. Screen brightness is shared window state: onResume and onPause set it, and taps on the
 * ticket toggle it.
 */
package de.rendavia.mticket.ticket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import de.rendavia.mticket.TickeosIntentBuilder;
import de.rendavia.mticket.buyticket.dashboard.TicketMetaListener;
import de.rendavia.mticket.buyticket.dashboard.TicketMetaLoadTask;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.TimeProvider;
import de.rendavia.mticket.crypto.CryptoUtils;
import de.rendavia.mticket.helper.ResourceHelper;
import de.rendavia.mticket.helper.ThemeHelper;
import de.rendavia.mticket.helper.TicketSignatureVerifier;
import de.rendavia.mticket.AlertDialogFactory;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.internal.InternalHelper;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.model.ticket.Ticket2;
import de.rendavia.mticket.model.ticket.TicketDetails;
import de.rendavia.mticket.model.ticket.WeekEntry;
import de.rendavia.mticket.model.ticket.TicketLayoutType;
import de.rendavia.mticket.model.ticket.FlaggedTicket;
import de.rendavia.mticket.model.ticket.action.TicketAction;
import de.rendavia.mticket.model.ticket.ticketstate.TicketState;
import de.rendavia.mticket.network.StreamReader;
import de.rendavia.mticket.peer.ticket.TicketActionListener;
import de.rendavia.mticket.peer.ticket.TicketCleaner;
import de.rendavia.mticket.services.sync.tickets.TicketSyncService;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.MobileShopPrefs;
import de.rendavia.mticket.tracking.Tracker;
import de.rendavia.mticket.ticket.header.TicketHeaderFactory;
import de.rendavia.mticket.ticket.header.TicketHeaderView;
import de.rendavia.mticket.ticket.pager.TicketPager;
import de.tickeos.mobile.android.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Bundles all needed information for the Ticket Display. The underlying ticket
 * information classes used are {@link Ticket2}, {@link TicketDetails}
 * and {@link BaseTicketMeta}.
 */
public class TickeosTicketActivity extends AppCompatActivity implements View.OnClickListener, TicketMetaListener,
        TicketActionListener,
        TicketEventListener {
    private static final String TAG = "TickeosTicketActivity";
    private static final SimpleDateFormat DAILY_ACTION_ID_DATE_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss.SSS",
            Locale.GERMANY);
    /**
     * View providing the Ticket Header. May be missing from the layout.
     */
    private ViewGroup headerContainer;
    /**
     * the injected Ticket ID
     */
    private String ticketId;
    /**
     * Looked up from the layout in onTicketLoaded; refreshTicketView dereferences it, so rendering
     * must only happen after that method has set the content view.
     */
    private TicketPager ticketPager;
    // Ticket information
    private Ticket2 ticketWrapper;
    /**
     * Taken from ticketWrapper.getDetails(); null or template-less details make refreshTicketView
     * skip the header and hide the activation area, and make scheduleRefresh skip the timer.
     */
    private TicketDetails ticketInfo;
    /**
     * Delivered by onTicketMetaLoaded; a null result finishes the activity. showExpiredDialog, the
     * options menu and scheduleRefresh all read it.
     */
    private BaseTicketMeta ticketMeta;
    /**
     * Non-null while a refresh timer may be pending; focus loss removes the callback and clears
     * it, and each scheduleRefresh call replaces it with a new Handler.
     */
    private Handler refreshHandler;
    /**
     * The most recently posted timer callback, kept so onWindowFocusChanged can remove exactly
     * that runnable.
     */
    private Runnable refreshRunnable;
    /**
     * Checked with isRunning so the ticket body loader is started at most once at a time, and so
     * focus changes do not schedule refreshes while it is still loading.
     */
    private TicketDataLoader ticketDataTask;
    /**
     * End of the current ticket state plus 500 ms, as set by scheduleRefresh; onStart compares it
     * with the clock to catch up on a refresh missed while the timer was removed.
     */
    private Date nextRefreshTime;
    /**
     * Reused guard: onCreate starts a new meta load only if none is running, and onResume skips
     * the expired check while it runs.
     */
    private TicketMetaLoadTask metaLoadTask;
    /**
     * Area holding the activation button; refreshTicketView shows it only when the current ticket
     * state allows activation.
     */
    private ViewGroup navigationGroup;
    private Button activationButton;

    /**
     * Shows expired dialog if ticket is expired
     */
    private void showExpiredDialog() {
        if (ticketMeta.isTemplateExpired()) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            // Not cancelable, so back or outside taps cannot dismiss it; the only way out is the
            // button, which closes the ticket screen.
            alertBuilder.setCancelable(false);
            alertBuilder.setMessage(R.string.ticket_expired).setPositiveButton(R.string.dialog_set,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            TickeosTicketActivity.this.finish();
                        }
                    });
            alertBuilder.create().show();
        }
    }

    /**
     * Refresh the Ticket view. This should be called when changes to the
     * ticket have been made.
     */
    private void refreshTicketView() {
        // update ticket header; a ticket without template keeps the empty header
        if (headerContainer != null && ticketInfo != null && ticketInfo.getTemplate() != null) {
            // A TicketHeaderView rebinds itself; any other container is emptied and refilled from
            // TicketHeaderFactory on each refresh, and the removal keeps repeated refreshes from
            // stacking headers.
            if (headerContainer instanceof TicketHeaderView) {
                ((TicketHeaderView) headerContainer).bindTicket(ticketMeta, ticketInfo);
            } else {
                headerContainer.removeAllViews();
                final View headerView = TicketHeaderFactory.factory.create(this, ticketMeta, ticketInfo);
                headerContainer.addView(headerView);
            }
        }

        // Fields copied into locals for the rest of the rendering pass.
        final TicketPager ticketPager = this.ticketPager;
        final Ticket2 ticketWrapper = this.ticketWrapper;
        final BaseTicketMeta ticketTemplate = this.ticketMeta;
        String colorThemeId;
        {
            // Stays null when the color file is missing or unreadable, or when no entry matches
            // the current week; the pager then receives a null theme id.
            colorThemeId = null;
            InputStream templateColorStream = null;

            try {
                // The file may not exist yet, so FileNotFoundException simply leaves the stream
                // null and skips the lookup.
                templateColorStream = new FileInputStream(TicketSyncService.getTicketTemplateColorFile(this));
            } catch (FileNotFoundException e) {
                // ignore this here, as we can't be sure it exists
            }

            // look up the stored template color
            if (templateColorStream != null) {
                // file found
                String templateColorsJson = null;
                try {
                    // The file holds encrypted bytes; they are decrypted with CryptoUtils.getKey()
                    // and turned into a JSON string. On IOException the JSON stays null, Gson
                    // returns null for it, and the week loop is skipped.
                    final byte[] templateColorsBytes = CryptoUtils.decrypt(StreamReader.readBytes(templateColorStream),
                            CryptoUtils.getKey());
                    templateColorsJson = CryptoUtils.bytesToString(templateColorsBytes);
                    templateColorStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        templateColorStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // A type token is needed because Gson cannot recover the element type of a generic
                // List at runtime.
                final Type weeksListType = new TemplateListTypeToken(this).getType();

                // Just try to find the correct template color.
                final List<WeekEntry> weeksList = GsonProvider.getGson().fromJson(templateColorsJson, weeksListType);
                // Weeks start on Monday to match the stored week numbers, and time comes from
                // TimeProvider rather than the system clock directly.
                final Calendar calendar = Calendar.getInstance(Locale.GERMAN);
                calendar.setTimeInMillis(TimeProvider.currentTimeMillis());
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                int currentYear = calendar.get(Calendar.YEAR);
                final int currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
                // The week year can differ from the calendar year. A late-December day counted as
                // week 1 is matched against the next year's entries, and an early-January day in
                // week 52 or 53 against the previous year's.
                if (currentWeek == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
                    currentYear++;
                } else if (currentWeek >= 52 && calendar.get(Calendar.MONTH) == Calendar.JANUARY) {
                    currentYear--;
                }

                if (weeksList != null) {
                    // look for the template color of the current week
                    for (final WeekEntry entry : weeksList) {
                        // The first entry matching both year and week wins; later duplicates are
                        // ignored.
                        if (entry.getYear() == currentYear && entry.getWeek() == currentWeek) {
                            colorThemeId = entry.getTemplateColor();
                            break;
                        }
                    }
                }
            }
        }
        ticketPager.bindTicket(this, ticketWrapper, ticketTemplate, colorThemeId);

        // The state comes from the template layout id; without details or template it is null,
        // which hides the activation area below.
        TicketState ticketState = ticketInfo == null || ticketInfo.getTemplate() == null ? null
                : ticketTemplate.getTicketState(this, ticketInfo.getTemplate().getLayout().getId());
        // The button label comes from the meta's activation configuration; a click reaches
        // onClick, which forwards to TicketCleaner.requestActivation.
        if (ticketState != null && ticketState.canActivate(ticketMeta)) {
            activationButton.setText(ticketMeta.getActivation().getButton().getLabel());
            activationButton.setOnClickListener(this);
            navigationGroup.setVisibility(View.VISIBLE);
        } else if (navigationGroup != null) {
            navigationGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Ticket pages are WebViews whose clicks reach this method through setPageClickListener.
        // Brightness above 0 switches to -1 (follow the system setting); anything else switches to
        // 1 (full).
        if (v instanceof WebView) {
            // toggle screen brightness when touching the ticket, unless it is always kept at full brightness
            if (!BackendManager.getInstance().isAlwaysFullBrightness()) {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                if (layoutParams.screenBrightness > 0) {
                    layoutParams.screenBrightness = -1f;
                } else {
                    layoutParams.screenBrightness = 1f;
                }

                getWindow().setAttributes(layoutParams);
            }
        } else if (R.id.btn_activation == v.getId()) {
            // Passes this activity as both context and TicketActionListener, with the current time
            // from TimeProvider as the activation date.
            TicketCleaner.requestActivation(this, this, ticketMeta, TimeProvider.currentDate());
        }
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        // Runs before the theme is chosen and before super.onCreate, so later helpers can rely on
        // it.
        InternalHelper.initialize(this);

        // The theme must be set before super.onCreate so the window is created with it.
        setTheme(ThemeHelper.getThemeResId((Context) this));
        super.onCreate(savedInstanceState);

        // never change to landscape
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The "ticket" extra is mandatory; without it the activity fails immediately with a
        // RuntimeException. No content view is set here, because that waits for onTicketLoaded.
        Bundle args = getIntent().getExtras();
        if (!args.containsKey("ticket")) {
            throw new RuntimeException("No ticket_id found. You have to provide this argument here.");
        }

        ticketId = args.getString("ticket");

        // Avoids starting a second meta load when one is already running; results arrive in
        // onTicketMetaLoaded.
        if (metaLoadTask == null || !metaLoadTask.isRunning()) {
            if (getApplicationContext() != null) {
                metaLoadTask = new TicketMetaLoadTask(this, getApplicationContext(), ticketId);
                metaLoadTask.execute();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reads ticketMeta, so the meta must be loaded. Returning false shows no menu at all for
        // external entitlements.
        if (ticketMeta.isExternalEntitlement()) {
            return false;
        }
        getMenuInflater().inflate(R.menu.ticket_actions, menu);
        MenuItem requestReceiptMenu = menu.findItem(R.id.action_request_receipt);
        // These visibility rules are the same conditions onTicketLoaded uses to decide whether the
        // toolbar is shown.
        if (requestReceiptMenu != null) {
            requestReceiptMenu
                    .setVisible(BackendManager.getInstance().isRequestReceiptEnabled() && ticketMeta.getPurchaseId() != null);
        }

        MenuItem reRentMenuItem = menu.findItem(R.id.action_buy_again);
        if (reRentMenuItem != null) {
            reRentMenuItem
                    .setVisible(BackendManager.getInstance().isBuyAgainEnabled() && ticketMeta.canBuyAgain());
        }

        return true;
    }

    @Override
    public void onDestroy() {
        if (headerContainer instanceof TicketHeaderView) {
            ((TicketHeaderView) headerContainer).refresh();
        } else {
            headerContainer = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow behaves like the back key.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (itemId == R.id.action_request_receipt) {
            String purchaseId = ticketMeta.getPurchaseId();
            Intent intent = new TickeosIntentBuilder().requestReceipt(purchaseId).create(this);
            // CLEAR_TOP together with finish() removes this ticket screen from the back stack
            // before the receipt screen opens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return true;

        } else if (itemId == R.id.action_buy_again) {
            // The meta supplies the next action for a repeat purchase; it is opened as a product
            // page tagged "rebuy_ticket".
            TicketAction ticketAction = ticketMeta.getRebuyNextAction();
            Intent intent = new TickeosIntentBuilder()
                    .privShowProduct(ticketAction, "rebuy_ticket")
                    .create(this);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // reset brightness when we leave the ticket view
        if (BackendManager.getInstance().isAlwaysFullBrightness()) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.screenBrightness = -1;
            getWindow().setAttributes(layoutParams);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // may be paused soon and in this case we will restore this within onPause()
        // full brightness while the ticket is shown
        if (BackendManager.getInstance().isAlwaysFullBrightness()) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.screenBrightness = 1;
            getWindow().setAttributes(layoutParams);
        }
        // While meta loading is running ticketMeta may still be unset, and onTicketMetaLoaded
        // shows the expired dialog itself.
        if (metaLoadTask != null && metaLoadTask.isRunning()) {
            return;
        }
        showExpiredDialog();
    }

    @Override
    public void onStart() {
        super.onStart();

        // When the screen returns after the scheduled refresh moment has passed, it re-renders
        // once so an outdated state is not left showing.
        if (nextRefreshTime != null) {
            if (nextRefreshTime.getTime() < TimeProvider.currentTimeMillis()) {
                refreshTicketView();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // we do not need to track anything until user sees the window again
        if (hasFocus) {
            // onTicketLoaded schedules its own refresh, so focus only starts one when the body
            // loader is not running.
            if (ticketDataTask == null || !ticketDataTask.isRunning()) {
                scheduleRefresh();
            }
        } else {
            // prevent endless refresh
            if (refreshHandler != null) {
                // Removing the callback on focus loss stops the timer chain; regaining focus
                // starts a fresh one.
                refreshHandler.removeCallbacks(refreshRunnable);
                refreshHandler = null;
            }
        }
    }

    public void refreshIfRequested(Boolean refresh) {
        // A true flag re-renders immediately; false does nothing.
        if (refresh) {
            refreshTicketView();
        }
    }

    public void scheduleRefresh() {
        // Expired or not yet loaded tickets get no timer; expiry is handled by the expired dialog
        // instead.
        if (ticketMeta == null || ticketMeta.isTemplateExpired()) {
            return;
        }

        // check if we have any validity information
        // if so schedule an update when the api validity period is up
        int stateId;
        // Without details or a template there is no layout id to pick a state from.
        if (ticketInfo == null || ticketInfo.getTemplate() == null) {
            return;
        }

        stateId = ticketInfo.getTemplate().getLayout().getId();

        final TicketState ticketState = ticketMeta.getTicketState(this, stateId);
        // A state without an end date never changes on its own, so no timer is needed.
        if (ticketState.getEndDate() == null) {
            // no expiration date
            return;
        }

        final long refreshTime = ticketState.getEndDate().getTime();

        // A delay of 500ms is added on top of the end of the current state.
        nextRefreshTime = new Date(refreshTime + 500);
        Date currentTime = TimeProvider.currentDate();
        // If that moment has already passed, no timer is posted, but nextRefreshTime is still
        // stored so onStart can refresh.
        if (!nextRefreshTime.after(currentTime)) {
            return;
        }

        // The delay is measured from the current time, so a state ending 10 s from now gives a
        // delay of about 10 500 ms.
        long delay = nextRefreshTime.getTime() - TimeProvider.currentTimeMillis();
        refreshHandler = new Handler();

        // Each run checks expiry first. An expired template removes this callback from the active
        // handler and closes the screen; otherwise it re-renders and calls scheduleRefresh, which
        // creates a new handler for the next state end.
        refreshHandler.postDelayed(refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // check if we are still valid or we can expire already
                if (getTicketMeta(TickeosTicketActivity.this).isTemplateExpired()) {
                    // only work on active refresh handler
                    if (getRefreshHandler(TickeosTicketActivity.this) != null) {
                        getRefreshHandler(TickeosTicketActivity.this).removeCallbacks(this);
                    }
                    TickeosTicketActivity.this.finish();
                } else {
                    refreshTicketViewFor(TickeosTicketActivity.this);
                    TickeosTicketActivity.this.scheduleRefresh();
                }
            }
        }, delay);
    }

    @Override
    public void onTicketMetaLoaded(BaseTicketMeta meta) {
        ticketMeta = meta;
        // A missing meta row means the ticket cannot be shown, so the screen closes after logging.
        if (ticketMeta == null) {
            LogCat.e(TAG,
                    "onCreate() TicketId " + ticketId + " not found in Table " + "ticket_meta");
            finish();
            return;
        }

        showExpiredDialog();

        String ticketId = this.ticketId;

        // The ticket body is loaded only after the meta is known, because onTicketLoaded and
        // rendering read both.
        if (ticketDataTask == null || !ticketDataTask.isRunning()) {
            ticketDataTask = new TicketDataLoader(this, getApplicationContext(), ticketId);
            ticketDataTask.execute();
        }
    }

    @Override
    public void onTicketLoaded(final Ticket2 ticket) {
        ticketWrapper = ticket;
        if (ticketWrapper == null) {
            LogCat.e(TAG, "TicketId " + ticketId + " not found in Table " + "ticket");
            finish();
            return;
        }

        ticketInfo = ticketWrapper.getDetails();

        MobileShopPrefs.getLong(this, MobileShopPrefKey.TICKEOS_VERSION_DATE, 0L).longValue();

        // Values of 0 or below disable the date-based check, leaving only the presence of
        // signature data to trigger it.
        long licenseValidity = BackendManager.getInstance().getLicenseValidity();

        // verify the ticket signature once the license validity date is reached
        // or if the ticket wrapper actually contains signature data
        final boolean licenseValid = licenseValidity > 0 && TimeProvider.currentTimeMillis() >= licenseValidity;
        final boolean verificationWanted =
                licenseValid || ticketWrapper.getSignature() != null && ticketWrapper.getSignatureKeyId() != null
                        && ticketWrapper.getSignedData() != null;
        if (verificationWanted) {
            TicketSignatureVerifier signatureVerifier = new TicketSignatureVerifier(getApplicationContext());

            // On failure the user gets a blocking dialog, a tracking event is sent, and the ticket
            // is cancelled through InternalHelper with a one-element list holding its id; the view
            // is still built below.
            if (!signatureVerifier.verify(ticketWrapper, ticketMeta, ticketInfo)) {
                // Display the error to the user and let him confirm the security
                // warning
                int errorId = R.string.error_ticket_signature_invalid;
                AlertDialog.Builder alertBuilder = AlertDialogFactory.createBuilder(this).setMessage(errorId);
                alertBuilder.setCancelable(false);
                alertBuilder.setNeutralButton(R.string.dialog_set, new ErrorDismissListener(this));
                alertBuilder.create().show();
                Tracker.getInstance().trackErrorEvent("global", getString(errorId));

                // Delete the ticket by generating a cancel action
                ArrayList<String> cancelActions = new ArrayList<String>(1);
                cancelActions.add(ticketId);
                InternalHelper.cancelTickets(this, cancelActions);
            }
        }

        if (null != ticketInfo && null != ticketInfo.getTemplate()) {
            // Three layouts: template type "vdv", layouts of type TicketLayoutType, and the
            // default, which also covers tickets without details or template.
            if ("vdv".equals(ticketInfo.getTemplate().getType())) {
                // VDV ticket, requires different layout
                setContentView(R.layout.tickeos_ticket_activity_vdv);
            } else if (ticketInfo.getTemplate().getLayout() instanceof TicketLayoutType) {
                // TicketLayoutType ticket, second layout
                setContentView(R.layout.tickeos_ticket_activity2);
            } else {
                // Any other ticket, normal layout
                setContentView(R.layout.tickeos_ticket_activity);
            }
        } else {
            setContentView(R.layout.tickeos_ticket_activity);
        }

        // show the toolbar, if at least one action is set
        Toolbar toolbar = findViewById(R.id.tickeos_toolbar);

        // Mirrors the menu conditions in onCreateOptionsMenu, so the toolbar is hidden whenever it
        // would have no actions.
        boolean actionsSet = !ticketMeta.isExternalEntitlement() &&
                (
                        (BackendManager.getInstance().isRequestReceiptEnabled()
                                && ticketMeta.getPurchaseId() != null)
                                || (BackendManager.getInstance().isBuyAgainEnabled() && ticketMeta.canBuyAgain()));
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (actionsSet) {
                getSupportActionBar().show();
            } else {
                getSupportActionBar().hide();
            }
        }

        // Looked up after setContentView so they refer to the chosen layout.
        navigationGroup = (ViewGroup) findViewById(R.id.grp_navigation);
        activationButton = (Button) findViewById(R.id.btn_activation);


        ticketPager = (TicketPager) findViewById(R.id.tickeos_ticket_pager);


        // detach the pager from the view above it for some ticket kinds
        if (ticketInfo != null && ticketInfo.getTemplate() != null) {
            // Ipsi ticket
            if ("ipsi".equals(ticketInfo.getTemplate().getType())) {
                ticketInfo.getTemplate().getVersion();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ticketPager.getLayoutParams();
                // Anchor 0 removes the RelativeLayout BELOW rule, so the pager is no longer placed
                // under the view above it.
                params.addRule(RelativeLayout.BELOW, 0);
            }
            // ticket flagged accordingly
            if (ticketInfo.getTemplate().getLayout() instanceof FlaggedTicket) {
                if (((FlaggedTicket) ticketInfo.getTemplate().getLayout()).isFlagged()) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ticketPager.getLayoutParams();
                    params.addRule(RelativeLayout.BELOW, 0);
                }
            }
        }

        // May be null when the chosen layout has no header; refreshTicketView checks for that.
        headerContainer = (ViewGroup) findViewById(R.id.tickeos_ticket_header);
        // Routes page taps to onClick for the brightness toggle.
        ticketPager.setPageClickListener(this);

        ticketPager.setBackgroundColor(ContextCompat.getColor(this, R.color.tickeos_text_white));
        // First render; it must follow the view lookups above, because refreshTicketView uses the
        // pager, button and navigation group.
        refreshTicketView();

        Window window = getWindow();
        // The backend names the window background; the name is resolved to a drawable resource id
        // in this package at runtime.
        Drawable background = getResources()
                .getDrawable(getResources().getIdentifier(BackendManager.getInstance().getBackgroundDrawableName(), "drawable",
                        ResourceHelper.getPackageName(getResources())));
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setBackgroundDrawable(background);

        // Starts the timer chain that keeps the displayed state current.
        scheduleRefresh();
    }

    /**
     * Static accessors let the timer callback in scheduleRefresh read the activity's current meta
     * and handler at run time rather than values captured at scheduling.
     */
    public static BaseTicketMeta getTicketMeta(TickeosTicketActivity activity) {
        return activity.ticketMeta;
    }

    public static Handler getRefreshHandler(TickeosTicketActivity activity) {
        return activity.refreshHandler;
    }

    public static void refreshTicketViewFor(TickeosTicketActivity activity) {
        activity.refreshTicketView();
    }
}
