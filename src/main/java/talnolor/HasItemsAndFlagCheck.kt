/*
 * True only for a non-empty list together with a flag that is exactly true.
 */
package talnolor

class HasItemsAndFlagCheck : (List<*>?, Boolean?) -> Boolean {
    override fun invoke(list: List<*>?, flag: Boolean?): Boolean {
        return !list.isNullOrEmpty() && flag == true
    }
}
