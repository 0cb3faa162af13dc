/*
 * ValueStore specialization fixed to Long values, with no members of its own.
 */
package talnolor;

public interface LongStore extends ValueStore<Long> {
}
