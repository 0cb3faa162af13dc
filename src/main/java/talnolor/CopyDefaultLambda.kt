/*
 * Resets a field by copying its state's default value into its current value.
 */
package talnolor

object CopyDefaultLambda : (FieldType) -> Unit {
    override fun invoke(field: FieldType) {
        field.state().value = field.state().defaultValue
    }
}
