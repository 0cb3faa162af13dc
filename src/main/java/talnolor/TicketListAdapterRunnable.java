package talnolor;

import android.content.Context;

import java.util.ArrayList;

/**
 * Shows the given tickets in the ticket list's list view, with the list's click and long-press
 * handlers.
 */
public final class TicketListAdapterRunnable implements Runnable {
    public final TicketListFragment fragment;
    public final ArrayList<TicketListFragment.TicketDefinition> tickets;

    public TicketListAdapterRunnable(TicketListFragment fragment, ArrayList<TicketListFragment.TicketDefinition> tickets) {
        this.fragment = fragment;
        this.tickets = tickets;
    }

    @Override
    public final void run() {
        Context context = fragment.getContext();
        // A list that left its screen before the post ran shows nothing.
        if (context == null) {
            return;
        }
        fragment.listView.setAdapter(new TicketListFragment.TicketEntryAdapter(context, tickets));
        fragment.listView.setOnItemClickListener(fragment.new TicketItemClickListener());
        fragment.listView.setOnItemLongClickListener(fragment.new TicketItemLongClickListener());
    }
}
