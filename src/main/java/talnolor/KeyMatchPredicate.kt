/*
 * Predicate that is true for holders whose key equals the stored key.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class KeyMatchPredicate(val key: ItemKey) : Lambda<Boolean>(1), (KeyHolder) -> Boolean {

    override fun invoke(holder: KeyHolder): Boolean {
        return holder.key == key
    }
}
