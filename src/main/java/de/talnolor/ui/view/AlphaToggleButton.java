package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ToggleButton class to show images with alpha change
 */
public class AlphaToggleButton extends ComplexToggleButton {

    @Override
    public void setChecked(boolean checked) {
        // The icon is made opaque when checked and fully transparent when unchecked, before the
        // state change is applied by super.setChecked.
        iconView.setAlpha(checked ? 1.0F : 0.0F);

        super.setChecked(checked);
    }

    public AlphaToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
