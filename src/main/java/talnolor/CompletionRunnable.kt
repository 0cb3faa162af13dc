package talnolor

internal class CompletionRunnable(val command: Runnable, val owner: SerialExecutor) : Runnable {

    override fun run() {
        val command = command
        val owner = owner
        try {
            command.run()
        } finally {
            // This runs in finally, so the owner schedules its next task even when the command
            // throws.
            owner.scheduleNext()
        }
    }
}
