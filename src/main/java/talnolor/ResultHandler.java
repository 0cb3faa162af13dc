/*
 * Abstract handler holding two ints fixed at construction; each subclass defines handle for a
 * ResultCallback.
 */
package talnolor;

public abstract class ResultHandler {
    public final int first;
    public final int second;

    public ResultHandler(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public abstract void handle(ResultCallback callback);
}
