/*
 * Concrete work request whose builder passes its own id, work spec and tags unchanged into the
 * constructor.
 */
package talnolor

import androidx.work.impl.model.WorkSpec
import java.util.UUID

class BasicWorkRequest(uuid: UUID, spec: WorkSpec, tags: Set<String>) :
    WorkRequest(uuid, spec, tags) {

    class Builder(workerClass: Class<*>) :
        WorkRequest.Builder<BasicWorkRequest.Builder, BasicWorkRequest>(workerClass) {
        override fun buildInternal(): BasicWorkRequest {
            return BasicWorkRequest(this.id, this.workSpec, this.tags)
        }
    }
}
