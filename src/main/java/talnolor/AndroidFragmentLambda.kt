/*
 * Runs as a disposable-effect body that places a MapScreenFragment in a FragmentContainerView. It
 * reuses the fragment found for the container's id. Otherwise it instantiates a new one, seeds it
 * with the saved state held in FragmentStateHolder and the given arguments, and adds it through a
 * transaction tagged with savedInstanceStateKeyHint. The container reference must be set before
 * invocation, or each read of it throws UninitializedPropertyAccessException. The fragment is then
 * handed to the current content callback and returned with the manager, state holder and reset
 * flag in AndroidFragmentResult.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class AndroidFragmentLambda(
    private val fragmentManager: androidx.fragment.app.l,
    private val containerRef: Ref.ObjectRef<FragmentContainerView?>,
    private val context: Context,
    private val content: ColorState<(androidx.fragment.app.f) -> Unit>,
    private val fragmentState: FragmentStateHolder,
    private val arguments: Bundle?,
    private val savedInstanceStateKeyHint: Int
) : Lambda<AndroidFragmentResult>(1), (DisposableEffectScope) -> AndroidFragmentResult {

    override fun invoke(disposableEffectScopeParam: DisposableEffectScope): AndroidFragmentResult {
        // Stays false when an existing fragment is reused and is set true only on the new-fragment
        // path below; the same object is shared with ResetOnStartObserver and the returned result.
        val isResetNeeded = Ref.BooleanRef()
        // If already available, we use the same Fragment
        var fragment = fragmentManager.F(
            (containerRef.element
                ?: throw UninitializedPropertyAccessException("lateinit property container has not been initialized")).id
        ) ?: run {
            // Otherwise create a new fragment and add it to the container
            val factory = fragmentManager.N()
            context.classLoader
            val newInstance = factory.a(MapScreenFragment::class.java.name)

            // Must run before the transaction adds the fragment, because initial saved state can
            // only be set on a fragment not yet added.
            newInstance.setInitialSavedState(fragmentState.savedState.value)

            newInstance.setArguments(arguments)

            val transaction = androidx.fragment.app.a(fragmentManager)
            transaction.p = true

            // The tag is the decimal string of the hint, e.g. 42 becomes "42".
            transaction.b(
                containerRef.element
                    ?: throw UninitializedPropertyAccessException("lateinit property container has not been initialized"),
                newInstance,
                savedInstanceStateKeyHint.toString()
            )

            // The transaction is finished in one of two ways; only this branch flags a reset and
            // registers the observer that holds isResetNeeded.
            if (fragmentManager.T()) {
                // Remember that the fragment has to be reset and observe its lifecycle
                isResetNeeded.element = true
                newInstance.lifecycle.a(ResetOnStartObserver(isResetNeeded, newInstance))
                transaction.d()
            } else {
                transaction.l()
            }
            newInstance
        }
        fragmentManager.W(
            containerRef.element
                ?: throw UninitializedPropertyAccessException("lateinit property container has not been initialized")
        )
        // The ColorState value is read at call time, so the latest callback receives the fragment,
        // whether it was reused or newly created.
        content.value.invoke(fragment)

        return AndroidFragmentResult(fragmentManager, fragment, fragmentState, isResetNeeded)
    }
}
