/*
 * Fragment that lists tickets and widget items from an OverviewListAdapter and opens the matching
 * ticket or shop screen on tap. It listens to library download, sync, purchase and login events
 * from onAttach to onDetach. While resumed, it receives local widget broadcasts and runs two tasks
 * on the list view's queue. One updates widgets every 900000 ms (15 minutes). The other refreshes
 * the list every 60 seconds while the adapter asks for it. The whole view is hidden when the
 * backend lacks the in-app widget licence.
 */
package de.rendavia.mticket.overview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import de.rendavia.mticket.TickeosIntentBuilder;
import de.rendavia.mticket.TickeosLibraryLoginEventListener;
import de.rendavia.mticket.TickeosLibraryPurchaseEventListener;
import de.rendavia.mticket.TickeosLibraryTicketDownloadEventListener;
import de.rendavia.mticket.TickeosLibraryTicketSyncEventListener2;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.internal.InternalHelper;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.model.widget.WidgetListItem;
import de.rendavia.mticket.peer.product.ProductCleaner;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.services.widget.ProductsAppWidgetProvider;
import de.rendavia.mticket.services.widget.ProductsWidgetUpdateService;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.MobileShopPrefs;
import de.rendavia.mticket.ticket.TickeosTicketActivity;
import de.tickeos.mobile.android.R;

import java.util.List;

