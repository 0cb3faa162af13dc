package talnolor

import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * Reads a fragment's required serializable argument; a missing one is an error of the caller.
 */
class ArgumentProvider<T : Serializable>(
    private val fragment: Fragment,
    private val key: String,
    private val clazz: Class<T>
) : () -> T {
    override fun invoke(): T = BundleCompat.getSerializable(fragment.requireArguments(), key, clazz)
        ?: throw IllegalStateException("Fragment $fragment has no argument $key")
}
