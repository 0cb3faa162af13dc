/*
 * Invokable whose behaviour is chosen by kind. Kind 0 computes a subscription state for a
 * ConnectionHolder; any other kind finds the price suffix TextView inside a TariffInfoBoxView. The
 * target must be of the matching type or the cast throws.
 */
package talnolor;

import android.widget.TextView;

import de.talnolor.tariff.TariffInfoBoxView;

import java.util.ArrayList;
import java.util.Iterator;

public final class TariffStateSupplier implements Invokable {
    public final int kind;
    public final Object target;

    public TariffStateSupplier(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke()
    {
        switch (this.kind)
        {
            case 0:
            {
                final ConnectionHolder connectionHolder = (ConnectionHolder)this.target;
                // Without an interval subscription request id, or with no connections, the result
                // is NO.
                if (connectionHolder.intervalSubscriptionRequestId != null)
                {
                    final ArrayList<Connection> connections = connectionHolder.connections;
                    if (!connections.isEmpty())
                    {
                        final Iterator<Connection> iterator = connections.iterator();
                        while (iterator.hasNext())
                        {
                            // The first connection whose state is not NO starts a second pass: YES
                            // only if every connection is YES, otherwise PARTIAL. Thus [NO, YES]
                            // gives PARTIAL, [YES, YES] gives YES and [NO, NO] gives NO.
                            if (iterator.next().intervalSubscriptionState != SubscriptionState.NO)
                            {
                                if (!connections.isEmpty())
                                {
                                    final Iterator<Connection> iterator2 = connections.iterator();
                                    while (iterator2.hasNext())
                                    {
                                        if (iterator2.next().intervalSubscriptionState != SubscriptionState.YES)
                                        {
                                            return SubscriptionState.PARTIAL;
                                        }
                                    }
                                }
                                return SubscriptionState.YES;
                            }
                        }
                    }
                }
                return SubscriptionState.NO;
            }
            default:
            {
                final int defaultState = TariffInfoBoxView.DEFAULT_STATE;
                return (TextView)((TariffInfoBoxView)this.target).findViewById(de.talnolor.android.R.id.text_tariff_info_price_suffix);
            }
        }
    }
}
