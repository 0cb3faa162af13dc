/*
 * Index helpers: an int equality test, a key lookup that tries a hinted position first, and a
 * supplier reading the shared config flags.
 */
package talnolor

object ListIndexHelper : FlagSupplier {

	@JvmStatic
	fun areIntsEqual(a: Int, b: Int): Boolean {
		if(a == b) return true
		return false
	}

	@JvmStatic
	fun findIndexHinted(indices: IndexedCollection, element: Any?, hint: Int): Int {
		if (element == null) return hint
		if (indices.itemCount() == 0) return hint
		if (hint < indices.itemCount() && element == indices.keyAt(hint)) return hint
		val trialIdx = indices.indexOfKey(element)
		return if (trialIdx != -1) trialIdx else hint
	}

	override fun supply(): Any {
		return (ConfigFlagHolder.supplier.get() as ConfigFlags).value()
	}
}
