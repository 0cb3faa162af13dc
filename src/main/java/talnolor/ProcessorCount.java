/*
 * Reads the available processor count once, when the class initializes.
 */
package talnolor;

public final class ProcessorCount {
    public static final int processorCount;

    static
    {
        processorCount = Runtime.getRuntime().availableProcessors();
    }
}
