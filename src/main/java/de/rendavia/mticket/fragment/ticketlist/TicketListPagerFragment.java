/*
 * Shows the stored tickets of one tab, valid or expired, as rows added straight into a linear
 * layout. onCreateView picks the starting tab. onResume registers for sync and download events and
 * rebuilds the rows, and each finished sync or download rebuilds them again while the screen is
 * resumed. The tab is saved on every switch so it reopens next time.
 */
package de.rendavia.mticket.fragment.ticketlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.TickeosLibrary;
import de.rendavia.mticket.TickeosLibraryTicketDownloadEventListener;
import de.rendavia.mticket.TickeosLibraryTicketSyncEventListener2;
import de.rendavia.mticket.common.TimeProvider;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.internal.InternalHelper;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.peer.ticket.TicketDatabaseRepository;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.MobileShopPrefs;
import de.tickeos.mobile.android.R;

import java.util.List;

/**
 * The tickets of the account stored on the device, in two tabs: valid and upcoming ones, and
 * expired ones. It follows the ticket syncs.
 */
public class TicketListPagerFragment extends BaseFragment implements TicketListHostFragment,
        TickeosLibraryTicketSyncEventListener2, TickeosLibraryTicketDownloadEventListener {

    private static final String ARG_MODE = "de.rendavia.mticket.fragment.ticketlist.MODE";

    private LinearLayout list;
    private TextView emptyView;
    private TicketListTabId tab = TicketListTabId.VALID;

    /**
     * The framework recreates fragments through this empty constructor, so all state has to live
     * in the arguments.
     */
    public TicketListPagerFragment() {
    }

    /**
     * @param mode 0 for the library's own screen
     */
    public TicketListPagerFragment(byte mode) {
        initArguments().putByte(ARG_MODE, mode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ticketlist_pager, container, false);
        list = root.findViewById(R.id.tickeos_ticketlist);
        emptyView = root.findViewById(R.id.tickeos_ticketlist_empty);
        Bundle args = getArguments();
        // The tab shown last, or VALID when none is stored.
        int stored = MobileShopPrefs.getInt(getContext(), MobileShopPrefKey.LAST_ACTIVE_TAB, TicketListTabId.VALID.toInt());
        // An argument tab wins over the stored one. fromInt turns an unknown number into VALID, so
        // 1 gives EXPIRED and 7 gives VALID.
        tab = TicketListTabId.fromInt(args == null ? stored : args.getInt(TickeosLibrary.DATA_TICKETLIST_TAB, stored));
        root.findViewById(R.id.tickeos_ticketlist_tab_valid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(TicketListTabId.VALID);
            }
        });
        root.findViewById(R.id.tickeos_ticketlist_tab_expired).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(TicketListTabId.EXPIRED);
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events arrive only while resumed. showTab then rebuilds from the database to pick up
        // changes made while paused.
        InternalHelper.register(this);
        showTab(tab);
    }

    @Override
    public void onPause() {
        // Unregistered before the parent's pause, pairing with the registration in onResume.
        InternalHelper.unregister(this);
        super.onPause();
    }

    private void showTab(TicketListTabId tab) {
        this.tab = tab;
        MobileShopPrefs.put(getContext(), MobileShopPrefKey.LAST_ACTIVE_TAB, tab.toInt());
        // Every row is rebuilt from scratch, reading all tickets again.
        list.removeAllViews();
        long now = TimeProvider.now();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int shown = 0;
        for (BaseTicketMeta ticket : new TicketDatabaseRepository(DatabaseProvider.getInstance(getContext())).getTickets()) {
            // An end of 0 or less counts as open-ended and is never expired. With now at 1000, an
            // end of 500 is expired and an end of 0 is valid.
            boolean expired = ticket.getValidityEnd() > 0 && ticket.getValidityEnd() < now;
            // Skips tickets that do not match the tab: expired ones on the valid tab and all
            // others on the expired tab.
            if (expired != (tab == TicketListTabId.EXPIRED)) {
                continue;
            }
            View row = inflater.inflate(R.layout.fragment_ticketlist_row, list, false);
            TicketRowBinder.bind(this, TicketRowBinder.createHolder(row), ticket, getString(R.string.tickeos_tracking_dashboard_listitem_ticket));
            list.addView(row);
            shown++;
        }
        // The empty text shows only when no ticket matched.
        emptyView.setVisibility(shown == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTicketSyncFinished(boolean changed) {
        // Ignored while not resumed, because onResume rebuilds the rows anyway; the changed flag
        // is not looked at.
        if (isResumed()) {
            showTab(tab);
        }
    }

    @Override
    public void onTicketSyncFailed(HttpResponseStatus status) {
    }

    @Override
    public void onTicketMetaDownloadStarted(int count) {
    }

    @Override
    public void onTicketMetaDownloadFinished(List<String> purchaseIds) {
        // A finished meta or ticket download rebuilds the list like a finished sync. Starts and
        // failures leave the rows as they are.
        onTicketSyncFinished(true);
    }

    @Override
    public void onTicketMetaDownloadFailed(HttpResponseStatus status, List<String> purchaseIds) {
    }

    @Override
    public void onTicketMetaDownloadStopped() {
    }

    @Override
    public void onTicketDownloadStarted(String purchaseId) {
    }

    @Override
    public void onTicketDownloadFinished(String purchaseId) {
        onTicketSyncFinished(true);
    }

    @Override
    public void onTicketDownloadFailed(String purchaseId, int errorCode) {
    }

    @Override
    public void onAllTicketDownloadsFinished() {
    }
}
