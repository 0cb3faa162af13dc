package talnolor;

import de.talnolor.app.MainConfig;

public final class RequestNowButtonPredicate implements Function1 {
    @Override
    public final Object invoke(Object p1) {
        RequestParams p = (TripRequestParams)p1;
        // Null params or a missing request time hide the button even when the config flag is true,
        // which is the default.
        return (Boolean.valueOf(MainConfig.instance.getBoolean("REQUEST_NOW_BUTTON_SHOW", true) && p != null && p.requestTime != null));
    }
}
