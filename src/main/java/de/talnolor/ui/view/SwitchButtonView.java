package de.talnolor.ui.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * Layout that combines a button with a switch.
 */
public class SwitchButtonView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    /**
     * This suppresses exactly one listener call; it is cleared after each checked change, whether
     * or not the listener ran.
     */
    public boolean suppressListener = false;
    public boolean disableWithSwitch = false;
    public CompoundButton.OnCheckedChangeListener checkedChangedListener;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When the button is tied to the switch, it follows the switch state.
        if (disableWithSwitch) {
            setEnabled(isChecked);
        }

        if (!suppressListener && checkedChangedListener != null) {
            checkedChangedListener.onCheckedChanged(buttonView, isChecked);
        }

        suppressListener = false;
    }

    public void setDisableButtonWithSwitch(boolean value) {
        disableWithSwitch = value;
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    /**
     * Sets the listener to be called when the switch's checked state changes
     */
    public void setSwitchCheckedChangedListener(CompoundButton.OnCheckedChangeListener listener) {
        checkedChangedListener = listener;
    }

    public void setChecked(boolean value) {
        throw null;
    }

    public void setText(CharSequence text) {
        throw null;
    }

    public void setSwitchClickListener(final View.OnClickListener listener) {
    }

    public void setSwitchEnabled(boolean enabled) {
        throw null;
    }

    /**
     * The null context is passed straight to the parent constructor.
     */
    protected SwitchButtonView() {
        super(null);
    }
}