public class TICKeosOverviewListFragment extends Fragment implements AdapterView.OnItemClickListener,
        TickeosLibraryTicketDownloadEventListener, TickeosLibraryTicketSyncEventListener2, TickeosLibraryPurchaseEventListener,
        TickeosLibraryLoginEventListener {

    /**
     * Both fields are non-null only between onCreateView and onDestroyView; callbacks test them to
     * skip work when no view exists.
     */
    private ListView listView;
    private OverviewListAdapter overviewAdapter;

    /**
     * Registered in onResume and unregistered in onPause, so broadcasts reach it only while the
     * fragment is resumed.
     */
    private final BroadcastReceiver widgetUpdateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            final String action = intent.getAction();

            if (ProductsWidgetUpdateService.ACTION_STATE_CHANGE.equals(action)) {
                //Update state changes
                refreshList(TICKeosOverviewListFragment.this);
            } else if (ProductCleaner.ACTION_PRODUCTS_CHANGED.equals(action)) {
                //Update products
                ProductsAppWidgetProvider.updateProducts(context);
            }
        }
    };

    /**
     * Removes itself before reposting so at most one instance stays pending. The chain stops once
     * listView is null or onPause removes it.
     */
    private Runnable periodicUpdateTask = new Runnable() {

        @Override
        public void run() {

            if (getListView(TICKeosOverviewListFragment.this) != null) {
                updateWidgets(TICKeosOverviewListFragment.this);

                getListView(TICKeosOverviewListFragment.this).removeCallbacks(this);
                getListView(TICKeosOverviewListFragment.this).postDelayed(this, 900000);
            }
        }
    };

    private Runnable refreshTask = new Runnable() {

        @Override
        public void run() {

            refreshList(TICKeosOverviewListFragment.this);
        }
    };

    /**
     * Static entry points used by the anonymous runnables and the broadcast receiver to reach the
     * private methods.
     */
    public static void refreshList(TICKeosOverviewListFragment fragment) {

        fragment.refreshView();
    }

    public static void updateWidgets(TICKeosOverviewListFragment fragment) {

        fragment.requestWidgetUpdate();
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // The casts pick the addListener overload for each interface; the matching removals happen
        // in onDetach.
        InternalHelper.addListener((TickeosLibraryTicketDownloadEventListener) this);
        InternalHelper.addListener((TickeosLibraryTicketSyncEventListener2) this);
        InternalHelper.addListener((TickeosLibraryPurchaseEventListener) this);
        InternalHelper.addListener((TickeosLibraryLoginEventListener) this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View parent = inflater.inflate(R.layout.tickeos_fragment_overview_list, container, false);

        listView = parent.findViewById(R.id.listview);
        overviewAdapter = new OverviewListAdapter(getContext());
        listView.setAdapter(overviewAdapter);
        listView.setEmptyView(parent.findViewById(R.id.empty));
        listView.setOnItemClickListener(this);
        return parent;
    }

    @Override
    public void onDestroyView() {

        // Cleared so later event callbacks and posted tasks see null and do nothing.
        listView = null;
        overviewAdapter = null;

        super.onDestroyView();
    }

    @Override
    public void onDetach() {

        InternalHelper.removeListener((TickeosLibraryTicketDownloadEventListener) this);
        InternalHelper.removeListener((TickeosLibraryTicketSyncEventListener2) this);
        InternalHelper.removeListener((TickeosLibraryPurchaseEventListener) this);
        InternalHelper.removeListener((TickeosLibraryLoginEventListener) this);

        super.onDetach();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (overviewAdapter != null) {
            Object item = overviewAdapter.getItem(position);
            if (item instanceof BaseTicketMeta) {
                BaseTicketMeta tm = (BaseTicketMeta) item;
                // Tickets without a template do not respond to a tap.
                if (tm.hasTemplate()) {
                    Intent intent = new Intent(getContext(),
                            TickeosTicketActivity.class
                    );
                    intent.putExtra("ticket", tm.getPurchaseId());
                    startActivity(intent);
                }
            } else if (item instanceof WidgetListItem) {
                WidgetListItem wli = (WidgetListItem) item;
                TickeosIntentBuilder intentBuilder = new TickeosIntentBuilder();
                // Type 2 opens a favorite and type 3 a personal top seller; any other type opens
                // its product with "widget_timetable" as the source.
                if (wli.getType() == 2) {
                    intentBuilder.privShowWidgetFavorite(wli.getFavorite(),
                            wli.getWidgetExtra()
                    );
                } else if (wli.getType() == 3) {
                    intentBuilder.privShowWidgetPersonalTopSeller(
                            wli.getPersonalTopSeller(getContext()), wli.getWidgetExtra());
                } else {
                    intentBuilder.privShowProduct(wli.getProductIdentifier(),
                                    null,
                                    "widget_timetable"
                            );
                }

                intentBuilder.startActivity(getContext());
            }
        }
    }

    @Override
    public void onPause() {

        listView.removeCallbacks(periodicUpdateTask);
        listView.removeCallbacks(refreshTask);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(widgetUpdateReceiver);

        super.onPause();
    }

    @Override
    public void onPurchaseFinished(boolean canceled, boolean interrupted) {

        // Only a canceled purchase triggers a refresh here; a finished purchase shows up through
        // the ticket download callbacks.
        if (canceled) {
            refreshView();
        }
    }

    @Override
    public void onPurchaseInterrupted() {

    }

    @Override
    public void onResume() {

        super.onResume();

        final IntentFilter filter = new IntentFilter();
        filter.addAction(ProductsWidgetUpdateService.ACTION_STATE_CHANGE);
        filter.addAction(ProductCleaner.ACTION_PRODUCTS_CHANGED);

        LocalBroadcastManager.getInstance(getContext()).registerReceiver(widgetUpdateReceiver, filter);

        refreshView();

        // Time until the next widget update is the 15-minute period minus the uptime elapsed since
        // the stored last update. For example, last 1,000,000 and now 1,600,000 gives 300,000 ms,
        // so the task runs in 5 minutes. With no stored value (-1), less than 45000 ms left, or an
        // overdue update, it updates now and waits the full period.
        long last_update = MobileShopPrefs.getLong(getContext(),
                MobileShopPrefKey.WIDGET_UPDATE_UPTIME,
                -1L
        );
        long stamp = SystemClock.uptimeMillis();
        long next_update = (last_update - stamp) + 900000;
        if (last_update < 0 || next_update < 45000) {
            requestWidgetUpdate();
            next_update = 900000;
        }

        listView.postDelayed(periodicUpdateTask, next_update);
    }

    @Override
    public void onTicketDownloadFailed(String purchaseId, int errorCode) {

    }

    @Override
    public void onTicketDownloadFinished(String purchaseId) {

        refreshView();
    }

    @Override
    public void onTicketDownloadStarted(String purchaseId) {

    }

    @Override
    public void onAllTicketDownloadsFinished() {

    }

    @Override
    public void onTicketMetaDownloadFinished(List<String> errors) {

        refreshView();
    }

    @Override
    public void onTicketMetaDownloadStarted(int count) {

    }

    @Override
    public void onTicketMetaDownloadFailed(HttpResponseStatus status, List<String> errors) {

    }

    @Override
    public void onTicketMetaDownloadStopped() {

    }

    @Override
    public void onTicketSyncFailed(HttpResponseStatus status) {

    }

    @Override
    public void onTicketSyncFinished(boolean changes) {

    }

    @Override
    public void onUserLoggedIn() {

        if (listView != null) {
            // The refresh is posted to the list view's queue rather than run in the callback; it
            // is skipped when there is no view.
            listView.post(new RefreshRunnable(this));
        }
    }

    @Override
    public void onUserLoggedOut() {

        if (listView != null) {
            listView.post(new RefreshRunnable(this));
        }
    }

    public static ListView getListView(TICKeosOverviewListFragment fragment) {

        return fragment.listView;
    }

    /**
     * Sets visibility from the licence, then starts the widget update service only when a view
     * exists and the fragment still has a context.
     */
    private void requestWidgetUpdate() {
        if (getView() != null) {
            getView().setVisibility(BackendManager.getBackend().isInAppWidgetLicensed()
                    ? View.VISIBLE
                    : View.GONE
            );
        }

        if (overviewAdapter != null) {
            Context context = getContext();
            if (context != null) {
                InternalHelper.prepareWidgetUpdate(context);
                ProductsWidgetUpdateService.start(context);
            } else {
                LogCat.e("TICKeosOverviewListFragment", "updateList: skipping update in background");
            }
        }
    }

    /**
     * Shares the visibility rule with requestWidgetUpdate. Removing refreshTask before the
     * optional repost keeps at most one refresh pending.
     */
    private void refreshView() {
        if (getView() != null) {
            getView().setVisibility(BackendManager.getBackend().isInAppWidgetLicensed()
                    ? View.VISIBLE
                    : View.GONE
            );
        }

        if (overviewAdapter != null) {
            overviewAdapter.refresh();

            // refresh again in 60 seconds while the adapter asks for it
            listView.removeCallbacks(refreshTask);
            if (overviewAdapter.needsPeriodicRefresh()) {
                listView.postDelayed(refreshTask, 60000L);
            }
        }
    }
}
