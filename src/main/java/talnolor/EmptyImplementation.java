/*
 * Implements Tagged with only an empty constructor and no other members.
 */
package talnolor;

public final class EmptyImplementation implements Tagged {

    public EmptyImplementation() {

    }
}
