/*
 * Adapts a composable call to a two-argument function. When invoked with a Composer and an
 * Integer, it renders the navigation button for the captured connection, external link, callbacks
 * and enabled flag, then returns Unit.
 */
package talnolor;

import de.talnolor.tariff.ExternalLink;

public final class TariffLinkRenderer implements Function2 {
    public final Connection context;
    public final ExternalLink link;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final boolean enabled;
    public final int flags;

    public TariffLinkRenderer(Connection connection, ExternalLink externalLink, Function1 onClick, Function1 onLongClick, boolean enabled, int flags) {
        this.context = connection;
        this.link = externalLink;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override // talnolor.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only null-checked. The captured flags get bit 0 set before
        // updateChangedFlags; for example, 4 becomes 5.
        TariffLinkComposables.NavigationButtonCompose(this.context, this.link, this.onClick, this.onLongClick, this.enabled, composer, ChangedFlags.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
