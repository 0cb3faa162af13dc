/*
 * Fills a ticket row from its metadata and wires its tap. Every tap is tracked, but it opens the
 * ticket screen only for tickets with a template.
 */
package de.rendavia.mticket.fragment.ticketlist;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.ticket.TickeosTicketActivity;
import de.rendavia.mticket.tracking.Tracker;
import de.tickeos.mobile.android.R;

/**
 * A row of a ticket list: title, description and validity; tapping it opens the ticket.
 */
public final class TicketRowBinder {

    private TicketRowBinder() {
    }

    public static ViewHolder createHolder(View row) {
        // The holder looks up the row's views once; the row must contain all three ticket view
        // ids.
        return new ViewHolder(row);
    }

    public static void bind(final Fragment host, ViewHolder holder, final BaseTicketMeta ticket, final String trackingName) {
        holder.title.setText(ticket.getTitle());
        holder.description.setText(ticket.getDescription());
        // The description view is hidden when the ticket has none, so no empty line is left.
        holder.description.setVisibility(ticket.hasDescription() ? View.VISIBLE : View.GONE);
        holder.validity.setText(ticket.getValidDatetimeString());
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.getInstance().trackListItemEvent(trackingName, ticket.getPurchaseId());
                // The host's context is checked because a tap can arrive after the fragment was
                // detached, when no activity can be started from it.
                if (ticket.hasTemplate() && host.getContext() != null) {
                    Intent intent = new Intent(host.getContext(), TickeosTicketActivity.class);
                    // The ticket screen receives the purchase id under the extra key "ticket".
                    intent.putExtra("ticket", ticket.getPurchaseId());
                    host.startActivity(intent);
                }
            }
        });
    }

    /**
     * The views of a ticket row.
     */
    public static class ViewHolder {

        final View row;
        final TextView title;
        final TextView description;
        final TextView validity;

        ViewHolder(View row) {
            this.row = row;
            this.title = row.findViewById(R.id.tickeos_ticket_title);
            this.description = row.findViewById(R.id.tickeos_ticket_description);
            this.validity = row.findViewById(R.id.tickeos_ticket_validity);
        }
    }
}
