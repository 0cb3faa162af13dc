/*
 * Abstract holder for one stop time row: context, stop and journey data, text and time views, and
 * a highlight flag, with no behavior.
 */
package talnolor;

import android.content.Context;
import android.widget.TextView;

import de.talnolor.ui.view.StopTimeView;

public abstract class StopTimeRow {
    public Context context;
    public Connection stopInfo;
    public ConnectionRequest2 journeyInfo;
    public TextView titleView;
    public TextView subtitleView;
    public StopTimeView departureTimeView;
    public StopTimeView arrivalTimeView;
    public boolean isHighlighted;
}
