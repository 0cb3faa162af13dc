/*
 * Implements a predicate over a list of TariffVariant. It is true when the list is present and
 * empty, or when exactly one variant has a null tariff context. A null list always gives false.
 */
package talnolor;

import java.util.Collection;
import java.util.List;

public final class SingleNullItemPredicate implements Function1 {
    // True when exactly one variant has no tariff context, or when the list is present but empty.
    @Override
    public final Object invoke(Object o) {
        // Every element must be a TariffVariant, or the cast in the loop throws.
        List it = (List) o;
        boolean result = false;
        boolean singleNull = false;
        if (it != null) {
            Iterable items = it;
            int count;
            // An empty collection skips iteration, and the count stays 0.
            if ((items instanceof Collection) && ((Collection) items).isEmpty()) {
                count = 0;
            } else {
                count = 0;
                for (Object next : items) {
                    if (((TariffVariant) next).tariffContext == null) {
                        count++;
                        // A counter that wraps below zero is reported as an overflow instead of
                        // being used.
                        if (count < 0) {
                            EntityImpl.throwCountOverflow();
                        }
                    }
                }
            }
            // For example, contexts [null, x] give a count of 1 and true, while [null, null] give
            // 2 and false.
            if (count == 1) {
                singleNull = true;
            }
        }
        if (singleNull) {
            result = true;
        } else if (it != null && it.isEmpty()) {
            result = true;
        }
        return Boolean.valueOf(result);
    }
}
