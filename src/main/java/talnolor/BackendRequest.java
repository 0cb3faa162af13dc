/*
 * Holds a list of BackendEvent objects and a byte array of extras. Equality and hashing use the
 * contents of the list and the bytes of the array, not the array's identity.
 */
package talnolor;

import java.util.ArrayList;
import java.util.Arrays;

public final class BackendRequest extends AbstractBackendRequest {
   public final byte[] extras;
   public final ArrayList<BackendEvent> events;

    @Override
	public final Iterable<BackendEvent> getEvents() {
      return this.events;
   }

    @Override
	public final byte[] getExtras() {
      return this.extras;
   }

    @Override
	public final boolean equals(Object other) {
      boolean result = true;
      if(other == this) {
         result = true;
      } else {
         // Any AbstractBackendRequest can compare equal, not only this class, as long as its
         // events equal this list and its extras match byte for byte.
         if(other instanceof AbstractBackendRequest) {
            AbstractBackendRequest request = (AbstractBackendRequest)other;
            if(this.events.equals(request.getEvents())) {
               byte[] otherExtras;
               // For another BackendRequest the extras field is read directly; other
               // implementations are read through getExtras().
               if(request instanceof BackendRequest) {
                  otherExtras = ((BackendRequest)request).extras;
               } else {
                  otherExtras = request.getExtras();
               }

               // Arrays.equals treats two null arrays as equal, so two requests without extras
               // still match.
               if(Arrays.equals(this.extras, otherExtras)) {
                  return result;
               }
            }

            result = false;
         } else {
            result = false;
         }
      }

      return result;
   }

    @Override
	public final int hashCode() {
      int eventsHash = this.events.hashCode();
      // Because * binds tighter than ^, this is extrasHash ^ ((eventsHash ^ 1000003) * 1000003).
      // It is built from the same two parts that equals compares, so equal BackendRequests hash
      // alike.
      return Arrays.hashCode(this.extras) ^ (eventsHash ^ 1000003) * 1000003;
   }

    @Override
	public final String toString() {
      String eventsText = String.valueOf(this.events);
      String extrasText = Arrays.toString(this.extras);
      return (new StringBuilder(eventsText.length() + 53 + extrasText.length())).append("BackendRequest{events=").append(eventsText).append(", extras=").append(extrasText).append("}").toString();
   }

   public BackendRequest(ArrayList<BackendEvent> events, byte[] extras) {
      this.events = events;
      this.extras = extras;
   }
}
