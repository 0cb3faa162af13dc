/*
 * When a start event arrives, clears the shared flag and passes this observer to c on the
 * fragment's lifecycle.
 */
package talnolor

import kotlin.jvm.internal.Ref

class ResetOnStartObserver(_startFlag: Ref.BooleanRef, _fragment: androidx.fragment.app.f) : LifecycleCallbacks {
    @JvmField
    val startFlag = _startFlag

    @JvmField
    val fragment = _fragment

    override fun onStart(owner: LifecycleHost) {
        startFlag.element = false
        fragment.lifecycle.c(this)
    }
}
