/*
 * Zero-argument function that only returns Unit.a.
 */
package talnolor;

public final class UnitProvider implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.a;
    }
}
