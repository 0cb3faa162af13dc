/*
 * On each call, stores the transformed argument as the state's new value.
 */
package talnolor

class StateSetterLambda(private val state: MutableBooleanState<Any?>, private val transform: Function1<Any?, Any?>) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        state.value = transform(value)
    }
}
