/*
 * Groups the colour sets of the four button kinds (primary, secondary, tertiary, ghost), with
 * references fixed at construction.
 */
package talnolor;

/**
 * Button colours.
 */
public final class ButtonColors {
    public final ButtonPrimaryColors primary;
    public final ButtonSecondaryColors secondary;
    public final ButtonTertiaryColors tertiary;
    public final ButtonGhostColors ghost;

    /**
     * Stores each argument as given; null is not checked.
     */
    public ButtonColors(ButtonPrimaryColors primary, ButtonSecondaryColors secondary, ButtonTertiaryColors tertiary, ButtonGhostColors ghost) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.ghost = ghost;
    }
}
