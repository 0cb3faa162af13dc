/*
 * Task continuation that runs once the task finishes. It removes its key from the store's pending
 * requests under the store's lock and returns the same task unchanged.
 */
package talnolor;

public final class RemoveKeyCallback implements TaskContinuation {
   public final RequestDeduplicator store;
   public final String key;

   public RemoveKeyCallback(RequestDeduplicator store, String key) {
      this.store = store;
      this.key = key;
   }

   @Override
   public final Object then(Task task) {
      RequestDeduplicator store = this.store;
      String key = this.key;
      synchronized(store) {
         store.pendingRequests.remove(key);
         return task;
      }
   }
}
