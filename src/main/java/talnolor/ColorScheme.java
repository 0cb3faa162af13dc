/*
 * Holds one theme's contextual colour groups, one final field per group from neutral to message,
 * each set once by the constructor in parameter order. ColorPair carries it as its second part,
 * and stateColors and BreadcrumbColors take it alongside the component colours.
 */
package talnolor;

/**
 * The contextual colours of a theme.
 */
public final class ColorScheme {
    public final DesignSystemContextualColorsNeutral neutral;
    public final ErrorColors error;
    public final SuccessColors success;
    public final ContextualColorsWarning warning;
    public final InfoColors info;
    public final LinkColors link;
    public final RealtimeColors realtime;
    public final DividerColors divider;
    public final ContextualColorsBadge badge;
    public final DesignSystemContextualColorsButton button;
    public final DesignSystemContextualColorsChip chip;
    /**
     * The form group is typed with the plain ContextualColors class, unlike the other groups' own
     * types.
     */
    public final ContextualColors form;
    public final DesignSystemContextualColorsMessage message;

    /**
     * Arguments are stored as given without null checks, so a missing group shows up only when it
     * is read.
     */
    public ColorScheme(DesignSystemContextualColorsNeutral neutral, ErrorColors error, SuccessColors success, ContextualColorsWarning warning, InfoColors info, LinkColors link, RealtimeColors realtime, DividerColors divider, ContextualColorsBadge badge, DesignSystemContextualColorsButton button, DesignSystemContextualColorsChip chip, ContextualColors form, DesignSystemContextualColorsMessage message) {
        this.neutral = neutral;
        this.error = error;
        this.success = success;
        this.warning = warning;
        this.info = info;
        this.link = link;
        this.realtime = realtime;
        this.divider = divider;
        this.badge = badge;
        this.button = button;
        this.chip = chip;
        this.form = form;
        this.message = message;
    }
}
