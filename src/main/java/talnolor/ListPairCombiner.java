package talnolor;

import java.util.List;

/**
 * Pairs two lists, first argument first.
 */
public final class ListPairCombiner implements Function2 {
    @Override
    public final Object invoke(Object object, Object object2) {
        return new Pair<>((List) object, (List) object2);
    }
}
