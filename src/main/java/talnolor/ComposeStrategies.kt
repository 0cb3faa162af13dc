/*
 * Binds a Compose view to the lifecycle of its view tree's owner, either at once when the view is
 * already attached or on its first attach. The returned function disposes whichever is active at
 * call time: the lifecycle binding, or the pending attach listener. Both paths throw
 * IllegalStateException if the attached tree has no lifecycle owner.
 */
package talnolor

import android.view.View
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner

interface ComposeLifecycleBindingStrategy {
    fun bindToLifecycle(view: AbstractComposeView): () -> Unit

    object DefaultComposeLifecycleBinder : ComposeLifecycleBindingStrategy {
        override fun bindToLifecycle(view: AbstractComposeView): () -> Unit {
            // An attached view can resolve its owner now, so the binding's own disposer is
            // returned unchanged.
            if (view.isAttachedToWindow) {
                val lifecycleOwner = view.findViewTreeLifecycleOwner()
                    ?: throwIllegalState("View tree for $view has no ViewTreeLifecycleOwner")
                return ComposeLifecycleBinding.bind(view, lifecycleOwner.lifecycle)
            }

            // Until the view is attached, disposing only removes the listener
            lateinit var disposable: () -> Unit

            val listener = object : View.OnAttachStateChangeListener {

                override fun onViewAttachedToWindow(v: View) {
                    val lifecycleOwner = view.findViewTreeLifecycleOwner()
                        ?: throwIllegalState("View tree for $view has no ViewTreeLifecycleOwner")
                    disposable = ComposeLifecycleBinding.bind(view, lifecycleOwner.lifecycle)
                    // The listener removes itself, so the view binds only on its first attach;
                    // later detach and reattach cycles do not bind again.
                    view.removeOnAttachStateChangeListener(this)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // no-op
                }
            }

            view.addOnAttachStateChangeListener(listener)

            // This is set after registering the listener; the attach callback later overwrites it
            // with the binding's disposer.
            disposable = {
                view.removeOnAttachStateChangeListener(listener)
            }

            // The wrapper reads the variable at call time, so it runs the disposer that is current
            // then rather than the one set here.
            return { disposable() }
        }
    }
}
