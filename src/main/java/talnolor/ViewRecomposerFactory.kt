/*
 * Builds a UiRecomposer for a root view. It picks the UI dispatcher for the calling thread and
 * adds a GateDelegate with a closed latch when the context carries a ScopeElement. It adds a
 * DefaultFrameClock when the context lacks a frame clock, starts the recomposer with frames
 * paused, and then wires it to the view's attach state and view-tree lifecycle.
 */
package talnolor

import android.os.Looper
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ViewRecomposerFactory : RecomposerFactory {

    override fun createRecomposer(rootView: View): UiRecomposer {
        val currentContext = EmptyCoroutineContext
        // Off the main thread, a dispatcher must already be registered for the current thread, or
        // creation fails.
        val mainCoroutineDispatcher: CoroutineContext = if (Looper.myLooper() == Looper.getMainLooper()) {
            UiDispatchers.main.value
        }
        else {
            UiDispatchers.currentThread.get() ?: throw IllegalStateException("no AndroidUiDispatcher for this thread")
        }
        val effectCoroutineContext = mainCoroutineDispatcher.plus(currentContext)
        val scope = effectCoroutineContext[ScopeElement]
        val gateDelegate = scope?.let(::GateDelegate)
        ?.also { delegate ->
            synchronized(delegate.latch.lock) {
                delegate.latch.isOpen = false
            }
        }
        // The ref stays empty when the context already supplies a clock. It holds the
        // DefaultFrameClock only when one is created here, and the lifecycle observer receives it.
        val calleeFrameClock = Ref.ObjectRef<FrameClock?>()
        var effectFrameClock = effectCoroutineContext[FrameClock]
        if (effectFrameClock == null) {
            effectFrameClock = DefaultFrameClock()
            calleeFrameClock.element = effectFrameClock
        }
        val recomposerContext = effectCoroutineContext
        .plus(gateDelegate ?: currentContext)
        .plus(effectFrameClock)
        val composeRecomposer = UiRecomposer(recomposerContext)
        synchronized(composeRecomposer.stateLock) {
            composeRecomposer.framesPaused = true
        }
        val viewRecomposerContext = CoroutineScope(recomposerContext)
        // A view with no lifecycle owner ends creation through SafeRequestHelper with a message
        // naming the view.
        val lifecycle = rootView.findViewTreeLifecycleOwner()?.lifecycle
            ?: SafeRequestHelper.throwIllegalStateMessage("ViewTreeLifecycleOwner not found from $rootView")
        rootView.addOnAttachStateChangeListener(RecomposerAttachStateListener(rootView, composeRecomposer))
        lifecycle.addObserver(RecomposerLifecycleObserver(viewRecomposerContext, gateDelegate, composeRecomposer, calleeFrameClock, rootView))
        return composeRecomposer
    }
}
