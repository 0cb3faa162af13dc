/*
 * Reads the HCI version string from AppUtils and returns it parsed as a boxed Double; a
 * non-numeric string throws NumberFormatException.
 */
package talnolor;

import de.talnolor.utils.AppUtils;
import kotlin.jvm.functions.Function0;

public final class HciVersionSupplier implements Function0 {
    @Override
    public final Object invoke() {
        final String s = AppUtils.getHciVersion();
        final double d = Double.parseDouble(s);
        return Double.valueOf(d);
    }
}
