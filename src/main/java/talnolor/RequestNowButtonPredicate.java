/*
 * Returns true only when the REQUEST_NOW_BUTTON_SHOW setting (default true) is on and the given
 * params exist and carry a request time.
 */
package talnolor;

import de.talnolor.app.MainConfig;

import kotlin.jvm.functions.Function1;

public final class RequestNowButtonPredicate implements Function1 {
    @Override
    public final Object invoke(Object p1) {
        TalnolorRequestParams p = (TripRequestParams)p1;
        return (Boolean.valueOf(MainConfig.instance.getBoolean("REQUEST_NOW_BUTTON_SHOW", true) && p != null && p.getRequestTime() != null));
    }
}
