package talnolor;

import java.util.List;
import kotlin.Pair;

/**
 * Pairs a ProductMask with a list into a Pair; the arguments must have these types or the
 * casts throw.
 */
public final class PairListCombiner implements Function2 {
    @Override
    public Object invoke(Object mask, Object items) {
        ProductMask productMask = (ProductMask) mask;
        List list = (List) items;
        return new Pair<>(productMask, list);
    }
}
