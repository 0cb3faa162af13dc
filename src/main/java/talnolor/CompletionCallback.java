/*
 * A callback whose onDone takes no arguments; the type parameter S appears in no member.
 */
package talnolor;

public interface CompletionCallback<S> {
    void onDone();
}
