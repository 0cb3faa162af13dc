/*
 * True only for IN_USE results while keyboardHidden is false or null.
 */
package talnolor

class InUseFilter2 : BinaryFunction<ResultData?, Boolean?, Boolean> {
    override fun invoke(result: ResultData?, keyboardHidden: Boolean?): Boolean {
        return result == ResultData.IN_USE && keyboardHidden != true
    }
}
