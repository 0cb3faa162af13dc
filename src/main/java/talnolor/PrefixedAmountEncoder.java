/*
 * Splits encoded amounts at 10000: lower values are used as they are with prefix (3202), values
 * from 10000 up lose 10000 and get (3203).
 */
package talnolor;

public final class PrefixedAmountEncoder extends AmountEncoder {
    public PrefixedAmountEncoder(EncodedSource source) {
        super(source);
    }

    @Override
    public int stripPrefix(int encodedAmount) {
        // Example: 12345 becomes 2345, while 9999 is returned unchanged.
        if (encodedAmount < 10_000) {
            return encodedAmount;
        } else {
            return encodedAmount - 10_000;
        }
    }

    @Override
    public void appendPrefix(int encodedAmount, StringBuilder result) {
        if (encodedAmount < 10_000) {
            result.append("(3202)");
        } else {
            result.append("(3203)");
        }
    }
}
