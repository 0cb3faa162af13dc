/*
 * Operation name, its step names and optional data; DEFAULT_STEPS holds three.
 */
package talnolor

class OperationSpec(val operation: String, val steps: List<String>, val options: OperationData?) {
    companion object {
        @JvmField
        val DEFAULT_STEPS = listOf("confirmCancellation", "endUsageMap", "warningDialog")
    }
}
