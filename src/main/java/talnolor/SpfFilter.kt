/*
 * A predicate over categories that accepts only those whose code is "SPF".
 */
package talnolor

class SpfFilter : Function1<Category, Boolean> {

    override fun invoke(p1: Category) = p1.code == "SPF"

}
