/*
 * Holds a theme's twenty colour groups, from strokes and borders to buttons, toggles and inputs.
 * Each group is a final field set once from the constructor parameter of the same name, so its
 * reference cannot change after construction. No group is derived from another, and nothing is
 * checked here.
 */
package talnolor;

/**
 * The component colours of a theme.
 */
public final class ComponentColors {
    public final StrokeColors stroke;
    public final BorderColors border;
    public final SystemBarColors systemBar;
    public final GlobalColorsSurface surface;
    public final GlobalColorsMap map;
    public final GlobalColorsNavigation navigation;
    public final PrimaryColors primary;
    public final SecondaryAccentColors secondaryAccent;
    public final ShadowColors shadows;
    public final BasicColors basic;
    public final OverlayColors overlay;
    public final ContentColors content;
    public final BrandColors brand;
    /**
     * The secondary and secondaryAccent groups are separate fields of separate types.
     */
    public final PaletteColors palette;
    public final SecondaryColors secondary;
    public final ButtonColors button;
    public final SelectionColors selection;
    public final ToggleColors toggle;
    public final NeutralColors neutral;
    public final InputColors input;

    /**
     * Arguments are taken positionally in the same order as the fields. A null argument is stored
     * as it is, so a caller that reads a group must not assume it is present.
     */
    public ComponentColors(StrokeColors stroke, BorderColors border, SystemBarColors systemBar, GlobalColorsSurface surface, GlobalColorsMap map, GlobalColorsNavigation navigation, PrimaryColors primary, SecondaryAccentColors secondaryAccent, ShadowColors shadows, BasicColors basic, OverlayColors overlay, ContentColors content, BrandColors brand, PaletteColors palette, SecondaryColors secondary, ButtonColors button, SelectionColors selection, ToggleColors toggle, NeutralColors neutral, InputColors input) {
        this.stroke = stroke;
        this.border = border;
        this.systemBar = systemBar;
        this.surface = surface;
        this.map = map;
        this.navigation = navigation;
        this.primary = primary;
        this.secondaryAccent = secondaryAccent;
        this.shadows = shadows;
        this.basic = basic;
        this.overlay = overlay;
        this.content = content;
        this.brand = brand;
        this.palette = palette;
        this.secondary = secondary;
        this.button = button;
        this.selection = selection;
        this.toggle = toggle;
        this.neutral = neutral;
        this.input = input;
    }
}
