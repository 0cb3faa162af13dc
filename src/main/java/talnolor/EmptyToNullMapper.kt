/*
 * Maps an empty string to null and returns any other string unchanged.
 */
package talnolor

class EmptyToNullMapper : (String) -> String? {
	override fun invoke(input: String): String? = input.takeIf { it.isNotEmpty() }
}
