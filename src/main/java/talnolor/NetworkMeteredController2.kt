/*
 * WorkManager constraint controller for work that needs a metered network. It reads NetworkState
 * from its tracker and holds that work back while the device is offline or connected to an
 * unmetered network.
 */
package talnolor

import androidx.work.Logger
import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

class NetworkMeteredController2(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {

    companion object {
        private val TAG: String = Logger.tagWithPrefix("NetworkMeteredCtrlr")
    }

    // Stop reason reported while this constraint is not met
    override val reason: Int = 7

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        // Only specs that ask for exactly METERED are governed here; specs asking for any other
        // network type are ignored.
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED
    }

    override fun isConstrained(value: NetworkState): Boolean {
        // Connected but unmetered gives true, so the work waits; only the connected-and-metered
        // state returns false.
        return !value.isConnected || !value.isMetered
    }
}
