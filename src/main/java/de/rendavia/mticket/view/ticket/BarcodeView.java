/*
 * A monospace text view for the ticket header that render fills; the constructor sets no text, so
 * render must be called after it. When the ticket has a code with data, render shows the purchase
 * id of the ticket meta, and otherwise an empty text.
 */
package de.rendavia.mticket.view.ticket;

import android.content.Context;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatTextView;

import de.rendavia.mticket.model.ticket.BarcodeElement;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.model.ticket.TicketDetails;

/**
 * The inspection code of a ticket as its header shows it: the code's text, drawn by render().
 */
public class BarcodeView extends AppCompatTextView {

    private final TicketDetails ticket;
    private final BaseTicketMeta ticketMeta;

    public BarcodeView(Context context, BarcodeElement element, TicketDetails ticket, BaseTicketMeta ticketMeta) {
        super(context);
        this.ticket = ticket;
        this.ticketMeta = ticketMeta;
    }

    public void render() {
        // A missing code and a code without data both give null, and both lead to an empty text.
        String data = ticket.getCode() == null ? null : ticket.getCode().getData();
        setText(data != null ? ticketMeta.getPurchaseId() : "");
        setTypeface(Typeface.MONOSPACE);
    }
}
