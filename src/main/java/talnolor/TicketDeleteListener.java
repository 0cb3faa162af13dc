package talnolor;

import android.widget.ArrayAdapter;

/**
 * The answer to the ticket list's delete question (the ticket list's kind of the decompiled
 * ProductCheckBoxListener, standing apart as the map settings kind waits for the map): on yes the
 * ticket leaves the list.
 */
public final class TicketDeleteListener implements YesNoListener {
    public final TicketListFragment fragment;
    public final TicketListFragment.TicketDefinition ticket;

    public TicketDeleteListener(TicketListFragment fragment, TicketListFragment.TicketDefinition ticket) {
        this.fragment = fragment;
        this.ticket = ticket;
    }

    @Override
    public void onAnswer(boolean yes) {
        if (yes && ticket != null) {
            ((ArrayAdapter<TicketListFragment.TicketDefinition>) fragment.listView.getAdapter()).remove(ticket);
        }
    }
}
