package de.talnolor.shortcuts

import java.util.Date
import java.util.UUID

/**
 * A place, request or stop that may become a dynamic shortcut: one row of the ShortcutCandidate
 * table, unique by its type and key. The system id is the shortcut's id at the shortcut manager.
 */
class ShortcutCandidate(
    val systemId: String,
    val type: ShortcutType,
    val key: String,
) {
    constructor(type: ShortcutType, key: String) : this(UUID.randomUUID().toString(), type, key)

    /** What the type's shortcut is built from besides the key (a request's stored form). */
    var payload: String? = null

    /** Whether the shortcut manager holds it as a dynamic shortcut. */
    var isRegistered: Boolean = false

    var priority: Int = 0

    var lastUsage: Date? = null
}
