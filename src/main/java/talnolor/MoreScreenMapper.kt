/*
 * Maps a value according to kind. Kind 0 passes a tracking parameter's name, "=" and value to
 * MapResultCallback.join3, and any other kind returns a More screen group's item list.
 */
package talnolor

import de.talnolor.data.more.MoreScreenGroup
import de.talnolor.tracking.data.TrackingParam
import de.talnolor.utils.MoreScreenUtils

class MoreScreenMapper(val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val param = input as TrackingParam
                MapResultCallback.join3(param.name, "=", param.value)
            }
            else -> {
                val group = input as MoreScreenGroup
                val utils = MoreScreenUtils
                group.itemList
            }
        }
    }

}
