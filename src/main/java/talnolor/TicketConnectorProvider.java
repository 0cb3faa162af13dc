/*
 * Returns the ticketing connector from the module registry when the EOS module is available, and
 * null otherwise.
 */
package talnolor;

import de.talnolor.ticketing.TicketEosConnector;

public final class TicketConnectorProvider implements Function0 {
    @Override
    public final Object invoke() {
        Class<TicketEosConnector> cls;
        if (Modules.isAvailable(Modules.Module.EOS)) {
            cls = TicketEosConnector.class;
        } else {
            cls = null;
        }
        if (cls != null) {
            return (TicketEosConnector) Modules.get(cls);
        }
        return null;
    }
}
