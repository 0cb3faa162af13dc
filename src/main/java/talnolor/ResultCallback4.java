/*
 * Declares an empty generic interface with type parameter R and no methods.
 */
package talnolor;

public interface ResultCallback4<R> {}
