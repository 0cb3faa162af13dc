/*
 * Maps each character through CharConversions.convert, with one shared default instance.
 */
package talnolor

internal class CharacterMapper : (Char) -> Any? {
    override fun invoke(character: Char) = CharConversions.convert(character)

    companion object {
        val DEFAULT = CharacterMapper()
    }
}
