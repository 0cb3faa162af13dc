/*
 * Builds a prefixed AEAD primitive from PrefixedAeadParameters, choosing the monitored variant
 * when a monitoring client is present.
 */
package talnolor;

import java.security.GeneralSecurityException;

public final class PrimitiveFactory implements PrimitiveRegistry.Creator {
    public PrimitiveFactory() {
    }

    @Override
    public final Object create(BaseComponent baseComponent) throws GeneralSecurityException {
        // Any other component type fails this cast with ClassCastException.
        PrefixedAeadParameters prefixedAeadParameters = (PrefixedAeadParameters) baseComponent;
        MutableSerialization serialization = prefixedAeadParameters.keyMaterial.data.toSerialization();
        BuiltinHash hash = prefixedAeadParameters.hash.toBuiltinHash();
        // The client is checked on each create call, so the choice follows its value at that
        // moment.
        if (MonitoredPrefixedAead.monitoringClient.get() != null) {
            return new MonitoredPrefixedAead(serialization, hash);
        }
        return new PrefixedAead(serialization, hash);
    }
}
