/*
 * Fetches the nqe from owner.r(), runs its g() and then its m(), and returns that same object.
 */
package talnolor;

public final class AnalyticsUtils {
    public static nqe prepareSession(bje owner) {
        nqe result = owner.r();

        result.g();
        result.m();

        return result;
    }
}
