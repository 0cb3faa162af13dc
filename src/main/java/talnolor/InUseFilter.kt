/*
 * True only for an in-use error whose return value is false or null.
 */
package talnolor

internal class InUseFilter : (ResultData?, Boolean?) -> Boolean {
    override operator fun invoke(errset: ResultData?, returnValue: Boolean?): Boolean = errset == ResultData.IN_USE && returnValue != true
}
