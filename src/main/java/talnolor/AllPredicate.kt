/*
 * Combines conditions with logical AND: test stops at the first condition that fails and returns
 * false, and returns true when the list is empty or every condition passes.
 */
package talnolor

import java.util.ArrayList

class AllPredicate<T>(val predicates: ArrayList<Condition<T>>) : Condition<T> {
    public override fun test(`object`: T): Boolean {
        val a = predicates;
        if (a.isEmpty()) {
            return true;
        }
        for (predicate in a) {
            if (!predicate.test(`object`)) {
                return false;
            }
        }
        return true;
    }
}
