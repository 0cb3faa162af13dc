/*
 * Function2 that renders TripSummaryKt.TripEndpoints again with the captured modifier, title,
 * subtitle, their styles and the start and end icons. It passes the received Composer, a flags
 * value derived from changed, and the captured defaults unchanged.
 */
package talnolor;

public final class RenderContentLambda implements Function2 {
    public final androidx.compose.ui.f modifier;
    public final String title;
    public final Config titleStyle;
    public final String subtitle;
    public final Config subtitleStyle;
    public final WidgetGroup startIcon;
    public final WidgetGroup endIcon;
    public final int changed;
    public final int defaults;

    public RenderContentLambda(androidx.compose.ui.f modifier, String title, Config titleStyle, String subtitle,
                               Config subtitleStyle, WidgetGroup startIcon, WidgetGroup endIcon, int changed, int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.titleStyle = titleStyle;
        this.subtitle = subtitle;
        this.subtitleStyle = subtitleStyle;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object object, Object objects) {
        Composer composer = (Composer) object;
        ((Integer) objects).intValue();
        // Bit 0 of changed is forced on before ChangedFlags.update. For example, 4 becomes 5.
        // defaults is passed through without this change.
        int flags = ChangedFlags.update(this.changed | 1);
        TripSummaryKt.TripEndpoints(this.modifier, this.title, this.titleStyle, this.subtitle, this.subtitleStyle,
                this.startIcon, this.endIcon, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
