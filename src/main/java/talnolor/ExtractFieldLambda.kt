/*
 * A shared function object that returns a FieldHolder's value unchanged.
 */
package talnolor

class ExtractFieldLambda : (FieldHolder) -> Any? {
    override fun invoke(fieldHolder: FieldHolder): Any? {
        return fieldHolder.value
    }

    companion object {
        val INSTANCE = ExtractFieldLambda()
    }
}
