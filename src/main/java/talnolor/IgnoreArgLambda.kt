/*
 * A no-op callback: accepts any argument, including null, and discards it.
 */
package talnolor

public object IgnoreArgLambda : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) { }
}
