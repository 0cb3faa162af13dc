/*
 * Runs a suspending block against a wrapper of an input session, and the wrapper passes coroutine
 * context and view through to the real session. Each startInputMethod call on the wrapper builds a
 * TextInputSessionCollector and runs it in a new coroutine scope through
 * SessionCancellingPreviousLambda, together with SessionCloser and a reference created once per
 * run and shared by every call in that run.
 */
package talnolor

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.coroutineScope

class LaunchBlock(
    private val block: suspend InputSession.() -> Nothing,
    private val effectLauncher: EffectLauncher
) {
    suspend fun run(session: InputSession): Nothing {
        val ref = AtomicReference<Any?>(null)

        // small wrapper on top of inputSession to collect the block as an actual text session
        val actualSession = SessionCollector(session, ref, effectLauncher)

        block.invoke(actualSession)
    }

    class SessionCollector(
        private val session: InputSession,
        private val ref: AtomicReference<Any?>,
        private val effectLauncher: EffectLauncher
    ) : InputSession {

        override suspend fun startInputMethod(request: EditorLifecycle): Nothing {
            val collector = TextInputSessionCollector(effectLauncher, request, session)
            // The result type is Nothing, so this call returns only by throwing.
            coroutineScope(SessionCancellingPreviousLambda(SessionCloser, ref, collector))
        }

        override val coroutineContext: CoroutineContext
            get() = session.coroutineContext
        override val view: View
            get() = session.view
    }
}
