/*
 * Chooses between two nullable integers: the second one in single-color mode, otherwise the first,
 * with null mapped to 0.
 */
package talnolor;

import de.talnolor.ui.view.perl.PerlStateHolder;

public final class PerlValueMerger implements Function2 {
    public final PerlStateHolder view;

    public PerlValueMerger(PerlStateHolder view) {
        this.view = view;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Integer num = (Integer) first;
        Integer num2 = (Integer) second;
        if (this.view.singleColorMode) {
            num = num2;
        }
        // Example: (5, null) in single-color mode yields 0, and (null, 7) outside that mode also
        // yields 0.
        return Integer.valueOf(num != null ? num.intValue() : 0);
    }
}
