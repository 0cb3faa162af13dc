/*
 * Predicate that returns Boolean true only for a non-null string longer than zero, so null and ""
 * both give false.
 */
package talnolor;

import kotlin.jvm.functions.Function1;

public final class NonEmptyStringPredicate4 implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        String it = (String) obj;
        return Boolean.valueOf(!(it == null || it.length() == 0));
    }
}
