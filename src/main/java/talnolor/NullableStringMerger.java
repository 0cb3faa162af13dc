/*
 * Two-argument function that returns the first CharSequence, or the second String when the first
 * is null.
 */
package talnolor;

import kotlin.jvm.functions.Function2;

public final class NullableStringMerger implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CharSequence value = (CharSequence) obj;
        String str = (String) obj2;
        return value == null ? str : value;
    }
}
