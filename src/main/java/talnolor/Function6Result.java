/*
 * Interface with six parameter types and a result type, adding no members of its own.
 */
package talnolor;

public interface Function6Result<P1, P2, P3, P4, P5, P6, R> extends ResultCallback4<R> {
}
