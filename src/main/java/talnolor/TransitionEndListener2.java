/*
 * Implements androidx.transition.p.h by passing the transition to the given set's e method;
 * forward is ignored.
 */
package talnolor;

public final class TransitionEndListener2 implements androidx.transition.p.h {
   @Override
   public final void a(androidx.transition.p.g transitionSet, androidx.transition.p transition, boolean forward) {
      transitionSet.e(transition);
   }
}
