/*
 * A vertical group of a title, a SeekBar and a value text, inflated from one layout, whose title
 * can come from the textTitle attribute. Callers drive it through small pass-throughs to the
 * SeekBar and the text views. setValueText also builds the SeekBar's content description from the
 * current title and the value.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import de.talnolor.android.R;

public class DetailedSeekBar extends LinearLayout {

    public final TextView titleView;
    public final SeekBar seekBar;
    public final TextView valueView;

    public DetailedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);

        // Inflated before the attributes are read because the title is written into the inflated
        // title view.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_detailed_seek_bar, this, true);

        titleView = findViewById(R.id.seek_detailedseekbar_title);
        seekBar = findViewById(R.id.seek_detailedseekbar_seekbar);
        valueView = findViewById(R.id.seek_detailedseekbar_value);

        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.DetailedSeekBar, 0, 0);

        try {
            titleView.setText(typedArray.getText(R.styleable.DetailedSeekBar_textTitle));
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // The enabled state is passed to each direct child, so the SeekBar and both texts turn on
        // and off together.
        for (int i = 0; i < this.getChildCount(); i++) {
            this.getChildAt(i).setEnabled(enabled);
        }
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setValueText(CharSequence text) {
        valueView.setText(text);
        // The spoken text is the title, a space, then the value: title "Speed" and value "5 km/h"
        // give "Speed 5 km/h". Call setTitle before setValueText for the description to use the
        // new title.
        seekBar.setContentDescription(titleView.getText() + " " + text);
    }

}
