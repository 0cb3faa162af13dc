/*
 * A FlowSource that combines two flows, passing both and the combining block to
 * CoroutineUtils2.runCoroutine.
 */
package talnolor;

public final class ParallelFlow implements FlowSource {
   public final FlowSource first;
   public final FlowSource second;
   public final SuspendFunction block;

   public ParallelFlow(FlowSource first, FlowSource second, Function3 block) {
      this.first = first;
      this.second = second;
      this.block = (SuspendFunction) block;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation cont) {
      FlowSource[] flows = {this.first, this.second};
      Object result = CoroutineUtils2.runCoroutine(cont, collector, NullSupplier.INSTANCE, new CombineSuspendLambda((Function3) this.block, null), flows);
      // A COROUTINE_SUSPENDED result is passed up so the caller suspends; any other result
      // completes collection with Unit.
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }
}
