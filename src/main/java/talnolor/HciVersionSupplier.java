package talnolor;

import kotlin.jvm.functions.Function0;
import de.talnolor.utils.AppUtils;

public final class HciVersionSupplier implements Function0 {
    @Override
    public final Object invoke() {
        final String s = AppUtils.getHciVersion();
        final double d = Double.parseDouble(s);
        return Double.valueOf(d);
    }
}
