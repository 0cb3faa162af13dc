/*
 * True only for false; null gives false, non-Booleans throw.
 */
package talnolor

class IsFalsePredicate2 : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        return (o as Boolean?) == false
    }
}
