package haf;

import de.rendavia.mticket.buyticket.product.ExternalProductReceiver;
import de.talnolor.ticketing.tickeos.MobileShopConnector;

/**
 * The receiver MobileShopConnector registers with the library on behalf of the receivers the
 * app added to it.
 */
public class ExternalProductReceiverImpl implements ExternalProductReceiver {

    private final MobileShopConnector connector;

    public ExternalProductReceiverImpl(MobileShopConnector connector) {
        this.connector = connector;
    }
}
