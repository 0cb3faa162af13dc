/*
 * Reads the holder's value and discards it, returning Unit.
 */
package talnolor

object FieldGetterLambda : Function1<ValueHolder, Unit> {

    override operator fun invoke(valueHolder: ValueHolder) {
        val value = valueHolder.value
    }
}
