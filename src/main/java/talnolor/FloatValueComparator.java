/*
 * Orders BadgeState objects ascending by float value with Float.compare, so NaN sorts last and
 * -0.0 before 0.0.
 */
package talnolor;

import java.util.Comparator;

public final class FloatValueComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return Float.compare(((BadgeState) obj).getValue(), ((BadgeState) obj2).getValue());
    }
}
