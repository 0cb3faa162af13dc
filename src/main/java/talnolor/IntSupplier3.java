package talnolor;

/**
 * Computes an int from an item target, a long and an int.
 */
public interface IntSupplier3 {
    int compute(ItemTarget target, long j, int i);
}
