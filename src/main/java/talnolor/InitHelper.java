package talnolor;

import android.content.Context;

/**
 * The start-up hook the TRM SDK calls in Trm.init beside its other set-up; no file shows what it
 * prepares beyond that, so it does nothing of its own.
 */
public final class InitHelper {

    private InitHelper() {
    }

    public static void init(Context context) {
    }
}
