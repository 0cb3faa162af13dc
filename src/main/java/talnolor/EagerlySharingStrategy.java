/*
 * A sharing strategy whose load ignores its input and returns a one-value flow holding only START.
 * Its name reads as eager sharing because the constructor always sets variant to 1.
 */
package talnolor;

public class EagerlySharingStrategy implements ScreenDataSource {
    public final int variant;

    public EagerlySharingStrategy() {
        variant = 1;
    }

    // maps a zero-based index to the matching value from 1..6, falling back to 1
    public static int fromOrdinal(int i) {
        int[] values = {1, 2, 3, 4, 5, 6};
        for (int index = 0; index < 6; index++) {
            int value = values[index];
            if (value == 0) {
                throw null;
            }
            // Example: i = 2 matches value 3 and returns 3. An i outside 0..5, such as 9 or -1,
            // falls through and returns 1.
            if (value - 1 == i) {
                return value;
            }
        }
        return 1;
    }

    @Override
    public DataFlow load(ReadableLiveValue readableLiveValue) {
        return new SingleValueFlow(SharingCommand.START);
    }

    @Override
    public String toString() {
        switch (this.variant) {
            case 1:
                return "SharingStarted.Eagerly";
            default:
                return super.toString();
        }
    }
}
