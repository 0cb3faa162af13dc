/*
 * Walks a file tree lazily, depth first, with an explicit stack of nodes instead of recursion.
 * Each node hands out its own root and its children one at a time, and the iterator pushes a new
 * node for every child directory it meets. FileWalkDirection decides whether a directory is
 * yielded before its children or after them. A start path that is a plain file yields just that
 * file, and a path that is neither a file nor a directory yields nothing.
 */
package talnolor

import java.io.File
import java.util.ArrayDeque

internal class FileTree(
    private val start: File,
    private val direction: FileWalkDirection
) : IterableSource<File> {
    override fun iterator(): Iterator<File> = FileTreeIterator()

    private inner class FileTreeIterator : AbstractIterator<File>() {
        private val stack = ArrayDeque<FileNode>()

        // A start path that is neither a directory nor a file, such as a missing one, ends the
        // iteration at once.
        init {
            when {
                start.isDirectory -> stack.push(createNode(start))
                start.isFile -> stack.push(SingleFileNode(start))
                else -> done()
            }
        }

        override fun computeNext() {
            val data = prepareNextTraversal()
            if (data != null) setNext(data) else done()
        }

        @Suppress("ReturnCount")
        private fun prepareNextTraversal(): File? {
            // Pops each exhausted node and descends into child directories, so the loop only
            // returns once it has a file or directory to emit, or when the stack is empty.
            while (true) {
                val top = stack.peek() ?: return null
                val file = top.next()
                if (file == null) {
                    stack.pop()
                } else if (file != top.root && file.isDirectory && stack.size < Int.MAX_VALUE) {
                    // A node's own root is emitted rather than pushed again, which would otherwise
                    // recurse forever; a child directory gets its own node, and that node emits
                    // the directory.
                    stack.push(createNode(file))
                } else {
                    return file
                }
            }
        }

        // Builds the node for one directory according to the walk direction.
        private fun createNode(file: File) = when (direction) {
            FileWalkDirection.TOP_DOWN -> TopDownNode(file)
            FileWalkDirection.BOTTOM_UP -> BottomUpNode(file)
        }

        private abstract inner class FileNode(val root: File) {
            abstract fun next(): File?
        }

        private abstract inner class DirectoryNode(rootDir: File) : FileNode(rootDir)

        // the directory itself first, then its children
        private inner class TopDownNode(rootDir: File) : DirectoryNode(rootDir) {
            private var fileIndex = 0
            private var rootVisited = false
            private var fileList: Array<File>? = null

            override fun next(): File? {
                if (!rootVisited) {
                    rootVisited = true
                    return root
                }
                // Once the listing is exhausted, null tells the iterator to pop this node.
                if (fileList?.let { fileIndex >= it.size } == true) {
                    return null
                }
                // The directory is listed lazily, after its root has been returned; an unreadable
                // directory (null listing) or an empty one yields only the root.
                if (fileList == null) {
                    fileList = root.listFiles()
                    if (fileList == null) {
                        return null
                    }
                    if (fileList!!.isEmpty()) {
                        return null
                    }
                }
                return fileList!![fileIndex++]
            }
        }

        // the children first, then the directory itself
        private inner class BottomUpNode(rootDir: File) : DirectoryNode(rootDir) {
            private var fileIndex = 0
            private var fileList: Array<File>? = null
            private var rootVisited = false
            /**
             * Remembers a null listing so listFiles is not called again, and the root is still
             * returned exactly once.
             */
            private var failed = false

            override fun next(): File? {
                var currentFileList = fileList
                if (!failed && currentFileList == null) {
                    currentFileList = root.listFiles()
                    fileList = currentFileList
                    if (currentFileList == null) {
                        failed = true
                    }
                }
                if (currentFileList != null && fileIndex < currentFileList.size) {
                    return currentFileList[fileIndex++]
                }
                // The root comes last, after every child, so a directory with children a and b
                // yields a, b, then the directory.
                return if (rootVisited) {
                    null
                } else {
                    rootVisited = true
                    root
                }
            }
        }

        // Wraps a start path that is a plain file, yielding it once and then null.
        private inner class SingleFileNode(file: File) : FileNode(file) {
            private var visited = false
            override fun next(): File? {
                return if (!visited) {
                    visited = true
                    root
                } else {
                    null
                }
            }
        }
    }
}
