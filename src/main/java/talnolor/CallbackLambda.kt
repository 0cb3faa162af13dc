/*
 * Stateless callback that makes each ListItem it receives refresh itself through update().
 */
package talnolor

internal object CallbackLambda : (ListItem) -> Unit {
    override fun invoke(listItem: ListItem) {
        listItem.update()
    }
}
