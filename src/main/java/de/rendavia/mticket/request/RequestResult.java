package de.rendavia.mticket.request;

/**
 * The outcome of a background call: the data read from the answer, and the answer itself (null
 * when the backend could not be reached).
 */
public class RequestResult<T> {

    public final T data;
    public final T value;
    public final ApiResponse response;
    public final Exception exception;

    public RequestResult(T data, ApiResponse response, Exception exception) {
        this.data = data;
        this.value = data;
        this.response = response;
        this.exception = exception;
    }
}
