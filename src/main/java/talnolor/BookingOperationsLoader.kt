/*
 * Loads the operations of one booking usage over HTTP and publishes them into two value holders on
 * the owning view model. A GET request to the usage's operation endpoint runs under the service's
 * error handling, and failures or error results return quietly. On success, itemsData gets the
 * operations that carry an operation id. legsData gets OperationSpec objects built from the
 * operations whose steps all lie in the default step set.
 */
package talnolor

import io.ktor.http.HttpMethod

class BookingOperationsLoader(
    val owner: BookingDetailsViewModel,
    val usageId: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val bookingService = owner.bookingService

        val url = "${bookingService.baseUrl}/usage/$usageId/operation"

        val outcome = bookingService.withErrorHandling {
            SpfServiceRequestJob(bookingService, url, HttpMethod.Get).run()
        }

        // Failure and error outcomes end the load without touching either holder, so their
        // previous values stay in place.
        if (outcome is SpfService.Outcome.Failure || outcome is SpfService.Outcome.ErrorResult) return

        // Any outcome other than failure, error result or success is treated as an illegal
        // payload.
        if (outcome !is SpfService.Outcome.Success) {
            throw IllegalStateException("illegal payload")
        }

        val itemsData = owner.itemsData
        val operationsDto = outcome.payload
        val operationList = operationsDto.operations
        // A null operation list sets itemsData to null, while legsData below becomes an empty list
        // in the same case.
        val filtered: ArrayList<OperationResponseDto>? = if (operationList != null) {
            val result = ArrayList<OperationResponseDto>()
            for (item in operationList) {
                if (item.operation != null) {
                    result.add(item)
                }
            }
            result
        } else {
            null
        }
        itemsData.value = filtered

        val legsData = owner.legsData
        val initialValue = talnolor.initialValue
        val operationList2 = operationsDto.operations
        val legsValue: List<OperationSpec> = if (operationList2 != null) {
            val supported = ArrayList<OperationResponseDto>()
            for (response in operationList2) {
                val defaultSteps = OperationSpec.DEFAULT_STEPS
                val steps = response.steps
                // An operation is kept only when every one of its steps is in DEFAULT_STEPS; e.g.,
                // steps [A, B] pass against defaults [A, B, C] but [A, D] do not, and an empty
                // step list always passes.
                if (OperationSpec.DEFAULT_STEPS.containsAll(steps)) {
                    supported.add(response)
                }
            }
            val specs = ArrayList<OperationSpec>()
            for (response in supported) {
                val steps = response.steps
                val operationId = response.operation
                // Supported operations without an operation id produce no spec and are skipped.
                val spec = if (operationId != null) {
                    OperationSpec(operationId, steps, response.data)
                } else {
                    null
                }
                if (spec != null) {
                    specs.add(spec)
                }
            }
            specs
        } else {
            emptyList()
        }
        legsData.value = legsValue
    }
}
