/*
 * Registers a delayed select clause: a zero or negative delay selects at once, otherwise the
 * context's delay schedules a timeout handler, and the select instance keeps the returned handle.
 */
package talnolor

object DelayedSelectRegister : (SelectInstanceTimeout, SelectInstance<*>, Any?) -> Unit {
    override fun invoke(
        delayed: SelectInstanceTimeout,
        select: SelectInstance<*>,
        param: Any?
    ) {
        if (delayed.timeMillis <= 0L)
            return select.selectInRegistrationPhase(Unit)

        // Register timeout handler
        val handler = SelectTimeoutHandler(select, delayed)
        val impl = select as SelectInstanceImpl<*>
        val context = impl.context
        impl.timeoutHandle =
            context.delay.invokeOnTimeout(delayed.timeMillis, handler, context)
    }
}
