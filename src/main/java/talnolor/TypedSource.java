/*
 * Extends SourceBase<T> without adding members, giving that type a name of its own.
 */
package talnolor;

public interface TypedSource<T> extends SourceBase<T> {
}
