/*
 * Function that rebuilds TripRequestParams through its Builder, replacing only the depart flag
 * with useDefaults and the request time with sortOrder.
 */
package talnolor;

public final class RequestBuilderUpdate implements Function1 {
    public final boolean useDefaults;
    public final RequestDateTime sortOrder;

    public RequestBuilderUpdate(RequestDateTime sortOrder, boolean useDefaults) {
        this.useDefaults = useDefaults;
        this.sortOrder = sortOrder;
    }

    @Override
    public final Object invoke(Object obj) {
        TripRequestParams edit = (TripRequestParams) obj;

        // All other fields come from the Builder seeded with the incoming params.
        TripRequestParams.Builder builder = new TripRequestParams.Builder(edit);
        builder.setDepart(useDefaults);
        builder.setRequestTime(sortOrder);
        return builder.build();
    }
}
