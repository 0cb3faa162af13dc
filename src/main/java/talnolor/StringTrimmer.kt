/*
 * Function stripping leading and trailing whitespace from each input string.
 */
package talnolor

class StringTrimmer : (String) -> String {
    override fun invoke(p1: String): String {
        return p1.trim()
    }
}
