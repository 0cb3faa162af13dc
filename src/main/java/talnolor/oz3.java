/*
 * Calls content with the composer and index, then calls composer.T with the largeRange flag, in
 * that order.
 */
package talnolor;

public final class oz3 {
    public static void a(
            int index,
            f01 content,
            z61 composer,
            boolean largeRange
    ) {
        content.invoke(composer, index);
        composer.T(largeRange);
    }
}
