/*
 * Mutable record grouping a request query with its timestamp, payload, response, listener and
 * session.
 */
package talnolor;

public final class RequestHolder2 {
    public RequestQuery query;
    public long timestamp;
    public Object payload;
    public DefaultValues2 response;
    public RequestTask.Listener listener;
    public DensityScope session;
}
