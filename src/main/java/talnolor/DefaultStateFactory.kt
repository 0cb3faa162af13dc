/*
 * Function object that returns a new DefaultState(0) on every call.
 */
package talnolor

object DefaultStateFactory : kotlin.jvm.functions.Function0<DefaultState> {
    override fun invoke() = DefaultState(0)
}
