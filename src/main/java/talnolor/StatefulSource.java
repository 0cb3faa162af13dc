/*
 * Interface for objects that expose a SourceState through getSource.
 */
package talnolor;

public interface StatefulSource<T> {
    SourceState getSource();
}
