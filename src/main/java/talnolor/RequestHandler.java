/*
 * Declares creating a request from a scope and params, plus cancel and result callbacks.
 */
package talnolor;

public interface RequestHandler {
   PendingRequest createRequest(ComposeScope scope, Object params);

   void onCancel();

   void onResult(Object result);
}
