/*
 * Density scope that exposes a MarkerStyle store and runs a suspending block within a StateScope.
 */
package talnolor;

public interface ScopedStateHolder extends DensityScope {
    MarkerStyle getStore();

    <R> Object runInScope(Function2<? super StateScope, ? super Continuation<? super R>, ? extends Object> block, Continuation<? super R> continuation);
}
