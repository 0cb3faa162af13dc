/*
 * Single-method interface for anything that can hand back a value as an untyped Object.
 */
package talnolor;

public interface ValueSupplier {
    Object getValue();
}
