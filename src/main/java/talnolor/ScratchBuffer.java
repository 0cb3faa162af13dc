/*
 * Pairs a four-element int array with an empty StringBuilder, both created anew for each instance.
 */
package talnolor;

public final class ScratchBuffer {
    public final StringBuilder builder;
    public final int[] digits;

    public ScratchBuffer() {
        this.digits = new int[4];
        this.builder = new StringBuilder();
    }
}
