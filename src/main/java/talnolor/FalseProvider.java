/*
 * A no-argument function that always answers Boolean.FALSE, boxed as an Object.
 */
package talnolor;

import kotlin.jvm.functions.Function0;

public final class FalseProvider implements Function0 {
    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
