/*
 * Tints the whole clock in one colour by drawing it through a hardware layer.
 */
package de.rendavia.mticket.view.clock;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * The clock of a ticket header, in the template's colour.
 */
public class TickeosTicketClock extends BaseClock {

    public TickeosTicketClock(Context context, int color) {
        super(context);
        Paint tint = new Paint();
        // SRC_IN keeps each drawn pixel's alpha and replaces its colour with color, so shapes keep
        // their outline but all take that colour.
        tint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        setLayerType(LAYER_TYPE_HARDWARE, tint);
    }
}
