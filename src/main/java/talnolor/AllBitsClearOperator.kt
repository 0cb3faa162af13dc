/*
 * Bit operator that returns true only when no element of the array is set, so an empty array also
 * yields true.
 */
package talnolor

import de.talnolor.utils.livedata.BitOperationLiveData

class AllBitsClearOperator : BitOperationLiveData.BitOperator {
    override fun bitOperation(bits: BooleanArray): Boolean {
        var allClear = true
        val count = bits.size
        var i = 0
        while (i < count) {
            if (bits[i]) {
                allClear = false
            }
            i++
        }
        return allClear
    }
}
