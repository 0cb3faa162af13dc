/*
 * Defines a source that hands out a LazyValue on request.
 */
package talnolor;

public interface LazyValueSource {
    LazyValue getValue();
}
