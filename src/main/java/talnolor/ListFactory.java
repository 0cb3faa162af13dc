/*
 * Hands out new ElementList instances; createEmptyList builds each one from a null argument.
 */
package talnolor;

public final class ListFactory {
    public static final int defaultCapacity;

    static {
        defaultCapacity = 0;
        new ElementList<>(0);
    }

    public static final <E> ElementList<E> createEmptyList() {
        return new ElementList<>(null);
    }
}
