/*
 * Small collection helpers: clearing an array slot, sealing or creating an IntListBuilder, and
 * wrapping one element in a single-element list.
 */
package talnolor;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class IntCollections {
    public static void clearAt(int i, Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        // An index at or past the end is ignored instead of throwing.
        if (i < array.length) {
            array[i] = null;
        }
    }

    // Makes the builder read-only; an empty builder yields the shared empty instance
    public static IntListBuilder seal(IntListBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        builder.trim();
        builder.sealed = true;
        // A builder that ends up empty is still marked sealed, but callers get EMPTY instead of
        // it.
        return builder.size > 0 ? builder : IntListBuilder.EMPTY;
    }

    public static IntListBuilder createBuilder() {
        return new IntListBuilder<>(10);
    }

    public static <T> List<T> singletonOf(T element) {
        List<T> singletonList = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(...)");
        return singletonList;
    }
}
