/*
 * Calls onDismiss when the state is not showing; when it is showing and not animated, starts the
 * state's animator if there is one. Always returns true.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class StateDismissAction(val state: DismissState, val callback: DismissCallback, val animated: Boolean): Lambda(0),
  Function0<Any?> {
	override fun invoke(): Any? {
		if(!state.isShowing()) {
			this.callback.onDismiss()
		} else if(!this.animated) {
			val animator = this.state.animator
			if(animator != null) {
				animator.start()
			}
		}
		return true
	}
}
