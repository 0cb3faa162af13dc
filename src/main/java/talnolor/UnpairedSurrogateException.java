/*
 * Argument exception whose message, built from two indexes, reports where an unpaired surrogate
 * was found.
 */
package talnolor;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int i, int i2) {
        super(IndexMessages.build("Unpaired surrogate at index ", i, i2, " of "));
    }
}
