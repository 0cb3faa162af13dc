/*
 * Constrains WorkSpecs that require a CONNECTED network; the constraint stays unmet while the
 * network is disconnected or not validated.
 */
package talnolor

import androidx.work.impl.model.WorkSpec

class NetworkConnectedController(tracker: ConstraintTracker) :
    ConstraintController<NetworkState>(tracker) {

    override val reason: Int = 7

    override fun hasConstraint(workSpec: WorkSpec): Boolean = workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED

    override fun isConstrained(value: NetworkState): Boolean = !value.isConnected || !value.isValidated

}
