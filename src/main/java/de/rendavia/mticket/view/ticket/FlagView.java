/*
 * A white, centred text on a band coloured from the element. The band is at least a quarter of the
 * header height tall.
 */
package de.rendavia.mticket.view.ticket;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import androidx.appcompat.widget.AppCompatTextView;

import de.rendavia.mticket.common.ColorUtils;
import de.rendavia.mticket.model.ticket.FlagElement;

/**
 * A coloured band with a text across the ticket header.
 */
public class FlagView extends AppCompatTextView {

    public FlagView(Context context, FlagElement element, int headerHeight) {
        super(context);
        setText(element.getText());
        setBackgroundColor(ColorUtils.parseColor(element.getColor()));
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // A negative header height counts as 0, and the division is by integer: 90 gives 22 before
        // ColorUtils.toPixels converts it.
        setMinHeight(ColorUtils.toPixels(Math.max(0, headerHeight) / 4, context));
    }
}
