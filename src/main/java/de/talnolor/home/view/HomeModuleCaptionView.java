package de.talnolor.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The caption row of a home module's layout, which holds the caption text.
 */
public class HomeModuleCaptionView extends LinearLayout {

    public HomeModuleCaptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
