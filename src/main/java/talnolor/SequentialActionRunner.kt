package talnolor

/**
 * Runs the stored [ActionStep]s one after another, in their order in [tasks].
 */
class SequentialActionRunner : ActionRunner {
    /**
     * Starts with room for 16 steps.
     */
    val tasks = ChunkArray<ActionStep>(arrayOfNulls(16))

    override suspend fun runAll(input: ActionContext) {
        // Each step is awaited before the next begins, so a step sees the effects of every earlier
        // one.
        tasks.forEach { task ->
            runStep(task, input)
        }
    }
}
