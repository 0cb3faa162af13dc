/*
 * Shows one journey as a clickable row: the line name on a background tinted with the line color,
 * the product icon, the start stop, and a time taken from the journey date. It also shows
 * departure and arrival times with their stop names. setJourney fills all the cached child views
 * in one pass and keeps the journey so callers can read it back.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.DateTimeValue;
import de.talnolor.data.Journey;
import de.talnolor.data.JourneyStopInfo;
import de.talnolor.utils.DateFormatter;
import de.talnolor.utils.JourneyViewHelper;

public class NearbyJourneyView extends LinearLayout {

    private Journey journey;

    private TextView lineNameView;
    private TextView anabstationView;
    private TextView distanceView;
    private TextView departureView;
    private TextView departureStopView;
    private TextView arrivalView;
    private TextView arrivalStopView;
    private ImageView productIcon;

    public NearbyJourneyView(Context context) {
        super(context);
        initViews();
    }

    public NearbyJourneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NearbyJourneyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates the row into this view and caches its children; setClickable makes the whole row
     * react to presses.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_near_journey, this, true);
        lineNameView = findViewById(R.id.text_line_name);
        anabstationView = findViewById(R.id.text_anabstation);
        distanceView = findViewById(R.id.text_distance);
        departureView = findViewById(R.id.text_departure);
        departureStopView = findViewById(R.id.text_departure_stop);
        arrivalView = findViewById(R.id.text_arrival);
        arrivalStopView = findViewById(R.id.text_arrival_stop);
        productIcon = findViewById(R.id.image_product_icon);
        setClickable(true);
    }

    /**
     * Returns the journey last passed to setJourney, or null before the first call.
     */
    public Journey getJourney() {
        return journey;
    }

    public void setJourney(AppContext app, Journey journey) {
        this.journey = journey;

        // Both the icon and the line color come from this helper, built from the journey.
        JourneyViewHelper h = new JourneyViewHelper(getContext(), journey);

        productIcon.setImageDrawable(h.getIcon());

        int lineColor = h.getColor();
        // SRC_IN keeps the shape of the background drawable and fills it with lineColor.
        lineNameView.getBackground().setColorFilter(lineColor, PorterDuff.Mode.SRC_IN);

        lineNameView.setText(journey.getLineName());
        anabstationView.setText(journey.getStartInfo().getStop().getName());
        distanceView.setText(DateFormatter.formatTime(app.getConfig(), journey.getDate()));
        
        JourneyStopInfo departureInfo = journey.getDepartureInfo();
        // Departure uses getTime while arrival uses getRealTime. Both are wrapped in a
        // DateTimeValue whose first argument is 0 and then formatted with the view's context.
        departureView.setText(DateFormatter.formatTime(getContext(), new DateTimeValue(0, departureInfo.getTime())));
        departureStopView.setText(departureInfo.getStop().getName());

        JourneyStopInfo arrivalInfo = journey.getArrivalInfo();
        arrivalView.setText(DateFormatter.formatTime(getContext(), new DateTimeValue(0, arrivalInfo.getRealTime())));
        arrivalStopView.setText(arrivalInfo.getStop().getName());
    }
}
