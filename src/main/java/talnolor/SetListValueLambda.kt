/*
 * Stores each received entry list into the state; does nothing without a state.
 */
package talnolor

class SetListValueLambda(val state : MutableState<List<ListEntry>>?) : (List<ListEntry>) -> Unit {
    override fun invoke(list : List<ListEntry>) {
        state?.value = list
    }
}
