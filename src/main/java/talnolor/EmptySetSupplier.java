/*
 * Provider3 whose get always returns the shared immutable Collections.emptySet().
 */
package talnolor;

import java.util.Collections;

public final class EmptySetSupplier implements Provider3 {
    @Override
    public final Object get() {
        return Collections.emptySet();
    }
}
