package talnolor;

/**
 * What a LocationResolver reports: the request could not be resolved (why, and the location it
 * stopped at), or every location of it is resolved. The screens answer under the names of their
 * versions; each name hands on to the next, so a screen overrides the one it uses.
 */
public interface ResolutionListener {
    default void onResolved(TalnolorRequestParams request, ValidationError error, Location location) {
        onError(request, error, location);
    }

    default void onError(TalnolorRequestParams request, ValidationError error, Location location) {
        onValidationInterrupted(request, error, location);
    }

    default void onValidationInterrupted(TalnolorRequestParams request, ValidationError error, Location location) {
    }

    default void onCancelled(TalnolorRequestParams request) {
        onSuccess(request);
    }

    default void onSuccess(TalnolorRequestParams request) {
        onValidationComplete(request);
    }

    default void onValidationComplete(TalnolorRequestParams request) {
    }
}
