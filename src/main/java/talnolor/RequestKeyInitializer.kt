package talnolor

import java.util.UUID

/** A result key of its own for each screen that asks a location search for its answers. */
class RequestKeyInitializer : () -> String {
    override fun invoke(): String = "VIA_EDIT_REQUEST_KEY_" + UUID.randomUUID()
}
