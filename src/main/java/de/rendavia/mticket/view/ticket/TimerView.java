/*
 * Shows the time left until a given moment as h:mm:ss. The constructor sets it once, and after
 * that the owner calls refresh to update it.
 */
package de.rendavia.mticket.view.ticket;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;

import de.rendavia.mticket.common.TimeProvider;
import de.rendavia.mticket.model.ticket.TimerElement;
import de.rendavia.mticket.view.Refreshable;

import java.util.Locale;

/**
 * The time left until a moment of the ticket's validity, updated by refresh().
 */
public class TimerView extends AppCompatTextView implements Refreshable {

    private final long until;

    public TimerView(Context context, TimerElement element, long until) {
        super(context);
        this.until = until;
        refresh();
    }

    @Override
    public void refresh() {
        // A moment in the past gives 0 rather than a negative count. For example, 3 725 000 ms
        // left becomes 3725 s.
        long left = Math.max(0, until - TimeProvider.currentTimeMillis()) / 1000L;
        // 3725 s gives 1:02:05. Hours have no upper limit, and Locale.ROOT keeps the digits ASCII.
        setText(String.format(Locale.ROOT, "%d:%02d:%02d", left / 3600, left / 60 % 60, left % 60));
    }
}
