package talnolor

/**
 * Gets the answer of a [YesNoDialog]: true for yes.
 */
fun interface YesOrNoListener {
    fun onResult(yes: Boolean)
}
