package talnolor;

public interface ResultCallback<R> {
    /**
     * Handles a result.
     */
    void onResult(Object entity);

    /**
     * Handles an error.
     *
     * @param err the error
     */

    void onError(ResultError err);
}
