/*
 * Returns true only when isLoading is exactly false, orderInfo is non-null, and the event is
 * absent or peeks to null.
 */
package talnolor

import de.talnolor.utils.livedata.Event

class CanShowErrorPredicate: Function3<OrderInfo?,Boolean?,Event<*>?,Boolean> {
	override fun invoke(orderInfo: OrderInfo?, isLoading: Boolean?, event: Event<*>?): Boolean {
		return isLoading == false && (if(event == null) null else event.peek() as String?) == null && orderInfo != null
	}

}
