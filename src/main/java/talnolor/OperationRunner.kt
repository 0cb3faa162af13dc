/*
 * Runs an operation on a usage over HTTP: runOperations checks the definition's requirement steps
 * through syncer, submitUsage posts the operation and reads back its id, and runOperation polls
 * that id until the server accepts or rejects it. Every failure surfaces as OperationException,
 * whose retryable flag is true only when the server reports the FAILED state.
 */
package talnolor

import android.content.Context
import io.ktor.http.HttpMethod
import kotlinx.coroutines.delay
import talnolor.SpfService.Outcome

object OperationRunner {
    /**
     * Mutable, so another RequirementChecker can be put in; runOperations consults it for each
     * step.
     */
    @JvmField
    var syncer: RequirementChecker = DefaultRequirementChecker()

    // Polls the operation status once per second while it is still NEW
    @Throws(OperationException::class)
    suspend fun runOperation(service: SpfService, usageId: String, operationId: String) {
        var outcome = service.withErrorHandling(
            SpfUsageRequest(
                service,
                "${service.baseUrl}/usage/$usageId/operation/$operationId",
                HttpMethod.Get
            )
        ) as Outcome<*>
        // A Failure leaves the loop and is rethrown below with its cause; every other outcome
        // returns, throws or replaces outcome with a fresh poll.
        while (outcome !is Outcome.Failure) {
            when (outcome) {
                is Outcome.Success -> {
                    val status = (outcome as Outcome.Success<*>).payload as UsageOperationDto
                    when (status.state) {
                        OperationState.FAILED -> throw OperationException(
                            status.message,
                            null,
                            true
                        )

                        // Each NEW state waits one second and fetches again; the states NEW, NEW,
                        // ACCEPTED mean three GETs, two delays and a normal return.
                        OperationState.NEW -> {
                            delay(1000L)
                            outcome = service.withErrorHandling(
                                SpfUsageRequest(
                                    service,
                                    "${service.baseUrl}/usage/$usageId/operation/$operationId",
                                    HttpMethod.Get
                                )
                            ) as Outcome<*>
                        }

                        OperationState.ACCEPTED -> return

                        else -> throw OperationException()
                    }
                }

                is Outcome.ErrorResult -> throw OperationException(
                    (outcome as Outcome.ErrorResult).errorMessage,
                    null,
                    false
                )

                else -> throw NoWhenBranchMatchedException()
            }
        }
        throw OperationException((outcome as Outcome.Failure).cause)
    }

    suspend fun runOperations(context: Context, service: SpfService, usageId: String, host: RequirementHost, definition: OperationSpec) {
        var passed = true
        // Stops after the first step that fails: with steps a, b, c and b failing, c is never
        // checked and nothing is submitted; no steps at all means a direct submit.
        for (requirement in definition.steps) {
            if (!passed) break
            passed = syncer.check(context, requirement, host, definition.options)
        }
        // A failed check returns without throwing, just as a completed submit does.
        if (!passed) {
            return
        }
        val dto = OperationDto(definition.operation, null)
        submitUsage(service, usageId, dto)
    }

    suspend fun submitUsage(service: SpfService, usageId: String, dto: OperationDto) {
        val result = service.withErrorHandling {
            service.operationIdRequest(
                "${service.baseUrl}/usage/$usageId/operation",
                HttpMethod.Post,
                dto
            )
        }
        val outcome = result as Outcome<*>
        if (outcome is Outcome.Failure) {
            throw OperationException(outcome.cause)
        } else if (outcome is Outcome.ErrorResult) {
            throw OperationException(outcome.errorMessage, null, false)
        } else if (outcome !is Outcome.Success<*>) {
            throw NoWhenBranchMatchedException()
        } else {
            runOperation(service, usageId, (outcome.payload as OperationIdResponseDto).operationId)
        }
    }

    /**
     * A null message becomes "operation failed"; the cause-only constructor copies the cause's
     * message and marks the error as not retryable.
     */
    class OperationException(message: String? = null, cause: Exception? = null, @JvmField val retryable: Boolean = false) : Exception(message ?: "operation failed", cause) {
        constructor(cause: Exception) : this(cause.message, cause, false)
    }
}
