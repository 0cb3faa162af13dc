/*
 * Pairs the colour set a toggle uses when checked with the one it uses when unchecked.
 */
package talnolor;

/**
 * Toggle colours.
 */
public final class ToggleColors {
    public final ToggleCheckedColors checked;
    public final ToggleUncheckedColors unchecked;

    public ToggleColors(ToggleCheckedColors checked, ToggleUncheckedColors unchecked) {
        this.checked = checked;
        this.unchecked = unchecked;
    }
}
