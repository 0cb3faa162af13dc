/*
 * Runs one of two actions chosen by kind. Kind 0 merges new download progress into a
 * LineNetworkOverviewScreen's adapter and returns Unit, and any other kind copies a
 * ConnectionRequest2 with the target Location.
 */
package talnolor

class FilterUpdateLambda(val kind: Int, val target: Any?) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                var screen = target as LineNetworkOverviewScreen
                val progress = input as MutableMap<String, Int>

                // Example: old {a:40, b:10} and input {a:-1, c:5} remove b and yield {a:40, c:5},
                // while a negative value with no earlier entry becomes 0. The input map itself is
                // changed and then kept as the adapter's map.
                screen.adapter?.apply {
                    for (key in downloadProgress.keys) {
                        if (!progress.containsKey(key)) {
                            removeDownload(key)
                        }
                    }
                    // Negative values keep the previously known progress
                    for (entry in progress.entries) {
                        if (entry.value < 0) {
                            entry.setValue(downloadProgress[entry.key] ?: 0)
                        }
                    }
                    downloadProgress = progress
                    notifyItemRangeChanged(0, items.size, NetworkListAdapter.PAYLOAD_MARKER)
                }
                return Unit
            }
            else -> {
                var oldRequest = input as ConnectionRequest2
                return oldRequest.copy(target as Location)
            }
        }
    }
}
