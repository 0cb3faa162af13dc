/*
 * Returns a new random version 4 UUID per call; the companion holds one shared instance.
 */
package talnolor

import java.util.UUID

class RandomUuidSupplier : Function0<UUID> {
    override fun invoke(): UUID {
        return UUID.randomUUID()
    }

    companion object {
        val instance = RandomUuidSupplier()
    }
}
