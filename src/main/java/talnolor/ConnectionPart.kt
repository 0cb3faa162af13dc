/*
 * Holds one section of a connection, chosen by index, for subclasses that build its text from
 * navigation progress. The constructor's index sets section, sectionIndex and listIndex to match
 * one another, and lazyText only wraps the given progress data.
 */
package talnolor

import android.content.Context
import de.talnolor.utils.StyledLineResourceProvider
import de.talnolor.utils.Text

/**
 * A part of a connection that is built around one of its sections.
 */
abstract class ConnectionPart(
    val connection: Connection, val index: Int, val navigationProgress: LiveData<NavigationProgress?>
) {
    open val section: ConSection?
    open val sectionIndex: Int
    open val listIndex: Int
    val lazyText: Lazy<LiveData<NavigationProgress?>>
    abstract fun createText(progress: NavigationProgress): Text
    fun createLineResourceProvider(context: Context): StyledLineResourceProvider {
        // The line styling for details uses this part's section, which a subclass may override.
        return StyledLineResourceProvider.forDetails(context, section)
    }

    init {
        section = connection.sections[index]
        sectionIndex = index
        listIndex = index
        lazyText = lazy { navigationProgress }
    }
}
