package talnolor

import kotlinx.coroutines.sync.Mutex

/** Held while the offline plan data directories are checked and swapped (PlanDataImporter). */
object FileSystemLock {
    val lock = Mutex()
}
