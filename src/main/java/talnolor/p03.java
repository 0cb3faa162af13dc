/*
 * Interface that extends vm2, with a default no-op u0() and an abstract C that takes an e67 scope.
 */
package talnolor;

public interface p03 extends vm2 {

    default void u0() {}

    void C(e67 scope);
}
