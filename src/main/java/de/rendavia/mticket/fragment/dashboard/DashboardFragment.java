/*
 * Builds the dashboard screen: the valid-ticket list, an expired-tickets entry, a favourites
 * entry, the customer credits block and the product catalog, all as rows inflated into layout
 * blocks. onCreate starts a ticket sync and a product sync before any view exists. The library
 * then reports progress through the listener callbacks below, which re-render the panels. The
 * fragment registers for library events in onAttach and unregisters in onDetach, and it listens
 * for session changes between onStart and onStop. The loading and downloading flags are shared by
 * every callback and decide, through updateProgress, whether the progress bar and the
 * pull-to-refresh spinner show. ticketMetas holds the in-memory ticket list: it is reloaded from
 * the TicketStore, rendered by updateTicketViews and used by a self-rescheduling Timer that
 * re-renders when the next ticket state change is due.
 */
package de.rendavia.mticket.fragment.dashboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.rendavia.mticket.BaseCartFragment;
import de.rendavia.mticket.LibraryEventListener;
import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.TickeosLibrary;
import de.rendavia.mticket.TickeosLibraryProductSyncEventListener;
import de.rendavia.mticket.TickeosLibraryPurchaseEventListener;
import de.rendavia.mticket.TickeosLibraryTicketDownloadEventListener;
import de.rendavia.mticket.TickeosLibraryTicketSyncEventListener2;
import de.rendavia.mticket.TicketRowHost;
import de.rendavia.mticket.backend.BackendConfig;
import de.rendavia.mticket.buyticket.product.ProductDetailLauncher;
import de.rendavia.mticket.buyticket.product.ProductFragment;
import de.rendavia.mticket.buyticket.productlist.FavoriteListFragment;
import de.rendavia.mticket.buyticket.productlist.ProductLoadTask;
import de.rendavia.mticket.buyticket.productlist.ProductSelectionListener;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.common.RefreshListener;
import de.rendavia.mticket.common.TimeUtils;
import de.rendavia.mticket.dao.credit.TicketListRepository;
import de.rendavia.mticket.storage.product.ProductDao;
import de.rendavia.mticket.dao.ticket.TicketStore;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.internal.InternalHelper;
import de.rendavia.mticket.fragment.ticketlist.TicketListTabId;
import de.rendavia.mticket.fragment.ticketlist.TicketRowBinder;
import de.rendavia.mticket.model.credit.Credit;
import de.rendavia.mticket.model.ProductInfo;
import de.rendavia.mticket.model.product.list.CategoryListener;
import de.rendavia.mticket.model.product.list.CreditLoadListener;
import de.rendavia.mticket.model.product.list.Product;
import de.rendavia.mticket.model.product.list.ProductCatalogTask;
import de.rendavia.mticket.model.product.list.ProductFilter;
import de.rendavia.mticket.model.product.list.ProductListItem;
import de.rendavia.mticket.model.product.list.category.ProductCategory;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.notification.NotificationHelper;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.services.sync.tickets.TicketSyncService;
import de.rendavia.mticket.sharedprefs.CredentialPrefs;
import de.rendavia.mticket.sharedprefs.OnSessionChangedListener;
import de.rendavia.mticket.tracking.Tracker;
import de.rendavia.mticket.util.LocaleUtils;
import de.rendavia.mticket.util.TextHelper;
import de.rendavia.mticket.view.buttons.ThemeButton;
import de.tickeos.mobile.android.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements many listener interfaces so that one instance can be registered with each library
 * registry; every registration made in onAttach or onStart is undone in onDetach or onStop.
 */
public class DashboardFragment extends BaseCartFragment implements SwipeRefreshLayout.OnRefreshListener, TickeosLibraryProductSyncEventListener, TickeosLibraryPurchaseEventListener, TickeosLibraryTicketDownloadEventListener, TickeosLibraryTicketSyncEventListener2, ProductSelectionListener, RefreshListener, CreditLoadListener, TicketRowHost, LibraryEventListener, OnSessionChangedListener {

