package talnolor

import kotlin.jvm.internal.Lambda

// Runs the node's callback only while the node is enabled.
class FlagGatedCallback(@JvmField val source: TapTargetNode) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        // A non-PointerOffset argument throws ClassCastException here.
        val offset = (arg as PointerOffset).packedValue
        val state: RefreshController = source
        // The flag is read on every call, so toggling it applies immediately.
        if (state.enabled) {
            state.callback.invoke()
        }
        return Unit
    }
}
