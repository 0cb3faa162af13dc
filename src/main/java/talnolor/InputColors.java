/*
 * Groups one colour holder for each state of an input field (default, focused, error and
 * disabled), each set once by the constructor and never changed afterwards.
 */
package talnolor;

/**
 * Input field colours.
 */
public final class InputColors {
    public final InputDefaultColors defaultColors;
    public final InputFocusedColors focused;
    public final InputErrorColors error;
    public final InputDisabledColors disabled;

    public InputColors(InputDefaultColors defaultColors, InputFocusedColors focused, InputErrorColors error, InputDisabledColors disabled) {
        this.defaultColors = defaultColors;
        this.focused = focused;
        this.error = error;
        this.disabled = disabled;
    }
}
