/*
 * Holds one shared instance of a BaseSupplier subclass that adds no members of its own.
 */
package talnolor;

public final class EmptyResultSupplier extends BaseSupplier {
    public static final EmptyResultSupplier instance = new EmptyResultSupplier();
}
