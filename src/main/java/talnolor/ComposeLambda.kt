/*
 * In mode 0, sets fn's number as progress within 0 to 1 on a semantics receiver; other modes
 * return fn's result.
 */
package talnolor

internal class ComposeLambda(
    val mode: Int,
    val fn: () -> Any?
) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        if (mode == 0) {
            val receiver = p1 as SemanticsReceiver
            receiver.set(SemanticsKeys.progressRange, ProgressBarRangeInfo((fn.invoke() as Number).toFloat(), 0f..1f, 0))
            return Unit
        }
        return fn.invoke()
    }
}
