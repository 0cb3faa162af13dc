/*
 * A focusable hint row that shows a formatted date together with a hint text. Both constructors
 * run init, which inflates the layout into this view and looks up the two text views. setDateText
 * and setHintText fill those views later.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import impl.core.data.DateTime;
import impl.core.format.TextFormatter;
import impl.core.util.DateStyle;
import impl.core.util.ViewUtils;

import de.talnolor.android.R;

public class ConnectionHintView extends RelativeLayout {

    public TextView dateView;
    public TextView hintView;

    public ConnectionHintView(Context context) {
        super(context);

        init();
    }

    public ConnectionHintView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public void init() {

        // Focusable so the hint row can take focus as one element.
        setFocusable(true);

        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_hint_connection, this, true);
        dateView = findViewById(de.talnolor.common.R.id.text_connection_date);
        hintView = findViewById(de.talnolor.common.R.id.text_connection_hint);
    }

    /**
     * Setzt den formatierten Datumstext.
     *
     * @param time Der anzuzeigende Zeitpunkt.
     */
    public void setDateText(DateTime time) {
        ViewUtils.setText(this.dateView, TextFormatter.formatDate(getContext(), time, true, DateStyle.NORMAL));
    }

    /**
     * Setzt den Hinweistext. Der Text muss als Ressource angegeben werden.
     */
    public void setHintText(int textId) {
        // findViewById returns null when the inflated layout lacks this id; the check keeps
        // setHintText from failing in that case.
        if (hintView != null) {
            hintView.setText(textId);
        }
    }
}
