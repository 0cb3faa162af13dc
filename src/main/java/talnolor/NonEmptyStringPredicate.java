/*
 * Returns true only for a non-empty string. TextUtils.isEmpty counts null as empty, so null gives
 * false.
 */
package talnolor;

import android.text.TextUtils;
import kotlin.jvm.functions.Function1;

public final class NonEmptyStringPredicate implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf(!TextUtils.isEmpty((String) obj));
    }
}
