package talnolor

import android.content.Context

/** Checks a step of an operation (OperationSpec.steps) before the operation is sent; false stops it. */
interface RequirementChecker {
    suspend fun check(context: Context, requirement: String, host: RequirementHost, config: OperationData?): Boolean
}

/**
 * What an operation's steps are checked with; its one caller, executeFlow (left out), hands the booking details'
 * bookingData value. Its members are not known from its callers: confirmStep is what DefaultRequirementChecker needs.
 */
interface RequirementHost {
    suspend fun confirmStep(context: Context, step: String, config: OperationData?): Boolean
}

/** Lets the screen take each step. */
class DefaultRequirementChecker : RequirementChecker {
    override suspend fun check(context: Context, requirement: String, host: RequirementHost, config: OperationData?) =
        host.confirmStep(context, requirement, config)
}
