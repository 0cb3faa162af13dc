/*
 * Debug-tree node for one preference. It keeps a display title, a getter for the current flag
 * value, and a change listener that wraps a writer. Factory.create builds the getter and the
 * writer from the same key.
 */
package talnolor

import android.content.Context

/** The debug tree's preference state getter: the app's flag under its key. */
typealias PreferenceStateGetter = ResourceLookup

class PreferenceItem : AbstractTreeAdapter.TreeNode {

    val getState: PreferenceStateGetter

    val onChangeListener: PreferenceChangeListener

    val title: String

    constructor(
        title: String,
        onChange: PreferenceWriter,
        getState: PreferenceStateGetter
    ) : super(3) {
        this.title = title
        this.getState = getState
        val listener = PreferenceChangeListener(onChange)
        this.onChangeListener = listener
    }

    object Factory {

        @JvmStatic
        fun create(context: Context, title: String, prefKey: String): PreferenceItem {
            val onChange = PreferenceWriter(context, prefKey)
            // The getter and the writer get the same prefKey, so both target one preference entry.
            val getState = PreferenceStateGetter(prefKey)
            return PreferenceItem(
                title = title,
                onChange = onChange,
                getState = getState
            )
        }
    }
}
