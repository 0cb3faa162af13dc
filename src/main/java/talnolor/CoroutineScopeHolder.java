/*
 * Holds one SharedState, created by ScopeFactory.a when the class initializes.
 */
package talnolor;

public final class CoroutineScopeHolder {
    public static final SharedState scope = ScopeFactory.a();
}
