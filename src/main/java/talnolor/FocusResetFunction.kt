/*
 * Function reference that, when called, runs the receiver's c only if the receiver's f.M1()
 * reports FocusState.Inactive; the receiver must be a b or the cast throws.
 */
package talnolor

import androidx.compose.ui.focus.b
import kotlin.jvm.internal.FunctionReferenceImpl
import java.lang.Class

class FocusResetFunction(arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        val restorableFocus = receiver as b
        if (restorableFocus.f.M1() == FocusState.Inactive) restorableFocus.c.invoke()
    }
}
