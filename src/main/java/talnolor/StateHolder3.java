/*
 * Wraps one StateValue, fixed at construction.
 */
package talnolor;

public final class StateHolder3 {
   public final StateValue state;

   public StateHolder3(StateValue state) {
      this.state = state;
   }
}
