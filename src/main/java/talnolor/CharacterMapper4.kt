/*
 * Exposes formatCharacter as a function value over nullable characters.
 */
package talnolor

object CharacterMapper4 : (Char?) -> Any? {
    override fun invoke(character: Char?): Any? {
        return formatCharacter(character)
    }
}
