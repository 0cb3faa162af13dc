/*
 * Ties a modifier node to its requester: when the requester is a SequentialActionRunner, D1 puts
 * the node into that runner's tasks and E1 takes it out; any other requester type is ignored.
 */
package talnolor

import androidx.compose.ui.f

/**
 * Registers itself with its requester while attached and unregisters when detached.
 */
class ActionStep : f.c() {
    public var requester: ActionRunner? = null

    override fun A1(): Boolean {
        return false
    }

    override fun D1() {
        val requester = this.requester
        // Removing before adding means a repeated D1 without an E1 in between does not leave a
        // second entry for this node.
        if (requester is SequentialActionRunner) {
            requester.tasks.remove(this)
        }
        if (requester is SequentialActionRunner) {
            requester.tasks.add(this)
        }
        this.requester = requester
    }

    override fun E1() {
        val requester = this.requester
        if (requester is SequentialActionRunner) {
            requester.tasks.remove(this)
        }
    }
}