    /**
     * Log tag passed to LogCat calls in this class.
     */
    public static final String TAG = "DashboardFragment";
    /**
     * Argument key read in onCreateView; its value is the class name followed directly by the
     * suffix, with no separator between them.
     */
    public static final String EXTRA_PURCHASE_INTERRUPTED = DashboardFragment.class.getName() + "key_purchase_interrupted";
    public static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.GERMANY);

    /**
     * Kept across onCreateView calls, so the layout is inflated only once per fragment instance
     * and the panels keep their built rows when the view is created again.
     */
    public View rootView;
    /**
     * Created in onCreate; it must exist before downloadTickets, onStart or updateTicketViews run,
     * because all three query it.
     */
    public TicketStore ticketStore;
    /**
     * Same list instance for the whole fragment life: reloadTicketMetas refills it, the download
     * callbacks change its entries in place, and computeNextRefreshDate reads it to pick the timer
     * date.
     */
    public List<BaseTicketMeta> ticketMetas = new ArrayList<>();
    public FrameLayout ticketListPanel;
    public FrameLayout ticketListPanelBg;
    public ThemeButton showTicketListButton;
    public FrameLayout personalTopSellerPanel;
    public FrameLayout allProductsPanel;
    public FrameLayout favouritesPanel;
    public FrameLayout webviewProductsPanel;
    public FrameLayout oldProductsPanel;
    public FrameLayout creditsPanel;
    public View emptyProductListView;

    public Button voucherButton;
    public Button journeyPlannerButton;

    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * At most one timer is live at a time, because scheduleTicketRefresh cancels the previous one
     * before creating the next.
     */
    public Timer refreshTimer;
    /**
     * While true, onResume starts a user-initiated ticket sync; onTicketSyncFinished clears it.
     */
    public boolean ticketSyncPending;
    /**
     * Product load task started in onProductSyncFinished; it is cancelled before it is replaced
     * and again in onDestroyView and onDestroy.
     */
    public AsyncTask<?, ?, ?> task;
    /**
     * True while the product catalog is syncing or loading; together with downloading it drives
     * updateProgress, and only this flag turns on the swipe spinner.
     */
    public boolean loading = false;
    /**
     * True while tickets are syncing or downloading; cleared by the ticket sync and download
     * completion callbacks.
     */
    public boolean downloading = false;
    /**
     * Set from the fragment arguments or by onPurchaseInterrupted; in onStart it forces a sync,
     * and on sync failure it triggers the network dialog.
     */
    public boolean purchaseInterrupted;
    /**
     * Purchase confirmation dialog; kept in a field so onAllTicketDownloadsFinished and onDestroy
     * can dismiss it.
     */
    public AlertDialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate only on the first call; later calls return the cached root with its panels as
        // they were last built.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
            // Each looked-up view gets a generated id in place of its layout id, so after this the
            // fields below are the only handles to these views; a findViewById with the R.id value
            // would no longer find them.
            rootView.setId(ViewCompat.generateViewId());
            mInlineMessagePanel = rootView.findViewById(R.id.messages_panel);
            mInlineMessagePanel.setId(ViewCompat.generateViewId());
            ticketListPanel = rootView.findViewById(R.id.ticket_list_panel);
            ticketListPanel.setId(ViewCompat.generateViewId());
            ticketListPanelBg = rootView.findViewById(R.id.ticket_list_panel_bg);
            ticketListPanelBg.setId(ViewCompat.generateViewId());
            showTicketListButton = rootView.findViewById(R.id.tickeos_show_ticketlist);
            showTicketListButton.setId(ViewCompat.generateViewId());
            // Hidden until updateTicketViews finds more than one valid ticket in the store.
            showTicketListButton.setVisibility(View.GONE);

            creditsPanel = rootView.findViewById(R.id.credits_panel);
            creditsPanel.setId(ViewCompat.generateViewId());
            // Hidden until showCreditProducts finds at least one credit for a valid session.
            creditsPanel.setVisibility(View.GONE);

            personalTopSellerPanel = rootView.findViewById(R.id.personal_top_seller_panel);
            personalTopSellerPanel.setId(ViewCompat.generateViewId());
            personalTopSellerPanel.setVisibility(View.GONE);

            allProductsPanel = rootView.findViewById(R.id.all_products_panel);
            allProductsPanel.setId(ViewCompat.generateViewId());
            allProductsPanel.setVisibility(View.GONE);
            emptyProductListView = rootView.findViewById(R.id.empty_product_list);
            emptyProductListView.setId(ViewCompat.generateViewId());
            emptyProductListView.setVisibility(View.GONE);
            webviewProductsPanel = rootView.findViewById(R.id.webview_products_panel);
            webviewProductsPanel.setId(ViewCompat.generateViewId());
            webviewProductsPanel.setVisibility(View.GONE);
            favouritesPanel = rootView.findViewById(R.id.favourites_panel);
            favouritesPanel.setId(ViewCompat.generateViewId());
            favouritesPanel.setVisibility(View.GONE);
            oldProductsPanel = rootView.findViewById(R.id.old_products_panel);
            // Left visible; updateTicketViews fills it with the expired-tickets entry.
            oldProductsPanel.setId(ViewCompat.generateViewId());

            voucherButton = rootView.findViewById(R.id.tickeos_dashboard_voucher_button);
            voucherButton.setId(ViewCompat.generateViewId());
            // Starts hidden together with the journey planner button below.
            voucherButton.setVisibility(View.GONE);

            journeyPlannerButton = rootView.findViewById(R.id.tickeos_dashboard_journey_planner_button);
            journeyPlannerButton.setId(ViewCompat.generateViewId());
            journeyPlannerButton.setVisibility(View.GONE);

            mProgressbarHorizontal = rootView.findViewById(R.id.progressbar_horizontal);
            mProgressbarHorizontal.setId(ViewCompat.generateViewId());
            mProgressbarText = rootView.findViewById(R.id.progressbar_text);
            swipeRefreshLayout = rootView.findViewById(R.id.dashboard_pull_to_refresh_layout);
            swipeRefreshLayout.setOnRefreshListener(this);
            // resolveAttribute with resolveRefs set to true follows references, so typedValue.data
            // holds the final color value that the spinner uses.
            if (getContext() != null) {
                final TypedValue typedValue = new TypedValue();
                getContext().getTheme().resolveAttribute(R.attr.tickeos_primary_color, typedValue, true);
                final int primaryColor = typedValue.data;
                swipeRefreshLayout.setColorSchemeColors(primaryColor);
            }
        }
        // Read on every call, not only on the first inflate, so arguments set later still update
        // the flag; without arguments the previous value stays.
        final Bundle extras = getArguments();
        if (extras != null) {
            purchaseInterrupted = extras.getBoolean(EXTRA_PURCHASE_INTERRUPTED, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreate changed the flags while no views existed, so this brings the progress bar and
        // the spinner in line with them.
        updateProgress("");
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The casts pick the listener type that each registry method expects, since this instance
        // implements all of them.
        InternalHelper.addPurchaseListener((TickeosLibraryPurchaseEventListener) this);
        InternalHelper.addTicketSyncListener((TickeosLibraryTicketSyncEventListener2) this);
        InternalHelper.addTicketDownloadListener((TickeosLibraryTicketDownloadEventListener) this);
        InternalHelper.addProductSyncListener((TickeosLibraryProductSyncEventListener) this);
        InternalHelper.addEventListener((LibraryEventListener) this);
        TimeUtils.addListener(this);
    }

    @Override
    public void onDetach() {
        // Every listener added in onAttach is removed here, before super.onDetach, so no library
        // event reaches a detached fragment.
        InternalHelper.removePurchaseListener((TickeosLibraryPurchaseEventListener) this);
        InternalHelper.removeTicketSyncListener((TickeosLibraryTicketSyncEventListener2) this);
        InternalHelper.removeTicketDownloadListener((TickeosLibraryTicketDownloadEventListener) this);
        InternalHelper.removeProductSyncListener((TickeosLibraryProductSyncEventListener) this);
        InternalHelper.removeEventListener((LibraryEventListener) this);
        TimeUtils.removeListener(this);
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: downloadTickets and later lifecycle methods call ticketStore.
        ticketStore = new TicketStore(getActivity(), DatabaseProvider.getInstance(getActivity()));
        // Setting loading before downloadTickets makes the updateProgress call inside it report
        // busy; refreshCatalog then replaces the flag with the product sync start result.
        loading = true;
        downloading = downloadTickets(true, false);
        loading = refreshCatalog();

        // Without this call onCreateOptionsMenu would not be invoked and the dashboard menu would
        // not be inflated.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.dashboard, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void setupNavigation() {
        getNavigationController().setTitle(R.string.headline_dashboard);
        getNavigationController().showMenuIcon();
        getNavigationController().showCart();
        getNavigationController().showLogo();
    }

    @Override
    public boolean isAuthenticationRequired() {
        // The dashboard opens without login; the ticket and credit parts check the session and
        // credentials themselves.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        voucherButton.setText(getContext().getString(R.string.button_product_voucher_button));
        // A sync requested while the fragment was not resumed is started now.
        if (ticketSyncPending) {
            downloadTickets(true, true);
        }
        // The list is reloaded before updateTicketViews so that the rows reflect the store as it
        // is now.
        reloadTicketMetas();
        upDateMessagesView();
        updateTicketViews();
        BackendConfig.getInstance();

        InternalHelper.createTimetableIntent();
        BackendConfig.getInstance();
        BackendConfig.getInstance();
        // The favourites entry is rebuilt on each resume: the panel is emptied, so addLayoutBlock
        // always inflates a new block without a headline.
        favouritesPanel.setVisibility(View.VISIBLE);
        favouritesPanel.removeAllViews();
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final ViewGroup layoutBlock = addLayoutBlock(favouritesPanel, null, true);
        layoutBlock.setId(ViewCompat.generateViewId());
        final LinearLayout button = (LinearLayout) inflater.inflate(R.layout.fragment_productlist_category_row_button, layoutBlock, false);
        button.setId(ViewCompat.generateViewId());
        layoutBlock.addView(button);
        ((TextView) button.findViewById(R.id.tickeos_product_list_entry_name)).setText(getString(R.string.tickoes_dashboard_favourites));
        // The divider in this single-entry row is hidden.
        button.findViewById(R.id.tickeos_divider).setVisibility(View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.getInstance().trackButtonEvent(getString(R.string.tickeos_tracking_dashboard_button_favourites));
                mActivity.getEosFragmentManager().showFragment(new FavoriteListFragment(), "FavoriteListFragment");
            }
        });
        BackendConfig.getInstance();
        // The cast assumes the fragment's context is its hosting Activity.
        Tracker.getInstance().trackPageEvent((Activity) getContext(), getString(R.string.tickeos_tracking_view_dashboard));
    }

    @Override
    public void onStart() {
        super.onStart();
        CredentialPrefs.addSessionListener(this);
        // Ticket work is only worth doing when a sync is pending or credentials exist; otherwise
        // the cart refresh and the timer are skipped as well.
        if (ticketStore.hasPendingSync() || (CredentialPrefs.hasCredentials(getContext()))) {
            boolean syncIsRunning = TicketSyncService.isRunning(getActivity().getApplicationContext());
            // Sync now if a purchase was interrupted or the sync interval has passed, but never
            // start a second sync while the service runs; otherwise only ask whether a sync is
            // needed.
            if ((purchaseInterrupted || TimeUtils.isSyncDue(getActivity().getApplicationContext())) && !syncIsRunning) {
                downloadTickets(true, true);
            } else {
                isSyncRequired();
            }
            getNavigationController().refreshCart();
            // Starts the timer chain that re-renders tickets when the next ticket state change is
            // due.
            scheduleTicketRefresh();
        }
    }

    @Override
    public void onStop() {
        // Mirrors the registration in onStart.
        CredentialPrefs.removeSessionListener(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // cancel(true) may interrupt a product load that is still running once the view is torn
        // down.
        if (task != null) {
            task.cancel(true);
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing the dialog here keeps it from outliving the fragment's window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (task != null) {
            task.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Arms a one-shot java.util.Timer for the earliest ticket refresh date. Its task hops to the
     * UI thread, re-renders and schedules the next run, forming a chain. Example: with tickets
     * whose next state changes at 14:30 and 18:00, the timer fires at 14:30, re-renders, then arms
     * for 18:00. A date already in the past makes Timer run the task at once.
     */
    private void scheduleTicketRefresh() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = new Timer();
        final Date refreshTime = computeNextRefreshDate();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer thread can outlive the fragment's attachment; when there is no
                // activity the chain simply ends here.
                if (getActivity() == null) {
                    return;
                }
                // View updates must happen on the UI thread, not on the Timer's own thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reloadTicketMetas();
                        updateTicketViews();
                        scheduleTicketRefresh();
                    }
                });
            }
        }, refreshTime);
    }

    private void reloadTicketMetas() {
        // Clearing and refilling keeps the same list instance, which other methods and bound rows
        // may hold.
        ticketMetas.clear();
        ticketMetas.addAll(ticketStore.loadTicketMetas());
    }

    /**
     * Starts a ticket sync when a sync is pending, or when the session is still valid after the
     * refresh and credentials exist. It returns the downloading field, so when the condition fails
     * the previous value comes back unchanged; in onCreate that is the initial false.
     */
    private boolean downloadTickets(boolean showIndeterminateDialog, boolean startedByUser) {
        // The session is refreshed first so that the validity check below sees its current state.
        CredentialPrefs.refreshSession(getContext());
        if (ticketStore.hasPendingSync() || (CredentialPrefs.isSessionValid(getContext()) && CredentialPrefs.hasCredentials(getContext()))) {
            downloading = InternalHelper.startTicketSync(getActivity(), showIndeterminateDialog, false, startedByUser);
            updateProgress("");
        }
        return downloading;
    }

    private boolean refreshCatalog() {
        // The arguments are passed through to InternalHelper.startProductSync as they stand; the
        // result says whether a sync actually started.
        loading = InternalHelper.startProductSync(getActivity(), false, true);
        updateProgress("");
        return loading;
    }

    /**
     * Asks InternalHelper.needsSync only when the sync service is idle or its result is being
     * ignored; while a sync is running it reports false.
     */
    private boolean isSyncRequired() {
        boolean syncRequired = false;
        if (!TicketSyncService.isRunning(getActivity()) || TicketSyncService.isResultIgnored()) {
            syncRequired = InternalHelper.needsSync(getActivity());
        }
        return syncRequired;
    }

    @Override
    public final void onLoadingStarted() {
        // Marks the catalog busy so the spinner shows until onProductListLoaded or
        // onProductSyncFailed clears the flag.
        loading = true;
        updateProgress("");
    }

    /**
     * Rebuilds the ticket rows, the show-all button and the expired-tickets entry from ticketMetas
     * and the store; a null context means the fragment is not attached, so nothing is drawn.
     */
    private void updateTicketViews() {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        final LayoutInflater inflater = LayoutInflater.from(context);
        // valid tickets
        if (ticketMetas.isEmpty()) {
            // With no tickets the background panel shows in place of the list.
            ticketListPanel.setVisibility(View.GONE);
            ticketListPanelBg.setVisibility(View.VISIBLE);
        } else {
            ticketListPanelBg.setVisibility(View.GONE);
            ticketListPanel.setVisibility(View.VISIBLE);
            ticketListPanel.removeAllViews();
            // sort is false here, so the block uses the alternate layout name and carries a
            // headline.
            final ViewGroup layoutBlock = addLayoutBlock(ticketListPanel, getString(R.string.tickeos_dashboard_headline_valid_tickets), false);
            layoutBlock.setId(ViewCompat.generateViewId());
            for (BaseTicketMeta ticketMeta : ticketMetas) {
                LogCat.v(TAG, "updateTicketViews ticketMeta=" + ticketMeta);
                final View ticketRowView = inflater.inflate(R.layout.fragment_ticketlist_row, layoutBlock, false);
                layoutBlock.addView(ticketRowView);
                // TicketRowBinder binds each row with this fragment as TicketRowHost and passes
                // the tracking label used for ticket row events.
                final TicketRowBinder.ViewHolder viewHolder = TicketRowBinder.createHolder(ticketRowView);
                TicketRowBinder.bind(this, viewHolder, ticketMeta, getString(R.string.tickeos_tracking_dashboard_listitem_ticket));
            }
        }

        // Counts valid tickets from the store, not from ticketMetas. Example: one valid ticket
        // hides the button because the dashboard already shows it; two or more show it.
        if (ticketStore.getValidTickets().size() <= 1) {
            showTicketListButton.setVisibility(View.GONE);
        } else {
            showTicketListButton.setVisibility(View.VISIBLE);
            showTicketListButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.getInstance().trackButtonEvent(getString(R.string.tickeos_tracking_dashboard_button_valid));
                    TickeosLibrary.showTicketListScreen(getActivity(), TicketListTabId.VALID);
                }
            });
        }

        // The expired-tickets entry is rebuilt on every render, so the panel is emptied first to
        // avoid duplicates.
        oldProductsPanel.removeAllViews();
        // show expired tickets button
        final ViewGroup layoutBlock = addLayoutBlock(oldProductsPanel, null, true);
        layoutBlock.setId(ViewCompat.generateViewId());
        final LinearLayout button = (LinearLayout) inflater.inflate(R.layout.fragment_productlist_category_row_button, layoutBlock, false);
        button.setId(ViewCompat.generateViewId());
        layoutBlock.addView(button);
        ((TextView) button.findViewById(R.id.tickeos_product_list_entry_name)).setText(getString(R.string.tickoes_dashboard_show_expired_tickets));
        button.findViewById(R.id.tickeos_divider).setVisibility(View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.getInstance().trackButtonEvent(getString(R.string.tickeos_tracking_dashboard_button_expired));
                TickeosLibrary.showTicketListScreen(getActivity(), TicketListTabId.EXPIRED);
            }
        });
        // Products are loaded only while the ticket sync service is idle; after a sync ends, later
        // renders load them.
        if (!TicketSyncService.isRunning(getActivity().getApplicationContext())) {
            loadProducts();
        }
        BackendConfig.getInstance();
    }

    @Override
    public void upDateMessagesView() {
        // The panel exists only after onCreateView, and this method can be called before that, so
        // the base implementation is skipped until then.
        if (mInlineMessagePanel != null) {
            super.upDateMessagesView();
        }
    }

    private void loadProducts() {
        // Each call starts a new ProductCatalogTask with this fragment as its listener.
        new ProductCatalogTask(this, getContext()).execute();
    }

    @Override
    public final void onProductListLoaded(final List<Product> products) {
        showAllProducts(products);
        // loading is cleared only after the panel is rendered, so updateProgress below hides the
        // bar once the list is visible.
        loading = false;
        loadProducts();
        updateProgress("");
    }

    @Override
    public final void showCreditProducts(final List<Product> products) {
        // The task result can arrive after the fragment has detached; in that case nothing is
        // drawn.
        if (getActivity() == null) {
            return;
        }
        if (!BackendConfig.getInstance().isEnabled()) {
            return;
        }
        // Credits belong to a logged-in user, so without a valid session or credentials the panel
        // is hidden.
        if (!CredentialPrefs.isSessionValid(getContext()) || !CredentialPrefs.hasCredentials(getContext())) {
            creditsPanel.setVisibility(View.GONE);
            return;
        }
        final TicketListRepository creditListDao = new TicketListRepository(getActivity(), DatabaseProvider.getInstance(getActivity()), BackendConfig.getInstance().getBackendId());
        // The credits are copied into a new list before the panel is built.
        final ArrayList<Credit> credits = new ArrayList<>(creditListDao.queryAll(null, true, null));
        if (credits.isEmpty()) {
            creditsPanel.setVisibility(View.GONE);
            return;
        }
        creditsPanel.removeAllViews();
        final ViewGroup layoutBlock = addLayoutBlock(creditsPanel, getString(R.string.tickeos_option_customer_credit), true);
        layoutBlock.setId(ViewCompat.generateViewId());
        // Each credit is matched to its local product record by product id; the lookup can return
        // null.
        final ProductDao productDao = new ProductDao(getContext(), DatabaseProvider.getInstance(getContext()));
        for (final Credit credit : credits) {
            final ProductInfo productInfo = productDao.findById(credit.getProductId());
            final LinearLayout row = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.fragment_productlist_row, layoutBlock, false);
            row.setId(ViewCompat.generateViewId());
            layoutBlock.addView(row);
            final TextView name = (TextView) row.findViewById(R.id.tickeos_product_list_entry_name);
            final TextView price = (TextView) row.findViewById(R.id.tickeos_product_list_entry_price);
            final TextView description = (TextView) row.findViewById(R.id.tickeos_product_list_entry_description);

            price.setText(credit.getPrice());
            name.setText(credit.getName());
            // credit-text
            final CharSequence descText;
            // A credit counts as purchasable only when its product exists locally and is in the
            // product list just loaded. Otherwise a hint takes the place of the description: the
            // timetable hint when the product has a timetable, else the generic one.
            if ((productInfo == null) || !ProductFilter.contains(products, productInfo.getId())) {
                final CharSequence text;
                if ((productInfo != null) && productInfo.hasTimetable()) {
                    text = getContext().getText(R.string.tickeos_credit_notpurchasable_timetable_hint);
                } else {
                    text = getContext().getText(R.string.tickeos_credit_notpurchasable_hint);
                }
                // add info image
                final SpannableString hint = new SpannableString("(i) " + text);
                final Drawable image = ContextCompat.getDrawable(getContext(), R.drawable.tickeos_ic_badge_info);
                final int textSize = getContext().getResources().getDimensionPixelSize(R.dimen.
                        tickeos_text_badge_size);
                // The badge is square, with both sides equal to the badge text size in pixels.
                image.setBounds(0, 0, textSize, textSize);
                // INCLUSIVE_EXCLUSIVE spans characters 0 to 2, the "(i)"; the image replaces them
                // on screen.
                hint.setSpan(new ImageSpan(image), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                descText = hint;
            } else {
                descText = credit.getDescription();
            }
            // An empty description, either the hint or the credit's own text, hides the line so
            // that the row collapses.
            if (TextHelper.isNotEmpty(descText)) {
                description.setText(descText);
                description.setVisibility(View.VISIBLE);
            } else {
                description.setText("");
                description.setVisibility(View.GONE);
            }

            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks purchasability again on click, against the same products list the row
                    // was built with.
                    if ((productInfo != null) && ProductFilter.contains(products, productInfo.getId())) {
                        final ProductFragment fragment = new ProductFragment(productInfo.getId(), null);
                        fragment.initArguments().putString("origin", "credit");
                        mActivity.getEosFragmentManager().showFragment(fragment, "ProductFragment");
                    } else {
                        // -1 means no message; a timetable redirect below also resets msgRes to
                        // -1.
                        int msgRes = -1;
                        if ((productInfo != null) && productInfo.hasTimetable()) {
                            msgRes = R.string.tickeos_credit_notpurchasable_timetable_msg;
                        } else {
                            msgRes = R.string.tickeos_credit_notpurchasable_msg;
                        }
                        // products with a timetable open the timetable instead of showing a message
                        if (productInfo != null && productInfo.hasTimetable() && InternalHelper.createTimetableIntent() != null) {
                            msgRes = -1;
                            startIntent(InternalHelper.createTimetableIntent());
                        }
                        if (msgRes != -1) {
                            // show message
                            new androidx.appcompat.app.AlertDialog.Builder(getContext())
                                    .setMessage(msgRes)
                                    .setNeutralButton(R.string.dialog_set, null)
                                    .show();
                            Tracker.getInstance().trackErrorEvent("global", getString(msgRes));
                        }
                    }
                }
            });
        }
        // Posted to the view's message queue, so the panel turns visible only after all rows have
        // been added in this pass.
        creditsPanel.post(new Runnable() {
            @Override
            public void run() {
                creditsPanel.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Rebuilds the all-products block from the list: category entries become category buttons and
     * product items become product rows; entries of any other type are skipped. An empty list
     * leaves only the headline block.
     */
    private void showAllProducts(final List<Product> products) {
        BackendConfig.getInstance();
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        BackendConfig.getInstance();
        allProductsPanel.setVisibility(View.VISIBLE);
        // Any render of the catalog hides the empty-list view, including one with an empty list.
        emptyProductListView.setVisibility(View.GONE);

        allProductsPanel.removeAllViews();
        final ViewGroup layoutBlock = addLayoutBlock(allProductsPanel, getString(R.string.tickeos_dashboard_headline_all_products), true);
        layoutBlock.setId(ViewCompat.generateViewId());
        final Iterator<Product> iterator = products.iterator();
        // setup list of all available products
        while (iterator.hasNext()) {
            final Product product = iterator.next();

            if (product instanceof CategoryListener) {
                // setup category item widget
                final ProductCategory category = (((CategoryListener) product).getCategory());
                final LinearLayout button = (LinearLayout) inflater.inflate(R.layout.fragment_productlist_category_row_button, layoutBlock, false);
                button.setId(ViewCompat.generateViewId());

                layoutBlock.addView(button);
                final TextView name = (TextView) button.findViewById(R.id.tickeos_product_list_entry_name);
                final TextView description = (TextView) button.findViewById(R.id.tickeos_category_discription_text);

                // The description view is shown only for a non-empty category description;
                // otherwise it keeps its layout visibility.
                if ((category.getDescription() != null) && !category.getDescription().equals("")) {
                    description.setVisibility(View.VISIBLE);
                    description.setText(category.getDescription());
                }
                name.setText(category.getName());

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.getInstance().trackListItemEvent(getString(R.string.tickeos_tracking_dashboard_listitem_category), null);
                        Bundle args = new Bundle();
                        // The action and the category, serialized as JSON with Gson, are passed
                        // under the library's argument keys to InternalHelper.openAction.
                        args.putSerializable("de.rendavia.mticket.TickeosLibrary.ACTION", TickeosLibrary.LibraryAction.SHOW_PRODCUT_LIST_SCREEN);
                        args.putString("de.rendavia.mticket.TickeosLibrary.PRODUCT_CATEGORY", GsonProvider.getInstance().toJson(category));
                        InternalHelper.openAction(((TickeosActivity) getActivity()), args, false);
                    }
                });
            } else if (product instanceof ProductListItem) {
                // setup product item widget
                final ProductListItem item = (ProductListItem) product;

                final ProductInfo info = item.getProduct();
                final LinearLayout row = (LinearLayout) inflater.inflate(R.layout.fragment_productlist_row, layoutBlock, false);
                row.setId(ViewCompat.generateViewId());
                layoutBlock.addView(row);

                final TextView name = (TextView) row.findViewById(R.id.tickeos_product_list_entry_name);
                final TextView description = (TextView) row.findViewById(R.id.tickeos_product_list_entry_description);
                final TextView price = (TextView) row.findViewById(R.id.tickeos_product_list_entry_price);

                name.setText(info.getName());
                // An HTML description wins over a plain one; when both are empty the description
                // line is hidden.
                if (info.getHtmlDescription() != null && !info.getHtmlDescription().isEmpty()) {
                    description.setText(Html.fromHtml(info.getHtmlDescription()));
                } else if (info.getDescription() != null && !info.getDescription().isEmpty()) {
                    description.setText(info.getDescription());
                } else {
                    description.setVisibility(View.GONE);
                }
                BackendConfig.getInstance();
                // Prices are not shown on dashboard product rows.
                price.setText("");
                price.setVisibility(View.GONE);

                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final TickeosActivity activity = (TickeosActivity) getActivity();
                        // The activity is null once the fragment is detached, so a late click is
                        // ignored.
                        if (activity != null) {
                            ProductDetailLauncher.open(item, activity, getString(R.string.tickeos_tracking_dashboard_listitem_product));
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns false for a null intent or when no activity can handle it; an
     * ActivityNotFoundException is logged instead of crashing.
     */
    private boolean startIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        // The copy receives the backend extra, so the intent passed in is left unchanged;
        // InternalHelper.createTimetableIntent is called again for each use anyway.
        intent = new Intent(intent);
        intent.putExtra("de.rendavia.mticket.TickeosLibrary.BACKEND", BackendConfig.getInstance().getBackendId());
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LogCat.stackTrace(TAG, e);
        }
        return false;
    }

    /**
     * Picks a layout by name from BackendConfig (the main name when sort is true, the alternate
     * otherwise) and falls back to the default block layout when the name does not resolve. It
     * reuses a child whose view id equals that layout resource id and inflates and appends one
     * otherwise. It returns the block's inflation area, so the layout must contain the
     * inflation-area and headline ids.
     */
    private ViewGroup addLayoutBlock(ViewGroup container, CharSequence headLine, boolean sort) {
        final String layoutNameRaw;
        if (sort) {
            layoutNameRaw = BackendConfig.getInstance().getLayoutName();
        } else {
            layoutNameRaw = BackendConfig.getInstance().getAltLayoutName();
        }

        int layoutId = LocaleUtils.getResourceId(getResources(), layoutNameRaw, "layout");
        // A resource id of 0 means the name did not resolve.
        if (layoutId == 0) {
            layoutId = LocaleUtils.getResourceId(getResources(), "tickeos_layoutblock_default", "layout");
        }
        // Callers empty the container first, so this lookup usually misses and a new block is
        // inflated.
        ViewGroup layoutBlock = container.findViewById(layoutId);
        if (layoutBlock == null) {
            layoutBlock = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutId, null, false);
            container.addView(layoutBlock);
        }
        final ViewGroup inflationArea = layoutBlock.findViewById(R.id.tickeos_layoutblock_inflation_area);
        final ViewGroup layoutBlockHeadline = layoutBlock.findViewById(R.id.tickeos_layoutblock_headLine);
        if (headLine != null) {
            addHeadline(layoutBlockHeadline, headLine);
        }
        return inflationArea;
    }

    /**
     * Looks up a headline layout named after the main layout name with "_headline" appended (for
     * example "x" becomes "x_headline"), falling back to the default headline layout. It uses the
     * main name even when the block itself used the alternate name.
     */
    private void addHeadline(ViewGroup container, CharSequence title) {
        final String layoutNameRaw = BackendConfig.getInstance().getLayoutName();

        int layoutId = LocaleUtils.getResourceId(getResources(), layoutNameRaw + "_headline", "layout");
        if (layoutId == 0) {
            layoutId = LocaleUtils.getResourceId(getResources(), "tickeos_layoutblock_default_headline", "layout");
        }
        AppCompatTextView headline = container.findViewById(layoutId);
        if (headline == null) {
            headline = (AppCompatTextView) LayoutInflater.from(getContext()).inflate(layoutId, null, false);
            // Index 0 places the headline above anything already in the headline area.
            container.addView(headline, 0);
        }
        headline.setText(title);
    }

    /**
     * Starts from exactly one day after now and lowers the result to the earliest refresh date of
     * any ticket. Example: now 10:00 with tickets refreshing at 14:30 and 18:00 gives 14:30; with
     * no tickets it gives 10:00 tomorrow.
     */
    private Date computeNextRefreshDate() {
        final Calendar tomorrowMidnight = Calendar.getInstance(Locale.getDefault());
        tomorrowMidnight.add(Calendar.DATE, 1);
        long refreshTime = tomorrowMidnight.getTimeInMillis();

        for (BaseTicketMeta ticketMeta : ticketMetas) {
            // The refresh date comes from each ticket's current state, computed for this activity.
            long nextPeriod = ticketMeta.getTicketState(getActivity(), 0).getRefreshDate().getTime();
            if (nextPeriod < refreshTime) {
                refreshTime = nextPeriod;
            }
        }

        return new Date(refreshTime);
    }

    @Override
    public void onProductSyncFinished() {
        if (emptyProductListView != null) {
            // The empty view is shown while products load; showAllProducts hides it again when a
            // list is rendered.
            emptyProductListView.setVisibility(View.VISIBLE);
        }

        if (task != null) {
            // Only the latest load may deliver, so an earlier load still running is cancelled.
            task.cancel(true);
        }
        if (getContext() != null) {
            // Uses the application context, which outlives the activity; the task is kept in a
            // field so the lifecycle methods can cancel it.
            task = new ProductLoadTask(this, getContext().getApplicationContext()).execute();
        }
    }

    @Override
    public void onProductSyncFailed(final int errorCode) {
        if (emptyProductListView != null) {
            emptyProductListView.setVisibility(View.VISIBLE);
        }
        // Rendering an empty list leaves the block with only its headline; loading is then cleared
        // so the spinner stops.
        showAllProducts(new ArrayList<Product>());
        loading = false;
        updateProgress("");
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts both syncs, without the indeterminate dialog and marked as
        // started by the user.
        downloadTickets(false, true);
        refreshCatalog();
    }

    @Override
    public void onPurchaseInterrupted() {
        // The flag makes onStart force a sync and makes a failed sync show the network dialog.
        purchaseInterrupted = true;
    }

    @Override
    public void onPurchaseFinished() {
        // The callback can arrive after the fragment has detached, when getContext returns null.
        if (getContext() == null) {
            return;
        }
        // Marked as downloading before the sync starts so the progress bar shows the confirmation
        // text at once.
        downloading = true;
        updateProgress(getString(R.string.dialog_purchase_Confirmation_message));
        BackendConfig.getInstance();
        reloadTicketMetas();
        updateTicketViews();
        BackendConfig.getInstance();
        // Stored in the field so onAllTicketDownloadsFinished can close it once the tickets
        // arrive.
        dialog = new AlertDialog.Builder(getContext())
                .setTitle(getResources().getString(R.string.dialog_purchase_Confirmation_title))
                .setMessage(getResources().getString(R.string.dialog_purchase_Confirmation_message))
                .setIcon(R.drawable.tickeos_ic_badge_check_mask)
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
        isSyncRequired();
    }

    @Override
    public void onTicketSyncFailed(final HttpResponseStatus status) {
        // A null status is only logged; the handling below does not read it.
        if (status == null) {
            LogCat.w(TAG, "onTicketSyncFailed status is null");
        }
        // The dialog is shown only after an interrupted purchase. It cannot be cancelled, so the
        // button is the only way out, and that button clears the flag.
        if (purchaseInterrupted) {
            final String title = getActivity().getString(R.string.error_network_unreachable_title);
            final String msg = getActivity().getString(R.string.error_network_sync_after_buy_tiemout_failed);
            new AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton(R.string.dialog_set, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            purchaseInterrupted = false;
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
            Tracker.getInstance().trackErrorEvent("global", getString(R.string.error_network_sync_after_buy_tiemout_failed));
        }

        // Rows are re-rendered before downloading is cleared, so progress stops only after the
        // views are current.
        updateTicketViews();
        downloading = false;
        updateProgress("");
    }

    @Override
    public void onTicketSyncFinished(final boolean changed) {
        // A finished sync settles both an interrupted purchase and a pending sync request.
        purchaseInterrupted = false;
        ticketSyncPending = false;
        // Rows are rebuilt only when the sync changed something.
        if (changed) {
            updateTicketViews();
        } else {
            BackendConfig.getInstance();
        }
        downloading = false;
        updateProgress("");
        isSyncRequired();
    }

    /**
     * Updates the first row whose purchase id matches: it copies fresh parameters from the store
     * when they are present, marks the ticket as ready and re-renders. The notification clear runs
     * whether or not a match was found.
     */
    @Override
    public void onTicketDownloadFinished(final String purchaseId) {
        for (BaseTicketMeta ticketMeta : ticketMetas) {
            if (ticketMeta.getPurchaseId().equals(purchaseId)) {
                // This local store shadows the field for the rest of the loop body.
                TicketStore ticketStore = new TicketStore(getActivity(), DatabaseProvider.getInstance(getActivity()));
                BaseTicketMeta refreshMeta = ticketStore.getTicketMeta(purchaseId);
                if (refreshMeta.getParameters() != null) {
                    ticketMeta.setParameters(refreshMeta.getParameters());
                }
                ticketMeta.setTemplate(true);
                ticketMeta.setLoading(false);
                ticketMeta.setDownloadError(false);
                BackendConfig.getInstance();

                updateTicketViews();
                break;
            }
        }
        NotificationHelper.clear();
    }

    @Override
    public void onTicketDownloadFailed(final String purchaseId, final int errorCode) {
        for (BaseTicketMeta ticketMeta : ticketMetas) {
            if (ticketMeta.getPurchaseId().equals(purchaseId)) {
                // A failed download leaves the row out of template and loading state and flags an
                // error for the binder to show.
                ticketMeta.setTemplate(false);
                ticketMeta.setLoading(false);
                ticketMeta.setDownloadError(true);
                updateTicketViews();
                break;
            }
        }
    }

    @Override
    public void onTicketDownloadStarted(final String purchaseId) {
        for (BaseTicketMeta ticketMeta : ticketMetas) {
            if (ticketMeta.getPurchaseId().equals(purchaseId)) {
                // The row switches to its loading state and clears any earlier error until a
                // finish or failure callback arrives.
                ticketMeta.setTemplate(false);
                ticketMeta.setLoading(true);
                ticketMeta.setDownloadError(false);
                updateTicketViews();
                break;
            }
        }
    }

    @Override
    public void onAllTicketDownloadsFinished() {
        downloading = false;
        updateProgress("");
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Newly downloaded tickets may change sooner than the armed timer date, so the chain is
        // restarted.
        scheduleTicketRefresh();
        BackendConfig.getInstance();
    }

    @Override
    public final void refreshIfResumed() {
        // Only a resumed fragment redraws; otherwise onResume does the same work later.
        if (isResumed()) {
            reloadTicketMetas();
            upDateMessagesView();
            updateTicketViews();
        }
    }

    @Override
    public void onTicketMetaDownloadStarted(final int count) {

    }

    @Override
    public void onTicketMetaDownloadFinished(final List<String> purchaseIds) {
        // New metadata is rendered without reloading ticketMetas from the store first.
        updateTicketViews();
    }

    @Override
    public void onTicketMetaDownloadFailed(final HttpResponseStatus status, final List<String> purchaseIds) {

    }

    @Override
    public void onTicketMetaDownloadStopped() {
        // A stopped metadata download may leave the store partly updated, so the list is reloaded
        // before rendering.
        reloadTicketMetas();
        updateTicketViews();
    }

    @Override
    public void onUserLoggedIn() {
        if (getActivity() != null) {
            // The list is reloaded on the calling thread; only the view rebuild is posted to the
            // UI thread.
            reloadTicketMetas();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateTicketViews();
                }
            });
        }
    }

    @Override
    public void onUserLoggedOut() {
        if (getActivity() != null) {
            // Same order as on login: reload now, then render on the UI thread.
            reloadTicketMetas();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateTicketViews();
                }
            });
        }
    }

    /**
     * The progress bar reflects either flag, but the swipe spinner only tracks catalog loading.
     * Example: downloading true and loading false shows the bar without turning the spinner on;
     * both false hide the bar and stop the spinner.
     */
    private void updateProgress(String progressText) {
        if (loading || downloading) {
            updateProgressBar(true, progressText);
            if (swipeRefreshLayout != null && loading) {
                swipeRefreshLayout.setRefreshing(true);
            }
        } else {
            updateProgressBar(false, progressText);
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

}
