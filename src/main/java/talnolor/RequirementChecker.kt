package talnolor

import android.content.Context

/** Checks a step of an operation (OperationSpec.steps) before the operation is sent; false stops it. */
interface RequirementChecker {
    suspend fun check(context: Context, requirement: String, host: RequirementHost, config: OperationData?): Boolean
}

/** The screen an operation runs from: it takes a step with the user (a confirmation, a warning, the end-of-usage map) and says whether to go on. */
interface RequirementHost {
    suspend fun confirmStep(context: Context, step: String, config: OperationData?): Boolean
}

/** Lets the screen take each step. */
class DefaultRequirementChecker : RequirementChecker {
    override suspend fun check(context: Context, requirement: String, host: RequirementHost, config: OperationData?) =
        host.confirmStep(context, requirement, config)
}
