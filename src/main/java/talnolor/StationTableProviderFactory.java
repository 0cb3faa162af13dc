/*
 * Builds an option description provider for the host's application from station table state and a
 * list. It returns null unless both the request parameters and the list are present.
 */
package talnolor;

import kotlin.jvm.functions.Function2;

import de.talnolor.utils.StationTableOptionDescriptionProvider;

import java.util.List;

public final class StationTableProviderFactory implements Function2 {
    public final StationTableViewModel host;

    public StationTableProviderFactory(StationTableViewModel host) {
        this.host = host;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        StationTableFacade f = (StationTableFacade) p1;
        List l = (List) p2;
        StationTableOptionDescriptionProvider result = null;
        // A null facade is treated the same as missing request parameters.
        TripRequestParams abstractConnectionRequestParameters = f != null ? f.requestParams : null;
        if (abstractConnectionRequestParameters != null && l != null) {
            result = new StationTableOptionDescriptionProvider(
                    host.getApplication(),
                    abstractConnectionRequestParameters,
                    l
            );
        }
        return result;
    }
}
