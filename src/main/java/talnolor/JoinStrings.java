/*
 * Ignores the first argument and concatenates the string list in the second with no separator, so
 * ["a", "b"] gives "ab".
 */
package talnolor;

import java.util.List;
import kotlin.jvm.functions.Function2;

public final class JoinStrings implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return String.join("", (List) obj2);
    }
}
