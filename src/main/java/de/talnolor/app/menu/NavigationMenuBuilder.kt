package de.talnolor.app.menu

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Builder for shared entry definitions for the navigation screen
 */
class NavigationMenuBuilder {

    val items = mutableListOf<BaseEntryBuilder>()

    /**
     * Add a clickable menu entry with the given [NavigationAction] and an additional optional [init]
     * method to configure additional parameters by using [ActionBuilder].
     */
    fun action(action: NavigationAction, init: ActionBuilder.() -> Unit = { }) {
        // Priority follows insertion order in steps of 1000: the first entry gets 1000, the third
        // 3000, leaving gaps for entries placed in between.
        val element = ActionBuilder(action, (items.size + 1) * ENTRY_INDEX_DEFAULT_STEP_SIZE)
        // init runs before the entry is added, so its settings are already in place when items is
        // read.
        element.init()
        items += element
    }

    /**
     * Add a divider whose tag contains its index in the entry list
     */
    fun divider() {
        // The tag uses the index before adding, so the first entry gives "tag_0" and its priority
        // is 1000.
        items += DividerBuilder("tag_" + items.size, (items.size + 1) * ENTRY_INDEX_DEFAULT_STEP_SIZE)
    }

    /**
     * Add a headline configured by the given [titleResource] and a function [init] to additionally configure this title (e.g. background color)
     */
    fun headline(@StringRes titleResource: Int, init: HeadlineBuilder.() -> Unit = { }) {
        // Shares the "tag_<index>" scheme with dividers; the index is unique within one builder,
        // so tags never collide.
        val element = HeadlineBuilder(
            "tag_" + items.size,
            titleResource,
            (items.size + 1) * ENTRY_INDEX_DEFAULT_STEP_SIZE
        )
        element.init()
        items += element
    }

    class ActionBuilder(
        val action: NavigationAction,
        priority: Int
    ) : TextEntryBuilder(action.tag, action.title, priority) {
        /**
         * The icon resId that is displayed for the entry
         */
        @DrawableRes
        var icon: Int = action.icon

        /**
         * Toggle to determine whether this action should be clickable
         */
        var clickable: Boolean = true

        /**
         * Keeps the entry as its action defines it (tag, title, icon, priority by position).
         */
        fun configure() {}
    }

    class HeadlineBuilder(
        tag: String,
        @StringRes titleResource: Int,
        priority: Int
    ) : TextEntryBuilder(tag, titleResource, priority)

    class DividerBuilder(
        tag: String,
        priority: Int
    ) : BaseEntryBuilder(tag, priority)

    /**
     * Every entry has a tag and an insertion-order priority; text and icon data live in
     * subclasses.
     */
    open class BaseEntryBuilder(val tag: String, var priority: Int)
    open class TextEntryBuilder(
        tag: String,
        @StringRes var title: Int,
        priority: Int
    ) : BaseEntryBuilder(tag, priority) {
        /**
         * The [ColorRes] this entry content is colored with (if any)
         */
        @ColorRes
        var textColor: Int = 0

        /**
         * The [ColorRes] that should be used as background color for this element (if any)
         */
        @ColorRes
        var background: Int = 0

        fun requireTitle(): Int {
            // A zero resource id means no title was set, so this fails early instead of passing an
            // invalid id to string lookup.
            if (title == 0) {
                throw IllegalStateException("Title resource not set for menu item '$tag'.")
            }
            return title
        }
    }

    companion object {
        @Deprecated("Entry priorities are assigned by the builder")
        const val ENTRY_INDEX_DEFAULT_STEP_SIZE: Int = 1000
    }
}
