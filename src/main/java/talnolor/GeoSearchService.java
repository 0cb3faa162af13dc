/*
 * Interface for location and geo-feature searches. Its suspend-style methods take a Continuation
 * and yield a Result wrapping a list of Location; two blocking variants return the list directly.
 * It extends RemoteService2.
 */
package talnolor;

import java.util.List;

public interface GeoSearchService extends RemoteService2 {
    Object geoFeatureSearch_gIAlu_s(GeoFeatureRequestParams geoFeatureRequestParams, Continuation<? super Result<? extends List<Location>>> continuation);

    /**
     * Blocking counterpart of locationGeoPosSearch for the same request type.
     */
    List<Location> locGeoPosSearchBlocking(TalnolorLocationGeoPosRequestParams talnolorLocationGeoPosRequestParams);

    Object locationGeoPosQuerySearch_BWLJW6A(String str, int i, LocationSelector locationSelector, Continuation<? super Result<? extends List<Location>>> continuation);

    Object locationGeoPosSearch_gIAlu_s(TalnolorLocationGeoPosRequestParams talnolorLocationGeoPosRequestParams, Continuation<? super Result<? extends List<Location>>> continuation);

    Object locationMatchSearch_gIAlu_s(LocationMatchRequest locationMatchRequest, Continuation<? super Result<? extends List<Location>>> continuation);

    /**
     * Blocking counterpart of locationMatchSearch for the same request type.
     */
    List<Location> locationMatchSearchBlocking(LocationMatchRequest locationMatchRequest);

    Object locationSearch_gIAlu_s(int i, Continuation<? super Result<? extends List<Location>>> continuation);
}
