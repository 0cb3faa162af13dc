/*
 * Accepts files whose name contains "_RES.", matched case-sensitively.
 */
package talnolor

import java.io.File
import java.io.FileFilter

class ResFileFilter : FileFilter {
    override fun accept(pathname: File): Boolean {
        return pathname.name.contains("_RES.", false)
    }
}
