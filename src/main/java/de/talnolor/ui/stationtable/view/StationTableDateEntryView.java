/*
 * Provides a vertical, non-clickable row that inflates a date layout into itself and shows one
 * date string; every constructor runs the same init, so dateText is ready before setDate is
 * called.
 */
package de.talnolor.ui.stationtable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.rejseplanen.R;

public class StationTableDateEntryView extends LinearLayout {
    TextView dateText;

    public StationTableDateEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public StationTableDateEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StationTableDateEntryView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflating with attachToRoot true makes this LinearLayout the parent of the layout's
        // children, so findViewById on this view finds the date text.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_stationtable_overview_date, this, true);
        dateText = (TextView) findViewById(R.id.text_date);
        setOrientation(VERTICAL);
        setClickable(false);
    }

    public void setDate(String date) {
        dateText.setText(date);
    }
}
