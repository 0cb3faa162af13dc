/*
 * Adds no behaviour of its own; the constructors pass straight to the button base class so it can
 * be made in code or from layout XML with attributes and a default style.
 */
package de.rendavia.mticket.view.buttons;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatButton;

/**
 * A button in the style of the library's theme.
 */
public class ThemeButton extends AppCompatButton {

    public ThemeButton(Context context) {
        super(context);
    }

    public ThemeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
