/*
 * Hands the semantics and ev0 of the list size and 1 to m6b.e.
 */
package talnolor

class SemanticsConfigurator2(public final val items: List<*>) : (p6b) -> Unit {
    public override fun invoke(semantics: p6b) {
        m6b.e(semantics, ev0(items.size, 1));
        return;
    }
}
