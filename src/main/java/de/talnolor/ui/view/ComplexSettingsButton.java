/*
 * A ComplexButton variant for settings rows. Its initViews override inflates its own layout and
 * fills the inherited icon, title and summary fields from it. It also keeps a bottom divider that
 * callers can show or hide.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import impl.core.util.ViewUtils;

import de.talnolor.android.R;

public class ComplexSettingsButton extends ComplexButton {
    public View dividerBottom;

    public ComplexSettingsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_complex_settings_button, this, true);
        leftIconView = findViewById(de.talnolor.common.R.id.image_complex_left_icon);
        titleView = findViewById(de.talnolor.common.R.id.text_complex_title);
        summaryView = findViewById(de.talnolor.common.R.id.text_complex_summary);
        rightIconView = findViewById(de.talnolor.common.R.id.image_complex_right_icon);

        dividerBottom = findViewById(de.talnolor.common.R.id.divider_bottom);
    }

    /**
     * Toggles only the divider found in initViews and leaves the rest of the button untouched.
     */
    public void setDividerBottomVisibility(boolean visible) {
        ViewUtils.setVisible(dividerBottom, visible);
    }
}
