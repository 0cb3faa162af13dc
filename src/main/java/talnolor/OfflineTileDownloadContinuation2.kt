/*
 * Continuation for TileDownloader.downloadInternal. invokeSuspend saves the resumed result, flags
 * resumption in label, and re-enters downloadInternal, passing this continuation as its last
 * argument.
 */
package talnolor

import java.io.File
import java.io.Serializable
import kotlin.jvm.internal.Ref

class OfflineTileDownloadContinuation2(val owner: TileDownloader, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var updater: TileDownloader? = null
    var tileSource: Any? = null
    var payload: Serializable? = null
    var resultRef: Ref.ObjectRef<*>? = null
    public var result: Any? = null
    public var label: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // the sign bit marks this call as a resumption of the suspended download
        label = label or Int.MIN_VALUE
        return owner.downloadInternal(null as List<*>?, null as File?, this)
    }
}
