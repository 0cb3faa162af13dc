/*
 * Stateless singleton with no members besides its shared INSTANCE.
 */
package talnolor;

public final class EmptyHolder14 {

    public static final EmptyHolder14 INSTANCE = new EmptyHolder14();
}
