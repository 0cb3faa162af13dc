/*
 * Wraps JobSupport's onAwaitInternalRegFunc as a three-argument function that registers a select
 * clause waiting for a job's result. invoke reads the job state in a loop. A finished job's result
 * goes straight to the select. An unfinished job is started, then given a completion handler whose
 * handle the select disposes of.
 */
package talnolor

import kotlin.jvm.internal.FunctionReferenceImpl

 class AwaitRegistrationRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
     FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?, Any?, Any?) -> Any? {

     companion object {
         @JvmField
         val instance = AwaitRegistrationRef(3, JobSupport::class.java, "onAwaitInternalRegFunc",
             "onAwaitInternalRegFunc(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0)
     }

     /**
      * The third argument is ignored.
      */
     override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
         val js = p1 as JobSupport
         val select = p2 as SelectInstance<*>
         while (true) {
             val state = JobSupport.stateUpdater.get(js)
             when (state) {
                 !is IncompleteState -> {
                     select.selectInRegistrationPhase(
                         if (state !is ExceptionWrapper) {
                             // Only non-exception results are unboxed; an ExceptionWrapper is
                             // handed over unchanged.
                             JobStateUtils.unboxState(state)
                         } else state
                     )
                     return Unit
                 }
                 else -> if (js.startInternal(state) < 0) continue
             }
             // A non-negative start result ends the loop; a negative one makes it re-read the
             // state.
             break
         }
         select.disposeOnSelect(
             CoroutineUtils.registerCompletionHandler(
                 js,
                 js.AwaitCompletionHandler(select)
             )
         )
         return Unit
     }
 }
