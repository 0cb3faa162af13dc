/*
 * Deferred action that passes the held external link to callback when invoked. It always returns
 * Unit, whether or not a link was present.
 */
package talnolor;

import de.talnolor.tariff.ExternalLink;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ExternalLinkInvoker implements Function0 {

    public final ExternalLink link;
    public final Function1 callback;

    public ExternalLinkInvoker(ExternalLink externalLink, Function1 function1) {
        this.link = externalLink;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        ExternalLink externalLink = this.link;
        // With a null link the callback is never called.
        if (externalLink != null) {
            callback.invoke(externalLink);
        }
        return Unit.INSTANCE;
    }
}
