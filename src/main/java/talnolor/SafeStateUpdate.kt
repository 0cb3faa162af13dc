/*
 * Nested try/finally blocks set and undo each override in reverse order, so every field is
 * restored even when z61.M throws.
 */
package talnolor

/**
 * Runs [z61.M] with the given state and callback installed, restoring the previous values afterwards.
 */
class SafeStateUpdate(
    val screenState: z61,
    val modeState: MapModeState,
    val onReady: OnMapReady,
    val modeArgs: MapModeArgs
) : Function0<Unit> {
    override fun invoke() {
        val self = screenState
        val s = self.L
        val oldState = s.currentModeState
        s.currentModeState = modeState
        try {
            val oldCallback = self.F
            val oldSlots = self.n_2
            val oldOptions = self.u_2
            // n_2 and u_2 are cleared for the call and get their old values back afterwards.
            self.n_2 = null
            self.u_2 = null
            try {
                self.F = onReady
                val oldPending = s.pendingFlag
                // pendingFlag is forced false only for the duration of the call.
                s.pendingFlag = false
                try {
                    z61.M(self, modeArgs.mode, modeArgs.config, modeArgs.alternative)
                } finally {
                    s.pendingFlag = oldPending
                }
            } finally {
                self.F = oldCallback
                self.n_2 = oldSlots
                self.u_2 = oldOptions
            }
        } finally {
            // currentModeState is restored last, after F, n_2 and u_2.
            s.currentModeState = oldState
        }
    }
}
