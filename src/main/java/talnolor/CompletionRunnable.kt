/*
 * Runs the command, then always calls the owner's scheduleNext, even when the command throws.
 */
package talnolor

internal class CompletionRunnable(val command: Runnable, val owner: SerialExecutor) : Runnable {

    override fun run() {
        try {
            command.run()
        } finally {
            owner.scheduleNext()
        }
    }
}
