package de.talnolor.ui.view;

/**
 * ToggleButton class to show images with alpha change
 */
public class AlphaToggleButton extends ComplexToggleButton {

    @Override
    public void setChecked(boolean checked) {
        // The icon is made fully transparent before the state change is applied by
        // super.setChecked.
        iconView.setAlpha(0.0F);

        super.setChecked(checked);
    }

    protected AlphaToggleButton() {
        super(null, null);
    }
}
