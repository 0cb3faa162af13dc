/*
 * Narrows ValueSupplier to Integer values without adding any members.
 */
package talnolor;

public interface IntegerCallback extends ValueSupplier<Integer> {
}
