package talnolor

import kotlin.jvm.internal.Lambda

class AnchoredDragPositionLambda(
        private val state: DrawerStateHolder
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Returns the current anchors of the state.
     */
    override operator fun invoke(): Any? {
        // Anchors are read on every invocation and never cached here.
        return state.anchors()
    }
}
