/*
 * Supplies a name string through its single method.
 */
package talnolor;

public interface NameProvider {
    String getName();
}
