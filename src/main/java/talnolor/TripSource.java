/*
 * Interface for a trip source: listener, builder, routing result and index, plus a cloneable
 * builder that builds a Trip.
 */
package talnolor;

public interface TripSource extends LazyValueSource {

    void setListener(TripListener tripListener);

    Trip.Builder getBuilder();

    ByteArrayList.Segment getRoutingResult();

    int getIndex();

    public interface TripSourceBuilder extends LazyValueSource, Cloneable {
        Trip build();
    }

}
