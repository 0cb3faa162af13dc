/*
 * Function reference whose suspending invoke waits ten seconds and then returns Unit. The
 * constructor values are only passed to FunctionReferenceImpl.
 */
package talnolor

import kotlin.jvm.internal.FunctionReferenceImpl

import kotlinx.coroutines.delay

 class TimeoutDelayFunction(
     arity: Int,
     receiver: Any?,
     owner: Class<*>,
     name: String,
     signature: String,
     flags: Int
 ) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), suspend () -> Any? {
     override suspend fun invoke(): Any? {
         delay(10000L)
         return Unit
     }
 }
