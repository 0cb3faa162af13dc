/*
 * Predicate returning whether a JourneyMatchRequestParams argument has a non-null uicFilter.
 */
package talnolor;

public final class ErrorPresentFilter implements UnaryFunction {
    @Override
    public final Object invoke(Object obj) {
        return ((JourneyMatchRequestParams) obj).uicFilter != null;
    }
}
