/*
 * Deletes a file or directory tree from the leaves upward, returning true only if every entry ends
 * up gone.
 */
package talnolor

import java.io.File

public class FileDeleter : FileOperations() {
    public companion object {
        @JvmStatic
        public fun deleteRecursively(file: File): Boolean {
            return file.walkBottomUp().fold(true) { res, it -> (it.delete() || !it.exists()) && res }
        }
    }
}
