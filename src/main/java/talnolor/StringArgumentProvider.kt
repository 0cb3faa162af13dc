package talnolor

import androidx.fragment.app.Fragment

/**
 * Reads a fragment's required string argument; a missing one is an error of the caller.
 */
class StringArgumentProvider(private val fragment: Fragment, private val key: String) : () -> String {
    override fun invoke(): String = fragment.requireArguments().getString(key)
        ?: throw IllegalStateException("Fragment $fragment has no argument $key")
}
