/*
 * Starts a text input session for an attached node. If a TextInputSession is provided through
 * composition locals, that interceptor handles the start. Otherwise the owner's own
 * textInputSession does. Both paths are declared to return Nothing.
 */
package talnolor

import androidx.compose.runtime.staticCompositionLocalOf

// Session interceptor looked up from the node's composition locals; null by default.
val sessionProvider = staticCompositionLocalOf<TextInputSession?> { null }

suspend fun SubMarker.establishTextInputSession(onStartSession: StartInputSuspend): Nothing {
    // Throws IllegalArgumentException if the node is detached, because the owner and the layout
    // node's composition locals are needed below.
    require(node.isAttached) { "establishTextInputSession called from an unattached node" }
    val owner = requireOwner()
    val sessionManager = requireLayoutNode().compositionLocalMap[sessionProvider]
    owner.startSession(
        sessionManager = sessionManager,
        startSession = onStartSession,
    )
}

suspend fun Owner.startSession(
    sessionManager: TextInputSession?,
    startSession: StartInputSuspend,
): Nothing {
    // A null interceptor, which is the composition local's default, falls through to the owner's
    // own session handling.
    if (sessionManager == null) {
        textInputSession(startSession)
    }
    sessionManager.startInputSession(this, startSession)
}
