/*
 * Adapts CharConversions.toDisplayString into a nullable-char function, shared through one
 * companion instance.
 */
package talnolor

class CharacterMapper3 : Function1<Char?, String?> {
    override  fun invoke(c : Char?) : String {
        return CharConversions.toDisplayString(c)
    }

    companion object {
        val instance: CharacterMapper3 = CharacterMapper3()
    }
}
