/*
 * Two-argument function that casts both arguments to List and returns them as a Kotlin Pair in
 * argument order.
 */
package talnolor;

import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;

public final class ListPairCombiner implements Function2 {
    @Override
    public final Object invoke(Object object, Object object2) {
        return new Pair<>((List) object, (List) object2);
    }
}
