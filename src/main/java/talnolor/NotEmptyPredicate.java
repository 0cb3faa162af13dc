/*
 * Returns Boolean true only for a non-empty string; TextUtils.isEmpty treats null as empty, so
 * null gives false.
 */
package talnolor;

import android.text.TextUtils;
import kotlin.jvm.functions.Function1;

public final class NotEmptyPredicate implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return !TextUtils.isEmpty((String) obj);
    }
}
