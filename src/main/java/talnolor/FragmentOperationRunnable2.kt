/*
 * Packages one operation as a Runnable that, when run, has the given controller apply that
 * operation's container changes.
 */
package talnolor

import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.SpecialEffectsController

class FragmentOperationRunnable2(
    private val manager: DefaultSpecialEffectsController,
    private val operation: SpecialEffectsController.Operation
) : Runnable {

    override fun run() {
        manager.applyContainerChangesToOperation(operation)
    }
}
