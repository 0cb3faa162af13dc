/*
 * Provides one shared LaunchInfo callback that does nothing when invoked.
 */
package talnolor

object LambdaHolder {
    val NO_OP = NoOpLambda
    object NoOpLambda : Function1<LaunchInfo, Unit> {
        override fun invoke(p1: LaunchInfo) {
        }

    }
}
