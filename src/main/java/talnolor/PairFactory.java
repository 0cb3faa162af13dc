/*
 * Two-argument function that casts its arguments to map settings and map state and pairs them. An
 * argument of any other type fails with a ClassCastException.
 */
package talnolor;

import kotlin.Pair;

public final class PairFactory implements TwoArgFunction {
    public PairFactory() {
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        LiveMapSettings layerConfig = (LiveMapSettings)o;
        MobilityMapState tileStrips = (MobilityMapState)o1;
        return new Pair<>(layerConfig, tileStrips);
    }
}
