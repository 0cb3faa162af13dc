/*
 * Implements a composable restart lambda that calls externalLinkItem again with the captured
 * connection, link, both callbacks and the dialog flag. The composer arrives as the first argument
 * when recomposition is requested.
 */
package talnolor;

import de.talnolor.tariff.ExternalLink;

public final class ExternalLinkAction implements Function2 {
    public final Connection connection;
    public final int flags;
    public final ExternalLink link;
    public final boolean showDialog;
    public final Function1 linkCallback;
    public final Function1 dialogCallback;

    public ExternalLinkAction(Connection connection, ExternalLink externalLink, Function1 linkCallback, Function1 dialogCallback, boolean showDialog, int flags) {
        this.connection = connection;
        this.link = externalLink;
        this.linkCallback = linkCallback;
        this.dialogCallback = dialogCallback;
        this.showDialog = showDialog;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Only the first argument, the composer, is used; the second is ignored.
        Composer composer = (Composer) o;
        // Bit 0 is set on the captured flags before they are converted, and the result becomes the
        // changed mask for the repeated call.
        ExternalLinkContent.externalLinkItem(this.connection, this.link, this.linkCallback, this.dialogCallback, this.showDialog, composer, ChangedFlags.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
