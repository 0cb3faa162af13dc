/*
 * Deferred factory whose type picks the product: type 0 builds a stop-time update from a station
 * board entry, and any other type builds an initial request loader from a fragment's arguments.
 */
package talnolor;

import android.os.Bundle;

import de.talnolor.ui.view.StopTimeView;
import de.talnolor.utils.ParcelUtilsKt;

public final class LazyFactory2 implements Function0 {

    public final int type;

    public final Object target;

    public LazyFactory2(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                StationBoardEntryItem stationBoardEntryItem = (StationBoardEntryItem) this.target;
                return new StopTimeView.StopUpdate(stationBoardEntryItem.journey, stationBoardEntryItem.realtime, stationBoardEntryItem.departure, false);
            default:
                // Every non-zero type requires target to be a fragment; any other object throws
                // ClassCastException.
                androidx.fragment.app.f fragment = (androidx.fragment.app.f) this.target;
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    ConnectionRequest2 requestParams = (ConnectionRequest2) ParcelUtilsKt.getRequestParams(arguments, "de.talnolor.arguments.INITIAL_RP");
                    if (requestParams != null) {
                        return new InitialRequestLoader(requestParams, fragment);
                    }
                }
                // Returns null when the fragment has no arguments or they hold no request
                // parameters under that key.
                return null;
        }
    }
}
