/*
 * This copies values from upstream into shared in one of three ways, depending on the sharing
 * strategy. With SharedDefaults it collects immediately. With SharedOptions it first waits for
 * bufferState to rise above zero. Any other strategy is driven by its distinct commands.
 */
package talnolor

/**
 * Shares [upstream] into [shared] according to the given [sharingStarted] strategy.
 */
public suspend fun CoroutineScope.launchSharing(
    sharingStarted: ScreenDataSource,
    upstream: FlowSource<Any?>,
    shared: SharedValueFlow<Any?>,
    initialValue: Any?,
) {
    when (sharingStarted) {
        ScreenDataSource.Providers.SharedDefaults -> upstream.collect(shared)
        ScreenDataSource.Providers.SharedOptions -> {
            shared.bufferState.firstMatching { it > 0 }
            upstream.collect(shared)
        }
        else -> {
            // Repeated equal commands are dropped before they reach the handler below.
            val commands = sharingStarted.load(shared.bufferState).distinctValues()
            collectLatestValues(commands) {
                when (it) {
                    AbstractResultValues.Started -> upstream.collect(shared)
                    AbstractResultValues.WhileSubscribed -> { }
                    AbstractResultValues.Stopped -> {
                        // Without a real initial value the replay is reset; otherwise initialValue
                        // is emitted into shared.
                        if (initialValue === NO_VALUE_MARKER) {
                            shared.resetReplay()
                        } else {
                            shared.emitValue(initialValue)
                        }
                    }
                }
            }
        }
    }
}
